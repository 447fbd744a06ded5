/*
 * On each resume, installs an InsetsListener on the fragment's root view and makes sure insets
 * reach it: right away when the view is attached, or on the next attach through
 * ApplyInsetsOnAttachListener. With every list null and all three flags true by default, only the
 * named subclasses get padding: EpubPageDirectionTipsFragment gets the system bars' top inset,
 * BookListFragment their bottom inset, and EpubBookInfoFragment the navigation bars' left and
 * right insets.
 */
package app.fragment.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.booklist2.BookListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips.EpubPageDirectionTipsFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Fragment whose view is padded by the window insets when it starts.
 */
public abstract class InsetsFragment extends Fragment implements EdgeToEdgeHost {
    public final HashMap<Integer, InitialPadding> initialPaddings = new HashMap<>();

    @Override
    public List<View> getTopViews() {
        return null;
    }

    @Override
    public List<View> getBottomViews(boolean isGestureNavigation) {
        return null;
    }

    @Override
    public boolean isTopInsetsEnabled() {
        return !(this instanceof EpubPageDirectionTipsFragment);
    }

    @Override
    public boolean isBottomInsetsEnabled() {
        return !(this instanceof EpubBookInfoFragment);
    }

    @Override
    public List<View> getRightViews() {
        return null;
    }

    @Override
    public boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        return !(this instanceof BookListFragment);
    }

    @Override
    public final List getHorizontalViews() {
        return null;
    }

    @Override
    public List<View> getLeftViews() {
        return null;
    }

    @Override
    public List<View> getCutoutViews() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment with no view skips inset handling entirely.
        View view = getView();
        if (view != null) {
            EdgeToEdgeUtils.setUpInsets(this, view);
            // setUpInsets does not dispatch on its own, so this request makes the new listener run
            // for the current insets.
            if (view.isAttachedToWindow()) {
                view.requestApplyInsets();
            } else {
                view.addOnAttachStateChangeListener(new ApplyInsetsOnAttachListener());
            }
        }
    }

    @Override
    public final HashMap<Integer, InitialPadding> getInitialPaddings() {
        return initialPaddings;
    }
}
