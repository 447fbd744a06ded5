/*
 * Rebuilds the fragment's tab strip from a set of note types: every existing tab is removed, then
 * one labelled tab is added per type in the set's iteration order. invoke makes a fresh instance
 * through create and runs its body at once with Unit; the body never suspends, so it finishes
 * within that call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list;

import tw.com.dordalor.app.books_ebook_android.R;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;




import app.databinding.TabbedContentBinding;

import app.util.NoteType;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;


@DebugMetadata(c = "tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment$onViewCreated$3$1$10$2$1", f = "NoteListFragment.kt", l = {}, m = "invokeSuspend")
public final class UpdateTabLabelsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteListFragment fragment;
    public final Set<NoteType> noteTypes;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateTabLabelsContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateTabLabelsContinuation(NoteListFragment fragment, Set<NoteType> noteTypes, Continuation<? super UpdateTabLabelsContinuation> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.noteTypes = noteTypes;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateTabLabelsContinuation(fragment, noteTypes, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the resumed result is a failure; a normal start passes Unit.
        ResultKt.throwOnFailure(o);

        TabbedContentBinding binding = fragment.binding;
        // The fragment's binding must still be set; otherwise checkNotNull throws
        // NullPointerException.
        Intrinsics.checkNotNull(binding);
        var tabs = binding.tabLayout;
        // Clearing first means a rerun replaces the labels rather than appending duplicates.
        tabs.removeAllTabs();

        for (NoteType noteType : noteTypes) {
            TabLayout.Tab tab = tabs.newTab();

            // Ordinal 0 is labelled bookmark, 1 note and 2 highlight; any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = noteType.ordinal();
            int resId;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    resId = R.string.note_type_highlight;
                } else {
                    resId = R.string.note_type_note;
                }
            } else {
                resId = R.string.note_type_bookmark;
            }

            // The label text is resolved through the parent view's resources, so a tab without a
            // parent throws IllegalArgumentException instead.
            View parent = tab.parent;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.setText(parent.getResources().getText(resId));
            // Each tab is appended at the end, so an empty set leaves the strip with no tabs.
            tabs.addTab(tab);
        }

        return Unit.INSTANCE;
    }
}
