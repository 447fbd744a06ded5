// Stand-in for ExoPlayer 2 UI (com.google.android.exoplayer2.ui, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;

/**
 * Shows a player: its video on a surface, an artwork picture, and the playback controls
 * (a {@link PlayerControlView} with the layout of the controller_layout_id attribute).
 */
public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final ImageView artworkView;
    private final PlayerControlView controller;
    private Player player;
    private Drawable defaultArtwork;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        artworkView.setVisibility(GONE);
        addView(artworkView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new PlayerControlView(context, attrs);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** As the library does, a layout's exo_content_frame holds the video (and here the artwork). */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("exo_content_frame", "id", getContext().getPackageName());
        ViewGroup contentFrame = id == 0 ? null : findViewById(id);
        if (contentFrame != null) {
            removeView(surfaceView);
            removeView(artworkView);
            contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            contentFrame.addView(artworkView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows {@code player} here (video, artwork and controls); null detaches the current one. */
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        controller.setPlayer(player);
    }

    public Player getPlayer() {
        return player;
    }

    /** The view the video is drawn on (a SurfaceView). */
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /** The picture shown when there is no video. */
    public void setDefaultArtwork(Drawable defaultArtwork) {
        this.defaultArtwork = defaultArtwork;
        artworkView.setImageDrawable(defaultArtwork);
        artworkView.setVisibility(defaultArtwork == null ? GONE : VISIBLE);
    }

    public Drawable getDefaultArtwork() {
        return defaultArtwork;
    }

    public void showController() {
        controller.show();
    }

    public void hideController() {
        controller.hide();
    }
}
