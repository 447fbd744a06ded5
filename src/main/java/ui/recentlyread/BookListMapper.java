/*
 * Converts a raw list of book files into BookVO items with BookVO.toVOList, using the view model's
 * application as context; the input must be a List.
 */
package ui.recentlyread;

import kotlin.jvm.functions.Function1;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookListMapper implements Function1 {

    public final RecentlyReadViewModel viewModel;

    public BookListMapper(RecentlyReadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        List bookFiles = (List) value;
        return BookVO.toVOList(viewModel.getApplication(), bookFiles);
    }
}
