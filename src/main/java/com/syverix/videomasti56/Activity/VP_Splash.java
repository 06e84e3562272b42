/*
 * Opens the app: it copies ad settings from the local adview table into AdConfig statics, then
 * fires one POST request, with the response and error handled by SplashLoadCallback and
 * SplashErrorCallback. The request goes through a Volley RequestQueue whose dispatcher threads are
 * started by hand, and its URL is built from a literal decoded against a generated key, followed
 * by the package name. Moving on does not wait for that request. onResume schedules VP_Start after
 * 3 s on mainHandler, and onPause, onBackPressed and onDestroy clear it. The timer therefore
 * restarts at every resume, and the screen advances only after three seconds in the foreground
 * without interruption.
 */
package com.syverix.videomasti56.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.handlers.SplashErrorCallback;
import app.handlers.SplashLoadCallback;

import com.syverix.videomasti56.R;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.CacheDirectorySupplier;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import ads.AdConfig;
import ads.DatabaseHelper;

public class VP_Splash extends Activity{

    /**
     * Holds only the delayed VP_Start launch, so removeCallbacksAndMessages(null) cancels exactly
     * that.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_CODE=0;
    /**
     * Set in onCreate before loadAdConfig runs; loadAdConfig needs it non-null.
     */
    public DatabaseHelper dbHelper;
    /**
     * Copies columns 0 to 49 of every adview row into AdConfig statics. Later rows overwrite
     * earlier ones, so only the last row's values remain, and with zero rows AdConfig keeps what
     * it had. Column 49 is the privacy page's address.
     */
    public final void loadAdConfig() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // "select *" returns columns in the table's declared order, so indexes 12 and 49 depend on
        // that order, and the table needs at least 50 columns.
        Cursor cursor = db.rawQuery("select * from adview", null);
        while (cursor.moveToNext()) {
            AdConfig.column0 = cursor.getString(0);
            AdConfig.column1 = cursor.getString(1);
            AdConfig.column2 = cursor.getString(2);
            AdConfig.column3 = cursor.getString(3);
            AdConfig.column4 = cursor.getString(4);
            AdConfig.column5 = cursor.getString(5);
            AdConfig.column6 = cursor.getString(6);
            AdConfig.column7 = cursor.getString(7);
            AdConfig.column8 = cursor.getString(8);
            AdConfig.column9 = cursor.getString(9);
            AdConfig.column10 = cursor.getString(10);
            AdConfig.column11 = cursor.getString(11);
            AdConfig.nativeAdId = cursor.getString(12);
            AdConfig.column13 = cursor.getString(13);
            AdConfig.column14 = cursor.getString(14);
            AdConfig.column15 = cursor.getString(15);
            AdConfig.column16 = cursor.getString(16);
            AdConfig.column17 = cursor.getString(17);
            AdConfig.column18 = cursor.getString(18);
            AdConfig.column19 = cursor.getString(19);
            AdConfig.column20 = cursor.getString(20);
            AdConfig.column21 = cursor.getString(21);
            AdConfig.column22 = cursor.getString(22);
            AdConfig.column23 = cursor.getString(23);
            AdConfig.column24 = cursor.getString(24);
            AdConfig.column25 = cursor.getString(25);
            AdConfig.column26 = cursor.getString(26);
            AdConfig.column27 = cursor.getString(27);
            AdConfig.column28 = cursor.getString(28);
            AdConfig.column29 = cursor.getString(29);
            AdConfig.column30 = cursor.getString(30);
            AdConfig.column31 = cursor.getString(31);
            AdConfig.column32 = cursor.getString(32);
            AdConfig.column33 = cursor.getString(33);
            AdConfig.column34 = cursor.getString(34);
            AdConfig.column35 = cursor.getString(35);
            AdConfig.column36 = cursor.getString(36);
            AdConfig.column37 = cursor.getString(37);
            AdConfig.column38 = cursor.getString(38);
            AdConfig.column39 = cursor.getString(39);
            AdConfig.column40 = cursor.getString(40);
            AdConfig.column41 = cursor.getString(41);
            AdConfig.column42 = cursor.getString(42);
            AdConfig.column43 = cursor.getString(43);
            AdConfig.column44 = cursor.getString(44);
            AdConfig.column45 = cursor.getString(45);
            AdConfig.column46 = cursor.getString(46);
            AdConfig.column47 = cursor.getString(47);
            AdConfig.column48 = cursor.getString(48);
            AdConfig.privacyUrl = cursor.getString(49);
        }
        cursor.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_splash);
        getWindow().setStatusBarColor(getResources().getColor(R.color.splash));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.splash));

        dbHelper = new DatabaseHelper(this);
        // Runs before any network work, so AdConfig, including nativeAdId that VP_Start later
        // reads, is filled from the local table even if the request fails.
        loadAdConfig();

        // HurlStack does the HTTP through HttpURLConnection, and the disk cache lives in the app's
        // cache directory.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        Context context = getApplicationContext();
        CacheDirectorySupplier cacheDirectory = new CacheDirectorySupplier(context);
        DiskBasedCache cache = new DiskBasedCache(cacheDirectory);
        // With this two-argument constructor, Volley uses its default number of network workers
        // and delivers results on the main thread, so both callbacks run on the UI thread.
        RequestQueue queue = new RequestQueue(cache, network);

        // stop any running workers before starting fresh ones
        CacheDispatcher cacheWorker = queue.cacheWorker;
        // On a freshly built queue these workers are still null, so this stopping step does
        // nothing the first time.
        if (cacheWorker != null) {
            cacheWorker.quit = true;
            cacheWorker.interrupt();
        }
        for (NetworkDispatcher worker : queue.networkWorkers) {
            if (worker != null) {
                worker.quit = true;
                worker.interrupt();
            }
        }
        // The cache worker serves hits from the disk cache and forwards misses and expired entries
        // to networkQueue.
        queue.cacheWorker = new CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery);
        queue.cacheWorker.start();
        // One NetworkDispatcher per array slot, so the length of networkWorkers sets the number of
        // network threads.
        for (int i = 0; i < queue.networkWorkers.length; i++) {
            NetworkDispatcher worker = new NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery);
            queue.networkWorkers[i] = worker;
            worker.start();
        }

        // Final URL is the decoded prefix followed directly by the package name.
        StringBuilder splashURL = new StringBuilder();

        // The key is ten punctuation characters followed by 160 characters with codes 161 to 320,
        // giving 170 entries. Each literal character's index in this key selects the character at
        // the same index in the 69-character alphabet below.
        String key = ")(*&^%$#~!";
        for (int i = 1; i <= 160 ; i++){
            key += (char) (i + 160);
        }

        String obfuscated = "\u00c2\u00ce\u00ce\u00ca\u00d6\u00d7\u00d7\u00ce\u00bf\u00bb\u00c7\u00c0\u00c9\u00cc\u00be\u00cc\u00bf\u00bb\u00c7((\u00d8\u00bd\u00c9\u00c7\u00d7\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7\u00bb\u00be\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9";
        String deobfuscated = "";
        // Each character must appear in key at an index from 0 to 68; if it does not, substring is
        // called with an index outside the alphabet and throws.
        for (int i = 0; i < obfuscated.length() ; i++){
            char c = obfuscated.charAt(i);
            int x = key.indexOf(c);
            deobfuscated += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz@:/.=?_".substring(x,x+1);
        }

        splashURL.append(deobfuscated);



        // The package name is appended as is, with no separator or escaping added here.
        splashURL.append(getPackageName());
        // Method 1 is Volley's POST. No body or parameters are overridden, so the request carries
        // none of its own. Both callbacks get this activity.
        Request request = new StringRequest(1, splashURL.toString(),
                new SplashLoadCallback(VP_Splash.this), new SplashErrorCallback(VP_Splash.this));

        // These steps repeat what RequestQueue.add does: attach the queue, track the request under
        // the lock on currentRequests, give it a sequence number, mark it and notify listeners.
        request.requestQueue = queue;

        synchronized (queue.currentRequests) {
            queue.currentRequests.add(request);
        }
        // The atomic counter gives each request a rising sequence number, which Volley uses to
        // keep first-in, first-out order among requests of equal priority.
        request.sequence = queue.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        queue.sendRequestEvent(request, 0);

        // Cacheable requests go through the CacheDispatcher first; all others go straight to the
        // network workers.
        if(request.shouldCache){
            // A StringRequest keeps Volley's default shouldCache of true, so unless that is
            // changed this request takes the cache branch.
            queue.cacheQueue.add(request);
        }else {
            queue.networkQueue.add(request);
        }
        
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the pending VP_Start launch so leaving with back does not open it afterward.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued launch so it cannot fire after the activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the countdown while hidden; onResume posts a fresh 3 s delay, so the wait starts
        // over.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delay is counted from each resume. finish() takes the splash off the back stack, so
        // back from VP_Start does not return here.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(VP_Splash.this, VP_Start.class);
                startActivity(i);
                finish();
            }
        }, 3000);

    }
}
