/*
 * Binds the folder list held in VideoRepository into a RecyclerView grid. It reads that shared
 * list again for each count and each bind, so the list should only be swapped on the main thread,
 * as MediaLoader does. A tap on a cell packs that folder's videos, its index and its bucket into
 * an Intent for the video list screen.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syverix.videomasti56.Activity.VP_Video_Player_list;
import com.syverix.videomasti56.R;

import model.VideoFolder;
import utils.VideoRepository;

/**
 * The folder grid: one cell per VideoRepository folder with its name and video count. A tap opens
 * the folder's video list.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    public final Activity activity;

    public AlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView count;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.album_name);
            count = view.findViewById(R.id.album_count);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.vp_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final VideoFolder folder = VideoRepository.folders.get(position);
        holder.name.setText(folder.name);
        // A folder with three videos reads "3 Videos"; the word stays plural for a folder with one
        // video.
        holder.count.setText(folder.videos.size() + " Videos");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VP_Video_Player_list.class);
                // The whole ArrayList goes into the Intent as a Serializable, since both the list
                // and VideoItem are serializable.
                intent.putExtra("FilesList", folder.videos);
                intent.putExtra("group_pos", String.valueOf(position));
                // get(0) needs the folder to hold a video. MediaLoader creates a folder only for
                // the row it then adds, so its folders are never empty.
                intent.putExtra("bucket_id", folder.videos.get(0).bucket);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return VideoRepository.folders.size();
    }
}
