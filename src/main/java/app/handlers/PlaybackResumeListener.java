/*
 * Click handler that resumes the last played video. With no videos in VideoRepository it shows a
 * toast; otherwise it opens the player at the position and group saved in preferences and waits
 * for a result under request code 200.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import utils.PrefsHelper;
import utils.VideoRepository;

import com.syverix.videomasti56.Activity.VP_Video_Main;
import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class PlaybackResumeListener implements View.OnClickListener {
    public final VP_Video_Main mainActivity;

    public PlaybackResumeListener(VP_Video_Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // When videos exist but either saved key is empty, the click does nothing at all.
        if (VideoRepository.videos.size() <= 0) {
            Toast.makeText(mainActivity.getApplicationContext(), "No any VideoPlayer available for playback", Toast.LENGTH_SHORT).show();

        } else if (!PrefsHelper.getString(mainActivity.context, "LAST_POSITON1").isEmpty() && !PrefsHelper.getString(mainActivity.context, "LAST_GROUP_POSITON1").isEmpty()) {
            // Both keys must be set: Integer.valueOf reads "LAST_POSITON1" here, and the player
            // parses the group.
            Intent intent = new Intent(mainActivity.context, VP_Video_Player_Scerrn.class);
            // "LAST_POSITON1" must hold a decimal integer, since Integer.valueOf throws
            // NumberFormatException otherwise; the player receives it as an int extra.
            intent.putExtra("position", Integer.valueOf(PrefsHelper.getString(mainActivity.context, "LAST_POSITON1")));
            intent.putExtra("group", PrefsHelper.getString(mainActivity.context, "LAST_GROUP_POSITON1"));
            intent.putExtra("type", "lastplay");
            intent.putExtra("loadad", true);
            mainActivity.startActivityForResult(intent, 200);
        }
    }
}
