/*
 * Shows a home-screen banner section. The view model's UiState drives it through setState, which
 * shows several banners in an ImageCarousel or a single one in a plain ImageView, and opens a
 * tapped banner's link. newInstance stores the section type in the arguments, where the view model
 * reads it back through its SavedStateHandle. Views are bound in onViewCreated and the carousel
 * reference is dropped in onDestroyView. CarouselImageTarget receives the first banner's bitmap
 * and resizes the card from the stored screen and image sizes.
 */
package app.carousel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.dispatch.ToolbarClickHandler;
import app.fragment.base.ViewModelStatePanelFragment;
import app.util.HomeSectionType;
import tw.com.dordalor.app.books_ebook_android.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.List;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public class CarouselFragment extends ViewModelStatePanelFragment
{
    /**
     * Attached to the single-banner image in onResume and detached in onDestroyView.
     */
    public final ToolbarClickHandler clickListener = new ToolbarClickHandler(1, this);

    /**
     * Pixel sizes of the first banner's bitmap and of the display width; CarouselImageTarget
     * writes the image size and reads all three to size the card.
     */
    public Integer imageWidth = 0;
    public Integer imageHeight = 0;
    public Integer screenWidth = 0;

    public CarouselViewModel viewModel;
    public ImageCarousel carousel;
    public MaterialCardView card;
    public CircleIndicator2 indicator;
    public ImageView imageView;

    /**
     * The section type goes into the arguments under bookListTypeKey; the default
     * ViewModelProvider factory hands fragment arguments to the SavedStateHandle, which is how
     * CarouselViewModel gets listType.
     */
    public static CarouselFragment newInstance(HomeSectionType booksToShow)
    {
        Bundle args = new Bundle();
        args.putSerializable(CarouselViewModel.bookListTypeKey, booksToShow);

        CarouselFragment carouselFragment = new CarouselFragment();
        carouselFragment.setArguments(args);

        return carouselFragment;
    }

    @Override
    public CarouselViewModel getViewModel()
    {
        // Created on first use and cached, so setState, the carousel listener and
        // CarouselImageTarget share one instance scoped to this fragment.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(CarouselViewModel.class);
        }

        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        return layoutInflater.inflate(R.layout.fragment_carousel, viewGroup, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Drops the listener attached in onResume; setState dereferences carousel, so it must not run
        // after this.
        imageView.setOnClickListener(null);

        // Releases the view reference so it is not held past the view's lifetime; the other view
        // fields stay assigned.
        carousel = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        imageView.setOnClickListener(clickListener);
    }

    @Override
    public void setState(Object stateIn)
    {
        CarouselViewModel.UiState state = (CarouselViewModel.UiState) stateIn;

        // Null means there is no new list for this fragment, so the views are left as they are.
        List<CarouselItem> list = state.books.getContentForFragment(this);
        if (list != null) {
            card.setVisibility(View.VISIBLE);
            // Two or more banners go to the swiping carousel, and exactly one is shown as a still
            // image; for example, a list of 3 shows the carousel and hides imageView.
            if (list.size() > 1) {
                carousel.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                carousel.setData(list);
            }
            else {
                carousel.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(list.get(0).getImageUrl());
                request.placeholder(R.drawable.img_carousel_placeholder);

                request.into(imageView);
            }

            // In both branches the first banner's bitmap is fetched only to measure it, so the
            // list must hold at least one item; CarouselImageTarget then resizes the card to that
            // image's aspect ratio.
            RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(list.get(0).getImageUrl());

            bitmapRequest.into(new CarouselImageTarget(this));
        }

        // A link published by onBookSelected opens in whatever app handles ACTION_VIEW for that
        // URI.
        String strUrl = state.link.getContentForOwner(this);
        if (strUrl != null) {
            Uri webpage = Uri.parse(strUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }

        // Hiding or showing applies to the card and the indicator together.
        Boolean hidden = state.hidden.getContentForFragment(this);
        if (hidden != null) {
            if (hidden) {
                card.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }
            else {
                card.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // setState and onDestroyView dereference these views, so they must be assigned here first.
        carousel = view.findViewById(R.id.carousel);
        card = view.findViewById(R.id.card_view);
        imageView = view.findViewById(R.id.carousel_image);
        indicator = view.findViewById(R.id.carousel_indicator);

        carousel.registerLifecycle(getViewLifecycleOwner());
        carousel.setIndicator(indicator);
        // A tap on a banner of the carousel opens its link, as a tap on the single banner does.
        carousel.setCarouselListener(new CarouselListener() {
            @Override
            public void onClick(int position, CarouselItem carouselItem) {
                getViewModel().onBookSelected(position);
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display width in pixels, used later as the base width when CarouselImageTarget
        // sizes the card.
        screenWidth = metrics.widthPixels;
    }
}
