/*
 * Plays a list of videos full screen, with touch gestures for brightness, volume, seeking and
 * zoom. onCreate builds the playlist from the intent extras, sets up the views, a single
 * MediaPlayer and an optional Equalizer, and schedules a progress task. Loading happens when the
 * surface is created: surfaceCreated prepares the current entry, sometimes after asking whether to
 * resume, and onPrepared starts it. onCompletion or the error dialog then moves currentIndex
 * through videoList. The player, several views and the hide handler are static, so the static
 * helpers updatePlayIcon and toggleControls can reach them, and PlayerViews receives its own
 * references. Resume positions and last-played details are written through PrefsHelper on
 * completion, pause and back press.
 */
package com.syverix.videomasti56.Activity;

import utils.PrefsHelper;
import utils.VideoRepository;
import model.VideoItem;
import common.PlayerViews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syverix.videomasti56.R;
import com.syverix.videomasti56.videoplayforiphone.Extra1.VP_Video_ResizeSurfaceView1;
import com.syverix.videomasti56.view.VP_Video_VerticalSeekBar1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.handlers.PlayClickListener;
import app.handlers.ScaleClickListener;
import app.handlers.EqualizerClickListener;
import app.handlers.ControlsTouchListener;
import app.handlers.ScreenTouchListener;
import app.handlers.PresetSelectListener;
import app.handlers.ProgressTask;
import app.handlers.HideControlsTask;
import app.handlers.LockClickListener;
import app.handlers.UnlockClickListener;
import app.handlers.ProgressSeekListener;
import app.handlers.FullscreenClickListener;
import app.handlers.BackClickListener;
import app.handlers.NextClickListener;
import app.handlers.PreviousClickListener;

/**
 * The activity is its own listener for MediaPlayer events, surface callbacks and equalizer bar
 * changes. Its run method is empty, so every new Thread(this).start() in this class starts a
 * thread that ends at once.
 */
