/*
 * Shows the home screen: a banner ad, a three-column grid of video folders, and a toolbar whose
 * title can be swapped for a search box with a dropdown of videos. onCreate builds the views. It
 * then creates a MediaLoader with this activity as its listener, unless it runs on API 23 or later
 * and the storage or phone-state permission is missing; in that case it asks for them, and
 * onRequestPermissionsResult creates the loader once storage access is held. onMediaLoaded fills
 * items and attaches both adapters, so the dropdown has nothing to offer before it runs.
 * toggleSearch switches between title mode and search mode for the toolbar icons and the home menu
 * item, while picking a search result launches the player and restores title mode directly.
 */
package com.syverix.videomasti56.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverix.videomasti56.R;
import com.syverix.videomasti56.view.VP_ClearableAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import adapters.AlbumAdapter;
import adapters.SearchAdapter;
import ads.BannerAdLoader;
import ads.DatabaseHelper;
import loader.MediaLoader;
import loader.MediaLoaderCallback;
import model.VideoItem;
import base.BaseActivity;
import app.handlers.ManageWriteSettingsListener;
import app.handlers.PlaybackResumeListener;
import utils.VideoRepository;

public class VP_Video_Main extends BaseActivity implements MediaLoaderCallback {
    /**
     * Static, so one instance is shared by every instance of this class; each onCreate replaces
     * it, and onMediaLoaded attaches it to the grid.
     */
    public static AlbumAdapter albumAdapter;
    /**
     * Null until onMediaLoaded, which is also when it is set on the search box, so the item click
     * handler can only fire after that.
     */
    public SearchAdapter adapter;
    public ArrayList<VideoItem> items;
    public Toolbar toolbar;
    /**
     * Reused for every launch from search: cleared, then refilled with the picked video followed
     * by the repeated ones.
     */
    public ArrayList<VideoItem> selectedItems;
    public TextView titleView;
    public ImageView searchIcon;
    public Context context;
    public RecyclerView albumRecyclerView;
    public LinearLayout lastPlayLayout;
    public DatabaseHelper dataHelper;
    public VP_ClearableAutoCompleteTextView searchBox;

    /**
     * title is a string resource id for the custom title view; isTrue turns the action bar's own
     * title, home and custom views on or off together. Every view is looked up inside
     * R.id.toolbar, so this must run after setContentView.
     */
    public void setupToolbar(int title, boolean isTrue) {
        toolbar = findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.tv_tital);
        titleView.setText(getResources().getString(title));

        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        searchIcon = toolbar.findViewById(R.id.search_icon);
        searchBox = toolbar.findViewById(R.id.search_box);
        searchBox.setVisibility(View.GONE);
        // The box's clear control only empties the text; the box stays open.
        searchBox.setOnClearListener(new VP_ClearableAutoCompleteTextView.OnClearListener() {
            @Override
            public void onClear() {
                searchBox.setText("");
            }
        });

