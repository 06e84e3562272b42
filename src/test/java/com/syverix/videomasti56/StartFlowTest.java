/*
 * Tests the start flow: the app-open ad manager across background and foreground, the splash
 * reading ad settings from its database and a server before jumping to the start screen, the start
 * screen's buttons, the exit dialog with its native ad, the privacy web page and the player choice
 * screen. Time is advanced by hand with idle(ms), so each delay the activities post can be checked
 * to the millisecond. next() consumes one started intent per call, so each assertion sees only
 * what its own step started.
 */
package com.syverix.videomasti56;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.syverix.videomasti56.Activity.VP_Select_Player;
import com.syverix.videomasti56.Activity.VP_Splash;
import com.syverix.videomasti56.Activity.VP_Start;
import com.syverix.videomasti56.Activity.VP_Video_Main;
import com.syverix.videomasti56.Activity.Web_view;
import com.syverix.videomasti56.Ads.VP_AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import ads.AdConfig;
import ads.DatabaseHelper;
import adsetup.AppOpenShowCallback;
import app.handlers.SplashLoadCallback;
import appopen.AppOpenAd;

/** The start flow: application, splash, start screen, exit dialog, privacy page, player choice. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Advances the main looper's clock by ms and runs the tasks due by then; idle(0) runs only
     * what is due now.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String next(Activity activity) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    static CharSequence loadingText() {
        // Casts the latest dialog, so it fails if that dialog is not a ProgressDialog.
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage();
    }

    @Test
    public void appOpenAdIsLoadedThenShownOnReturnToForeground() {
        Application app = RuntimeEnvironment.getApplication();
        MobileAdsSettingManager settings = MobileAdsSettingManager.getInstance();
        // The ads SDK must have started initializing when the application was created.
        assertTrue(settings.isInitializing && settings.client != null && !settings.listeners.isEmpty());
        VP_AppOpenManager manager = null;
        // Finds the manager among the application's activity lifecycle callbacks; if none is
        // there, manager stays null and the test fails at its first use.
        for (Object o : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            if (o instanceof VP_AppOpenManager) manager = (VP_AppOpenManager) o;
        }
        // Robolectric runs no manifest provider and keeps the process owner across tests'
        // applications: drop earlier tests' managers and start it as Android would.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        for (Map.Entry<?, ?> e : (Iterable<Map.Entry<?, ?>>) ReflectionHelpers.getField(process, "mObserverMap")) {
            if (e.getKey() != manager) process.removeObserver((LifecycleObserver) e.getKey());
        }
        // Starting the initializer attaches the process lifecycle owner to this application, so
        // foreground changes reach the manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<VP_Select_Player> c = Robolectric.buildActivity(VP_Select_Player.class).setup();
        idle(0);
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        assertFalse(VP_AppOpenManager.isShowingAd);
        // Stopping, letting a second pass and starting again is a return to the foreground, which
        // must show the loaded ad with the show callback set.
        c.pause().stop();
        idle(1000);
        c.start();
        assertTrue(VP_AppOpenManager.isShowingAd);
        assertTrue(first.fullScreenContentCallback instanceof AppOpenShowCallback);
        // Once the looper runs, the ad is over and a new one has been loaded in its place.
        idle(0);
        assertFalse(VP_AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
        // Destroying and idling lets teardown work finish here instead of in a later test.
        c.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void splashFillsAdConfigAsksForSettingsAndOpensStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the local adview table so the splash reads these ids when it is created.
        ContentValues row = new ContentValues();
        row.put("column12", "fb-id");
        row.put("column49", "https://example.com/privacy");
        new DatabaseHelper(app).getWritableDatabase().insert("adview", null, row);
        // A local server on port 18089 answers one connection with 502 and returns the request's
        // first line; if accepting fails the future gives "", which fails the match below.
        try (ServerSocket proxy = new ServerSocket(18089)) {
            CompletableFuture<String> asked = CompletableFuture.supplyAsync(() -> {
                try (Socket s = proxy.accept()) {
                    String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                    s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes());
                    return line;
                } catch (Exception e) {
                    return "";
                }
            });
            VP_Splash splash = Robolectric.buildActivity(VP_Splash.class).setup().get();
            View content = shadowOf(splash).getContentView();
            // The second child of the splash layout must show the app name.
            assertEquals(app.getString(R.string.app_name), ((TextView) ((ViewGroup) content).getChildAt(1)).getText().toString());
            assertEquals("fb-id", AdConfig.nativeAdId);
            assertEquals("https://example.com/privacy", AdConfig.privacyUrl);
            // The request reaches the proxy (a CONNECT for https), the refusal is logged.
            assertTrue(asked.get(20, TimeUnit.SECONDS).matches("(CONNECT|POST) .*"));
            // Polls up to 500 × 20 ms, about ten seconds, for the error callback's log line.
            for (int i = 0; i < 500 && ShadowLog.getLogsForTag("SplashErrorCallback").isEmpty(); i++) {
                Thread.sleep(20);
                idle(0);
            }
            assertFalse(ShadowLog.getLogsForTag("SplashErrorCallback").isEmpty());

            // Feeding a response directly must update AdConfig and leave one row in adview, so the
            // row is replaced rather than appended.
            new SplashLoadCallback(splash).onResponse("{\"column12\":\"fb-2\",\"column49\":\"https://example.com/p2\"}");
            assertEquals("fb-2", AdConfig.nativeAdId);
            assertEquals("https://example.com/p2", AdConfig.privacyUrl);
            assertEquals(1, DatabaseUtils.queryNumEntries(splash.dbHelper.getReadableDatabase(), "adview"));

            // Nothing is started after 2900 ms and the start screen is started after 100 more.
            idle(2900);
            assertNull(next(splash));
            idle(100);
            assertEquals(VP_Start.class.getName(), next(splash));
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void splashPauseAndBackCancelTheJump() {
        // Pausing at 2 s and waiting 3 s starts nothing. After resume nothing starts for 2 s, but
        // it does after one more, so resuming restarts a full three-second wait.
        ActivityController<VP_Splash> c = Robolectric.buildActivity(VP_Splash.class).setup();
        idle(2000);
        c.pause();
        idle(3000);
        assertNull(next(c.get()));
        c.resume();
        idle(2000);
        assertNull(next(c.get()));
        idle(1000);
        assertEquals(VP_Start.class.getName(), next(c.get()));

        VP_Splash splash = Robolectric.buildActivity(VP_Splash.class).setup().get();
        // Back during the splash finishes it, and the jump never comes.
        splash.onBackPressed();
        idle(3000);
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void startScreenButtons() {
        VP_Start start = Robolectric.buildActivity(VP_Start.class).setup().get();
        // Discards any intent the screen started while being created.
        shadowOf(start).getNextStartedActivity();
        assertEquals(10, shadowOf(start).getLastRequestedPermission().requestCode);
        assertTrue(List.of(shadowOf(start).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        start.findViewById(R.id.start).performClick();
        // The wait dialog stays for 1000 ms: nothing is started at 999 ms and the player choice
        // screen at 1000, with the dialog dismissed.
        assertEquals("Please wait", loadingText().toString());
        idle(999);
        assertNull(next(start));
        idle(1);
        assertEquals(VP_Select_Player.class.getName(), next(start));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        start.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.syverix.videomasti56", rate.getDataString());

        start.findViewById(R.id.share).performClick();
        // Sharing writes image.png to the external cache and shares it through the app's content
        // provider URI.
        assertTrue(new File(start.getExternalCacheDir(), "image.png").length() > 0);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Latest Hd Video Player"));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.syverix.videomasti56.provider/cache/image.png", uri.toString());

        start.findViewById(R.id.pp).performClick();
        assertEquals(Web_view.class.getName(), next(start));

        // Makes Robolectric throw when no activity resolves an intent, so rating falls back to its
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start.findViewById(R.id.rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogShowsNativeAdAndClosesTheApp() {
        // With an Audience Network id set, back shows the static exit dialog and its native ad
        // fills the placeholder; No closes the dialog and keeps the activity.
        AdConfig.nativeAdId = "fb-id";
        VP_Start start = Robolectric.buildActivity(VP_Start.class).setup().get();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(VP_Start.exitDialog, dialog);
        assertTrue(dialog.isShowing());
        idle(0);
        ViewGroup placeholder = dialog.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        assertNotNull(placeholder.getChildAt(0).findViewById(R.id.native_ad_title));
        dialog.findViewById(R.id.ivNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        // With no Audience Network id the Google fallback ad is requested and received.
        AdConfig.nativeAdId = null;
        start.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        idle(0);
        // The placeholder stays empty while the log shows the Google ad loaded; Yes closes the
        // dialog and finishes the activity.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("Google native ad is loaded")));
        dialog.findViewById(R.id.ivYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void privacyPageLoadsAddressAndFollowsLinksInPlace() {
        // The page loads the configured address with JavaScript on and shows a loading dialog
        // until the page has finished.
        AdConfig.privacyUrl = "https://example.com/privacy";
        Web_view page = Robolectric.buildActivity(Web_view.class).setup().get();
        WebView web = page.findViewById(R.id.WebView);
        assertEquals("https://example.com/privacy", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading", shadowOf((ProgressDialog) loading).getTitle().toString());
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/privacy");
        assertFalse(loading.isShowing());

        // Returning true keeps a followed link in the same WebView; the dialog shows again and no
        // other activity starts.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/terms"));
        assertEquals("https://example.com/terms", shadowOf(web).getLastLoadedUrl());
        assertTrue(loading.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void bothPlayerButtonsOpenTheVideoList() {
        VP_Select_Player select = Robolectric.buildActivity(VP_Select_Player.class).setup().get();
        // Both buttons follow the same path: the wait dialog for 1000 ms, then the main folder
        // screen.
        for (int id : new int[] {R.id.hd, R.id.uhd}) {
            select.findViewById(id).performClick();
            assertEquals("Please wait", loadingText().toString());
            idle(999);
            assertNull(next(select));
            idle(1);
            assertEquals(VP_Video_Main.class.getName(), next(select));
        }
    }
}
