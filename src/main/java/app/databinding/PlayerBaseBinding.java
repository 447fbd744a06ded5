/*
 * Abstract binding that keeps one PlayerControlView passed in by a subclass. inflate() asks the
 * library for the binding registered for the fragment_epub_audio_player layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;

import tw.com.dordalor.app.books_ebook_android.R;

public abstract class PlayerBaseBinding extends ViewDataBinding  {
    public static final int ZERO;

    // views
    public final PlayerControlView playerView;

    static {
        ZERO = 0;
    }

    public PlayerBaseBinding(Object bindingComponent, View root
        , PlayerControlView playerView
    ) {
        super(bindingComponent, root, 0);
        this.playerView = playerView;
    }

    public static PlayerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed; a returned binding of another class throws
        // ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_audio_player, root, attachToRoot, null);
    }
}
