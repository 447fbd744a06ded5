/*
 * Connects a QuasaVoFragment to a particular ActionPickerFragment as soon as it attaches to a
 * fragment manager. Only a picker attached under the tag checked below is observed, through a
 * TaggedObserver owned by the QuasaVoFragment. Any other fragment, or a picker with another tag or
 * no tag, is ignored.
 */
package app.quasavo;

import app.dispatch.TaggedObserver;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.action.picker.ActionPickerFragment;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment;

public final class NoteListAttachListener implements FragmentOnAttachListener {

    public final QuasaVoFragment quasaVo;

    public NoteListAttachListener(QuasaVoFragment quasaVo) {
        this.quasaVo = quasaVo;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        QuasaVoFragment toolbar = quasaVo;
        // These Kotlin checks throw NullPointerException if the stored fragment or either callback
        // argument is null.
        Intrinsics.checkNotNullParameter(toolbar, "this$0");
        Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        if (fragment instanceof ActionPickerFragment) {
            ActionPickerFragment picker = (ActionPickerFragment) fragment;
            String callerTag = picker.getTag();
            // The hash comparison is a quick filter, and the equals call that follows is what
            // decides. A tag that merely shares the hash still fails, and a null tag fails before
            // either check.
            if (callerTag != null && callerTag.hashCode() == 789507245 // means "QuasaVoFragment.NOTE_LIST_ORDER_PICKER"
                    && callerTag.equals("QuasaVoFragment.NOTE_LIST_ORDER_PICKER")
            ) {
                // The toolbar is passed as the lifecycle owner, so observation follows the
                // toolbar's lifecycle rather than the picker's.
                picker.observeState(toolbar, new TaggedObserver(3, toolbar));
            }
        }
    }
}
