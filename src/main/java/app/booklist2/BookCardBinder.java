/*
 * Adapts book cards to one of two hosts: the book list screen (kind 0) or the search screen (any
 * other kind). It supplies the inherited BookListHost logic with list data, click handling and
 * per-card view decisions. Each override switches on kind and casts owner to the matching fragment
 * to reach its view model, so kind and owner's type must agree or the cast throws
 * ClassCastException. A click posts either a confirmation dialog or the chosen book into the view
 * model's state and then publishes it. On search cards, a subscription package that outlasts a
 * non-hot book replaces super's badge and price with an expiry notice.
 */
package app.booklist2;

import app.bookshelf.BookListHost;
import app.search.BookSearchFragment;
import app.search.BookSearchViewModel;
import app.util.DisplayMode;
import app.webdialog.ToastFragmentBase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;
import java.util.Map;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class BookCardBinder extends BookListHost {
    /**
     * Selects the host. 0 means owner is a BookListFragment, and the switch-based methods treat
     * every other value as a BookSearchFragment. showBadge and bindPrice apply their search rules
     * only when kind is exactly 1; other non-zero values fall through to super there.
     */
    public final int kind;
    /**
     * Host fragment whose view model supplies all state; it is cast per call according to kind.
     */
    public final ToastFragmentBase owner;

  public BookCardBinder(ToastFragmentBase fragment, Context context, int i) {
      super(context);
    kind = i;
    owner = fragment;
  }

  @Override
  public final List getBookList() {
    // Returns the current categories value from the host view model's state, read fresh on every
    // call rather than cached here.
    switch (kind) {
      case 0:
        return ((BookListViewModel.State) ((BookListFragment) owner).getViewModel().getState()).categories.getValue();
      default:
        return ((BookSearchViewModel.UiState) ((BookSearchFragment) owner).getViewModel().getState()).categories.getValue();
    }
  }

  @Override
  public void onItemClick(BookVO bookVO, int i) {
    switch (kind) {
      case 0: {
        BookListViewModel viewModel = ((BookListFragment) owner).getViewModel();
        // getClass() dereferences the view model, so a null one throws NullPointerException here
        // before any state is touched.
        viewModel.getClass();
        // Hidden books are not opened directly. The dialog offers cancel and go-to-intro actions,
        // and both actions carry the same bundle holding the book under KEY_BOOK_VO.
        if (bookVO.isHidden) {
          Bundle bundle = new Bundle();
          bundle.putParcelable(BookListViewModel.KEY_BOOK_VO, bookVO);
          TextDialogVO dialogVO = new TextDialogVO(true,
                  viewModel.getContext().getString(R.string.book_intro_hidden_book),
                  new ActionVO(BookListViewModel.ACTION_CANCEL, null, viewModel.getContext().getString(R.string.cancel), bundle),
                  new ActionVO(BookListViewModel.ACTION_GO_TO_BOOK_INTRO, null, viewModel.getContext().getString(R.string.book_intro_confirm_go_to_book_intro), bundle),
                  null,
                  false);
          ((BookListViewModel.State) viewModel.getState()).textDialog.post(dialogVO);
        } else ((BookListViewModel.State) viewModel.getState()).openBook.post(bookVO);
          // Reached after either post, so publishing follows the updated dialog or book value.
          viewModel.publishState();
          break;
      }
      default: {
        BookSearchViewModel viewModel = ((BookSearchFragment) owner).getViewModel();
        viewModel.getClass();
        // Same flow as the list branch, using the search view model's keys and posting visible
        // books to selectedBook instead of openBook.
        if (bookVO.isHidden) {
          Bundle bundle = new Bundle();
          bundle.putParcelable(BookSearchViewModel.EXTRA_BOOK_KEY, bookVO);
          TextDialogVO dialogVO = new TextDialogVO(
                  true,
                  viewModel.getContext().getString(R.string.book_intro_hidden_book),
                  new ActionVO(BookSearchViewModel.ACTION_CANCEL, null, viewModel.getContext().getString(R.string.cancel), bundle),
                  new ActionVO(BookSearchViewModel.ACTION_GO_TO_BOOK_INTRO, null, viewModel.getContext().getString(R.string.book_intro_confirm_go_to_book_intro), bundle),
                  null,
                  false);
          ((BookSearchViewModel.UiState) viewModel.getState()).textDialog.post(dialogVO);
        } else ((BookSearchViewModel.UiState) viewModel.getState()).selectedBook.post(bookVO);
          viewModel.publishState();
          break;
      }
    }
  }

  @Override
  public final void hideCard(MaterialCardView materialCardView) {
    // Both branches behave the same: a non-null card is set to GONE so it takes no layout space,
    // and a null card is ignored.
    switch (kind) {
      case 0:
        if (materialCardView != null) materialCardView.setVisibility(View.GONE);
        break;
      default:
        if (materialCardView != null) materialCardView.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public final void hideProgress(BookVO bookVO, ProgressBar progressBar)
  {
    switch (kind) {
      case 0:
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        break;
      default:
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public final boolean hideCover(BookVO bookVO, ImageView imageView) {
    // Hides the cover when a view is given and returns false whether or not one was.
    if (imageView != null) imageView.setVisibility(View.GONE);
      return false;
  }

  @Override
  public boolean showBadge(BookVO bookVO, ImageView imageView) {
    // Search-only badge rule; for search cards, a null view returns false without consulting
    // super. Example: a package expiresAt of 2000 against validUntil 1500 shows the badge and
    // returns true. 1500 against 1500 does not, since the test is strict, and the call falls to
    // super.
    if (kind == 1) {
      if (imageView != null) {
        BookSearchViewModel searchViewModel = ((BookSearchFragment) owner).getViewModel();
        searchViewModel.getClass();
        // Hot books skip the package check and get super's badge.
        if (!bookVO.isHot) {
          SubscriptionPackageVO subscriptionPackageVO = searchViewModel.subscriptionPackage;
          if (subscriptionPackageVO != null) {
            Long expiresAt = subscriptionPackageVO.expiresAt;
            if (expiresAt != null && expiresAt > bookVO.validUntil) {
              imageView.setVisibility(View.VISIBLE);
              return true;
            }
          }
        }
        return super.showBadge(bookVO, imageView);
      }
      return false;
    }
    return super.showBadge(bookVO, imageView);
  }

  @Override
  public final boolean hideIcon(BookVO bookVO, ImageView imageView) {
    if (imageView != null) imageView.setVisibility(View.GONE);
      return false;
  }

  @Override
  public final boolean hideLabel(BookVO bookVO, ImageView imageView) {
    if (imageView != null) imageView.setVisibility(View.GONE);
    return false;
  }

  @Override
  public final boolean hideOverlay(BookVO bookVO, ImageView imageView) {
    if (imageView != null) imageView.setVisibility(View.GONE);
    return false;
  }

  @Override
  public final DisplayMode getLayoutType() {
    // Search cards are always linear; only the list screen follows its view model's displayMode.
    if (kind != 0) return DisplayMode.LINEAR;
    return ((BookListFragment) owner).getViewModel().displayMode;
  }

  @Override
  public final Map getPriceMap() {
    // Returns the host view model's map: progressMap on the list screen, progressByBookId on
    // search.
    switch (kind) {
      case 0:
        return ((BookListFragment) owner).getViewModel().progressMap;
      default:
        return ((BookSearchFragment) owner).getViewModel().progressByBookId;
    }
  }

  @Override
  public void bindPrice(BookVO bookVO, TextView textView) {
    // Uses the same package-versus-validUntil test as showBadge. When it passes, the text shows
    // the package expiry, formatted with the view model's dateFormat into the order_expire_date
    // string, instead of super's binding.
    if (kind == 1) {
      if (textView != null) {
        BookSearchViewModel searchViewModel = ((BookSearchFragment) owner).getViewModel();
        searchViewModel.getClass();
        if (!bookVO.isHot) {
          SubscriptionPackageVO subscriptionPackageVO = searchViewModel.subscriptionPackage;
          if (subscriptionPackageVO != null) {
            Long expiresAt = subscriptionPackageVO.expiresAt;
            if (expiresAt != null && expiresAt > bookVO.validUntil) {
              String dateText = null;
              if (subscriptionPackageVO != null && subscriptionPackageVO.expiresAt != null) {
                dateText = searchViewModel.getContext().getString(R.string.order_expire_date, searchViewModel.dateFormat.format(subscriptionPackageVO.expiresAt));
              }
              textView.setText(dateText);
              textView.setVisibility(View.VISIBLE);
              return;
            }
          }
        }
        super.bindPrice(bookVO, textView);
        return;
      }
      // A null text view on search cards is left alone, and super is not called.
      return;
    }
    super.bindPrice(bookVO, textView);
  }
}