public class VP_Video_Player_Scerrn extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener{
    public int hideDelay = 3000;
    /**
     * Static so that static members and other classes can reach the same surface. It is looked up
     * again in onResume.
     */
    public static VP_Video_ResizeSurfaceView1 surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * The only player instance, created in onCreate. onBackPressed and onDestroy release it and
     * set it to null, so code that can run after those checks for null first.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Both bars have their max set to the duration in ms, so a progress value is a position in ms.
     * progressBar has the ProgressSeekListener. progressBarSecondary follows the position and is
     * also moved during swipe seeks.
     */
    public static SeekBar progressBar, progressBarSecondary;
    public TextView currentTimeText, currentTimeSecondary;
    public TextView totalTimeText, totalTimeSecondary;
    public TextView titleText;
    public static ImageView playButton;
    public ImageView fullscreenButton;
    public static RelativeLayout forwardLayout;
    public static TextView forwardText;
    public static LinearLayout bottomControls;
    public static LinearLayout fullscreenLayout;
    public LinearLayout previousLayout, nextLayout, scaleLayout;
    public static LinearLayout equalizerLayout;
    public LinearLayout equalizerPanel;
    public static RelativeLayout titleContainer;
    /**
     * Set to this in onCreate. The brightness helpers take the window from it.
     */
    public static Activity activity;
    public AudioManager audioManager;
    public Equalizer equalizer;
    public float screenWidth;
    public float screenHeight;
    /**
     * brightnessMode, volumeMode and seekMode say which gestures a drag may still drive. A drag
     * that picks one mode clears the other two, a pinch clears all three, and ACTION_UP sets all
     * three back to true.
     */
    public boolean brightnessMode = true;
    public boolean volumeMode = true;
    public boolean seekMode = true;
    public static FrameLayout.LayoutParams surfaceLayoutParams;
    /**
     * downTouchX and downTouchY hold the truncated point of ACTION_DOWN and are used only to tell
     * a tap from a drag. lastTouchX and lastTouchY hold the previous event point, from which each
     * move's delta is measured.
     */
    public int downTouchX;
    public int downTouchY;
    public float lastTouchX;
    public float lastTouchY;
    public ImageView backButton;
    public ImageView ratioButton;
    public static ImageView unlockButton;
    /**
     * The playlist that currentIndex indexes. Depending on the source type it is the list from the
     * intent, selectedVideos, or a folder's own list from VideoRepository.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    /**
     * Filled for the selection-based and "file" source types, after which videoList refers to this
     * same list.
     */
    public ArrayList<VideoItem> selectedVideos = new ArrayList<VideoItem>();
    public GestureDetector gestureDetector;
    public FrameLayout parentFrame;
    public ProgressBar loadingBar;
    public int[] bandLevels;
    public static SeekBar brightnessSeekBar;
    public static SeekBar volumeSeekBar;
    public static ImageView volumeIcon;
    public TextView zoomText;
    public String logTag = "video_view_activity";
    public static VP_Video_VerticalSeekBar1 equalizerBand1, equalizerBand2, equalizerBand3, equalizerBand4, equalizerBand5;
    public ImageView previousButton, nextButton;
    public static ImageView brightnessIcon;
    public Spinner presetSpinner;
    /**
     * Shown in presetSpinner in this order.
     */
    public String[] presetNames = new String[]{"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * hideControlsRunnable is posted on hideHandler 3000 ms after toggleControls shows the
     * controls. setLocked and toggleControls remove any pending post first, so at most one of
     * their posts waits at a time.
     */
    public static Handler hideHandler = new Handler();
    public static Runnable hideControlsRunnable;

    /**
     * Static, so onCreate resets it to false to keep a lock from an earlier instance out of a new
     * one. While it is true, single taps do not toggle the controls and onResume does not start
     * the orientation listener.
     */
    public static boolean isRotationLocked;
    public static ImageView lockButton;
    public static RelativeLayout lockOverlay;
    public FrameLayout mainLayout;
    public int scaleMode = 0;
    public int loopIndex;
    public ScaleGestureDetector scaleDetector;
    /**
     * 1.0 means 100%. Each pinch step multiplies it by the scale factor and clamps the result to
     * between 0.1 and 8.0.
     */
    public double zoomPercent = 1.0d;
    /**
     * For "folder" and "lastplay" this is the "group" extra. For "lastplay" it is parsed as an
     * index into VideoRepository.folders, and onPause saves it as LAST_GROUP_POSITON1.
     */
    public String groupName = "0";
    public String groupPosition;
    public OrientationEventListener orientationListener;
    /**
     * Set to true in onVideoSizeChanged when the video is not taller than it is wide. In
     * fullscreen the orientation listener only asks for landscape.
     */
    public boolean isFullscreen = false;
    /**
     * The index into videoList of the video being played. It starts from the "position" extra, and
     * onCompletion and the error dialog raise it by one.
     */
    public int currentIndex = 0;
    /**
     * Band levels are in millibels, and each bar stores level minus minBandLevel. For example, a
     * range of -1500 to 1500 gives a bar max of 3000, and a flat band at 0 sits at progress 1500.
     */
    public short maxBandLevel;
    public short minBandLevel;

    /**
     * While the player is playing, this copies its position and duration into both pairs of time
     * labels and both bars, then refreshes the play icon. When the player is null or paused it
     * does nothing.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position;
            try {
                // isPlaying is checked first, so a paused player leaves the labels and bars as
                // they were.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    position = VP_Video_Player_Scerrn.mediaPlayer.getCurrentPosition();
                    Log.d(logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                    VP_Video_Player_Scerrn.this.currentTimeText.setText(formatTime(VP_Video_Player_Scerrn.mediaPlayer.getCurrentPosition()));
                    VP_Video_Player_Scerrn.this.totalTimeText.setText(formatTime(VP_Video_Player_Scerrn.mediaPlayer.getDuration()));
                    VP_Video_Player_Scerrn.this.currentTimeSecondary.setText(formatTime(VP_Video_Player_Scerrn.mediaPlayer.getCurrentPosition()));
                    VP_Video_Player_Scerrn.this.totalTimeSecondary.setText(formatTime(VP_Video_Player_Scerrn.mediaPlayer.getDuration()));
                    VP_Video_Player_Scerrn.progressBar.setProgress(position);
                    progressBarSecondary.setProgress(position);
                    VP_Video_Player_Scerrn.updatePlayIcon();
                }
            } catch (IllegalFormatConversionException e) {
            }

        }
    };
    /**
     * Starts true. ACTION_UP sets it false when the pointer moved from its down point, reads it,
     * and sets it back to true for the next gesture.
     */
    public boolean isTap = true;
    public String sourceType = null;
    public String listIds;
    /**
     * Filled in onCreate with the five band bars, in band order, whether or not an Equalizer
     * exists.
     */
    public final SeekBar[] equalizerBars = new SeekBar[5];
    public ScheduledExecutorService scheduleTaskExecutor;
    /**
     * -1 until the first sensor reading. After that it holds the bucket 1 to 4 chosen in
     * onOrientationChanged.
     */
    public int orientation = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden and the screen stays awake during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vp_videoplayer_scerrn);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only logs the type name of the first connected network it finds. Nothing is stored and
        // playback does not depend on it.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.d("Network", "NETWORKnAME: " + netInfo[i].getTypeName());
                        break;
                    }
                }
            }
        }

        // A new screen starts unlocked even when the previous instance was left locked.
        isRotationLocked = false;
        videoList = new ArrayList();
        loadingBar = (ProgressBar) findViewById(R.id.app_video_loading);
        // getExtras() is dereferenced here and below, so the intent must carry extras, including
        // "type". "position" gives the starting playlist index.
        this.currentIndex = getIntent().getExtras().getInt("position");
        this.sourceType = getIntent().getExtras().getString("type");
        // "folder": the playlist is the serializable "Data" extra itself.
        if (this.sourceType.equalsIgnoreCase("folder") && this.sourceType != null) {
            this.groupName = getIntent().getExtras().getString("group");
            this.videoList = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
        } 
        else if (this.sourceType.equalsIgnoreCase("file_selected") && this.sourceType != null) {
            this.listIds = getIntent().getExtras().getString("list");

            // For example, a "list" of "0:3:5" selects entries 0, 3 and 5 of all loaded videos, in
            // that order.
            String[] selectedIds = listIds.split(":");
            for (int j = 0; j < selectedIds.length; j++) {
                // A non-numeric id makes parseInt throw NumberFormatException, and an id out of
                // range makes get throw. Neither is caught in onCreate.
                this.selectedVideos.add(VideoRepository.videos.get(Integer.parseInt(selectedIds[j])));
            }

            // The first list is emptied and then replaced, so the playlist holds exactly the
            // selected entries, in the order of the ids.
            this.videoList.clear();
            this.videoList = this.selectedVideos;

        } else if (this.sourceType.equalsIgnoreCase("group_file_selected") && this.sourceType != null) {
            this.listIds = getIntent().getExtras().getString("list");
            // "pos" is the folder index and "list" holds indices into that folder's videos. For
            // example, pos "2" with list "1:4" gives folders[2].videos[1] followed by
            // folders[2].videos[4].
            groupPosition = getIntent().getExtras().getString("pos");
            String[] selectedIds = this.listIds.split(":");
            for (int j2 = 0; j2 < selectedIds.length; j2++) {
                this.selectedVideos.add(VideoRepository.folders.get(Integer.parseInt(groupPosition)).videos.get(Integer.parseInt(selectedIds[j2])));
            }
            this.videoList.clear();
            this.videoList = this.selectedVideos;
        } else if (this.sourceType.equalsIgnoreCase("file") && this.sourceType != null) {
            groupPosition = getIntent().getExtras().getString("pos");
            // "file": the "data" extra is copied item by item into selectedVideos, with the
            // loopIndex field as the counter.
            ArrayList<VideoItem> dataList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("data");
            for (this.loopIndex = 0; this.loopIndex < dataList.size(); this.loopIndex++)
                selectedVideos.add(dataList.get(this.loopIndex));

            this.videoList.clear();
            this.videoList = this.selectedVideos;
        } else if (this.sourceType.equalsIgnoreCase("lastplay") && this.sourceType != null) {
            this.groupName = getIntent().getExtras().getString("group");
            this.videoList = new ArrayList();
            // "lastplay": the playlist is the folder's own list object in VideoRepository, so the
            // two share one list.
            this.videoList = VideoRepository.folders.get(Integer.parseInt(this.groupName)).videos;
        } else if (this.sourceType.equalsIgnoreCase("URL") && this.sourceType != null) {
            // "URL": the playlist is a single item whose path and title are both the URL. The
            // loading bar stays up until onPrepared hides it. With a type that matches none of
            // these branches, the playlist stays empty.
            String URL = getIntent().getStringExtra("VURL");

            VideoItem v = new VideoItem();
            v.path = URL;
            v.title = URL;
            videoList = new ArrayList();
            videoList.add(v);
            loadingBar.setVisibility(View.VISIBLE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        surfaceView = (VP_Video_ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        // Surface callbacks lead to surfaceCreated, which is where the player is given a source
        // and prepared.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        this.forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        this.forwardText = (TextView) findViewById(R.id.forward_text);
        this.forwardText.setVisibility(View.GONE);
        this.forwardLayout.setVisibility(View.GONE);
        this.playButton = (ImageView) findViewById(R.id.start);
        this.fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        this.progressBar = (SeekBar) findViewById(R.id.progress);
        this.progressBarSecondary = (SeekBar) findViewById(R.id.progress1);
        this.currentTimeText = (TextView) findViewById(R.id.current);
        this.totalTimeText = (TextView) findViewById(R.id.total);
        this.currentTimeSecondary = (TextView) findViewById(R.id.current1);
        this.totalTimeSecondary = (TextView) findViewById(R.id.total1);
        this.bottomControls = (LinearLayout) findViewById(R.id.bottom_control);
        this.titleText = (TextView) findViewById(R.id.title);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.parentFrame = (FrameLayout) findViewById(R.id.parentview);
        this.titleContainer = (RelativeLayout) findViewById(R.id.title_container);

        this.lockButton = (ImageView) findViewById(R.id.lock_view);
        this.unlockButton = (ImageView) findViewById(R.id.ivunlock_view);
        this.lockOverlay = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        this.previousButton = (ImageView) findViewById(R.id.btn_pre);
        this.nextButton = (ImageView) findViewById(R.id.btnNext);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Both detectors are fed from onTouchEvent: the scale detector drives ScaleListener and
        // the gesture detector drives GestureListener.
        this.scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        this.gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Read once at creation. Half of screenWidth splits brightness drags from volume drags,
        // and screenHeight scales volume steps.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        ImageView btn_forward = (ImageView) findViewById(R.id.btn_forward);
        ImageView btn_backword = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "init: " + this.screenWidth + " >>> " + this.screenHeight);
        this.fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        LinearLayout playLayout = (LinearLayout) findViewById(R.id.play_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);
        this.equalizerPanel = (LinearLayout) findViewById(R.id.lin_equalizer);
        this.equalizerLayout = (LinearLayout) findViewById(R.id.layout_equilizer);
        this.zoomText = (TextView) findViewById(R.id.zoom_percentage);
        this.zoomText.setVisibility(View.GONE);
        this.previousButton.setEnabled(true);
        this.nextButton.setEnabled(true);
        this.mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        this.brightnessIcon = (ImageView) findViewById(R.id.brightness);
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.broght_seek);
        // setThumb(null) removes the drag handle from these bars. The padding keeps the track off
        // the edges.
        this.progressBar.setThumb(null);
        this.progressBar.setPadding(5, 5, 5, 5);
        this.brightnessSeekBar.setThumb(null);
        this.brightnessSeekBar.setPadding(5, 5, 5, 5);
        this.progressBarSecondary.setThumb(null);
        this.progressBarSecondary.setPadding(5, 5, 5, 5);
        this.volumeIcon = (ImageView) findViewById(R.id.volume);
        this.volumeSeekBar = (SeekBar) findViewById(R.id.volume_seek);
        this.volumeSeekBar.setThumb(null);
        this.volumeSeekBar.setPadding(5, 5, 5, 5);
        this.equalizerBand1 = (VP_Video_VerticalSeekBar1) findViewById(R.id.equilizer_Band1);
        this.equalizerBand2 = (VP_Video_VerticalSeekBar1) findViewById(R.id.equilizer_Band2);
        this.equalizerBand3 = (VP_Video_VerticalSeekBar1) findViewById(R.id.equilizer_Band3);
        this.equalizerBand4 = (VP_Video_VerticalSeekBar1) findViewById(R.id.equilizer_Band4);
        this.equalizerBand5 = (VP_Video_VerticalSeekBar1) findViewById(R.id.equilizer_Band5);
        // All six player listeners point at this activity before any source is set. The first
        // prepare happens later, in surfaceCreated.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        this.bandLevels = new int[5];
        try {
            // Priority 0 on this player's audio session ties the effect to this player's output.
            // Because the session is kept across reset, the same Equalizer serves every video in
            // the list.
            this.equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        } catch (Exception e3) {
        }
        // Without an equalizer on this device the bars stay unset and the player plays on.
        if (this.equalizer != null) {
            this.equalizer.setEnabled(true);
            short numBands = this.equalizer.getNumberOfBands();
            this.minBandLevel = this.equalizer.getBandLevelRange()[0];
            this.maxBandLevel = this.equalizer.getBandLevelRange()[1];
            // The five bars map to bands 0 to 4 by fixed index. Each bar's max is the width of the
            // range and its progress is the current level shifted up by minBandLevel.
            this.equalizerBand1.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand1.setProgress(this.equalizer.getBandLevel((short) 0) - this.minBandLevel);
            this.equalizerBand2.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand2.setProgress(this.equalizer.getBandLevel((short) 1) - this.minBandLevel);
            this.equalizerBand3.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand3.setProgress(this.equalizer.getBandLevel((short) 2) - this.minBandLevel);
            this.equalizerBand4.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand4.setProgress(this.equalizer.getBandLevel((short) 3) - this.minBandLevel);
            this.equalizerBand5.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand5.setProgress(this.equalizer.getBandLevel((short) 4) - this.minBandLevel);
            // These listeners are attached only inside this block, so onProgressChanged receives
            // band bars only when an Equalizer exists.
            this.equalizerBand1.setOnSeekBarChangeListener(this);
            this.equalizerBand2.setOnSeekBarChangeListener(this);
            this.equalizerBand3.setOnSeekBarChangeListener(this);
            this.equalizerBand4.setOnSeekBarChangeListener(this);
            this.equalizerBand5.setOnSeekBarChangeListener(this);
        }
        this.equalizerBars[0] = this.equalizerBand1;
        this.equalizerBars[1] = this.equalizerBand2;
        this.equalizerBars[2] = this.equalizerBand3;
        this.equalizerBars[3] = this.equalizerBand4;
        this.equalizerBars[4] = this.equalizerBand5;
        this.presetSpinner = (Spinner) findViewById(R.id.spinnergo);
        // Each row shows one presetNames entry. PresetSelectListener receives the selection.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.vp_video_spinner_item, this.presetNames);
        adapter.setDropDownViewResource(R.layout.vp_video_dropdown_item);
        this.presetSpinner.setAdapter(adapter);
        this.presetSpinner.setOnItemSelectedListener(new PresetSelectListener(this));
        this.ratioButton = (ImageView) findViewById(R.id.ratio);
        // Progress updates run on a single background thread every 1000 ms, after a first delay of
        // 200 ms. The executor is shut down in onDestroy.
        scheduleTaskExecutor = Executors.newScheduledThreadPool(1);
        scheduleTaskExecutor.scheduleWithFixedDelay(new ProgressTask(this), 200, 1000, TimeUnit.MILLISECONDS);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        // The controls are hidden here, but setLocked(false) below makes the bottom controls,
        // fullscreen layout and title visible again.
        this.bottomControls.setVisibility(View.INVISIBLE);
        this.titleContainer.setVisibility(View.INVISIBLE);
        this.fullscreenLayout.setVisibility(View.INVISIBLE);
        // This instance is what toggleControls posts and what setLocked and toggleControls cancel.
        hideControlsRunnable = new HideControlsTask();
        // isRotationLocked is false at this point, so this takes the unlocked path: it shows the
        // controls, slides the title in and cancels any pending hide.
        setLocked(isRotationLocked);

        this.lockButton.setOnClickListener(new LockClickListener(this));

        this.unlockButton.setOnClickListener(new UnlockClickListener(this));
        this.progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        this.fullscreenLayout.setOnClickListener(new FullscreenClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.nextLayout.setOnClickListener(new NextClickListener(this));

        this.previousLayout.setOnClickListener(new PreviousClickListener(this));

        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.scaleLayout.setOnClickListener(new ScaleClickListener(this));

        this.equalizerPanel.setOnClickListener(new EqualizerClickListener(this));
        // Touches on the bottom controls and on the main layout go to their own listeners.
        this.bottomControls.setOnTouchListener(new ControlsTouchListener(this));
        this.mainLayout.setOnTouchListener(new ScreenTouchListener(this));

        // PlayerViews is given references to the same views. surfaceParams is the surface's layout
        // params object as it is at this point.
        PlayerViews.topControls = titleContainer;
        PlayerViews.bottomControls = bottomControls;
        PlayerViews.seekBar = progressBar;
        PlayerViews.playButton = playButton;
        PlayerViews.titleView = titleText;
        PlayerViews.surfaceView = surfaceView;
        PlayerViews.surfaceParams = surfaceView.getLayoutParams();
    }

    /**
     * Each pixel of drag moves 50 ms: the offset is (int)(100 × dx) / 2. For example, dx = 12.5
     * gives 1250 / 2 = 625 ms back. The target is passed to seekTo and to the secondary bar as it
     * is, with no clamping here.
     */
    public void seekBackward(float dx) {
        if (mediaPlayer != null) {
            int mediaPlayerTime = mediaPlayer.getCurrentPosition();
            int backwardTime = ((int) (100.0f * dx)) / 2;
            forwardText.setText(formatTime(mediaPlayerTime - backwardTime));
            Log.d("TAG", "forward: " + mediaPlayerTime + " +  " + backwardTime + " ==== " + (mediaPlayerTime - backwardTime) + " ------------- " + dx);
            progressBarSecondary.setProgress(mediaPlayerTime - backwardTime);
            mediaPlayer.seekTo(mediaPlayerTime - backwardTime);
        }
    }

    /**
     * Called from onTouchEvent with the absolute horizontal delta when the finger moves right. The
     * offset works as in seekBackward: for example, dx = 4 gives 400 / 2 = 200 ms ahead of the
     * current position.
     */
    public void seekForward(float dx) {
        if (mediaPlayer != null) {
            int mediaPlayerTime = mediaPlayer.getCurrentPosition();
            int forwardTime = ((int) (100.0f * dx)) / 2;
            forwardText.setText(formatTime(mediaPlayerTime + forwardTime));
            Log.d("TAG", "forward: " + mediaPlayerTime + " +  " + forwardTime + " ==== " + (mediaPlayerTime + forwardTime) + " ------------- " + dx + " ---- " + mediaPlayer.getDuration());
            progressBarSecondary.setProgress(mediaPlayerTime + forwardTime);
            mediaPlayer.seekTo(mediaPlayerTime + forwardTime);
        }
    }

    /**
     * Reads the system SCREEN_BRIGHTNESS setting, with 0 when it is missing, and moves
     * brightnessSeekBar to it. The value is read once more for the log and once more for the
     * return.
     */
    public int getBrightness() {
        this.brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

    }

    /**
     * Lowers the brightness in steps of 10 only while the result stays above 0. For example, 25
     * becomes 15 and then 5, and from 5 or 10 nothing changes.
     */
    public final void decreaseBrightness() {
        int currentBrightness = getBrightness();
        if (currentBrightness - 10 > 0) {
            currentBrightness -= 10;
            applyBrightness(activity.getWindow(), currentBrightness);
            Log.d("touch", "volumeDown: " + currentBrightness);
        }
    }

    /**
     * Raises the brightness in steps of 10 up to 255. For example, 245 becomes 255, while 250
     * stays where it is because 260 is over the limit.
     */
    public final void increaseBrightness() {
        int currentBrightness = getBrightness();
        int newBrightness = currentBrightness + 10;
        if (newBrightness <= 255) {
            Log.e("activityheight1234", String.valueOf(newBrightness));
            applyBrightness(activity.getWindow(), newBrightness);
            Log.d("touch", "volumeUp: " + newBrightness);
        }
    }

    /**
     * Stores the current and total time as hour, minute and second under keys suffixed with the
     * path of the video at that list index. For example, 3725000 ms is stored as 1, 2 and 5. The
     * raw position in ms is stored under "duration". Nothing is written while the position is at
     * the start, as it is before playback begins, and any failure is ignored.
     */
    public void saveResumePosition(int intentData) {
        // Any exception, such as an index outside videoList, is swallowed here, so the caller
        // carries on and nothing is saved.
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 0) {
                int duration = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                int totalHour = (duration / 1000) / 3600;
                int totalMin = ((duration / 1000) % 3600) / 60;
                int totalSecond = ((duration / 1000) % 3600) % 60;
                int currentHour = (currentPosition / 1000) / 3600;
                int currentMin = ((currentPosition / 1000) % 3600) / 60;
                int currentSecond = ((currentPosition / 1000) % 3600) % 60;
                Log.e("positionofpre", String.valueOf(intentData));
                if (totalHour > 0) {
                    // Only prints the position and duration to standard output, as h:m:s when the
                    // video has hours and as m:s otherwise.
                    System.out.print(" 1 = " + intentData + String.format("%02d:%02d:%02d/%02d:%02d:%02d", currentHour, currentMin, currentSecond, totalHour, totalMin, totalSecond));
                } else {
                    System.out.print(" 1 = " + intentData + String.format("%02d:%02d/%02d:%02d", currentMin, currentSecond, totalMin, totalSecond));
                }
                // Keys are a prefix followed by the video path, so the same file shares its saved
                // values across every playlist it appears in.
                String videoPath = videoList.get(intentData).path;
                PrefsHelper.putInt(getApplicationContext(), "hour" + videoPath, currentHour);
                PrefsHelper.putInt(getApplicationContext(), "minute" + videoPath, currentMin);
                PrefsHelper.putInt(getApplicationContext(), "second" + videoPath, currentSecond);
                PrefsHelper.putInt(getApplicationContext(), "total_hour" + videoPath, totalHour);
                PrefsHelper.putInt(getApplicationContext(), "total_minute" + videoPath, totalMin);
                PrefsHelper.putInt(getApplicationContext(), "total_second" + videoPath, totalSecond);
                // The "duration" key holds the current position in ms. The resume choice of
                // showResumeDialog seeks to this value.
                PrefsHelper.putInt(getApplicationContext(), "duration" + videoPath, mediaPlayer.getCurrentPosition());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the system brightness setting, which needs the WRITE_SETTINGS permission granted to
     * the app. It also sets this window's brightness as a fraction, for example 128 / 255 ≈ 0.502,
     * then rereads the setting into brightnessSeekBar.
     */
    public void applyBrightness(Window window, int brightness) {
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        layoutpars.screenBrightness = brightness / 255.0f;
        window.setAttributes(layoutpars);
        this.brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Empty. Each new Thread(this) ends as soon as it starts.
     */
    @Override
    public void run() {
    }

    /**
     * currentIndex is raised first, so previousIndex is the video that just ended. For example,
     * with three videos and index 2 ending, currentIndex becomes 3, and since 3 is not less than
     * the size the position is saved and the activity finishes. VideoRepository.stopAfterCurrent
     * also ends the activity after one video.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("TAG", "onCompletion: " + this.currentIndex);
        this.currentIndex++;
        int previousIndex = this.currentIndex - 1;
        if (this.videoList.size() <= this.currentIndex  || VideoRepository.stopAfterCurrent) {
            try {
                saveResumePosition(previousIndex);
            } catch (Exception e) {
            }
            finish();
            return;
        }

        try {
            saveResumePosition(previousIndex);
            // reset returns the player to idle so it can take a new source. prepare blocks until
            // the next file is ready, and start plays it directly.
            mp.reset();
            mp.setDataSource(videoList.get(this.currentIndex).path);
            mp.prepare();
            mp.start();
            this.titleText.setText(videoList.get(currentIndex).title);
            surfaceView.requestFocus();
            progressBar.setProgress(0);
            // The bars are reset to 0 and their max set to the new duration, so a progress value
            // again matches a position in ms.
            progressBar.setMax(mp.getDuration());
            progressBarSecondary.setProgress(0);
            progressBarSecondary.setMax(mp.getDuration());
            titleText.setText(videoList.get(currentIndex).title);
            new Thread(this).start();
            Log.e("abcabcabc",currentIndex+"   >>   "+ videoList.size());


        } catch (Exception e2) {
            Log.e("TAG", "onCompletion:>>> " + e2.getMessage());
             showPlaybackError();
        }
    }

    /**
     * The orientation listener is turned off and the player paused before the last-played details
     * are saved. onResume turns the listener back on.
     */
    @Override
    public void onPause() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (this.videoList != null) {
            try {
                Log.e("pause", currentIndex + "   == " + videoList.size());
                // If currentIndex is inside the list, that video is saved. Otherwise, as after
                // onCompletion has run past the end, the entry before it is saved. For example,
                // with three videos and currentIndex 3, entry 2 is saved.
                if (this.videoList.size() > this.currentIndex) {
                    PrefsHelper.putString(getApplicationContext(), "last_played_video", videoList.get(currentIndex).title);
                    PrefsHelper.putString(getApplicationContext(), "last_bucket", videoList.get(currentIndex).bucket);

                    // The key is the bucket name itself, so each bucket remembers the title last
                    // played from it.
                    PrefsHelper.putString(getApplicationContext(), videoList.get(currentIndex).bucket, videoList.get(currentIndex).title);
                    PrefsHelper.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(this.currentIndex));
                    PrefsHelper.putString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(this.groupName));
                    PrefsHelper.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex).path);
                } else if (this.currentIndex >= 0) {
                    PrefsHelper.putString(getApplicationContext(), "last_played_video", videoList.get(currentIndex-1).title);
                    PrefsHelper.putString(getApplicationContext(), "last_bucket", videoList.get(currentIndex-1).bucket);

                    PrefsHelper.putString(getApplicationContext(), videoList.get(currentIndex-1).bucket, videoList.get(currentIndex-1).title);
                    PrefsHelper.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(this.currentIndex - 1));
                    PrefsHelper.putString(getApplicationContext(), "LAST_GROUP_POSITON1", this.groupName);
                    PrefsHelper.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex-1).path);
                }
                // The catch comes after all the writes, so an exception from this log line, or
                // from any earlier get, leaves the writes made before it in place.
                Log.e(this.logTag, "onPause:--------------- " + this.videoList.get(this.currentIndex).path);
            } catch (Exception e) {
            }
        }
        super.onPause();
    }

    /**
     * Called when the player has finished preparing. It sizes both progress bars to the duration,
     * keeps the Equalizer from onCreate (the player keeps its audio session across reset) or makes
     * one if that failed, hides the loading bar for URL playback, and starts playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        progressBar.setMax(mp.getDuration());
        progressBarSecondary.setMax(mp.getDuration());
        // mp is the player the listener was registered on in onCreate, so this keeps the static
        // field pointing at it.
        mediaPlayer = mp;
        if (this.equalizer == null) {
            try {
                this.equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            } catch (Exception e) {
            }
        }
        // Only URL playback shows the loading bar, so only that path hides it.
        if (sourceType.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        mp.start();
    }

    /**
     * The surface and holder are looked up and bound again on each resume, which leads to
     * surfaceCreated when a new surface is made.
     */
    @Override
    public void onResume() {
        surfaceView = (VP_Video_ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        // The orientation listener runs only while not locked and while the "AUTO_ROTATED1"
        // preference is "0". It is created once, reused on later resumes, and enabled only when
        // the sensor can report orientation.
        if (!isRotationLocked) {
            if (PrefsHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
                if (this.orientationListener == null) {
                    this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int orientationEvent) {
                            int oldOrientation = orientation;
                            // Maps the degree reading to a bucket: 45 to 134 is 4, 135 to 224 is
                            // 2, 225 to 314 is 3, and everything else is 1, including 315 to 44
                            // and the unknown value -1. For example, 90 gives 4, 180 gives 2, 270
                            // gives 3 and 10 gives 1.
                            if (orientationEvent < 315 && orientationEvent >= 45) {
                                if (orientationEvent < 315 && orientationEvent >= 225) {
                                    if (oldOrientation != 3) {
                                        orientation = 3;
                                    }
                                } else if (orientationEvent < 225 && orientationEvent >= 135) {
                                    if (oldOrientation != 2) {
                                        orientation = 2;
                                    }
                                } else if (oldOrientation != 4) {
                                    orientation = 4;
                                }
                            } else if (oldOrientation != 1) {
                                orientation = 1;
                            }
                            // The requested orientation changes only when the bucket changes, so
                            // repeated readings inside one bucket do nothing.
                            if (oldOrientation != orientation) {
                                // In fullscreen mode only the two side buckets, 3 and 4, request
                                // sensor landscape. Outside fullscreen only buckets 1
                                // and 2 request sensor portrait.
                                if (isFullscreen) {
                                    if (orientation == 3 || orientation == 4) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                    }
                                } else if (orientation == 1) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                } else if (orientation == 2) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    Log.v("CameraActivity", "Orientation = 270");
                                }
                            }
                        }
                    };
                }
                if (this.orientationListener.canDetectOrientation()) {
                    this.orientationListener.enable();
                }
            }
        }
        super.onResume();
    }

    /**
     * The band level is rebuilt as minBandLevel plus progress. For example, with a minimum of
     * -1500, progress 1800 sets 300 mB. fromuser is ignored, so any setProgress on a band bar also
     * writes the band. Other bars' ids fall through to the default.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                this.equalizer.setBandLevel((short) 0, (short) (this.minBandLevel + progress));
                return;
            case R.id.equilizer_Band2:
                this.equalizer.setBandLevel((short) 1, (short) (this.minBandLevel + progress));
                return;
            case R.id.equilizer_Band3:
                this.equalizer.setBandLevel((short) 2, (short) (this.minBandLevel + progress));
                return;
            case R.id.equilizer_Band4:
                this.equalizer.setBandLevel((short) 3, (short) (this.minBandLevel + progress));
                return;
            case R.id.equilizer_Band5:
                this.equalizer.setBandLevel((short) 4, (short) (this.minBandLevel + progress));
                return;
            default:
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * A dead media server and an unknown error are only logged. Returning false lets MediaPlayer
     * go on to call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String message;
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                message = "Media Error, Server Died ";
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                message = "Media Error, Error Unknown ";
                break;
            default:
                // Error codes other than these two return false without logging.
                return false;
        }
        Log.v("CUSTOM_VIDEO_PLAYER", message + extra);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * A taller-than-wide video asks for fixed portrait. Any other size, square ones included,
     * switches on fullscreen and asks for fixed landscape. For example, 1920 × 1080 goes landscape
     * and 1080 × 1920 goes portrait. Nothing here sets isFullscreen back to false.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.isFullscreen = true;
            this.fullscreenButton.setImageResource(R.drawable.full_scree);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Loading runs each time a surface is created, so returning to the screen reloads the current
     * entry. If the player was already released, for example by the back press, the activity
     * finishes instead.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            this.surfaceHolder = holder;
            // URL sources skip the resume check. A synchronous prepare runs, and onPrepared then
            // starts playback and hides the loading bar.
            if (sourceType.equalsIgnoreCase("URL")) {
                try {
                    this.titleText.setText(this.videoList.get(currentIndex).title);
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    Log.d(this.logTag, "playfunction: " + this.videoList.get(currentIndex).path);
                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                    mediaPlayer.prepare();
                } catch (Exception exception) {
                    Log.v("CUSTOM_VIDEO_PLAYER", exception.getMessage());
                     showPlaybackError();
                }
                return;
            }

            Log.e("TAG", "playfunction: ");
            try {
                this.titleText.setText(this.videoList.get(currentIndex).title);
                // The cast requires the surface view to sit in a FrameLayout. A ClassCastException
                // lands in the outer catch and opens the error dialog. ScaleListener resizes
                // through these params.
                surfaceLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                // A value of "0" for "SHOW_RESUME1" turns on the check for a saved position. Any
                // other value plays from the start without asking.
                if (PrefsHelper.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                    String videoPath = this.videoList.get(currentIndex).path;
                    Log.e(this.logTag, "playfunction:== " + PrefsHelper.getInt(getApplicationContext(), "second" + videoPath) + "     " + PrefsHelper.getInt(getApplicationContext(), "minute" + videoPath));
                    // a video that was watched to its end starts over without asking
                    if (PrefsHelper.getInt(getApplicationContext(), "hour" + videoPath) == PrefsHelper.getInt(getApplicationContext(), "total_hour" + videoPath) && PrefsHelper.getInt(getApplicationContext(), "second" + videoPath) == PrefsHelper.getInt(getApplicationContext(), "total_second" + videoPath) && PrefsHelper.getInt(getApplicationContext(), "minute" + videoPath) == PrefsHelper.getInt(getApplicationContext(), "total_minute" + videoPath)) {
                        try {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            Log.d(this.logTag, "playfunction: " + this.videoList.get(currentIndex).path);
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.prepare();
                        } catch (Exception exception) {
                            Log.e("TAG", "playfunction:Exception " + exception.getMessage());
                            Log.v("CUSTOM_VIDEO_PLAYER", exception.getMessage());
                             showPlaybackError();
                        }
                        new Thread(this).start();
                    } else {
                        showResumeDialog();

                    }
                } else {
                    // Reset, set the source and prepare synchronously. onPrepared starts playback
                    // from the beginning.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(this.videoList.get(currentIndex).path);
                    Log.e("TAG", "playfunction:>>>> " + this.videoList.get(currentIndex).path);
                    mediaPlayer.prepare();
                }
                // Usually shows the play icon here, since start runs in onPrepared.
                updatePlayIcon();
            } catch (Exception exception2) {
                showPlaybackError();
            }
        } else {
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside, so the user must pick "start over" or
     * "resume". Both choices reset the player and prepare the same path again. Resume then seeks
     * to the "duration" value saved for this video's path.
     */
    public final void showResumeDialog() {
        try {
            Log.d(this.logTag, "intentData: " + this.currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);
            // The dialog is built on the activity, not the application context, because an
            // AlertDialog needs an activity window.
            AlertDialog.Builder builder = new AlertDialog.Builder(VP_Video_Player_Scerrn.this);
            builder.setCancelable(false);
            builder.setTitle(this.videoList.get(currentIndex).title);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                        // The display is set again after reset, before prepare, so the video draws
                        // on the current surface holder.
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    } catch (IOException e) {

                            Log.e("TAG", "intentData:IOException " + e.getMessage());
                            showPlaybackError();


                        e.printStackTrace();
                    }
                    VP_Video_Player_Scerrn.surfaceView.requestFocus();
                    // The bars are reset to 0 and sized to the new duration. This code also runs
                    // after a failed prepare.
                    progressBar.setProgress(0);
                    progressBarSecondary.setProgress(0);
                    progressBar.setMax(mediaPlayer.getDuration());
                    progressBarSecondary.setMax(mediaPlayer.getDuration());
                    new Thread(VP_Video_Player_Scerrn.this).start();
                    updatePlayIcon();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int arg1) {


                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.prepare();
                        }
                        surfaceView.requestFocus();

                        // Example: a saved value of 125000 seeks to 2:05 and puts both bars there.
                        // The position is read from the key of the same path that
                        // saveResumePosition wrote.
                        int savedPosition = PrefsHelper.getInt(getApplicationContext(), "duration" + videoList.get(currentIndex).path);
                        progressBar.setProgress(savedPosition);
                        progressBarSecondary.setProgress(savedPosition);
                        mediaPlayer.seekTo(savedPosition);
                        progressBar.setMax(mediaPlayer.getDuration());
                        progressBarSecondary.setMax(mediaPlayer.getDuration());
                        new Thread(VP_Video_Player_Scerrn.this).start();
                        updatePlayIcon();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            });


            // With setCancelable(false), neither a touch outside nor the back key cancels the
            // dialog.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            builder.show();
        } catch (Exception e2) {
        }
    }

    /**
     * Pinching resizes the surface view in pixels and shows the zoom percentage. The other drag
     * gestures are turned off until ACTION_UP.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public int scaledHeight;
        public int scaledWidth;

        public ScaleListener() {
        }

        /**
         * The other gesture modes and their indicators are turned off, and the running size starts
         * from the surface's current width and height.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessMode = false;
            volumeMode = false;
            seekMode = false;
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeekBar.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomText.setVisibility(View.VISIBLE);
            this.scaledWidth = surfaceView.getWidth();
            this.scaledHeight = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + this.scaledWidth + ", h=" + this.scaledHeight);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                brightnessMode = false;
                volumeMode = false;
                seekMode = false;
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomText.setVisibility(View.VISIBLE);
                // The running size is multiplied by each step's factor. For example, a width of
                // 1080 with a factor of 1.1 becomes 1188.
                this.scaledWidth = (int) (this.scaledWidth * detector.getScaleFactor());
                this.scaledHeight = (int) (this.scaledHeight * detector.getScaleFactor());
                // Below 300 px of width, the size goes back to the view's current size and nothing
                // is applied. From 300 up to 9999 px, the size is applied. At 10000 or more,
                // nothing is applied, but the running value is kept for the next step.
                if (this.scaledWidth < 300) {
                    this.scaledWidth = surfaceView.getWidth();
                    this.scaledHeight = surfaceView.getHeight();
                } else if (this.scaledWidth < 10000) {
                    surfaceView.setFixedSize2(this.scaledWidth, this.scaledHeight);
                    // surfaceLayoutParams is set only in the local-file path of surfaceCreated. If
                    // it is null, this line throws after setFixedSize2 has run, and the catch
                    // drops the exception.
                    VP_Video_Player_Scerrn.surfaceLayoutParams.height = this.scaledHeight;
                    VP_Video_Player_Scerrn.surfaceLayoutParams.width = this.scaledWidth;
                    surfaceView.invalidate();
                    // The percentage follows the scale factors, not the pixel size. For example,
                    // 1.0 × 1.1 shows "110%", and the clamp stops the label at 10% and 800%.
                    zoomPercent *= (double) detector.getScaleFactor();
                    zoomPercent = Math.max(0.1d, Math.min(zoomPercent, 8.0));
                    zoomText.setText(Math.round(zoomPercent * 100.0d) + "%");
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + this.scaledWidth + ", h=" + this.scaledHeight);
        }
    }

    /**
     * SimpleOnGestureListener also takes double taps, so the detector waits for the double-tap
     * timeout before it reports a single tap.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        /**
         * A confirmed single tap toggles the controls unless locked, and closes the equalizer
         * panel whether or not the screen is locked.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isRotationLocked)
                toggleControls();

            if (equalizerLayout.getVisibility() == View.VISIBLE) {
                equalizerLayout.setVisibility(View.GONE);
            }
            Log.d(logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }


        /**
         * Returning true on down lets the detector follow the rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * Double taps are taken with no action, so they neither toggle the controls nor count as
         * two single taps.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

    }

    /**
     * The position is saved before the player is released, because saving reads from the player.
     * Afterwards the static is null, so later code that checks it skips the player, and
     * surfaceCreated finishes the activity.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.d("TAG","intentData_12: " + currentIndex);
        saveResumePosition(currentIndex);
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
    }

    /**
     * The player is released if the back press has not already done so. shutdown stops further
     * runs of the scheduled ProgressTask.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        scheduleTaskExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Every touch goes to both detectors before the action switch, so taps, double taps and
     * pinches are still seen even when this method returns early. Any action other than down, up
     * and move returns at once without moving anything.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        this.scaleDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The same point is stored twice: as a float for move deltas and as an int for the
                // tap test at ACTION_UP.
                this.lastTouchX = x;
                this.lastTouchY = y;
                this.downTouchX = (int) x;
                this.downTouchY = (int) y;
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends the gesture: all three modes are allowed again and every
                // indicator is hidden.
                this.brightnessMode = true;
                this.volumeMode = true;
                this.seekMode = true;
                zoomText.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                // Any change from the truncated down point counts as movement. For example, a down
                // at x 100.6 stored as 100 and an up at 100.6 is not a tap.
                if (Math.abs(x - this.downTouchX) > 0.0f || Math.abs(y - this.downTouchY) > 0.0f) {
                    this.isTap = false;
                }
                this.lastTouchX = 0.0f;
                this.lastTouchY = 0.0f;
                this.downTouchX = 0;
                // A tap returns here. After a drag, the up event goes on to the gesture handling
                // below with the modes just set back to true.
                boolean wasTap = this.isTap;
                this.isTap = true;
                if (wasTap) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return true;
        }
        // The delta is measured from the previous event, so each move event applies only the
        // change since the last one.
        float dx = x - this.lastTouchX;
        float dy = y - this.lastTouchY;
        float absdx = Math.abs(dx);
        float absdy = Math.abs(dy);
        boolean swipeVertical = false;
        // A drag counts as vertical only when it moved on both axes and moved further up or down
        // than sideways. A purely vertical move with absdx equal to 0 falls through and is handled
        // as a seek. Because absdx is an absolute value, the "< 0" branch below can never be taken.
        if (absdx > 0.0f && absdy > 0.0f) {
            swipeVertical = absdx < absdy;
        } else if (absdx < 0.0f && absdy > 0.0f) {
            swipeVertical = true;
        }
        // vertical swipes change brightness (left half) or volume, all others seek
        if (swipeVertical) {
            // Vertical drags on the left half drive brightness while brightness mode is allowed.
            // For example, with a width of 1080, x below 540 is the left half.
            if (x < this.screenWidth / 2.0f && this.brightnessMode) {
                if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                    updatePlayIcon();
                    bottomControls.setVisibility(View.INVISIBLE);
                    titleContainer.setVisibility(View.INVISIBLE);
                }
                zoomText.setVisibility(View.GONE);
                this.brightnessIcon.setVisibility(View.VISIBLE);
                this.brightnessSeekBar.setVisibility(View.VISIBLE);
                this.volumeIcon.setVisibility(View.GONE);
                this.volumeSeekBar.setVisibility(View.GONE);
                this.forwardLayout.setVisibility(View.GONE);
                this.forwardText.setVisibility(View.GONE);
                fullscreenLayout.setVisibility(View.GONE);
                // Once brightness is chosen, volume and seek are turned off until ACTION_UP, so
                // the drag stays on brightness.
                this.brightnessMode = true;
                this.volumeMode = false;
                this.seekMode = false;
                // Moving the finger down (positive dy) darkens and moving it up brightens, by one
                // step of 10 per move event whatever the distance.
                if (dy > 0.0f) {
                    decreaseBrightness();
                } else if (dy < 0.0f) {
                    increaseBrightness();
                }
            } else if (this.volumeMode) {
                if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                    updatePlayIcon();
                    bottomControls.setVisibility(View.INVISIBLE);
                    titleContainer.setVisibility(View.INVISIBLE);
                }
                zoomText.setVisibility(View.GONE);
                this.volumeIcon.setVisibility(View.VISIBLE);
                this.volumeSeekBar.setVisibility(View.VISIBLE);
                this.brightnessIcon.setVisibility(View.GONE);
                this.brightnessSeekBar.setVisibility(View.GONE);
                this.forwardLayout.setVisibility(View.GONE);
                this.forwardText.setVisibility(View.GONE);
                fullscreenLayout.setVisibility(View.GONE);
                this.brightnessMode = false;
                this.volumeMode = true;
                this.seekMode = false;
                if (dy > 0.0f) {
                    decreaseVolume(absdy);
                } else if (dy < 0.0f) {
                    increaseVolume(absdy);
                }
            }
        } else if (this.seekMode) {
            if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                updatePlayIcon();
                bottomControls.setVisibility(View.INVISIBLE);
                titleContainer.setVisibility(View.INVISIBLE);
            }

            zoomText.setVisibility(View.GONE);
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeekBar.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.VISIBLE);
            fullscreenLayout.setVisibility(View.GONE);
            this.brightnessMode = false;
            this.volumeMode = false;
            this.seekMode = true;
            if (dx > 0.0f) {
                seekForward(absdx);
            } else if (dx < 0.0f) {
                seekBackward(absdx);
            }
        }
        // The current point becomes the base for the next move's delta.
        this.lastTouchX = x;
        this.lastTouchY = y;
        return true;
    }


    /**
     * The step grows with the drag distance: max × (deltaY / screenHeight) × 3, cut down to an
     * int. For example, with max 15, height 2000 and a 100 px move, 15 × 0.05 × 3 = 2.25 lowers
     * the volume by 2. A 40 px move gives 0.9, which changes nothing. The result is not allowed
     * below 0.
     */
    public final void decreaseVolume(float deltaY) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float scaleFactor = 3.0f;
        float adjustedDeltaY = maxVolume * (deltaY / this.screenHeight) * scaleFactor;
        int newVolume = Math.max(currentVolume - ((int) adjustedDeltaY), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG", "volumeUp: " + newVolume);
        // The icon shows muted only at exactly 0.
        volumeIcon.setImageResource(newVolume == 0 ? R.drawable.volume_off : R.drawable.volume_on);
        volumeSeekBar.setProgress(newVolume);
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Uses the same step as decreaseVolume, capped at the stream maximum. For example, 14 plus a
     * step of 2 with max 15 gives 15.
     */
    public final void increaseVolume(float deltaY) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float scaleFactor = 3.0f;
        int newVolume = Math.min(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + ((int) ((deltaY / this.screenHeight) * maxVolume * scaleFactor)), maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG", "volumeUp: " + newVolume);
        this.volumeSeekBar.setProgress(newVolume);
        this.volumeIcon.setImageResource(newVolume == 0 ? R.drawable.volume_off : R.drawable.volume_on);
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Shows a dialog titled with the current entry. Its OK button and a cancel, such as the back
     * key, both move currentIndex on by one and prepare that entry. An index past the end throws
     * on get, which the OK handler catches. The outer catch only logs failures to build or show
     * the dialog, such as an empty playlist.
     */
    public void showPlaybackError() {
        try {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.videoList.get(currentIndex).title);
        builder.setMessage("This VideoPlayer can't play");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    VP_Video_Player_Scerrn.this.currentIndex = VP_Video_Player_Scerrn.this.currentIndex + 1;
                    if (VP_Video_Player_Scerrn.this.currentIndex <= VP_Video_Player_Scerrn.this.videoList.size()) {
                        VP_Video_Player_Scerrn.mediaPlayer.reset();
                        VP_Video_Player_Scerrn.mediaPlayer.setDataSource(VP_Video_Player_Scerrn.this.videoList.get(VP_Video_Player_Scerrn.this.currentIndex).path);
                        Log.d(VP_Video_Player_Scerrn.this.logTag, "intentData: " + VP_Video_Player_Scerrn.this.currentIndex + "     " + VP_Video_Player_Scerrn.this.videoList.get(VP_Video_Player_Scerrn.this.currentIndex).path);
                        VP_Video_Player_Scerrn.mediaPlayer.setDisplay(VP_Video_Player_Scerrn.this.surfaceHolder);
                        VP_Video_Player_Scerrn.mediaPlayer.prepare();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e1){

                }
                // This runs whether or not the prepare above succeeded, resetting both bars to 0
                // and sizing them to the player's duration.
                VP_Video_Player_Scerrn.surfaceView.requestFocus();
                VP_Video_Player_Scerrn.progressBar.setProgress(0);
                VP_Video_Player_Scerrn.progressBarSecondary.setProgress(0);
                VP_Video_Player_Scerrn.progressBar.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
                VP_Video_Player_Scerrn.progressBarSecondary.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
                new Thread(VP_Video_Player_Scerrn.this).start();
                VP_Video_Player_Scerrn.updatePlayIcon();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    VP_Video_Player_Scerrn.this.currentIndex = VP_Video_Player_Scerrn.this.currentIndex + 1;
                    // Here the source is changed only while the new index is still inside the
                    // list.
                    if (VP_Video_Player_Scerrn.this.currentIndex < VP_Video_Player_Scerrn.this.videoList.size()) {
                        VP_Video_Player_Scerrn.mediaPlayer.reset();
                        VP_Video_Player_Scerrn.mediaPlayer.setDataSource(VP_Video_Player_Scerrn.this.videoList.get(VP_Video_Player_Scerrn.this.currentIndex).path);
                        Log.d(VP_Video_Player_Scerrn.this.logTag, "intentData: " + VP_Video_Player_Scerrn.this.currentIndex + "     " + VP_Video_Player_Scerrn.this.videoList.get(VP_Video_Player_Scerrn.this.currentIndex).path);
                        VP_Video_Player_Scerrn.mediaPlayer.setDisplay(VP_Video_Player_Scerrn.this.surfaceHolder);
                        VP_Video_Player_Scerrn.mediaPlayer.prepare();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                VP_Video_Player_Scerrn.surfaceView.requestFocus();
                VP_Video_Player_Scerrn.progressBar.setProgress(0);
                VP_Video_Player_Scerrn.progressBarSecondary.setProgress(0);
                VP_Video_Player_Scerrn.progressBar.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
                VP_Video_Player_Scerrn.progressBarSecondary.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
                new Thread(VP_Video_Player_Scerrn.this).start();
                VP_Video_Player_Scerrn.updatePlayIcon();

            }
        });
        builder.show();
        } catch (Exception e){
            Log.e(logTag, "cannotplay: " + e.getMessage());
        }


    }


    /**
     * Turns milliseconds into h:mm:ss when there are hours and mm:ss otherwise. For example,
     * 3725000 gives "1:02:05" and 125000 gives "02:05". Digits follow the default locale. Integer
     * division rounds toward zero, so -5000 gives "00:-5".
     */
    public static String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);
        return (hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds) : formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    /**
     * Static so the handler code and the listener classes can call it. It does nothing once the
     * player is null, and otherwise shows pause while playing and play while not.
     */
    public static void updatePlayIcon() {
        if (mediaPlayer == null) {
            return;
        } else if (mediaPlayer.isPlaying()) {
            VP_Video_Player_Scerrn.playButton.setImageResource(R.drawable.ic_pause);
        } else {
            VP_Video_Player_Scerrn.playButton.setImageResource(R.drawable.ic_play_hd_player);
        }
    }

    /**
     * Locking shows the unlock button and overlay, hides the bottom controls and slides the title
     * up by its own height. Unlocking does the reverse. Either way any pending auto-hide is
     * cancelled, so controls shown by unlocking stay up until the next toggle.
     */
    public final void setLocked(boolean locked) {
        TranslateAnimation anim;
        if (locked) {
            unlockButton.setVisibility(View.VISIBLE);
            lockOverlay.setVisibility(View.VISIBLE);

            updatePlayIcon();

            bottomControls.setVisibility(View.INVISIBLE);
            fullscreenLayout.setVisibility(View.GONE);
            anim = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
        } else {
            lockOverlay.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);

            updatePlayIcon();
            playButton.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            fullscreenLayout.setVisibility(View.VISIBLE);
            anim = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);

        }
        anim.setDuration(500);
        // setFillAfter keeps the title at its end position once the 500 ms slide has finished.
        anim.setFillAfter(true);
        titleContainer.startAnimation(anim);
        if (locked) {
            titleContainer.setVisibility(View.INVISIBLE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }
        hideHandler.removeCallbacks(hideControlsRunnable);

    }

    /**
     * The controls are hidden only when both the bottom bar and the title are visible. Any other
     * mix, such as a visible bar with a hidden title, shows both.
     */
    public static void toggleControls() {
        if (bottomControls.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {

            /**
             * Hide
             */
            updatePlayIcon();
            // Hiding uses GONE for the bottom bar, while the gesture code and setLocked use
            // INVISIBLE. Both count as not visible in the check above.
            bottomControls.setVisibility(View.GONE);
            fullscreenLayout.setVisibility(View.GONE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.INVISIBLE);

        } else {

            /**
             * Show
             */
            updatePlayIcon();
            bottomControls.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            fullscreenLayout.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.VISIBLE);

            // Any earlier hide is removed before the new one is posted, so the controls disappear
            // 3000 ms after the latest show.
            hideHandler.removeCallbacks(hideControlsRunnable);
            hideHandler.postDelayed(hideControlsRunnable, 3000);
        }
    }
}
