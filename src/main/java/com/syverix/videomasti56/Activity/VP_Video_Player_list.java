/*
 * Lists the videos of one folder passed in by the caller, under a banner ad and a folder-path
 * label. Menu actions sort the list, choose its fields, open settings and play a network stream.
 * onCreate reads FilesList and group_pos from the intent extras and hands the list and the group
 * number to a one-column VideoListAdapter. Sorting and field choices live in shared preferences:
 * selected_index holds the sort choice and multiselected_index holds the ticked field indexes
 * joined with colons. FieldSettingsTask turns multiselected_index into one preference per field,
 * then updates the path label and notifies the adapter; the show flags it sets are cleared each
 * time the Fields dialog is opened.
 */
package com.syverix.videomasti56.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverix.videomasti56.R;
import com.syverix.videomasti56.view.VP_ClearableAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import adapters.VideoListAdapter;
import common.AdManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import ads.BannerAdLoader;
import model.VideoItem;
import sort.VideoComparators;
import state.AppState;
import base.BaseActivity;
import app.handlers.DismissDialogListener;
import app.handlers.PlayLastListener;
import app.handlers.UrlPlayClickListener;
import ads.DatabaseHelper;
import utils.PrefsHelper;

public class VP_Video_Player_list extends BaseActivity {
    /**
     * Static, so one instance is shared by every instance of this class; each onCreate replaces
     * it, and FieldSettingsTask notifies it after the fields change.
     */
    public static VideoListAdapter adapter;
    public ArrayList<VideoItem> files = new ArrayList<>();
    public Toolbar toolbar;
    /**
     * Keeps "0" only when the intent has no extras. onCreate passes it to Integer.valueOf, so a
     * missing or non-numeric group_pos throws there.
     */
    public String groupPos = "0";
    /**
     * Set by FieldSettingsTask from the stored indexes after the Fields menu handler clears them,
     * so each run reflects only the current ticks.
     */
    public boolean showThumbnail, showLength, showExtension, showResolution, showLocation;
    public boolean showSize = false;
    public ImageView searchIcon;
    public VP_ClearableAutoCompleteTextView searchBox;
    public Boolean hasData = false;
    public TextView locationView;
    public Context context;
    public RecyclerView imageRecyclerView;
    public LinearLayout lastPlayLayout;
    public DatabaseHelper dataHelper;
    public AdManager adManager;
    public boolean isOnline;

    @Override
    public void onBackPressed() {
        // The shared back-press state moves from 0 to 1 only; any other value is left alone before
        // the dispatcher handles the press.
        if (AppState.backPressState == 0) {
            AppState.backPressState = 1;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_videoplayer_list);


        RelativeLayout adMobView = findViewById(R.id.adMobView11);
        new BannerAdLoader(this, adMobView).load();

        // The application context, used for preference access, the layout manager and the adapter.
        this.context = getApplicationContext();

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        searchIcon = toolbar.findViewById(R.id.search_icon);
        searchBox = toolbar.findViewById(R.id.search_box);

        // This screen has no search: the icon and box stay hidden, while the action bar's own
        // title, home and custom views are shown.
        searchIcon.setVisibility(View.GONE);
        searchBox.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


        locationView = findViewById(R.id.location);
        lastPlayLayout = findViewById(R.id.lin_last_play);
        imageRecyclerView = findViewById(R.id.Image_recyclerview2);
        imageRecyclerView.setVisibility(View.GONE);

        dataHelper = new DatabaseHelper(this.getApplicationContext());
        this.hasData = dataHelper.hasData();


        String bucketId = null;
        // Any exception while reading the extras is swallowed, leaving files and groupPos at their
        // defaults.
        try {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                this.files = (ArrayList) extras.getSerializable("FilesList");
                this.groupPos = extras.getString("group_pos");
                bucketId = extras.getString("bucket_id");
            }
        } catch (Exception e) {
        }
        Log.e("TAG", "lin_video_cutter: " + this.files.size() + " ?? " + this.groupPos);
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
        adapter = new VideoListAdapter(this, this.context, this.files, Integer.valueOf(this.groupPos));
        imageRecyclerView.setAdapter(adapter);
        imageRecyclerView.setVisibility(View.VISIBLE);

