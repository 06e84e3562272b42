/*
 * Shows a folder's videos as rows whose optional fields are switched on and off by PrefsHelper
 * ints, read again on every bind. show sets each view's visibility and tells onBindViewHolder
 * whether to fill that view, so hidden fields cost no work. A tap on a row starts the player with
 * the whole list, the tapped position and the folder index, and waits for a result with request
 * code 200.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;
import com.syverix.videomasti56.R;

import java.io.File;
import java.util.ArrayList;

import model.VideoItem;
import utils.PrefsHelper;

/**
 * One row per video of a folder. Each optional field shows only while its stored value equals its
 * index (thumbnail 0, length 1, file_extention 2, resolution 3, location 4, size 5). A tap plays the
 * folder from that row.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public final Activity activity;
    public final Context context;
    public final ArrayList<VideoItem> files;
    /**
     * The folder's index in VideoRepository.folders, passed on to the player as a string.
     */
    public final int groupPos;

    public VideoListAdapter(Activity activity, Context context, ArrayList<VideoItem> files, int groupPos) {
        this.activity = activity;
        this.context = context;
        this.files = files;
        this.groupPos = groupPos;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title, length, extension, resolution, location, size;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            title = view.findViewById(R.id.video_title);
            length = view.findViewById(R.id.video_length);
            extension = view.findViewById(R.id.video_extension);
            resolution = view.findViewById(R.id.video_resolution);
            location = view.findViewById(R.id.video_location);
            size = view.findViewById(R.id.video_size);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.vp_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        VideoItem item = files.get(position);
        holder.title.setText(item.title);
        // With nothing stored, every int reads 0, so by default only the thumbnail shows, because
        // its index is 0. The other fields appear once their key holds their own index.
        if (show(holder.thumbnail, "thumbnail", 0)) {
            // Decodes a frame from the file on the main thread at each bind. A null result leaves
            // the view's current image unchanged.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumb != null) {
                holder.thumbnail.setImageBitmap(thumb);
            }
        }
        if (show(holder.length, "length", 1)) {
            holder.length.setText(VP_Video_Player_Scerrn.formatTime((int) item.duration));
        }
        if (show(holder.extension, "file_extention", 2)) {
            // Takes the text after the last dot, so "/videos/clip.mp4" gives "mp4". A path with no
            // dot has lastIndexOf -1, so the whole path is shown.
            holder.extension.setText(item.path.substring(item.path.lastIndexOf('.') + 1));
        }
        if (show(holder.resolution, "resolution", 3)) {
            // A 1920 by 1080 video reads "1920x1080".
            holder.resolution.setText(item.width + "x" + item.height);
        }
        if (show(holder.location, "location", 4)) {
            // Shows the folder path of the file, for example "/videos" for "/videos/clip.mp4".
            holder.location.setText(new File(item.path).getParent());
        }
        if (show(holder.size, "size", 5)) {
            // Formats the byte count in the system's short units for this context.
            holder.size.setText(Formatter.formatShortFileSize(context, item.size));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VP_Video_Player_Scerrn.class);
                intent.putExtra("position", position);
                intent.putExtra("type", "folder");
                intent.putExtra("group", String.valueOf(groupPos));
                intent.putExtra("Data", files);
                // Started for a result, so this screen gets the player's outcome back under
                // request code 200.
                activity.startActivityForResult(intent, 200);
            }
        });
    }

    /**
     * Shows the view only while the field's stored value is its index.
     */
    private boolean show(View view, String field, int index) {
        // Visibility is set both ways on every bind, so a recycled row never keeps the setting of
        // the video it showed before.
        boolean shown = PrefsHelper.getInt(context, field) == index;
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
