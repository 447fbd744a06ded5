/*
 * One LiveData Observer class whose kind fixes both the target's type and the value's type, each
 * cast unchecked. Kinds 0 and 1 move a viewer to a selected search page or sync the thumbnail
 * strip to a page number, and kind 3 hands search results to a list adapter. The remaining kinds
 * forward a value into a StateViewModel's lazyState holder and then call publishState. Several of
 * these read one-shot values through consume(owner) and act only when it returns non-null.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

import app.background.WorkerHolder;
import app.content.StateViewModel;
import app.home.recommend.RecommendViewModel;
import app.json.WheelAdapterCallback;
import app.search.BookSearchViewModel;
import app.settings2.SettingsViewModel;
import app.util.AppUtils;
import app.util.ContactType;
import androidx.paging.PagingData;
import app.book.dialog.OpenBookViewModel;
import reader.view.ThumbnailGridAdapter;
import search.SearchFragment;
import search.SearchViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroViewModel2;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ThumbnailContainer;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import viewer.BaseViewerViewModel;
import viewer.ViewerFragment;
import viewer.ViewerView;

public final class ViewModelObserver implements androidx.lifecycle.Observer {
   public final int kind;
   public final Object target;

   public ViewModelObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      Object target = this.target;
      int kind = this.kind;
      switch(kind) {
      case 0:
         EpubViewerFragment viewerFragment = (EpubViewerFragment)target;
         // The pending page is cleared before the viewer moves to the chosen page and the search
         // panel closes.
         viewerFragment.viewerViewModel.pendingPage.setValue((String)null);
         ((ViewerView)viewerFragment.contentFragment).onPageSelected((String)value);
         viewerFragment.closeSearchFragment();
         break;
      case 1:
         Integer pageValue = (Integer)value;
         ViewerFragment viewFragment = (ViewerFragment)target;
         int page = pageValue;
         BaseViewerViewModel viewModel = viewFragment.viewModel;
         int navEnabled = viewModel.navEnabled;
         int navMode = viewModel.navMode;
         ThumbnailContainer thumbContainer = viewFragment.thumbnailContainer;
         WheelAdapterCallback adapterCallback = thumbContainer.wheelView.viewAdapter;
         // With no adapter yet, the nav settings are not copied, but the index is still set.
         if (adapterCallback != null) {
            ThumbnailGridAdapter gridAdapter = (ThumbnailGridAdapter)adapterCallback;
            gridAdapter.navEnabled = navEnabled;
            gridAdapter.navMode = navMode;
         }

         // Direction 0 turns the 1-based page into a 0-based index (page 5 gives 4); any other
         // direction counts from the end, so page 5 of 100 gives 95.
         if (viewModel.direction == 0) {
            page--;
         } else {
            page = viewModel.pageCount - page;
         }

         thumbContainer.setIndex(page);
         break;
      case 2:
         List books = (List)value;
         // The list posted is the observed value itself, unlike kind 3, which copies it.
         StateViewModel recommendModel = (RecommendViewModel)target;
         ((RecommendViewModel.RecommendEvents)recommendModel.lazyState.getValue()).bookListLoaded.post(books);
         recommendModel.publishState();
         break;
      case 3:
         ArrayList results = (ArrayList)value;
         app.search2.SearchFragment fragment = (app.search2.SearchFragment)target;
         androidx.recyclerview.widget.ListAdapter resultAdapter = fragment.resultAdapter;
         // A fresh copy is submitted because ListAdapter ignores a list that is the same instance
         // as its current one, which would drop changes to a reused list.
         resultAdapter.submitList(new ArrayList(results));
         break;
      case 4:
         PagingData archiveBook = (PagingData)value;
         target = (StateViewModel)target;
         ((ArchiveManageViewModel.UiState)((ArchiveManageViewModel)target).lazyState.getValue()).books.post(archiveBook);
         ((StateViewModel)target).publishState();
         break;
      case 5:
         OpenBookViewModel.ViewState viewState = (OpenBookViewModel.ViewState)value;
         BookIntroActivity bookIntroAct = (BookIntroActivity)target;
         EpubViewerVO epubVO;
         // The three sources are consumed independently, so one change can post to all three
         // events, each followed by its own publishState.
         if ((epubVO = (EpubViewerVO)viewState.epubSource.consume(bookIntroAct)) != null) {
            StateViewModel model = bookIntroAct.getViewModel();
            ((BookIntroViewModel2.Events)model.lazyState.getValue()).epubEvent.post(epubVO);
            model.publishState();
         }

         EpubViewerVO resumeVO;
         if ((resumeVO = (EpubViewerVO)viewState.altEpubSource.consume(bookIntroAct)) != null) {
            StateViewModel model = bookIntroAct.getViewModel();
            ((BookIntroViewModel2.Events)model.lazyState.getValue()).epubResumeEvent.post(resumeVO);
            model.publishState();
         }

         MediaViewerVO mediaVO;
         if ((mediaVO = (MediaViewerVO)viewState.mediaSource.consume(bookIntroAct)) != null) {
            StateViewModel model = bookIntroAct.getViewModel();
            ((BookIntroViewModel2.Events)model.lazyState.getValue()).mediaEvent.post(mediaVO);
            model.publishState();
         }
         break;
      case 6:
         BookSearchViewModel.UiState state = (BookSearchViewModel.UiState)value;
         SearchFragment searchFragment = (SearchFragment)target;
         BookVO bookVO;
         if ((bookVO = (BookVO)state.selectedBook.consume(searchFragment)) != null) {
            StateViewModel model = searchFragment.getViewModel();
            ((SearchViewModel.SearchSubjects)model.lazyState.getValue()).bookSubject.post(bookVO);
            model.publishState();
         }
         break;
      default:
         SettingsViewModel.Events events = (SettingsViewModel.Events)value;
         MainActivity mainActivity = (MainActivity)target;
         // Only a non-null result matters: a consumed Boolean.FALSE takes this branch too.
         if ((Boolean)events.showProgress.consume(mainActivity) != null) {
            StateViewModel model = mainActivity.getViewModel();
            ((MainActivityViewModel.UiState)model.lazyState.getValue()).flagOne.post(Boolean.TRUE);
            model.publishState();
         }

         if ((Boolean)events.showDialog.consume(mainActivity) != null) {
            // The logout work is enqueued before flagTwo is posted, using the context from the
            // activity's ViewModel.
            MainActivityViewModel activityVM = mainActivity.getViewModel();
            ((WorkScheduler)WorkerHolder.getInstance(activityVM.getContext())).enqueueLogout();
            ((MainActivityViewModel.UiState)activityVM.lazyState.getValue()).flagTwo.post(Boolean.TRUE);
            activityVM.publishState();
         }

         ContactType contactType;
         if ((contactType = (ContactType)events.dialogEvent.consume(mainActivity)) != null) {
            MainActivityViewModel activityVM = mainActivity.getViewModel();
            // NOTIFICATION posts flagFour. ARCHIVE, QA and READ_LIST post actionEvent only with a
            // network connection, and any other type posts it with no check. Because && binds
            // tighter than ||, an unlisted type makes the left side true and the network is never
            // queried.
            if (contactType == ContactType.NOTIFICATION) {
               ((MainActivityViewModel.UiState)activityVM.lazyState.getValue()).flagFour.post(Boolean.TRUE);
            } else if (contactType != ContactType.ARCHIVE && contactType != ContactType.QA && contactType != ContactType.READ_LIST
                  || AppUtils.isNetworkConnected(activityVM.getContext())) {
               ((MainActivityViewModel.UiState)activityVM.lazyState.getValue()).actionEvent.post(contactType);
            } else {
               // Reached only for ARCHIVE, QA or READ_LIST while offline, e.g. QA with no
               // connection.
               activityVM.showRequireNetworkDialog();
            }

            // Runs in all three branches, including when only the network dialog was shown.
            activityVM.publishState();
         }
      }

   }
}