        // Reads the first file's path, so the list must hold at least one video; for a file in
        // /storage/emulated/0/Movies the label shows that folder.
        locationView.setText(new File(files.get(0).path).getParent());

        // FieldSettingsTask stores 4 under location when field index 4 is ticked and 50 when it is
        // not, so 4 means the label is shown.
        if (PrefsHelper.getInt(this.context, "location") == 4) {
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);

        }
        lastPlayLayout.setOnClickListener(new PlayLastListener(this));

        Log.e("TAG", "run: " + new Random().nextInt(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_filie_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.sort_by) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title = "Sort by";
            builder.items(R.array.sort_by);
            // The saved index preselects the current choice in the dialog.
            int selectedIndex = PrefsHelper.getInt(context, "selected_index");
            MaterialDialog.ListCallbackSingleChoice sortCallback = new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    Log.e("Utils1", "Saving:selected_index:" + which);
                    // commit writes synchronously before the branches below read the index back
                    // through PrefsHelper.
                    SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
                    editor.putInt("selected_index", which);
                    editor.commit();
                    // Indexes 0 to 6 each pick one comparator, and any other index leaves the
                    // order as it is; files is sorted in place, then the adapter is reattached and
                    // notified.
                    if (PrefsHelper.getInt(context, "selected_index") == 0) {
                        Collections.sort(files, VideoComparators.SORT_OPTION_0);
                    } else if (PrefsHelper.getInt(context, "selected_index") == 1) {
                        Collections.sort(files, VideoComparators.SORT_OPTION_1);
                    } else if (PrefsHelper.getInt(context, "selected_index") == 2) {
                        Collections.sort(files, VideoComparators.SORT_OPTION_2);
                    } else if (PrefsHelper.getInt(context, "selected_index") == 3) {
                        Collections.sort(files, VideoComparators.SORT_OPTION_3);
                    } else if (PrefsHelper.getInt(context, "selected_index") == 4) {
                        Collections.sort(files, VideoComparators.SORT_OPTION_4);
                    } else if (PrefsHelper.getInt(context, "selected_index") == 5) {
                        Collections.sort(files, VideoComparators.SORT_OPTION_5);
                    } else if (PrefsHelper.getInt(context, "selected_index") == 6) {
                        Collections.sort(files, VideoComparators.SORT_OPTION_6);
                    }
                    imageRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            };
            builder.selectedIndex = selectedIndex;
            builder.singleChoiceCallback = sortCallback;
            builder.listCallback = null;
            builder.show();
        } else if (id == R.id.fields) {
            // The stored value must be colon-separated integers such as "1:4"; they become the
            // boxes ticked when the dialog opens.
            String[] split = PrefsHelper.getString(this.getApplicationContext(), "multiselected_index").split(":");
            Integer[] selectedIndices = new Integer[split.length];
            this.showThumbnail = false;
            this.showLength = false;
            this.showExtension = false;
            this.showResolution = false;
            this.showLocation = false;
            this.showSize = false;
            for (int i = 0; i < split.length; i++) {
                if (split[i] != null) {
                    selectedIndices[i] = Integer.parseInt(split[i]);
                }
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title = "Fields";
            builder.items(R.array.fields);
            // Each tick stores the ticked indexes, for example "0:2:4"; the last box can't be cleared.
            MaterialDialog.ListCallbackMultiChoice multiChoiceCallback = new MaterialDialog.ListCallbackMultiChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                    if (which.length == 0) {
                        return false;
                    }
                    StringBuilder selected = new StringBuilder();
                    for (Integer index : which) {
                        // A colon is added before every index but the first, so [1, 4] gives
                        // "1:4".
                        selected.append(selected.length() > 0 ? ":" : "").append(index);
                    }
                    PrefsHelper.putString(context, "multiselected_index", selected.toString());
                    return true;
                }
            };
            builder.selectedIndices = selectedIndices;
            builder.singleChoiceCallback = null;
            builder.listCallback = multiChoiceCallback;
            // dialogAction is not checked, so any button routed to this callback runs
            // FieldSettingsTask and closes the dialog.
            builder.buttonCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
                    new FieldSettingsTask().execute();
                    dialog.dismiss();
                }
            };
            // Cancelling does nothing more, yet ticks made while the dialog was open are already
            // saved in multiselected_index; only the per-field preferences wait for the next
            // FieldSettingsTask run.
            builder.cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            };
            // Makes the multi-choice callback run on every tick, which is what saves the selection
            // as it changes.
            builder.alwaysCallMultiChoiceCallback = true;
            builder.positiveText = "Ok";
            builder.negativeText = "Cancle";
            builder.show();
        } else if (id == R.id.settings) {
            Intent settings = new Intent(getApplicationContext(), VP_Video_Setting.class);
            this.startActivityForResult(settings, 100);
        } else if (id == R.id.NetworkStream) {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View view = getLayoutInflater().inflate(R.layout.vp_dialog_net_stream, null);
            // The layout set by id is replaced by the inflated view a few lines below, so the
            // listeners found in view are the ones on screen.
            dialog.setContentView(R.layout.vp_dialog_net_stream);
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The minimum width is 90% of the visible frame; a 1080-pixel-wide frame gives 972.
            view.setMinimumWidth((int) (rect.width() * 0.9f));
            dialog.setContentView(view);
            // Touches outside and the back key don't close the dialog. OK is handled by
            // UrlPlayClickListener, which is given the URL field and the dialog, and Cancel by
            // DismissDialogListener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            EditText urlField = view.findViewById(R.id.et_url);
            TextView dialogButtonCancel = view.findViewById(R.id.dialogButtonCancel);
            view.findViewById(R.id.dialogButtonOK).setOnClickListener(new UrlPlayClickListener(this, urlField, dialog));
            dialogButtonCancel.setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Turns the stored field indexes into one preference per field: the index itself when ticked,
     * or 10, 20, 30, 40, 50 or 60 when not. Example: "1:4" stores length 1 and location 4, with
     * thumbnail 10, file_extention 30, resolution 40 and size 60.
     */
    public class FieldSettingsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs on a background thread; it reads the multiselected_index the dialog callback
            // wrote and sets the show flags on the outer activity.
            String[] split = PrefsHelper.getString(context, "multiselected_index").split(":");
            Integer[] fieldIndices = new Integer[split.length];
            for (int i = 0; i < split.length; i++) {
                if (split[i] != null) {
                    fieldIndices[i] = Integer.parseInt(split[i]);
                    if (fieldIndices[i] == 0) {
                        PrefsHelper.putInt(context, "thumbnail", fieldIndices[i]);
                        showThumbnail = true;
                    } else if (fieldIndices[i] == 1) {
                        showLength = true;
                        PrefsHelper.putInt(context, "length", fieldIndices[i]);
                    } else if (fieldIndices[i] == 2) {
                        showExtension = true;
                        PrefsHelper.putInt(context, "file_extention", fieldIndices[i]);
                    } else if (fieldIndices[i] == 3) {
                        showResolution = true;
                        PrefsHelper.putInt(context, "resolution", fieldIndices[i]);
                    } else if (fieldIndices[i] == 4) {
                        showLocation = true;
                        PrefsHelper.putInt(context, "location", fieldIndices[i]);
                    } else if (fieldIndices[i] == 5) {
                        showSize = true;
                        PrefsHelper.putInt(context, "size", fieldIndices[i]);
                    }
                }
            }
            // A flag still false marks an unticked field, which gets its fixed value.
            if (!showThumbnail) {
                PrefsHelper.putInt(context, "thumbnail", 10);
            }
            if (!showLength) {
                PrefsHelper.putInt(context, "length", 20);
            }
            if (!showExtension) {
                PrefsHelper.putInt(context, "file_extention", 30);
            }
            if (!showResolution) {
                PrefsHelper.putInt(context, "resolution", 40);
            }
            if (!showLocation) {
                PrefsHelper.putInt(context, "location", 50);
            }
            if (!showSize) {
                PrefsHelper.putInt(context, "size", 60);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Runs on the main thread after the preferences are written, so the path label is
            // shown or hidden from the new location value and the adapter is notified.
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(), "Data Change", Toast.LENGTH_SHORT).show();
            if (PrefsHelper.getInt(context, "location") == 4) {
                locationView.setVisibility(View.VISIBLE);
            } else {
                locationView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
