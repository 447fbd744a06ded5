package app.search.ui;

import tw.com.dordalor.app.books_ebook_android.R;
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
        viewModel.showWebPage(record.getString(R.string.notes_records_title), record.requireContext().getString(R.string.web_base_url) + "record/notes_records.html");
    }
}
