/*
 * Dialog that plays the video at the VIDEO_PATH argument in a VideoView, with a seek bar, an
 * elapsed/total time label, play/pause, 5-second rewind and forward buttons, and a button that
 * closes the dialog. Every playback command goes through the handler as a message. MSG_PLAY also
 * starts a refresh message that repeats each second to move the seek bar and time label while
 * playing. onPrepared fills duration, the time format and the seek bar range, while onStart picks
 * the window layout and starts playback. The dialog is 80% of screen width in portrait and full
 * screen in landscape.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import tw.com.dordalor.app.books_ebook_android.R;

public class VideoPlayerDialogFragment extends androidx.fragment.app.DialogFragment {
    public VideoView videoView;

    /**
     * duration and position are in milliseconds; timeFormat is 3 for h:mm:ss in formatTime, any
     * other value gives mm:ss.
     */
    public int duration, position, timeFormat;
    public String videoPath;
    public SeekBar seekBar;
    public TextView timeText;
    public String durationText;

    public ConstraintLayout controlsLayout;

    public Activity activity;

    public ImageButton replayButton, playPauseButton, rewindButton, forwardButton;
    /**
     * Cleared in onDismiss and onDestroy, so it holds no reference to this fragment once it is
     * dismissed or destroyed.
     */
    public static VideoPlayerDialogFragment instance;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle bundle = getArguments();

        // getString with a default returns the empty string for a missing or null entry, so the
        // path is never null.
        if (bundle != null) {
            videoPath = bundle.getString("VIDEO_PATH", "");
        } else {
            videoPath = "";
        }

        duration = 0;
        position = 0;
        // Stays mm:ss until onPrepared knows the duration.
        timeFormat = 2;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.video_player_dialog_fragment, parent);
        videoView = view.findViewById(R.id.videoView);

        timeText = view.findViewById(R.id.timeText);
        seekBar = view.findViewById(R.id.seekBar);

        replayButton = view.findViewById(R.id.replayButton);
        controlsLayout = view.findViewById(R.id.controls_layout);

        playPauseButton = view.findViewById(R.id.playPauseButton);
        rewindButton = view.findViewById(R.id.rewindButton);
        forwardButton = view.findViewById(R.id.forwardButton);


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                duration = mediaPlayer.getDuration();
                // Durations over one hour switch to h:mm:ss: 3,600,001 ms gives 3, while exactly
                // 3,600,000 ms keeps 2 and shows as 60:00.
                timeFormat = duration > TIME_FORMAT_TRIGGER ? 3 : 2;
                durationText = formatTime(duration, timeFormat);
                // The seek bar works in milliseconds, so its progress goes to seekTo and comes
                // from getCurrentPosition unchanged.
                seekBar.setMax(duration);
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Toast.makeText(activity, "Media Error : " + what + " , " + extra, Toast.LENGTH_SHORT).show();
                // Returning false leaves the error unhandled, so VideoView's own error handling
                // still runs after the toast.
                return false;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Pausing through the handler also swaps the icon and stops the refresh loop; the
                // controls are made visible after the video ends.
                handler.sendMessage(handler.obtainMessage(MSG_PAUSE));
                controlsLayout.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each touch-down flips the controls between shown and gone; other actions
                        // are not consumed.
                        controlsLayout.setVisibility(controlsLayout.isShown() ? View.GONE : View.VISIBLE);
                        return true;
                    default:
                        return false;
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing while dragging removes pending refresh messages, so the loop cannot move
                // the thumb while the user drags it.
                handler.sendMessage(handler.obtainMessage(MSG_PAUSE));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.seekTo(seekBar.getProgress());
                // Playback resumes after any drag, even one that started while paused.
                handler.sendMessage(handler.obtainMessage(MSG_PLAY));
            }
        });

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog; onDismiss then clears instance.
                dismiss();
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is picked from the current playing state, so the same button
                // toggles.
                handler.sendMessage(handler.obtainMessage(videoView.isPlaying() ? MSG_PAUSE : MSG_PLAY));
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(MSG_REWIND));
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(MSG_FORWARD));
            }
        });

        return view;
    }

    @Override
    public final void onDestroy() {
        // Removes every pending message, including the self-repeating refresh, so nothing touches
        // the views after destroy.
        handler.removeCallbacksAndMessages(null);
        instance = null;
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientations other than portrait and landscape leave the window as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyWindowedLayout();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyFullscreen();
        }
    }

    public final void applyWindowedLayout() {
        // Undoes the activity-level fullscreen flag that applyFullscreen sets.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.color_trans);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // 80% of the display width, e.g. 864 px on a 1080 px wide screen; the height follows the
        // content.
        layoutParams.width = (int) (metrics.widthPixels * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public final void applyFullscreen() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.color_trans);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        instance = null;
        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Chooses the layout from the orientation at start, since onConfigurationChanged only
        // reacts to later changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) applyFullscreen();

        else
            applyWindowedLayout();

        // Runs on every start, so coming back to the dialog sets the path again and reloads the
        // video.
        videoView.setVideoPath(videoPath);
        // start may be called before preparation ends; VideoView begins playing once the video is
        // prepared.
        handler.sendMessage(handler.obtainMessage(MSG_PLAY));
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the fragment.
     */
    public final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PLAY:
                    videoView.start();
                    playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_36x36, null));
                    // Each MSG_PLAY starts one refresh message, which then reschedules itself.
                    handler.sendMessage(handler.obtainMessage(MSG_REFRESH));
                    break;
                case MSG_PAUSE:
                    videoView.pause();
                    playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_36x36, null));
                    handler.removeMessages(MSG_REFRESH);
                    break;
                case MSG_FORWARD: {
                    // Skips forward only if the result stays before the end: at 12,000 of 15,000
                    // ms the 17,000 target is ignored.
                    int target = videoView.getCurrentPosition() + 5000;
                    if (target < duration) {
                        position = target;
                        videoView.seekTo(target);
                    }
                    break;
                }
                case MSG_REWIND: {
                    // Skips back only to a strictly positive time: from 3,000 or exactly 5,000 ms
                    // nothing happens, rather than clamping to 0.
                    int target = videoView.getCurrentPosition() - 5000;
                    if (target > 0) {
                        position = target;
                        videoView.seekTo(target);
                    }
                    break;
                }
                case MSG_REFRESH:
                    // Progress and label move only while playing, but the message is rescheduled
                    // either way.
                    if (videoView.isPlaying()) {
                        position = videoView.getCurrentPosition();
                        seekBar.setProgress(position);
                        timeText.setText(formatTime(position, timeFormat) + " / " + durationText);
                    }

                    // Reschedules itself every 1000 ms until MSG_PAUSE or onDestroy removes it.
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_REFRESH), 1000);
                    break;
            }
        }
    };

    public String formatTime(int time, int format) {
        // MediaPlayer reports -1 when no duration is known; that shows as 00:00.
        if (time == -1) return "00:00";

        // Whole seconds only: 3,725,400 ms becomes 3725 s, shown as 1:02:05 in format 3 or 62:05
        // in format 2.
        time = time / 1000;

        if (format == 3)
            return String.format("%d:%02d:%02d", time / 3600, (time / 60) % 60, time % 60);

        return String.format("%02d:%02d", time / 60, time % 60);
    }

    private static final int
            MSG_PLAY = 0x0101,
            MSG_PAUSE = 0x0102,
            MSG_REWIND = 0x0103,
            MSG_FORWARD = 0x0104,
            MSG_REFRESH = 1;

    /**
     * One hour in milliseconds, compared against the prepared duration.
     */
    private static final int TIME_FORMAT_TRIGGER = 3600000;
}
