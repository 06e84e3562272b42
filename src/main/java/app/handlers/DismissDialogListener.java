/*
 * Closes the dialog it was built with when the view is clicked; the activity passed to the
 * constructor is not kept.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_list;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(VP_Video_Player_list activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
