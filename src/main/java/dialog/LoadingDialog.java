package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A small, indeterminate progress dialog with a message.
 */
public class LoadingDialog extends ProgressDialog {
    /** How long one turn of the progress animation takes, in ms. */
    public int duration;

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }

    /**
     * 0 is a spinner, 1 a horizontal bar (ProgressDialog's styles).
     */
    public void setStyle(int style) {
        setProgressStyle(style);
    }
}
