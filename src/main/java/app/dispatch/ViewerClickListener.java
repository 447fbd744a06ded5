/*
 * Handles clicks for the EPUB viewer's toolbar and for its blue highlight swatch, depending on the
 * kind set at construction. Kind 0 applies blue and closes the popup. Every other kind switches on
 * the clicked view's id to open the note list, table of contents or in-book search in the drawer,
 * go back, check bookmarks through script, or open the settings menu. The drawer panels are child
 * fragments that are created and added only when none exists yet, then shown in a new transaction
 * on every tap.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

import analytics.AnalyticsFacade;
import app.background.WorkerHolder;
import app.book.viewer.BookTabsFragment;
import app.review.MultiHandler;
import app.search.ui.SearchFragment;
import app.util.NoteListMode;
import app.bundle.BundleFactory;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class ViewerClickListener implements View.OnClickListener {
  public final int kind;
  public final EpubViewerFragment viewer;

  public ViewerClickListener(EpubViewerFragment ctx, int mode) {
    this.kind = mode;
    this.viewer = ctx;
  }

  @Override
  public final void onClick(android.view.View anchor) {
    EpubViewerFragment host = this.viewer;
    // Only kind 0 picks the highlight path; every other kind is treated as a toolbar listener that
    // branches on the view id.
    switch(kind) {
      case 0: {
        host.applyHighlight("blue");
        host.hideSettingsPopup();
        return;
      }
      default: {
        host.getClass();
        // Ids not listed here fall to default and the click does nothing.
        switch(anchor.getId()) {
          case R.id.btn_highlight: {
            Bundle bundle = MultiHandler.singleStringBundle("event_content", "閱讀紀錄");
            AnalyticsFacade.logEvent(host.requireContext(), host.getAnalyticsEventName(), bundle);
            host.dismissColorPopup();
            host.updateToolbar(R.id.btn_highlight);
            WorkerHolder.start(host.requireContext());
            FragmentManager manager = host.getChildFragmentManager();
            String tag = EpubViewerFragment.tagNoteList;
            // Looking up the tag keeps one note list per viewer; later taps show the existing
            // fragment with the arguments it was first given.
            Fragment noteList = (NoteListFragment)manager.findFragmentByTag(tag);
            if(noteList == null) {
              BookVO book = host.bookInfo.book;
              NoteListMode mode = NoteListMode.VIEWER;
              noteList = new NoteListFragment();
              Bundle arguments = new Bundle();
              // The book and the VIEWER list mode are passed only when the fragment is first
              // created.
              arguments.putParcelable("NoteListViewModelKt.KEY_BOOK", book);
              arguments.putSerializable("NoteListViewModelKt.KEY_NOTE_LIST_TYPE", mode);
              noteList.setArguments(arguments);
              host.addFragmentWithTag(noteList, tag);
            }

            FragmentManager transactionManager = host.getChildFragmentManager();
            transactionManager.getClass();
            androidx.fragment.app.FragmentTransaction tx = transactionManager.beginTransaction();
            // This separate show transaction covers both the fragment just added and one found by
            // tag, so a panel hidden earlier appears again.
            tx.show(noteList);
            tx.commit();
            host.binding
                .drawerLayout
                    .openDrawer(5);
            return;
          }
          case R.id.btn_toc: {
            host.dismissColorPopup();
            host.updateToolbar(R.id.btn_toc);
            FragmentManager manager = host.getChildFragmentManager();
            String tag = EpubViewerFragment.tagBookIntroductionHost;
            Fragment tabs = (BookTabsFragment)manager.findFragmentByTag(tag);
            if(tabs == null) {
              tabs = new BookTabsFragment();
              Bundle arguments = new Bundle();
              // The analytics event name is copied into the tabs fragment's arguments once, at
              // creation.
              arguments.putString("BookFAEvent", host.getAnalyticsEventName());
              tabs.setArguments(arguments);
              host.addFragmentWithTag(tabs, tag);
            }

            FragmentManager transactionManager = host.getChildFragmentManager();
            transactionManager.getClass();
            androidx.fragment.app.FragmentTransaction tx = transactionManager.beginTransaction();
            tx.show(tabs);
            tx.commit();
            host.binding.drawerLayout.openDrawer(5);
            return;
          }
          case R.id.btn_back: {
            ((EpubViewerActivity)host.getActivity()).onBackPressed();
            return;
          }
          case R.id.btn_book_mark: {
            Bundle bundle = MultiHandler.singleStringBundle("event_content", "書籤");
            AnalyticsFacade.logEvent(host.requireContext(), host.getAnalyticsEventName(), bundle);
            // The bookmark check script runs only while the color popup is closed; otherwise the
            // tap is logged and nothing else happens.
            if(!host.colorPopup.isShowing()) {
              EpubWebController controller = host.jsBridge;
              controller.getClass();
              System.currentTimeMillis();
              controller.runScript("Viewer.checkBookmark( 0 )", null);
              System.currentTimeMillis();
            }
            break;
          }
          case R.id.btn_book_search: {
            Bundle bundle = MultiHandler.singleStringBundle("event_content", "搜尋");
            AnalyticsFacade.logEvent(host.requireContext(), host.getAnalyticsEventName(), bundle);
            host.dismissColorPopup();
            host.updateToolbar(R.id.btn_book_search);
            SearchFragment search = host.findSearchFragment();
            // When no search fragment is found, a new one is created without arguments and added
            // under tagContentSearch.
            if(search == null) {
              search = new SearchFragment();
              host.addFragmentWithTag(search, EpubViewerFragment.tagContentSearch);
            }

            FragmentManager manager = host.getChildFragmentManager();
            manager.getClass();
            androidx.fragment.app.FragmentTransaction tx = manager.beginTransaction();
            tx.show(search);
            tx.commit();
            host.binding
                .drawerLayout
                    .openDrawer(5);
            return;
          }
          case R.id.btn_settings: {
            // The style event is logged only when book info is present, but the popup is dismissed
            // either way.
            if(host.bookInfo != null) {
              Bundle bundle = BundleFactory.twoStringBundle("event_content", "A樣式", "event_content_type", "版面");
              AnalyticsFacade.logEvent(host.requireContext(), host.getAnalyticsEventName(), bundle);
            }

            host.dismissColorPopup();
            // The anchor must be a MaterialButton here, or the cast throws. The menu opens only
            // when it is checked.
            if(((MaterialButton)anchor).isChecked()) {
              host.openSettingMenu();
              return;
            }

            return;
          }
          default:
            return;
        }
        return;
      }
    }
  }
}
