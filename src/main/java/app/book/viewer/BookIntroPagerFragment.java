package app.book.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.c0_2;

import app.databinding.BookIntroductionBinding;

import app.dravevo.ServiceLocator;

import data.LinkProvider;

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
    public final View h1(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int bindingFlags = BookIntroductionBinding.bindingFlags;
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (this.binding = (BookIntroductionBinding) ViewDataBinding.j(layoutInflater, R.layout.book_introduction, viewGroup, false, null)).b0;
    }

    @Override
    public final void t1(View view, Bundle bundle) {
        this.bookRepository = ServiceLocator.getRegionStore(y1());
        new c0_2(this).a(BookIntroViewModel2.class).bookInfo.e(T0(), new DispatchObserver(2, this));
        this.binding.actionButton.setOnClickListener(new ClickActionListener(1, this));
    }
}
