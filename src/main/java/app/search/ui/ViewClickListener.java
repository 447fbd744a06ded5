package app.search.ui;

import android.view.View;
import androidx.fragment.app.Fragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;

/**
 * The reading-record dashboard's summary card (kind 2, PrivaDexFragment): opens the reading-record
 * page of the web site, whose statistics and trend sections the chart cards open.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public ViewClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PrivaDexFragment record = (PrivaDexFragment) this.fragment;
        PrivaDexViewModel viewModel = record.getPrivaDexViewModel();
        viewModel.showWebPage(record.getString(2131952532), record.requireContext().getString(2131952355) + "record/notes_records.html");
    }
}
