/*
 * Runs an audio player that floats over other apps. setupViews is called from onCreate and
 * onRebind and adds three overlay windows to the WindowManager: a play/pause button near the
 * bottom centre, the AudioPlayerView in the centre, and a draggable expand/collapse button on the
 * right edge. onBind stores the bound Intent's srcPath in the static currentSrcPath and loads it
 * into the player view once that view exists. The static playbackCallback is shared with
 * PlayClickListener; its hideLoading runs when the play button is clicked or the expand button is
 * dropped onto it. onDestroy removes the windows and stops and releases the player's MediaPlayer.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer;

import app.dispatch.ActivityBridge;
import app.dispatch.AudioPlayerView;
import app.dispatch.PlayPauseClickListener;
import app.dispatch.PlayerClickListener;
import app.dispatch.SeekBarTouchListener;
import app.dispatch.StopClickListener;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * 多媒體浮動視窗服務
 * 負責管理 "播放" "暫停" "展開(縮小)" 按鈕,
 * 以及音頻資訊 {@link AudioPlayerView} 的顯示與隱藏
 */
public class MediaFloatWindowService extends Service {

    /**
     * 點擊浮動視窗按鈕時呼叫的回呼
     */
    public static ActivityBridge playbackCallback;
    /**
     * 當前資源的路徑
     */
    public static String currentSrcPath;
    /**
     * 本地Binder實例, 讓 {@link #onBind(Intent)} 順利回傳Binder
     */
    public final LocalBinder binder = new LocalBinder();
    /**
     * 視窗管理器，用於添加和移除浮動視窗
     */
    public WindowManager windowManager;
    /**
     * 播放/暫停按鈕的佈局參數
     */
    public LayoutParams mPlayParams;
    /**
     * 展開/塌陷按鈕的佈局參數
     */
    public LayoutParams mExpandParams;
    /**
     * 螢幕高度(像素)
     */
    public int screenHeight;
    /**
     * "播放/暫停" 按鈕
     */
    public ImageButton Play_Pause_Button;
    /**
     * 音頻播放視圖
     */
    public AudioPlayerView mAudioPlayerView;
    /**
     * 音頻播放視圖的佈局參數
     */
    public LayoutParams AudioPlayerParams;
    /**
     * 放大/縮小 按鈕
     */
    public ImageButton Expand_Button;
    /**
     * 震動器
     */
    public Vibrator vibrator;


