/*
 * Shows two option rows that slide in from opposite sides of the screen. A tap on either row zooms
 * it, shows a "Please wait" dialog for one second, and then hands an Intent for VP_Video_Main to
 * AdLauncher. Both rows lead to the same screen and add no extras, so nothing tells the next
 * screen which row was chosen.
 */
package com.syverix.videomasti56.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.syverix.videomasti56.R;

import base.BaseActivity;

import dialog.LoadingDialog;

import ads.AdInitializer;
import ads.AdLauncher;

public class VP_Select_Player extends BaseActivity {

    public RelativeLayout uhdButton,hdButton;
    public AdLauncher adLauncher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_select_player);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.main));

        hdButton = (RelativeLayout) findViewById(R.id.hd);
        uhdButton = (RelativeLayout) findViewById(R.id.uhd);

        // Starts one full parent width to the right (X from 1 to 0, relative to the parent) and
        // ends in place, with Y unchanged. The accelerate interpolator makes the row start slowly
        // and arrive fast over 900 ms.
        Animation anim1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1,Animation.RELATIVE_TO_PARENT, 0
                ,Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT, 0   );
        anim1.setDuration(900);
        anim1.setInterpolator(new AccelerateInterpolator());
        uhdButton.startAnimation(anim1);

        // Mirrors anim1 from one parent width to the left, so the two rows slide toward each other
        // at the same time.
        Animation anim2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1,Animation.RELATIVE_TO_PARENT, 0
                ,Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT, 0   );
        anim2.setDuration(900);
        anim2.setInterpolator(new AccelerateInterpolator());
        hdButton.startAnimation(anim2);


//        ------------Ad Initializer------------
        AdInitializer.init(this);
        // Created once here and shared by both click handlers, which can only fire after onCreate
        // has set it.
        adLauncher = new AdLauncher(this);


        hdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(VP_Select_Player.this,R.anim.click_zoom));
                // A new dialog is built on every tap, so quick repeated taps each show their own
                // dialog and each schedule a launch.
                final LoadingDialog loadingDialog = new LoadingDialog(VP_Select_Player.this);
                loadingDialog.setStyle(1);
                loadingDialog.setMessage("Please wait");
                loadingDialog.duration = 100;
                loadingDialog.show();
                // A no-argument Handler made on the UI thread posts back to the main looper. The
                // task is never removed in this class, so it still runs if the screen is left
                // within that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        final Intent i = new Intent(VP_Select_Player.this, VP_Video_Main.class);
                        adLauncher.launch(i);

                    }
                }, 1000);

            }
        });
        // Same flow as the hd row; only the animated view differs.
        uhdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(VP_Select_Player.this,R.anim.click_zoom));
                final LoadingDialog loadingDialog = new LoadingDialog(VP_Select_Player.this);
                loadingDialog.setStyle(1);
                loadingDialog.setMessage("Please wait");
                loadingDialog.duration = 100;
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        Intent i = new Intent(VP_Select_Player.this, VP_Video_Main.class);
                        adLauncher.launch(i);

                    }
                }, 1000);

            }
        });

    }
}
