/*
 * Shows EPUB pages as thumbnail cards in a RecyclerView and marks the cards of the pages now on
 * screen. Subclasses supply the bitmap for each page and handle a chosen page. A full bind loads
 * the bitmap through Glide, writes the absolute page number as the title and sets the checked
 * state from displayInfo. A bind with payloads refreshes only the checked state. A recycled holder
 * has its Glide request cleared. displayInfo is a public field read at bind time, so it must be
 * set before the rebind it should affect.
 */
package app.epub.controller;

import app.databinding.CardTitleBaseBinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import epub.search.ui.ClickDispatcher;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.EpubDisplayInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO;

public abstract class EpubThumbnailAdapter extends ListAdapter {
    /**
     * Single shared instance of the page diff callback, ready to pass to the constructor.
     */
    public static final ThumbnailDiffCallback DIFF_CALLBACK = new ThumbnailDiffCallback();
    /**
     * Start and end pages on screen. While this is null, binds leave the card's checked state as
     * the holder's previous bind left it.
     */
    public EpubDisplayInfoVO displayInfo;

    /**
     * Called on every full bind of a non-null item, so it runs again each time a card is bound
     * anew.
     */
    public abstract Bitmap createThumbnail(EpubPageVO epubPageVO);

    public abstract void onPageSelected(EpubPageVO epubPageVO);

    public EpubThumbnailAdapter(DiffUtil.ItemCallback itemCallback) {
        super(itemCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpubPageVO epubPageVO;
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        EpubPageVO item = (EpubPageVO) getItem(position);
        if (item != null) {
            CardTitleBaseBinding cardTitleBaseBinding = thumbnailViewHolder.binding;
            ImageView imageView = cardTitleBaseBinding.imageView;
            // The bitmap is handed to Glide with caching of all kinds on disk, no animation, and a
            // loading placeholder that shows until the image is ready.
            Glide.with(imageView).as(Drawable.class).load(createThumbnail(item)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate().placeholder(R.drawable.image_loading).into(imageView);
            int absolutePage = item.absolutePage;
            cardTitleBaseBinding.titleView.setText(String.valueOf(absolutePage));
            MaterialCardView materialCardView = cardTitleBaseBinding.cardView;
            EpubDisplayInfoVO epubDisplayInfoVO = this.displayInfo;
            if (epubDisplayInfoVO != null) {
                // A card is checked when its page equals either end of the displayed range, and
                // pages strictly between stay unchecked. With start 12 and end 13 both cards are
                // checked; with start 12 and end 14, page 13 is not.
                materialCardView.setChecked(absolutePage == epubDisplayInfoVO.startPage || absolutePage == epubDisplayInfoVO.endPage);
            }
            epubPageVO = item;
        } else {
            epubPageVO = null;
        }
        // The holder keeps the bound page, or null when the list has no item at this position.
        thumbnailViewHolder.page = epubPageVO;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        EpubPageVO item = (EpubPageVO) getItem(position);
        if (item != null) {
            // An empty payload list means a full rebind was requested.
            if (!payloads.isEmpty()) {
                // Partial update: only the checked state follows the displayed pages.
                Iterator it = payloads.iterator();
                while (it.hasNext()) {
                    // Other payload values are ignored, so a rebind carrying only unknown payloads
                    // leaves the card unchanged.
                    if (Intrinsics.areEqual(it.next(), "Epub3ControllerThumbnailAdapter.PAYLOAD_EPUB_DISPLAY_VO")) {
                        MaterialCardView materialCardView = thumbnailViewHolder.binding.cardView;
                        EpubDisplayInfoVO epubDisplayInfoVO = this.displayInfo;
                        if (epubDisplayInfoVO != null) {
                            int startPage = epubDisplayInfoVO.startPage;
                            int absolutePage = item.absolutePage;
                            materialCardView.setChecked(absolutePage == startPage || absolutePage == epubDisplayInfoVO.endPage);
                        }
                    }
                }
            } else {
                onBindViewHolder(thumbnailViewHolder, position);
            }
        } else {
            item = null;
        }
        thumbnailViewHolder.page = item;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        CardTitleBaseBinding cardTitleBaseBinding = (CardTitleBaseBinding) DataBindingUtil.inflate(inflater, R.layout.card_title_base, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(cardTitleBaseBinding, "inflate(\n            Lay…, parent, false\n        )");
        ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(cardTitleBaseBinding);
        // The listener is set once per holder, not per bind. It receives the holder and this
        // adapter, and the holder's page field changes as the holder is reused.
        thumbnailViewHolder.itemView.setOnClickListener(new ClickDispatcher(thumbnailViewHolder, 1, this));
        return thumbnailViewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(thumbnailViewHolder, "holder");
        ImageView imageView = thumbnailViewHolder.binding.imageView;
        // Cancels any pending load so a reused holder does not get the previous page's image. Any
        // failure thrown by Glide here is swallowed.
        try {
            Glide.with(imageView).clear(imageView);
        } catch (Throwable unused) {
        }
    }
}
