/*
 * Opens the player screen for the first file of the list on each tap, and does nothing when the
 * list is empty.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;
import com.syverix.videomasti56.Activity.VP_Video_Player_list;

import utils.PrefsHelper;

public class PlayLastListener implements View.OnClickListener {
    public final VP_Video_Player_list activity;

    public PlayLastListener(VP_Video_Player_list activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
                Log.e("TAG", "onBindViewHolder: " + activity.files.size());

if (activity.files.size() <= 0) {
return;
}
Intent intent;
// Compares the value stored under the first file's bucket with that file's title; either outcome
// starts the player screen at position 0.
if (PrefsHelper.getString(activity.context, activity.files.get(0).bucket).equals(activity.files.get(0).title)) {
intent = new Intent(activity.context, VP_Video_Player_Scerrn.class);
} else {
Log.e("TAG", "onClick:------ 0000000000");
intent = new Intent(activity.context, VP_Video_Player_Scerrn.class);
}
intent.putExtra("position", 0);
intent.putExtra("group", activity.groupPos);
intent.putExtra("type", "lastplay");
// Request code 200 identifies this launch when the result comes back to the list activity.
activity.startActivityForResult(intent, 200);
    }
}
