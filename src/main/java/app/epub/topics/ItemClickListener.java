/*
 * One click listener class shared by several lists: kind chooses the branch, and target and owner
 * hold the two objects that branch casts them to. Each branch reads the item currently stored in
 * its holder and does nothing when that item is null. Kind 0 handles topics, 1 news, 2 read lists
 * and 3 search records, and any other value handles books. A kind paired with objects of the wrong
 * types fails with ClassCastException on the first click.
 */
package app.epub.topics;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.bookcase2.BookcaseViewModel2;
import app.bookcase2.ReadListAdapter;
import app.bookcase2.ReadListAdapterBase;
import app.bookcase2.ReadListViewHolder;

import app.dravevo.ReadingDataRepository;

import app.bookshelf.BookListHost;
import app.bookshelf.BookViewHolder;

import app.content.StateViewModel;

import app.update.snackbar.MessageRunnable;

import app.util.BookcaseType;

import epub.search.ui.SearchRecordAdapter;
import epub.search.ui.SearchRecordViewHolder;

import news.list.NewsAdapter;
import news.list.NewsFragment;
import news.list.NewsListAdapter;
import news.list.NewsViewHolder;
import news.list.NewsViewModel;

import support.util.AppLogger;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls through to the book branch.
     */
    public final int kind;
    /**
     * For kinds 0 and 3 this is the view holder; for kinds 1 and 2 and the default branch it is
     * the adapter or list host.
     */
    public final Object target;
    /**
     * For kinds 0 and 3 this is the adapter; for the other kinds it is the view holder, which
     * reverses the order used by target.
     */
    public final Object owner;

    public ItemClickListener(Object target, int kind, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EpubTopicViewHolder epubTopicViewHolder = (EpubTopicViewHolder) this.target;
                Intrinsics.checkNotNullParameter(epubTopicViewHolder, "$this_apply");
                EpubTopicAdapter epubTopicAdapter = (EpubTopicAdapter) this.owner;
                Intrinsics.checkNotNullParameter(epubTopicAdapter, "this$0");
                EpubTopicVO epubTopicVO = epubTopicViewHolder.topic;
                if (epubTopicVO == null) {
                    return;
                }
                // Hands the topic to the adapter subclass; the topic is read when the click
                // happens, so it matches the row currently shown.
                epubTopicAdapter.onTopicSelected(epubTopicVO);
                return;
            case 1:
                NewsAdapter newsAdapter = (NewsAdapter) this.target;
                newsAdapter.getClass();
                NewsViewHolder newsViewHolder = (NewsViewHolder) this.owner;
                NewsVO newsVO = newsViewHolder.news;
                if (newsVO == null) {
                    return;
                }
                newsViewHolder.getAdapterPosition();
                NewsFragment newsFragment = ((NewsListAdapter) newsAdapter).fragment;
                // The fragment's view model is created from its ViewModelProvider on the first
                // click that finds it null and is cached on the fragment afterwards.
                if (newsFragment.viewModel == null) {
                    newsFragment.viewModel = (NewsViewModel) new ViewModelProvider(newsFragment).get(NewsViewModel.class);
                }
                NewsViewModel newsViewModel = newsFragment.viewModel;
                newsViewModel.getClass();
                ReadingDataRepository readingDataRepository = (ReadingDataRepository) newsViewModel.repository;
                readingDataRepository.getClass();
                // Runs a MessageRunnable with the repository, the news id and 1 on the io
                // scheduler and delivers the result on the main thread; completion is ignored and
                // errors go to AppLogger.logError.
                new CompletableFromAction(new MessageRunnable(readingDataRepository, newsVO.id, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> { }, AppLogger::logError);
                ((NewsViewModel.UiState) newsViewModel.uiState.getValue()).newsEvent.post(newsVO);
                // The news item has already been posted to the newsEvent of the state held before
                // this call, and publishState runs after that post.
                newsViewModel.publishState();
                return;
            case 2:
                ReadListAdapterBase readListAdapter = (ReadListAdapterBase) this.target;
                readListAdapter.getClass();
                ReadListViewHolder readListViewHolder = (ReadListViewHolder) this.owner;
                ReadListVO readListVO = readListViewHolder.item;
                if (readListVO == null) {
                    return;
                }
                readListViewHolder.getAdapterPosition();
                // Uses the view model of the fragment that owns the read-list adapter, and posts a
                // CUSTOM_READ_LIST BookcaseVO built from the list's name and id to categoryEvent
                // before publishing the state.
                StateViewModel stateViewModel = ((ReadListAdapter) readListAdapter).fragment.getViewModel();
                ((BookcaseViewModel2.UiState) stateViewModel.getState()).categoryEvent.post(new BookcaseVO(BookcaseType.CUSTOM_READ_LIST, readListVO.name, readListVO.id, null));
                stateViewModel.publishState();
                return;
            case 3:
                SearchRecordViewHolder searchRecordViewHolder = (SearchRecordViewHolder) this.target;
                Intrinsics.checkNotNullParameter(searchRecordViewHolder, "$this_apply");
                SearchRecordAdapter searchRecordAdapter = (SearchRecordAdapter) this.owner;
                Intrinsics.checkNotNullParameter(searchRecordAdapter, "this$0");
                SearchRecordVO searchRecordVO = searchRecordViewHolder.record;
                if (searchRecordVO == null) {
                    return;
                }
                // Passes the record to the adapter; nothing happens on this path when the holder
                // has no record bound.
                searchRecordAdapter.onRecordClick(searchRecordVO);
                return;
            default:
                BookListHost bookListHost = (BookListHost) this.target;
                bookListHost.getClass();
                BookViewHolder bookViewHolder = (BookViewHolder) this.owner;
                BookVO bookVO = bookViewHolder.book;
                if (bookVO == null) {
                    return;
                }
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound to a position, and the host receives that value as it is.
                bookListHost.onBookClick(bookVO, bookViewHolder.getAdapterPosition());
                return;
        }
    }
}
