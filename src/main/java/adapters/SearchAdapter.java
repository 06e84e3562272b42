/*
 * Supplies dropdown suggestions for an AutoCompleteTextView from a fixed list of videos. The
 * widget calls getFilter with the typed text. performFiltering builds the matches off the main
 * thread, and publishResults swaps them into filteredList, which getCount, getItem and getView
 * then read.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.VideoItem;

/**
 * Search suggestions: the videos whose title contains the typed text, ignoring case.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final List<VideoItem> items;
    /**
     * Starts empty, so the dropdown shows nothing until the first filtering pass has finished.
     */
    public List<VideoItem> filteredList = new ArrayList<>();

    public SearchAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The cast holds because
        // simple_dropdown_item_1line is a single TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(getItem(position).title);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                ArrayList<VideoItem> matches = new ArrayList<>();
                // Both sides are lowered with Locale.ROOT, so matching does not change with the
                // device language. A null constraint becomes "", which every title contains, so
                // then all items match.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                for (VideoItem item : items) {
                    if (item.title.toLowerCase(Locale.ROOT).contains(text)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread, where getView also runs. The notify makes the dropdown
                // read getCount and the rows again.
                filteredList = (List<VideoItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This is the text the field shows after the user picks a suggestion.
                return ((VideoItem) resultValue).title;
            }
        };
    }
}