    /**
     * 初始化
     */
    public final void setupViews() {
        // 獲取應用的WindowManager服務
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // 獲取螢幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        // The full screen height in pixels is read here and used only to lift the play button
        // above the bottom edge.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        // 獲取用於觸發震動效果的Vibrator實例
        vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        // 初始化並設置"播放/暫停"按鈕
        Play_Pause_Button = new ImageButton(this);
        // The button starts with the pause icon, and setupViews never changes it.
        Play_Pause_Button.setImageDrawable(getDrawable(R.drawable.baseline_pause_24));
        Play_Pause_Button.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Play_Pause_Button.setBackground(null);
        // A click only asks playbackCallback to hide loading; PlayClickListener does nothing while
        // the callback is null.
        Play_Pause_Button.setOnClickListener(new PlayClickListener());

        // 根據Android版本設置合適的類型和標誌
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the window underneath. Overlay windows
        // of these types need the draw-over-other-apps permission before addView can add them.
        mPlayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, type, LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mPlayParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With bottom gravity, y counts upward from the bottom edge: on a 2000-pixel-high screen
        // it is 200, so the button sits 200 px above the bottom.
        mPlayParams.y = (int) (screenHeight * 0.1);

        windowManager.addView(Play_Pause_Button, mPlayParams);

        // 初始化音頻播放視圖
        mAudioPlayerView = new AudioPlayerView(this);
        // The player is assembled by hand: prepared starts false, and the listeners and handler
        // are bound to this view before its MediaPlayer exists.
        mAudioPlayerView.prepared = false;
        AudioPlayerView.PreparedListener prepared = new AudioPlayerView.PreparedListener(mAudioPlayerView);
        AudioPlayerView.CompletionListener completion = new AudioPlayerView.CompletionListener(mAudioPlayerView);
        AudioPlayerView.ErrorListener error = new AudioPlayerView.ErrorListener();
        // This handler is the one whose pending messages and callbacks onDestroy clears.
        mAudioPlayerView.handler = new AudioPlayerView.PlayerHandler(mAudioPlayerView);

        // 添加音頻播放視圖到WindowManager
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // Inflating with attachToRoot true puts the layout's children inside the AudioPlayerView,
        // so the findViewById calls below search within it.
        mLayoutInflater.inflate(R.layout.audio_player_view, mAudioPlayerView, true);

        // 初始化音頻播放視圖的內部元素
        mAudioPlayerView.seekBar = mAudioPlayerView.findViewById(R.id.progressBar);
        mAudioPlayerView.timeLabel = mAudioPlayerView.findViewById(R.id.timeLabel);
        mAudioPlayerView.playButton = mAudioPlayerView.findViewById(R.id.playButton);
        // The field names and ids differ: rewindButton takes R.id.stopButton and gets a
        // StopClickListener, while forwardButton takes R.id.playerButton and gets a
        // PlayerClickListener.
        mAudioPlayerView.rewindButton = mAudioPlayerView.findViewById(R.id.stopButton);
        mAudioPlayerView.forwardButton = mAudioPlayerView.findViewById(R.id.playerButton);
        // 初始時停用進度條
        mAudioPlayerView.seekBar.setEnabled(false);
        mAudioPlayerView.seekBar
                .setOnSeekBarChangeListener(new SeekBarTouchListener(mAudioPlayerView));
        mAudioPlayerView.playButton
                .setOnClickListener(new PlayPauseClickListener(mAudioPlayerView));
        mAudioPlayerView.rewindButton
                .setOnClickListener(new StopClickListener(mAudioPlayerView));
        mAudioPlayerView.forwardButton
                .setOnClickListener(new PlayerClickListener(mAudioPlayerView));
        // The view owns this MediaPlayer; onDestroy stops, resets and releases whichever one the
        // view holds at that moment.
        mAudioPlayerView.mediaPlayer = new MediaPlayer();
        mAudioPlayerView.mediaPlayer.setOnPreparedListener(prepared);
        mAudioPlayerView.mediaPlayer.setOnCompletionListener(completion);
        mAudioPlayerView.mediaPlayer.setOnErrorListener(error);

        AudioPlayerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, type, LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // CENTER gravity with zero offsets places the player in the middle of the screen, using
        // the same window type and flags as the play button.
        AudioPlayerParams.gravity = Gravity.CENTER;

        // 將音頻播放視圖添加到WindowManager中
        windowManager.addView(mAudioPlayerView, AudioPlayerParams);

        // 初始化放大/縮小按鈕
        Expand_Button = new ImageButton(this);
        // The less icon matches the initial expanded state; onClick swaps it for the more icon
        // when collapsing.
        Expand_Button.setImageDrawable(getDrawable(R.drawable.baseline_expand_less_24));
        Expand_Button.setBackground(null);
        Expand_Button.setOnTouchListener(new View.OnTouchListener() {
            // downX and downY are the finger's raw screen position at the press, and startX and
            // startY are the window offsets at that moment, so every move is applied relative to
            // where the drag began.
            private int downX, downY;
            private int startX, startY;
            private final int[] mPlayLocation = new int[2];
            private final int[] mCurrentLocation = new int[2];
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下时的初始坐標
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        startX = mExpandParams.x;
                        startY = mExpandParams.y;
                        dragged = false;
                        // 獲取播放按鈕的位置
                        Play_Pause_Button.getLocationOnScreen(mPlayLocation);
                        break;
                    // With RIGHT gravity, x is measured leftward from the right edge, so the
                    // horizontal move is subtracted while the vertical move is added: moving 40 px
                    // left and 20 px down turns x 0, y -150 into x 40, y -130.
                    case MotionEvent.ACTION_MOVE:
                        // 移動時的坐標差
                        int moveX = (int) (event.getRawX() - downX);
                        int moveY = (int) (event.getRawY() - downY);
                        // 更新按鈕位置
                        mExpandParams.x = startX - moveX;
                        mExpandParams.y = startY + moveY;
                        windowManager.updateViewLayout(Expand_Button, mExpandParams);
                        // The system touch slop separates a drag from a jittery tap; once any move
                        // exceeds it, dragged stays true until the next press resets it.
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (Math.abs(moveX) > slop || Math.abs(moveY) > slop) {
                            dragged = true;
                        }
                        // 獲取放大縮小按鈕的位置
                        Expand_Button.getLocationOnScreen(mCurrentLocation);
                        // The check compares the top-left corners of the two buttons, within 100
                        // px on both axes. Every move that lands inside that box vibrates for 100
                        // ms, so the feedback repeats while the button hovers there.
                        if (mCurrentLocation[0] >= mPlayLocation[0] - 100 && mCurrentLocation[0] <= mPlayLocation[0] + 100 && mCurrentLocation[1] >= mPlayLocation[1] - 100 && mCurrentLocation[1] <= mPlayLocation[1] + 100) {
                            // 觸發震動效果
                            vibrator.vibrate(100);
                        }
                        break;
                    // mCurrentLocation holds the position from the last ACTION_MOVE; a press with
                    // no move reuses the previous value, which is zeros before any drag.
                    case MotionEvent.ACTION_UP:
                        // 判斷放大縮小按鈕最後移動到的位置是否與播放按鈕交融
                        if (mCurrentLocation[0] >= mPlayLocation[0] - 100 && mCurrentLocation[0] <= mPlayLocation[0] + 100 && mCurrentLocation[1] >= mPlayLocation[1] - 100 && mCurrentLocation[1] <= mPlayLocation[1] + 100) {
                            // Dropping the button onto the play button has the same effect as
                            // clicking it: hideLoading runs when a callback is set.
                            if (playbackCallback != null)
                                playbackCallback.hideLoading();
                        }
                        // A drag ends as a cancel, so the view's own handling does not click.
                        if (dragged) {
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }
                        break;
                }
                // Returning false lets the button's own touch handling run after this listener,
                // which turns an undragged tap into the onClick below.
                return false;
            }
        });
        Expand_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check skips clicks that arrive after onDestroy has set the view to
                // null.
                if (mAudioPlayerView != null) {
                    // 如果播放視圖已經展開, 則關閉並顯示放大按鈕
                    if (mAudioPlayerView.isShown()) {
                        mAudioPlayerView.setVisibility(View.GONE);
                        Play_Pause_Button.setVisibility(View.GONE);
                        Expand_Button.setImageDrawable(getDrawable(R.drawable.baseline_expand_more_24));
                    } else { // 否則, 展開播放視圖並顯示播放按鈕
                        mAudioPlayerView.setVisibility(View.VISIBLE);
                        Play_Pause_Button.setVisibility(View.VISIBLE);
                        Expand_Button.setImageDrawable(getDrawable(R.drawable.baseline_expand_less_24));
                    }
                }
            }
        });

        type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
        mExpandParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, type, LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The button sits at the right edge, vertically centred, with y as an offset from the
        // centre line.
        mExpandParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // The player's row, centred too, reaches the right edge on a narrow screen: Less/More starts just above it,
        // not over its forward button (a negative y moves it up).
        mAudioPlayerView.measure(0, 0);
        Expand_Button.measure(0, 0);
        // measure(0, 0) gives unconstrained sizes. With a 300 px player and a 60 px button, y =
        // -(300 + 60) / 2 = -180, which places the button's bottom edge at -150, exactly at the
        // player's top edge.
        mExpandParams.y = -(mAudioPlayerView.getMeasuredHeight() + Expand_Button.getMeasuredHeight()) / 2;
        windowManager.addView(Expand_Button, mExpandParams);
    }

    /**
     * 銷毀所有與浮動視窗相關的資源，確保在服務停止時釋放資源。
     */
    @Override
    public final void onDestroy() {
        // Each window is removed only if it was created, so a failure partway through setupViews
        // does not add a second failure here.
        if (Play_Pause_Button != null) {
            windowManager.removeView(Play_Pause_Button);
        }
        if (Expand_Button != null) {
            windowManager.removeView(Expand_Button);
        }
        // The MediaPlayer is stopped, reset and released, and all pending handler messages and
        // callbacks are removed. The view is then taken off the screen and set to null, so later
        // clicks skip it.
        if (mAudioPlayerView != null) {
            // 徹底停止音頻的播放、釋放所有資源, 並解除所有的回調
            mAudioPlayerView.mediaPlayer.stop();
            mAudioPlayerView.mediaPlayer.reset();
            mAudioPlayerView.mediaPlayer.release();
            mAudioPlayerView.handler.removeCallbacksAndMessages(null);
            windowManager.removeView(mAudioPlayerView);
            mAudioPlayerView = null;
        }
        super.onDestroy();
    }

    /**
     * 當MediaFloatWindowService服務被綁定時呼叫，用來傳遞srcPath參數並準備音頻播放視圖
     *
     * @param intent 包含srcPath的Intent
     * @return 返回一個LocalBinder物件供客戶端綁定使用
     */
    @Override
    public final IBinder onBind(Intent intent) {
        // 從Intent中取得多媒體資源路徑
        String srcPath = intent.getStringExtra("srcPath");
        // A bind without srcPath leaves currentSrcPath unchanged; an empty path is stored but
        // never loaded.
        if (srcPath != null) {
            // 將多媒體資源路徑存儲到一個靜態變量中以備後用
            currentSrcPath = srcPath;
            // 如果播放視圖已初始化，則立即加載指定的多媒體資源
            if (mAudioPlayerView != null && !currentSrcPath.isEmpty())
                mAudioPlayerView.setSrcPath(currentSrcPath);
        }
        // 返回Binder對象以供客戶端綁定
        return binder;
    }


    /**
     * 服務首次被創建時調用
     */
    @Override
    public final void onCreate() {
        // Android runs onCreate before the first onBind, so the player view already exists when
        // onBind loads srcPath.
        super.onCreate();
        setupViews();
    }

    /**
     * 重新綁定時再次初始化浮動視窗
     */
    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
        // setupViews runs again here, adding a new set of windows and a new MediaPlayer, and the
        // fields then refer to the new ones; the rebinding Intent's srcPath is not read.
        setupViews();
    }

    /**
     * Returned from onBind; a bound client reaches the running service through getService.
     */
    public final class LocalBinder extends Binder {
        public MediaFloatWindowService getService() {
            return MediaFloatWindowService.this;
        }
    }
}
