// Stand-in for ExoPlayer 2 UI (com.google.android.exoplayer2.ui, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * The playback controls. It inflates the layout named by its controller_layout_id attribute (if
 * any) and wires the buttons with the usual ids (exo_play, exo_pause, exo_ffwd, exo_rew) to the player.
 */
public class PlayerControlView extends FrameLayout {
    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private Player player;
    private View playButton;
    private View pauseButton;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = layoutAttribute(context, attrs, "controller_layout_id");
        // With no controller_layout_id nothing is inflated, so the view has no buttons; the
        // library inflates its own default control layout instead.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        wireButtons();
    }

    /** Buttons given as the view's children in a layout are there only once it is inflated. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        wireButtons();
    }

    private void wireButtons() {
        playButton = findNamed("exo_play");
        pauseButton = findNamed("exo_pause");
        View ffwd = findNamed("exo_ffwd");
        View rew = findNamed("exo_rew");
        if (playButton != null) {
            playButton.setOnClickListener(v -> {
                if (player != null) {
                    // Only the idle state is handled here; the library also seeks back to the
                    // start when the play button is pressed in the ended state.
                    if (player.getPlaybackState() == Player.STATE_IDLE) {
                        player.prepare();
                    }
                    player.play();
                }
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> {
                if (player != null) {
                    player.pause();
                }
            });
        }
        if (ffwd != null) {
            ffwd.setOnClickListener(v -> {
                if (player != null) {
                    player.seekForward();
                }
            });
        }
        if (rew != null) {
            rew.setOnClickListener(v -> {
                if (player != null) {
                    player.seekBack();
                }
            });
        }
    }

    /** The layout resource of a res-auto attribute, or 0. */
    static int layoutAttribute(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        int id = attrs.getAttributeResourceValue(RES_AUTO, name, 0);
        if (id == 0) {
            id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/" + context.getPackageName(), name, 0);
        }
        return id;
    }

    private View findNamed(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updatePlayPause();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updatePlayPause();
        }
    };

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        updatePlayPause();
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only makes the view visible; the library also hides the controls again once its show timeout
     * passes.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private void updatePlayPause() {
        boolean playing = player != null && player.isPlaying();
        if (playButton != null && pauseButton != null && playButton != pauseButton) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }
}
