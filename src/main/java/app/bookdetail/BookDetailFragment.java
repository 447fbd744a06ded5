/*
 * Shows one book's details. newInstance stores the book in the fragment arguments, the view model
 * exposes it through a state holder, and setState copies it into the views found in onViewCreated.
 * The cover goes through Glide, title, author and summary are always written, and eight
 * label/value rows appear only when their source field has content. onDestroyView drops the view
 * references, and onSaveInstanceState writes the book back into the view model's saved state.
 */
package app.bookdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.content.StateViewModel;
import app.webdialog.ToastFragmentBase;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public class BookDetailFragment extends ToastFragmentBase {
    /**
     * Created lazily by getViewModel or onSaveInstanceState, whichever runs first; a
     * ViewModelProvider scoped to this fragment hands back the same instance each time, so both
     * paths share one model.
     */
    public BookDetailViewModel viewModel;

    public ImageView coverImage;
    public TextView titleView;
    public TextView authorView;
    public TextView summaryView;
    /**
     * Rows 1 to 8 each pair a label with a value view; setState shows or hides both together, so a
     * hidden row leaves no caption behind.
     */
    public TextView label1View;
    public TextView value1View;
    public TextView label2View;
    public TextView value2View;
    public TextView label3View;
    public TextView value3View;
    public TextView label4View;
    public TextView value4View;
    public TextView label5View;
    public TextView value5View;
    public TextView label6View;
    public TextView value6View;
    public TextView label7View;
    public TextView value7View;
    public TextView label8View;
    public TextView value8View;

    /**
     * Used only for row 5; the pattern gives a four-digit year, two-digit month and two-digit day
     * joined by hyphens.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The book goes under the key the view model reads from its SavedStateHandle, where a missing
     * value makes the view model's null check throw.
     */
    public static BookDetailFragment newInstance(BookVO bookVO) {
        Bundle args = new Bundle();
        args.putParcelable(BookDetailViewModel.BOOK_VO_KEY, bookVO);
        BookDetailFragment fragment = new BookDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_detail, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, for example on the back stack, so the
        // references are dropped to avoid holding the destroyed hierarchy until the next
        // onViewCreated refills them.
        coverImage = null;
        titleView = null;
        authorView = null;
        summaryView = null;
        label1View = null;
        value1View = null;
        label2View = null;
        value2View = null;
        label3View = null;
        value3View = null;
        label4View = null;
        value4View = null;
        label5View = null;
        value5View = null;
        label6View = null;
        value6View = null;
        label7View = null;
        value7View = null;
        label8View = null;
        value8View = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The model may not exist yet if getViewModel was never called, so it is created here in
        // the same way.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BookDetailViewModel.class);
        }
        BookDetailViewModel model = viewModel;
        String key = BookDetailViewModel.BOOK_VO_KEY;
        BookVO bookVo = model.bookVo;
        // Writing the book into the SavedStateHandle keeps it available to a recreated view model,
        // whose constructor reads the same key.
        model.savedState.set(key, bookVo);
    }

    @Override
    public final void onViewCreated(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setState writes into these fields and so relies on this having run for the current view.
        coverImage = view.findViewById(R.id.bookdetail_cover);
        titleView = view.findViewById(R.id.bookdetail_title);
        authorView = view.findViewById(R.id.bookdetail_author);
        summaryView = view.findViewById(R.id.bookdetail_summary);
        label1View = view.findViewById(R.id.bookdetail_item_1);
        value1View = view.findViewById(R.id.bookdetail_item_value_1);
        label2View = view.findViewById(R.id.bookdetail_item_2);
        value2View = view.findViewById(R.id.bookdetail_item_value_2);
        label3View = view.findViewById(R.id.bookdetail_item_3);
        value3View = view.findViewById(R.id.bookdetail_item_value_3);
        label4View = view.findViewById(R.id.bookdetail_item_4);
        value4View = view.findViewById(R.id.bookdetail_item_value_4);
        label5View = view.findViewById(R.id.bookdetail_item_5);
        value5View = view.findViewById(R.id.bookdetail_item_value_5);
        label6View = view.findViewById(R.id.bookdetail_item_6);
        value6View = view.findViewById(R.id.bookdetail_item_value_6);
        label7View = view.findViewById(R.id.bookdetail_item_7);
        value7View = view.findViewById(R.id.bookdetail_item_value_7);
        label8View = view.findViewById(R.id.bookdetail_item_8);
        value8View = view.findViewById(R.id.bookdetail_item_value_8);
    }

    @Override
    public final void setState(Object stateHolder) {
        // The cast assumes the holder built by BookDetailViewModel.createState; any other type
        // throws ClassCastException.
        final BookDetailViewModel.BookEventHolder eventHolder = (BookDetailViewModel.BookEventHolder) stateHolder;
        // When this yields null, nothing below runs and the views keep what they already showed.
        final BookVO vo = eventHolder.bookEvents.getContentForFragment(this);
        if (vo != null) {
            final String coverUrl = vo.publishDate;
            // Tying the request to this fragment makes Glide follow the fragment's lifecycle; the
            // nocover drawable shows while the load is pending and dontAnimate skips the fade.
            Glide.get(getContext()).getRequestManagerRetriever()
                    .get(this)
                    .load(coverUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.nocover)
                    .into(coverImage);
            String desc = vo.ratingText;
            titleView.setText(desc);
            String publisherName = vo.publisherName;
            authorView.setText(publisherName);
            String edition = vo.edition;
            // TextUtils.isEmpty covers both null and ""; writing "" rather than skipping clears
            // text left from an earlier book.
            if (TextUtils.isEmpty(edition)) {
                summaryView.setText("");
            } else {
                summaryView.setText(edition);
            }
            final String genreName = vo.genreName;
            // Rows 1 to 4, 7 and 8 follow one pattern: non-empty text is written and both views
            // become VISIBLE, otherwise both become GONE.
            if (!TextUtils.isEmpty(genreName)) {
                value1View.setText(genreName);
                label1View.setVisibility(View.VISIBLE);
                value1View.setVisibility(View.VISIBLE);
            } else {
                label1View.setVisibility(View.GONE);
                value1View.setVisibility(View.GONE);
            }
            final String keywordText = vo.keywordText;
            if (!TextUtils.isEmpty(keywordText)) {
                value2View.setText(keywordText);
                label2View.setVisibility(View.VISIBLE);
                value2View.setVisibility(View.VISIBLE);
            } else {
                label2View.setVisibility(View.GONE);
                value2View.setVisibility(View.GONE);
            }
            final String coverThumbUrl = vo.coverThumbUrl;
            if (!TextUtils.isEmpty(coverThumbUrl)) {
                value3View.setText(coverThumbUrl);
                label3View.setVisibility(View.VISIBLE);
                value3View.setVisibility(View.VISIBLE);
            } else {
                label3View.setVisibility(View.GONE);
                value3View.setVisibility(View.GONE);
            }
            final String licenseName = vo.licenseName;
            if (!TextUtils.isEmpty(licenseName)) {
                value4View.setText(licenseName);
                label4View.setVisibility(View.VISIBLE);
                value4View.setVisibility(View.VISIBLE);
            } else {
                label4View.setVisibility(View.GONE);
                value4View.setVisibility(View.GONE);
            }
            // Row 5 tests only for null because a Long has no empty form, so a value of 0 is still
            // shown.
            Long viewCount = vo.viewCount;
            if (viewCount != null) {
                // format(Object) treats the Long as milliseconds since the epoch and prints that
                // instant's day in the default time zone.
                value5View.setText(dateFormat.format(viewCount));
                label5View.setVisibility(View.VISIBLE);
                value5View.setVisibility(View.VISIBLE);
            } else {
                label5View.setVisibility(View.GONE);
                value5View.setVisibility(View.GONE);
            }
            final String tagLine = vo.tagLine;
            if (!TextUtils.isEmpty(tagLine)) {
                // The caption switches between two strings by isComic, so one slot serves both
                // kinds of book.
                label6View.setText(getString(vo.isComic ? R.string.prompt_bookdetail_comic_desc : R.string.prompt_bookdetail_comment));
                value6View.setText(tagLine);
                label6View.setVisibility(View.VISIBLE);
                value6View.setVisibility(View.VISIBLE);
            } else {
                label6View.setVisibility(View.GONE);
                value6View.setVisibility(View.GONE);
            }
            final String coverUrl2 = vo.coverUrl;
            if (!TextUtils.isEmpty(coverUrl2)) {
                value7View.setText(coverUrl2);
                label7View.setVisibility(View.VISIBLE);
                value7View.setVisibility(View.VISIBLE);
            } else {
                label7View.setVisibility(View.GONE);
                value7View.setVisibility(View.GONE);
            }
            final String providerName = vo.providerName;
            if (!TextUtils.isEmpty(providerName)) {
                value8View.setText(providerName);
                label8View.setVisibility(View.VISIBLE);
                value8View.setVisibility(View.VISIBLE);
            } else {
                label8View.setVisibility(View.GONE);
                value8View.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final StateViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BookDetailViewModel.class);
        }
        return viewModel;
    }
}
