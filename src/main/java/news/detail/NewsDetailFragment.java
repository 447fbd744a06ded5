/*
 * Fragment showing one news item held by NewsDetailViewModel. It binds title, image, date range,
 * body and category in onViewCreated, and attaches the see-more listener only while resumed. It
 * opens an ACTION_VIEW activity when the view model's state yields a Uri. View references live
 * from onViewCreated to onDestroyView. The news item is written back to the SavedStateHandle on
 * save so a rebuilt view model can read it again.
 */
package news.detail;

import app.dispatch.ActionClickListener2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.webdialog.ToastFragmentBase;

import androidx.core.text.HtmlCompat;

import app.textstyle.TextStyle;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Screen for one news item; all content comes from NewsDetailViewModel.news, which must be
 * non-null by the time onViewCreated runs.
 */
public class NewsDetailFragment extends ToastFragmentBase {

    public NewsDetailViewModel viewModel;

    @Override
    @NonNull
    public final NewsDetailViewModel getViewModel() {
        // Created lazily and cached. ViewModelProvider(this) scopes the view model to this
        // fragment and supplies the SavedStateHandle its constructor reads the news from.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(NewsDetailViewModel.class);
        }
        return viewModel;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_detail_fragment, container, false);
    }

    public ImageView imageView;
    public TextView titleView, sourceView, dateView;
    public TextView bodyView;
    public Button actionButton;

    /**
     * Built once per fragment instance, so each resume reattaches the same listener object.
     */
    public final ActionClickListener2 clickListener
            = new ActionClickListener2(1, this);

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        dateView = view.findViewById(R.id.date);
        imageView = view.findViewById(R.id.news_image);
        bodyView = view.findViewById(R.id.body);
        actionButton = view.findViewById(R.id.btn_see_more);
        sourceView = view.findViewById(R.id.source);

        // Link movement lets links inside the date text respond to taps.
        dateView.setMovementMethod(LinkMovementMethod.getInstance());
        NewsDetailViewModel viewModel = getViewModel();

        // The title is parsed as compact HTML, with div and heading boundaries turned into line
        // breaks.
        titleView.setText(HtmlCompat.fromHtml(viewModel.news.title
                , Html.FROM_HTML_MODE_COMPACT|Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV|Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
        com.bumptech.glide.Glide.with(this)
                .load(viewModel.news.imageUrl)
                .into(imageView);
        // Starts with endTime and appends ~publishTime only when endTime is present. With both
        // set, the result is two yyyy-MM-dd dates joined by ~. With only publishTime set, it stays
        // empty.
        StringBuilder sb = new StringBuilder();
        if (viewModel.news.endTime != null) {
            sb.append(viewModel.dateFormat.format(new java.util.Date(viewModel.news.endTime)));
            if (viewModel.news.publishTime != null) {
                sb.append("~").append(viewModel.dateFormat.format(new java.util.Date(viewModel.news.publishTime)));
            }
        }
        // The range is passed into the from_to resource even when it is empty.
        dateView.setText(viewModel.getApplication().getString(R.string.from_to, sb.toString()));

        // The body text comes from the url field. Null or empty gives blank text, so
        // requireNonNull below cannot fail. Otherwise the HTML is flattened to a plain string and
        // restyled by TextStyle with the view's color, size, background and linkification.
        if (TextUtils.isEmpty(viewModel.news.url)) {
            bodyView.setText("");
        } else {
            TextStyle.Builder styleBuilder = new TextStyle.Builder();
            styleBuilder.textColor = bodyView.getCurrentTextColor();
            styleBuilder.textSize = bodyView.getTextSize();
            styleBuilder.backgroundColor = bodyView.getSolidColor();
            styleBuilder.linkified = true;
            TextStyle renderer = styleBuilder.build();
            bodyView.setText(renderer.convert(HtmlCompat.fromHtml(Objects.requireNonNull(viewModel.news.url)
                    , Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING).toString()));
        }

        sourceView.setText(viewModel.news.category);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Attached here and removed in onPause, so clicks are only handled between those two calls.
        actionButton.setOnClickListener(clickListener);
    }

    @Override
    public final void setState(@NonNull Object state) {
        // The cast holds because createState returns a UriEventHolder. Nothing is opened when
        // getContentForOwner returns null.
        Uri uri = ((NewsDetailViewModel.UriEventHolder) state).uriEvent.getContentForOwner(this);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        actionButton.setOnClickListener(null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Wrapped so a failure while clearing the image cannot stop the view references below from
        // being released.
        try {
            com.bumptech.glide.Glide.with(this).clear(imageView);
        } catch (Exception e) {
            // clearing the image request is best-effort
        }
        // Dropped so the fragment keeps no views from the destroyed hierarchy until the next
        // onViewCreated assigns them again.
        imageView = null;
        titleView = dateView = null;
        bodyView = null;
        actionButton = null;
        sourceView =  null;
    }

    @Override
    public final void onSaveInstanceState(@Nullable Bundle outState) {
        // Stores the current item under newsVoKey, which is what the view model constructor reads
        // when it is rebuilt.
        NewsDetailViewModel viewModel = getViewModel();
        viewModel.savedState.set(NewsDetailViewModel.newsVoKey, viewModel.news);
    }
}
