/*
 * Declares the binding for the fragment_epub_video_player layout and exposes its single PlayerView
 * as a final field set in the constructor. inflate() delegates to inflateInternal() with no
 * DataBindingComponent, and the 0 passed to super means no local fields are observed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import tw.com.dordalor.app.books_ebook_android.R;

public abstract class PlayerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final PlayerView playerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlayerBinding(Object _bindingComponent, View _root, PlayerView playerView) {
        super(_bindingComponent, _root, 0);
        this.playerView = playerView;
    }

    public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_video_player, root, attachToRoot, null);
    }
}
