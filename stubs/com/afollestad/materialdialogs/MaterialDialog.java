// Stand-in for the material-dialogs library over android.app.AlertDialog: a titled list of items
// from an array resource, single or multiple choice, with optional positive and negative buttons.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

public class MaterialDialog {
    public AlertDialog dialog;

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text);
    }

    /**
     * Returning false refuses the change of the box that was just tapped.
     */
    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence[] items;
        public int selectedIndex = -1;
        public Integer[] selectedIndices;
        public ListCallbackSingleChoice singleChoiceCallback;
        public ListCallbackMultiChoice listCallback;
        public SingleButtonCallback buttonCallback;
        public DialogInterface.OnCancelListener cancelListener;
        public boolean alwaysCallMultiChoiceCallback;
        public CharSequence positiveText;
        public CharSequence negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder items(int arrayRes) {
            items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog materialDialog = new MaterialDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
            if (singleChoiceCallback != null) {
                builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (singleChoiceCallback.onSelection(materialDialog, materialDialog.dialog.getListView(), which, items[which])) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                final boolean[] checked = new boolean[items.length];
                // A null selectedIndices throws here, unlike material-dialogs, where a null array
                // means that no box starts checked.
                for (Integer index : selectedIndices) {
                    checked[index] = true;
                }
                builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                        // Without alwaysCallMultiChoiceCallback, this stub never calls
                        // listCallback, not even when the positive button is pressed, unlike
                        // material-dialogs, which then reports the checked boxes on the positive
                        // button.
                        if (alwaysCallMultiChoiceCallback && listCallback != null) {
                            ArrayList<Integer> indices = new ArrayList<>();
                            ArrayList<CharSequence> texts = new ArrayList<>();
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    indices.add(i);
                                    texts.add(items[i]);
                                }
                            }
                            if (!listCallback.onSelection(materialDialog, indices.toArray(new Integer[0]), texts.toArray(new CharSequence[0]))) {
                                checked[which] = !isChecked;
                                materialDialog.dialog.getListView().setItemChecked(which, !isChecked);
                            }
                        }
                    }
                });
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonCallback != null) {
                            buttonCallback.onClick(materialDialog, DialogAction.POSITIVE);
                        }
                    }
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, null);
            }
            builder.setOnCancelListener(cancelListener);
            materialDialog.dialog = builder.show();
            return materialDialog;
        }
    }
}
