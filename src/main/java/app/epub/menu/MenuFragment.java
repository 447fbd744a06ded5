/*
 * Menu screen fragment: onCreateView inflates the settings layout, onViewCreated looks up the
 * scroll view and seven cards, and onDestroyView drops the card references. Each card has one
 * prebuilt listener whose first constructor argument picks a branch inside that listener class,
 * with this fragment as its target. The view model is created on the first getViewModel call and
 * receives the action posted by the note card. Inset hooks always report the scroll view for
 * cutouts, but for bottom insets only on audio books.
 */
package app.epub.menu;

import app.dispatch.ClickActionListener;
import app.dispatch.ClickDispatcher;
import app.dispatch.EpubClickHandler;
import app.dispatch.MediaOptionsClickHandler;
import app.dispatch.MultiActionClickListener;
import app.dispatch.ToolbarClickHandler;

import app.webdialog.ToastFragmentBase;

import script.JsScriptBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Book menu. Each card gets its own listener, attached in onResume and detached in onPause, so clicks are
 * only handled between those two calls.
 */
public class MenuFragment extends ToastFragmentBase {
    public NestedScrollView scrollView;
    /**
     * Cards are bound in onViewCreated and set back to null in onDestroyView; onPause and onResume
     * dereference them without null checks.
     */
    public MaterialCardView noteCard;
    public MaterialCardView searchCard;
    public MaterialCardView audioCard;
    public MaterialCardView bookmarkCard;
    public MaterialCardView settingsCard;
    public MaterialCardView shareCard;
    public MaterialCardView helpCard;

    /**
     * Null until the first getViewModel call; go through that accessor instead of reading the
     * field.
     */
    public MenuViewModel viewModel;
    /**
     * Branch 0 of MenuClickListener casts its target to MenuFragment, so the note card posts AUDIO
     * through this fragment's view model.
     */
    public final MenuClickListener noteClickListener = new MenuClickListener(0, this);
    /**
     * The listeners are built once per fragment instance and reused on every resume, so attaching
     * them again allocates nothing.
     */
    public final ClickDispatcher searchClickListener = new ClickDispatcher(1, this);
    public final EpubClickHandler audioClickListener = new EpubClickHandler(1, this);
    public final MediaOptionsClickHandler bookmarkClickListener = new MediaOptionsClickHandler(1, this);
    public final ToolbarClickHandler settingsClickListener = new ToolbarClickHandler(2, this);
    public final ClickActionListener shareClickListener = new ClickActionListener(2, this);
    public final MultiActionClickListener helpClickListener = new MultiActionClickListener(2, this);

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isAudioBook) {
        return !isAudioBook;
    }

    @Override
    public final List<View> getCutoutViews() {
        // Puts scrollView in a one-element array and passes it with an empty list of capacity one
        // to JsScriptBuilder.listOf, whose result is returned as the cutout view list.
        Object[] views = {this.scrollView};
        ArrayList list = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.listOf(view, list, view, list);
    }

    @Override
    public final List<View> getBottomViews(boolean isAudioBook) {
        List list;
        // Only audio books report the scroll view as a bottom view; other books return null, so
        // callers must accept null.
        if (isAudioBook) {
            Object[] views = {this.scrollView};
            ArrayList viewList = new ArrayList<>(1);
            Object view = views[0];
            list = JsScriptBuilder.listOf(view, viewList, view, viewList);
        } else {
            list = null;
        }
        return list;
    }

    @Override
    public final MenuViewModel getViewModel() {
        // The first call creates the view model through a ViewModelProvider scoped to this
        // fragment; later calls return the cached instance.
        if (this.viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.e_p_ebook_fragment_setting, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Clearing the cards frees the destroyed view hierarchy while the fragment instance lives
        // on, for example on the back stack.
        super.onDestroyView();
        this.noteCard = null;
        this.searchCard = null;
        this.audioCard = null;
        this.bookmarkCard = null;
        this.settingsCard = null;
        this.shareCard = null;
        this.helpCard = null;
    }

    @Override
    public final void setState(Object state) {
        MenuViewModel.MenuState menuState = (MenuViewModel.MenuState) state;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The cards must still be bound here; if onDestroyView ran first, these calls would throw
        // NullPointerException.
        this.noteCard.setOnClickListener(null);
        this.searchCard.setOnClickListener(null);
        this.audioCard.setOnClickListener(null);
        this.bookmarkCard.setOnClickListener(null);
        this.settingsCard.setOnClickListener(null);
        this.shareCard.setOnClickListener(null);
        this.helpCard.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cards are set in onViewCreated, which runs before onResume in the fragment
        // lifecycle, so they are bound by this point.
        this.noteCard.setOnClickListener(this.noteClickListener);
        this.searchCard.setOnClickListener(this.searchClickListener);
        this.audioCard.setOnClickListener(this.audioClickListener);
        this.bookmarkCard.setOnClickListener(this.bookmarkClickListener);
        this.settingsCard.setOnClickListener(this.settingsClickListener);
        this.shareCard.setOnClickListener(this.shareClickListener);
        this.helpCard.setOnClickListener(this.helpClickListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null for an id missing from the layout, which would only show up
        // later as a NullPointerException in onResume.
        this.scrollView = view.findViewById(R.id.nsv_setting);
        this.noteCard = view.findViewById(R.id.mc_setting_notes);
        this.searchCard = view.findViewById(R.id.mc_setting_search);
        this.audioCard = view.findViewById(R.id.mc_setting_audio);
        this.bookmarkCard = view.findViewById(R.id.mc_setting_bookmarks);
        this.settingsCard = view.findViewById(R.id.mc_setting_settings);
        this.shareCard = view.findViewById(R.id.mc_setting_share);
        this.helpCard = view.findViewById(R.id.mc_setting_help);
    }
}
