/*
 * Handles a tap on a notice row. It restyles the row at once through the holder and obtains the
 * PushViewModel of the owning fragment. It then runs a ShowMessageRunnable, built from the view
 * model's repository and the notice title, on the io scheduler.
 */
package app.push;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.dravevo.AccountRepository;
import app.dravevo.ShowMessageRunnable;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;

import java.util.Objects;

import app.dispatch.EmptyObserver;

import tw.com.dordalor.app.books_ebook_android.model.PushVO;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PushClickListener implements View.OnClickListener {
    public final PushAdapter mAdapter;
    public final PushViewHolder mHolder;

    public PushClickListener(PushAdapter adapter, PushViewHolder holder) {
        mAdapter = adapter;
        mHolder = holder;
    }

    @Override
    public final void onClick(View v) {
        PushVO item = mHolder.item;
        // A holder not yet bound has a null item, so a tap on it does nothing.
        if (item != null) {
            mHolder.resetState();
            // The cast requires the adapter to be a FragmentPushAdapter; any other PushAdapter
            // subclass throws ClassCastException here.
            PushFragment fragment = ((FragmentPushAdapter) mAdapter).fragment;
            // Same lazy lookup as PushFragment.getViewModel; ViewModelProvider returns the
            // instance already stored for the fragment, if there is one.
            if (fragment.viewModel == null) {
                fragment.viewModel = new ViewModelProvider(fragment).get(PushViewModel.class);
            }
            PushViewModel viewModel = fragment.viewModel;
            String title = item.title;
            // A null title throws NullPointerException before any work is scheduled.
            Objects.requireNonNull(title);
            AccountRepository repository = (AccountRepository) viewModel.repository;
            // update the notice in the background, result is observed on the main thread
            ShowMessageRunnable task = new ShowMessageRunnable(repository, title);
            new CompletableFromAction(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver());
        }
    }
}
