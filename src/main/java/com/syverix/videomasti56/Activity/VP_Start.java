/*
 * Serves as the home screen with four actions: start (a one-second loading dialog, then AdLauncher
 * into VP_Select_Player), rate (Play Store page), privacy (Web_view) and share (the logo saved as
 * a PNG plus text, sent through a chooser). onCreate asks for storage permissions on API 23 and
 * up, and onRequestPermissionsResult handles two request codes with re-prompts. Back does not
 * leave at once: it builds a full-screen exit dialog and starts loading a Facebook native ad with
 * AdConfig.nativeAdId. The static inflateNativeAd then fills the dialog's placeholder through the
 * static fields, so onBackPressed must have set exitDialog first. A result of RESULT_OK for
 * request 101 finishes the activity.
 */
package com.syverix.videomasti56.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.handlers.NativeAdShowTask;
import app.handlers.NativeAdLoadListener;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.syverix.videomasti56.R;

import base.BaseActivity;

import helper.FbAdHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.LoadingDialog;

import ads.AdConfig;
import ads.AdInitializer;
import ads.AdLauncher;

public class VP_Start extends BaseActivity implements View.OnClickListener{
    public AdLauncher adLauncher;

    @SuppressLint("ShowToast")
    @Override
    public void onBackPressed() {
        // A new dialog is made on every back press and stored in the static field that
        // inflateNativeAd reads. Because the dialog is not cancelable, only the two buttons close
        // it.
        exitDialog = new Dialog(this, R.style.fulldialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.vp_dialog_exit);
        exitDialog.setCanceledOnTouchOutside(false);

        // Create a native ad request
        nativeAd=new NativeAd(this,AdConfig.nativeAdId);

        // Load a native ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdLoadListener(this))
                        .build());

// Use a Handler with the main thread's Looper
        new Handler(Looper.getMainLooper()).postDelayed(new NativeAdShowTask(this), 15 * 60 * 1000);



        Button noBtn = exitDialog.findViewById(R.id.ivNo);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; the activity stays open.
                exitDialog.dismiss();
            }
        });
        Button yesBtn = exitDialog.findViewById(R.id.ivYes);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                // super.onBackPressed is never called, so this button is the only exit path that
                // back leads to.
                VP_Start.this.finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Static fields are shared by every instance of this activity and by the static
     * inflateNativeAd, so each new exit dialog or ad replaces the previous one.
     */
    public static LinearLayout nativeAdView;
    public static NativeAd nativeAd;
    public static NativeAdLayout nativeAdLayout;
    public static Dialog exitDialog;
    public static FbAdHelper fbAdHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_start);

        int currentApiVersion = Build.VERSION.SDK_INT;

        getWindow().setNavigationBarColor(getResources().getColor(R.color.main));



