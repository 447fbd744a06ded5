package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list;

import A8.e_2;
import A8.h_2;

import H8.p_2;

import I8.n_2;

import R8.C_2;

import app.databinding.TabbedContentBinding;

import app.util.NoteType;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import u8.s_2;

/**
 * Rebuilds the note-list tab labels from noteTypes in one step. Tabs are added in the set's
 * iteration order, one per type.
 */
@e_2(c = "tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment$onViewCreated$3$1$10$2$1", f = "NoteListFragment.kt", l = {}, m = "invokeSuspend")
public final class UpdateTabLabelsContinuation extends h_2 implements p_2 {
    public final NoteListFragment fragment;
    public final Set<NoteType> noteTypes;

    @Override
    public final Object s(Object coroutineScope, Object continuation) {
        return ((UpdateTabLabelsContinuation) (Object) u((C_2) coroutineScope, (y8.d_2) continuation)).z(s_2.a);
    }

    public UpdateTabLabelsContinuation(NoteListFragment fragment, Set<NoteType> noteTypes, y8.d_2<? super UpdateTabLabelsContinuation> completion) {
        super(2, (y8.d_2) completion);
        this.fragment = fragment;
        this.noteTypes = noteTypes;
    }

    @Override
    public final y8.d_2<s_2> u(Object o, y8.d_2<?> completion) {
        return (y8.d_2<s_2>) (y8.d_2) new UpdateTabLabelsContinuation(fragment, noteTypes, (y8.d_2) completion);
    }

    @Override
    public final Object z(Object o) {
        u8.h_2.b(o);

        TabbedContentBinding binding = fragment.binding;
        n_2.c(binding);
        var tabs = binding.tabLayout;
        tabs.k();

        for (NoteType noteType : noteTypes) {
            TabLayout.Tab tab = tabs.i();

            // Only the first three NoteType ordinals have a label. Any further constant throws
            // NoWhenBranchMatchedException, so a new note type needs its own branch here.
            int ordinal = noteType.ordinal();
            int resId;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    resId = 2131951895;
                } else {
                    resId = 2131951865;
                }
            } else {
                resId = 2131951833;
            }

            // The label is read through the tab's own view. When that view is null the loop
            // throws, and the remaining types get no tab.
            View parent = tab.g;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.b(parent.getResources().getText(resId));
            tabs.b(tab, tabs.b0.isEmpty());
        }

        return s_2.a;
    }
}
