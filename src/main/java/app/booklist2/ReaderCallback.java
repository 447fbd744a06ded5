/*
 * Transforms each PagingData emission so its items are mapped by an ArchiveFunction bound to the
 * view model, with that mapping run on the executor that InstallReferrerHelper supplies.
 */
package app.booklist2;

import app.util.AppUtils;

import kotlin.jvm.functions.Function1;

import support.util.InstallReferrerHelper;

import androidx.paging.PagingData;

import book.ui.ArchiveFunction;

public final class ReaderCallback implements Function1 {
    public final BookListViewModel service;

    public ReaderCallback(BookListViewModel bookListViewModel) {
        this.service = bookListViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        PagingData flow = (PagingData) value;
        BookListViewModel bookListViewModel = this.service;
        // Dereferences the view model, so a null service fails here before the mapping is built.
        bookListViewModel.getClass();
        return AppUtils.flowOnExecutor(flow, InstallReferrerHelper.getExecutor(), new ArchiveFunction(1, bookListViewModel));
    }
}
