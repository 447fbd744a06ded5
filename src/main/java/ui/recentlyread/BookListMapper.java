package ui.recentlyread;

import androidx.arch.core.util.Function;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookListMapper implements Function {

    public final RecentlyReadViewModel viewModel;

    public BookListMapper(RecentlyReadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be a List, or this throws ClassCastException. Its elements are passed
        // unchecked to BookVO.toVOList.
        List bookFiles = (List) o;
        return BookVO.toVOList(viewModel.getApplication(), bookFiles);
    }
}
