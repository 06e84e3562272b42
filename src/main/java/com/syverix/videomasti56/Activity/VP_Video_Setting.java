/*
 * Settings screen with two checkboxes and a resume row. It fills the checkboxes from stored string
 * preferences and hands each click to a listener object built with this activity. The two
 * preferences are read in opposite senses: "last_played" counts as on unless it is "0", while
 * "AUTO_ROTATED1" counts as on only when it is "0". Pressing back returns an OK result before the
 * default back handling runs.
 */
package com.syverix.videomasti56.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syverix.videomasti56.R;

import utils.PrefsHelper;

import app.handlers.AutoRotateSwitchAltListener;
import app.handlers.AutoRotateSwitchListener;
import app.handlers.LastPlayedSwitchAltListener;
import app.handlers.LastPlayedSwitchListener;
import app.handlers.ResumeChoiceClickListener;
import base.BaseActivity;

import androidx.core.content.ContextCompat;

import ads.BannerAdLoader;

public class VP_Video_Setting extends BaseActivity {

    public RelativeLayout lastPlayLayout,folderLayout,resumeLayout;
    public CheckBox lastPlayedCheck,folderCheck;

    @Override
    public void onBackPressed() {
        Log.d("TAG","onBackPressed: false");
        Intent in = new Intent();
        in.putExtra("a", false);
        // The caller receives an OK result with "a" set to false.
        setResult(RESULT_OK, in);
        // The result is set before dispatching back, so it is already attached when the activity
        // finishes and the caller reads it.
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_video_setting);

        // Loads the banner into the adMobView11 container before the toolbar and other views are
        // set up.
        new BannerAdLoader(this, findViewById(R.id.adMobView11)).load();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_tital = toolbar.findViewById(R.id.tv_tital);
        toolbar_tital.setText(getResources().getString(R.string.tital_settings));

        setupToolbar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));

        // These public fields are filled from the layout here, so they stay null until onCreate
        // has run.
        lastPlayLayout = (RelativeLayout)findViewById(R.id.last_play);
        folderLayout = (RelativeLayout)findViewById(R.id.folder_layout);

        lastPlayedCheck = (CheckBox) findViewById(R.id.last_check);
        folderCheck = (CheckBox)findViewById(R.id.check_folders);

        resumeLayout = (RelativeLayout)findViewById(R.id.resume_layout);

        // Checked for any stored value other than "0". For example, "1" gives checked and "0"
        // gives unchecked.
        lastPlayedCheck.setChecked(!PrefsHelper.getString(getApplicationContext(), "last_played").equals("0"));
        // Inverted sense compared with the line above: only a stored "0" gives checked, so "1"
        // leaves the box unchecked.
        folderCheck.setChecked(PrefsHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0"));

        // Each checkbox and the row around it get separate listeners, so a tap on either the box
        // or its row is handled.
        lastPlayedCheck.setOnClickListener(new LastPlayedSwitchListener(this));
        lastPlayLayout.setOnClickListener(new LastPlayedSwitchAltListener(this));
        folderCheck.setOnClickListener(new AutoRotateSwitchListener(this));
        folderLayout.setOnClickListener(new AutoRotateSwitchAltListener(this));
        resumeLayout.setOnClickListener(new ResumeChoiceClickListener(this));

    }
}
