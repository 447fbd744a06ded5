/*
 * Shows a book introduction page: onCreateView inflates the book_introduction data-binding layout
 * and stores the binding, and onViewCreated then uses it. After the view exists, it fetches a
 * LinkProvider from ServiceLocator, observes bookInfo on a BookInfoViewModel2 through a
 * DispatchObserver, and hooks the action button to a ClickActionListener.
 */
package app.book.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.BookIntroductionBinding;

import app.dravevo.ServiceLocator;

import contract.LinkProvider;

import app.dispatch.ClickActionListener;
import app.dispatch.DispatchObserver;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction.BookInfoVO;

public class BookIntroPagerFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = 0;
    public BookIntroductionBinding binding;
    public LinkProvider bookRepository;
    public BookInfoVO bookInfo;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int bindingFlags = BookIntroductionBinding.bindingFlags;
        // attachToParent is false because the fragment manager adds the returned root itself.
        return (this.binding = (BookIntroductionBinding) DataBindingUtil.inflate(layoutInflater, R.layout.book_introduction, viewGroup, false)).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.bookRepository = ServiceLocator.getRegionStore(requireContext());
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume on a
        // recreated view.
        new ViewModelProvider(this).get(BookInfoViewModel2.class).bookInfo.observe(getViewLifecycleOwner(), new DispatchObserver(2, this));
        this.binding.actionButton.setOnClickListener(new ClickActionListener(1, this));
    }
}
