/*
 * Dispatches clicks from three different screens through one listener, chosen by mKind, with
 * mTarget and mExtra cast to the types that kind expects. Kind 0 records a history item through
 * ReadingHistoryStore off the main thread. Kind 1 opens a system security screen and then closes
 * the dialog. The default kind copies a search record's keyword into the search box and starts a
 * search.
 */
package app.search.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.book2.ProgressRecord;
import app.dravevo.ReadingHistoryAction;
import app.dravevo.ReadingHistoryStore;
import app.login.LoginFragment;
import app.search2.SearchFragment;
import app.search2.SearchRecordAdapter;
import app.search2.SearchResultAdapter;
import app.search2.SearchResultViewHolder;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

// Kind 0: history item card, kind 1: biometric settings dialog button, any other kind: search record row.
public final class ActionClickListener implements View.OnClickListener {

    public final int mKind;
    public final Object mTarget;
    public final Object mExtra;

    public ActionClickListener(final Object target, final int kind, final Object extra) {
        mKind = kind;
        mTarget = target;
        mExtra = extra;
    }

    @Override
    public void onClick(final View v) {

        switch (mKind) {
            case 0:
                final ItemAdapter adapter = (ItemAdapter) mTarget;
                final ItemViewHolder holder = (ItemViewHolder) mExtra;
                final ProgressRecord item = holder.item;
                // A holder with no item bound ignores the click.
                if (item != null) {
                    holder.getAdapterPosition();
                    // The adapter must be a SearchPageFragment.HistoryListAdapter; the view model
                    // is taken from its outer fragment.
                    final SearchPageViewModel viewModel = ((SearchPageFragment.HistoryListAdapter) adapter).getOuter()
                            .viewModel;
                    final String note = item.note;
                    final int recordType = item.version;
                    final ReadingHistoryStore store = (ReadingHistoryStore) viewModel.recordStore;
                    final ReadingHistoryAction action = new ReadingHistoryAction(store, note, recordType);
                    // The store write runs on the io scheduler, and completion is delivered on the
                    // main thread to an observer that does nothing with it.
                    new CompletableFromAction(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyCompletableObserver());
                }
                break;
            case 1:
                final LoginFragment loginFragment = (LoginFragment) mTarget;
                final androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) mExtra;
                try {
                    // ACTION_BIOMETRIC_ENROLL exists from API 30 (R) on; older versions open the
                    // security settings screen instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        loginFragment.startActivity(new Intent(Settings.ACTION_BIOMETRIC_ENROLL));
                    } else {
                        loginFragment.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                    }
                } catch (final Exception e) {
                    // Covers a device with no activity for the chosen screen. This fallback sits
                    // outside the try, so if it also throws, dismiss is never reached and the
                    // dialog stays open.
                    loginFragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                dialog.dismiss();
                break;
            default:
                final SearchRecordAdapter searchRecordAdapter = (SearchRecordAdapter) mTarget;
                final SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) mExtra;
                final SearchRecordVO searchRecordVO = searchResultViewHolder.record;
                if (searchRecordVO != null) {
                    searchResultViewHolder.getAdapterPosition();
                    final SearchFragment searchFragment = ((SearchResultAdapter) searchRecordAdapter).host;
                    // requireNonNull throws if the input layout has no EditText. The keyword is
                    // set before search() is called.
                    Objects.requireNonNull(searchFragment.inputLayout.getEditText()).setText(searchRecordVO.keyword);
                    searchFragment.getViewModel().search();
                }
                break;
        }

    }
}