        // A tap on the navigation icon, which is the back arrow while searching, closes search.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearch(true);
            }
        });

        // Up stays off while the indicator is changed to the white back icon; toggleSearch(false)
        // later turns it on to show that arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        if (isTrue) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(false);
        }
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearch(false);
            }
        });
        // Returning false leaves the long press unconsumed, so the view's default long-press
        // handling may still run after search is closed.
        searchBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSearch(true);
                return false;
            }
        });

        // The position indexes adapter.filteredList, the list currently shown in the dropdown,
        // not items.
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                VideoItem videoItem;
                Log.e("positionofsearch", String.valueOf(items));
                adapter.getFilter();
                videoItem = adapter.filteredList.get(position);
                selectedItems.clear();
                selectedItems.add(videoItem);
                List<VideoItem> list = adapter.filteredList;
                // items that occur more than once in the filtered list are appended
                HashSet<VideoItem> duplicates = new HashSet<>();
                HashSet<VideoItem> seen = new HashSet<>();
                // Example: with the filtered list [A, B, A, C, B] and B clicked, seen rejects the
                // second A and the second B. duplicates then holds A and B, and selectedItems
                // becomes B followed by A and B in HashSet order, which is not fixed. Matching
                // relies on VideoItem's equals and hashCode.
                for (VideoItem next : list) {
                    if (!seen.add(next)) {
                        duplicates.add(next);
                    }
                }
                selectedItems.addAll(duplicates);
                Intent intent = new Intent(VP_Video_Main.this, VP_Video_Player_Scerrn.class);
                // pos carries the dropdown position and data carries the list built above; type is
                // set to file.
                intent.putExtra("pos", position);
                intent.putExtra("data", selectedItems);
                intent.putExtra("type", "file");
                startActivityForResult(intent, 200);
                VideoRepository.playerLaunched = true;
                // Title mode is restored here directly rather than through toggleSearch, and the
                // keyboard is hidden before the text is cleared.
                searchBox.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                searchIcon.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                searchBox.setText("");

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_video_main);


        RelativeLayout adMobView = findViewById(R.id.adMobView11);
        new BannerAdLoader(this, adMobView).load();


        // The activity itself, used as the context for the grid's layout manager.
        this.context = this;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                int i = 0;
                // Scans for the first CONNECTED entry and logs only its type name. For example, a
                // disconnected mobile entry followed by a connected WIFI entry logs WIFI and
                // stops. Nothing else in this class uses the result.
                while (true) {
                    if (i < networkInfos.length) {
                        if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                            Log.d("Network", "NETWORKnAME: " + networkInfos[i].getTypeName());
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
        }


        // Passing false starts with the action bar's own title, home and custom views hidden.
        this.setupToolbar(R.string.app_name, false);
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();
        LinearLayout fabButton = findViewById(R.id.lin_fab_button);
        lastPlayLayout = findViewById(R.id.lin_last_play);
        albumRecyclerView = findViewById(R.id.album_recyclerview);
        albumRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        lastPlayLayout.setOnClickListener(new PlaybackResumeListener(this));

        // Created now, but attached to the grid only in onMediaLoaded.
        albumAdapter = new AlbumAdapter(this);
        int version = Build.VERSION.SDK_INT;
        // Before API 23, permissions are granted at install time, so the loader is created at
        // once.
        if (version < Build.VERSION_CODES.M) {
            new MediaLoader(this, 3).listener = this;
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)
        {
            // missingPermissions collects the missing permission names. permissionLabels collects
            // a label for each missing permission that has no rationale to show. Either branch
            // requests missingPermissions once, with request code 1.
            ArrayList<String> permissionLabels = new ArrayList<>();
            List<String> missingPermissions = new ArrayList<>();
            if (!this.addMissingPermission(missingPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionLabels.add("Read Storage");
            }
            if (!this.addMissingPermission(missingPermissions, "android.permission.READ_PHONE_STATE")) {
                permissionLabels.add("Phone state");
            }
            if (missingPermissions.size() > 0) {
                if (permissionLabels.size() > 0) {
                    for (int i2 = 0; i2 < 1; i2++) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            this.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                        }
                    }
                    // Returning here leaves the loader uncreated; onRequestPermissionsResult
                    // creates it once storage access is granted.
                    return;
                }
                Log.e("outsiceforloop0", "forloop");
                if (version >= Build.VERSION_CODES.M) {
                    this.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                }
            }
        } else {
            new MediaLoader(this, 3).listener = this;
        }
    }

    /**
     * Adds permission to list only on API 23+ when it is not granted, and then returns the
     * rationale flag. Otherwise it returns true, so false means "missing and no rationale".
     */
    public final boolean addMissingPermission(List<String> list, String permission) {
        // Example: storage refused earlier with a rationale due adds the permission and returns
        // true, so no Read Storage label is added. Phone state never asked for adds the permission
        // and returns false, which adds the Phone state label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            return this.shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * The request code is not checked. Loading starts when storage access is held after the
     * answer, whether it was granted now or before and only the phone state was asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            new MediaLoader(this, 3).listener = this;
        }
        // Checked on every permission answer, so on API 23 and later this non-cancelable dialog
        // appears each time until write-settings access is granted; its OK button is handled by
        // ManageWriteSettingsListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(VP_Video_Main.this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Important!")
                    .setCancelable(false)
                    .setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in VideoPlayer plyer & cutter")
                    .setPositiveButton("OK", new ManageWriteSettingsListener(this))
                    .create()
                    .show();
        }
    }

    /**
     * close true shows the title and hides the box and the keyboard; false hides the title and
     * icon, shows the box and raises the keyboard.
     */
    public void toggleSearch(boolean close) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The back arrow (navigation icon) shows only while search is open.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!close);
        if (close) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            // The text is cleared on close so the next open starts empty.
            this.searchBox.setText("");
            this.titleView.setVisibility(View.VISIBLE);
            this.searchBox.setVisibility(View.GONE);
            this.searchIcon.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
            return;
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.searchIcon.setVisibility(View.GONE);
        this.searchBox.setVisibility(View.VISIBLE);
        // Focus must come first, since showSoftInput works on the focused view.
        this.searchBox.requestFocus();
        this.titleView.setVisibility(View.GONE);
        inputMethodManager.showSoftInput(this.searchBox, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The loaded videos become the search list, and the folder grid shows VideoRepository's folders.
     */
    @Override
    public void onMediaLoaded(ArrayList<VideoItem> videos) {
        items = videos;
        albumRecyclerView.setAdapter(albumAdapter);
        // A new SearchAdapter is built on each call, so a later load replaces the dropdown's list
        // rather than adding to it.
        adapter = new SearchAdapter(this, items);
        searchBox.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for requests 100 (the settings screen) and 200 (the player) get no handling
        // beyond the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking a second copy of the menu.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_album_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Besides closing search, this clears any composing text and turns the action bar's own
        // title, home and custom views off, the same state setupToolbar sets with false.
        if (id == android.R.id.home) {
            this.toggleSearch(true);
            this.searchBox.clearComposingText();
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.getSupportActionBar().setDisplayShowHomeEnabled(false);
            this.getSupportActionBar().setDisplayShowCustomEnabled(false);
        } else if (id == R.id.settings) {
            Intent intent = new Intent(getApplicationContext(), VP_Video_Setting.class);
            this.startActivityForResult(intent, 100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