//        -------------Ad Initializer-------------
        AdInitializer.init(this);
        adLauncher = new AdLauncher(this);

        // Runtime permission checks apply from API 23 (M). Below that, storage permissions come
        // with the install and nothing is asked.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            if((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) ||(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)) {
                // Asks under request code 10. onRequestPermissionsResult has no case for 10, so
                // this answer triggers nothing beyond the super call.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        }
        // All four buttons share the single onClick below, which switches on the view id.
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.rate).setOnClickListener(this);
        findViewById(R.id.pp).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pp:
                v.startAnimation(AnimationUtils.loadAnimation(this,R.anim.click_zoom));
                Intent pp = new Intent(this, Web_view.class);
                startActivity(pp);
                break;
            case R.id.rate:
                v.startAnimation(AnimationUtils.loadAnimation(this,R.anim.click_zoom));
                // Builds the store page for this app's own package. When no app can open the link,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName());
                Intent rate = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rate);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share:
                v.startAnimation(AnimationUtils.loadAnimation(this,R.anim.click_zoom));
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                // The logo is re-encoded as image.png in the external cache on every share,
                // overwriting the last copy. A write failure is reported and nothing is shared.
                File file = new File(getExternalCacheDir() + "/" + "image" + ".png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    icon.compress(Bitmap.CompressFormat.PNG,100,out);
                    out.flush();
                    out.close();
                }catch (Exception e){
                    Toast.makeText(this, "The image could not be saved for sharing", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The shared text and image both go in one ACTION_SEND intent, and the receiving
                // app decides which of them to use.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT,"Download Latest Hd Video Player "+ "app for entertainment and share with your friend"+"https://play.google.com/store/apps/details?id=" + getPackageName());
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The authority must match a FileProvider declared in the manifest as package
                    // name plus ".provider"; otherwise getUriForFile throws. From API 23 a content
                    // URI is used, and below that a plain file URI.
                    fileUri= FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                } else {
                    fileUri= Uri.fromFile(file);
                }
                share.putExtra(Intent.EXTRA_STREAM,fileUri);
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;

            case R.id.start:
                v.startAnimation(AnimationUtils.loadAnimation(this,R.anim.click_zoom));
                // Same delayed-launch flow as on the select-player screen, here leading to
                // VP_Select_Player.
                final LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.setStyle(1);
                loadingDialog.setMessage("Please wait");
                loadingDialog.duration = 100;
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        Intent i = new Intent(VP_Start.this, VP_Select_Player.class);
                        adLauncher.launch(i);

                    }
                }, 1000);

                break;

        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 4 and 2000 are handled; any other code does nothing beyond the super call.
        switch (requestCode) {
            case 4:
                // Reads only the first result. On denial it asks again for READ alone, under code
                // 1, and that answer is not handled here.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
                }
                break;

            case 2000:
                // Both permissions start as granted, and only the returned results overwrite them.
                // So a permission absent from this response counts as granted: for example, a
                // response with only READ denied leaves WRITE granted and takes the else branch.
                // An empty result array skips everything.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        // When neither permission should show a rationale (and always below API
                        // 23), the user is sent to settings with a toast. Otherwise an explanation
                        // dialog offers to ask again.
                        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        } else {
                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel and any other button return without asking again.
                                    switch (which) {
                                        default:
                                            return;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            break;
                                    }
                                    // ask again for whichever storage permissions are still missing
                                    int writePermission = ContextCompat.checkSelfPermission(VP_Start.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    int readPermission = ContextCompat.checkSelfPermission(VP_Start.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    List<String> listPermissionsNeeded = new ArrayList<>();
                                    if (writePermission != PackageManager.PERMISSION_GRANTED) {
                                        listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }
                                    if (readPermission != PackageManager.PERMISSION_GRANTED) {
                                        listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                    // Asks again under 2000, so the answer returns to this same
                                    // case. The cycle can repeat until both are granted or no
                                    // rationale is offered.
                                    if (!listPermissionsNeeded.isEmpty()) {
                                        ActivityCompat.requestPermissions(VP_Start.this,
                                                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2000);
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("Permission required for this app").setPositiveButton("OK", okListener)
                                    .setNegativeButton("Cancel", okListener).create().show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Requires exitDialog to have its content view, since both the placeholder and the ad-choices
     * container are looked up in it. Each call adds one more inflated ad view to the placeholder.
     */
    public static void inflateNativeAd(NativeAd nativeAd, Activity mContext) {
        // Detaches the ad from any views it was registered on earlier, so it can be registered on
        // the new views below.
        nativeAd.unregisterView();

        nativeAdLayout = exitDialog.findViewById(R.id.fl_adplaceholder);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false, so it gets the placeholder's layout params but must be
        // added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_native, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = exitDialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, nativeAdLayout);
        // Clearing first keeps repeated calls from stacking several ad-choice views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, so the button keeps its space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action respond to clicks; the media view and icon are passed
        // separately to registration.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK finishes this screen; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                this.finish();
            }
        }
    }
}
