package app.booklist2;

import app.util.AppUtils;

import converters.Converter;

import support.util.InstallReferrerHelper;

import kotlinx.coroutines.flow.Flow;

import book.ui.ArchiveFunction;

/**
 * Hands the Flow, the InstallReferrerHelper executor and an ArchiveFunction bound to the view
 * model to AppUtils.flowOnExecutor.
 */
public final class ReaderCallback implements Converter {
    public final BookListViewModel service;

    public ReaderCallback(BookListViewModel bookListViewModel) {
        this.service = bookListViewModel;
    }

    @Override
    public final Object convert(Object obj) {
        Flow flow = (Flow) obj;
        BookListViewModel bookListViewModel = this.service;
        // getClass() throws at once if the view model is null.
        bookListViewModel.getClass();
        return AppUtils.flowOnExecutor(flow, InstallReferrerHelper.getExecutor(), new ArchiveFunction(1, bookListViewModel));
    }
}
