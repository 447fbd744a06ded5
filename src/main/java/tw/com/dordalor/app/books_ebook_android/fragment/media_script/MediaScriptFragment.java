/*
 * Shows a chapter's media script: a title, a cover image with content, and an error frame with a
 * message and a retry button. Views are bound in onViewCreated and set to null in onDestroyView.
 * setState, onResume and onPause therefore depend on running between those two calls. setState
 * receives a MediaScriptViewModel.UiState and applies only the parts whose ScopedContent gives a
 * non-null value for this fragment. The view model is created lazily through ViewModelProvider.
 * onSaveInstanceState writes the current chapter into the view model's SavedStateHandle, so a
 * recreated view model can load it again.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_script;

import tw.com.dordalor.app.books_ebook_android.R;
import app.dispatch.EpubClickHandler;
import app.dravevo.ServiceLocator;
import hilt.HiltBaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

public class MediaScriptFragment extends HiltBaseFragment {
   /**
    * All view fields are null before onViewCreated and after onDestroyView.
    */
   public Button retryButton;
   public ImageView coverImage;
   public FrameLayout frameLayout;
   public LinearLayout contentLayout;
   public TextView messageView;
   public TextView titleView;
   public MediaScriptViewModel viewModel;
   /**
    * Created once, attached in onResume and detached in onPause.
    */
   public final EpubClickHandler retryClickListener = new EpubClickHandler(2, this);

   @Override
   public final boolean isHorizontalInsetsEnabled(boolean enabled) {
      return false;
   }

   @Override
   public final List<View> getRightViews() {
      // The views come back in this fixed order. requireNonNull throws if they are not bound yet
      // by onViewCreated or were already nulled in onDestroyView.
      View[] views = new View[]{titleView, contentLayout, frameLayout};
      // The capacity of 3 matches the three views added.
      ArrayList<View> list = new ArrayList<>(3);
      for (Object item : views) {
         Objects.requireNonNull(item);
         list.add((View) item);
      }
      // Callers get a read-only list, so they cannot add or remove views.
      return Collections.unmodifiableList(list);
   }

   @Override
   public final MediaScriptViewModel getViewModel() {
      // ViewModelProvider(this) scopes the instance to this fragment, and the result is cached in
      // the field. Later calls return the same view model.
      if (this.viewModel == null) {
         ViewModelProvider provider = new ViewModelProvider(this);
         this.viewModel = provider.get(MediaScriptViewModel.class);
      }

      return this.viewModel;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager attaches the returned view itself.
      return inflater.inflate(R.layout.fragment_media_script, container, false);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Stop the pending image request before dropping the view references.
      com.bumptech.glide.Glide.with(this.coverImage).clear(this.coverImage);
      // render and onResume dereference these fields, so they must not run after this point.
      this.retryButton = null;
      this.coverImage = null;
      this.frameLayout = null;
      this.contentLayout = null;
      this.messageView = null;
      this.titleView = null;
   }

   @Override
   public final void setState(Object state) {
      // Any other state type throws ClassCastException.
      MediaScriptViewModel.UiState viewState = (MediaScriptViewModel.UiState) state;

      // A null value leaves the view as it is. Each part of the state is applied independently.
      String message = viewState.message.getContentForFragment(this);
      if (message != null) {
         this.messageView.setText(message);
      }

      int visibility;
      Boolean buttonVisible = viewState.buttonVisible.getContentForFragment(this);
      if (buttonVisible != null) {
         if (buttonVisible) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         // GONE also removes the button from layout, not just from sight.
         this.retryButton.setVisibility(visibility);
      }

      Boolean frameVisible = viewState.frameVisible.getContentForFragment(this);
      if (frameVisible != null) {
         if (frameVisible) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         this.frameLayout.setVisibility(visibility);
      }

      Boolean contentVisible = viewState.contentVisible.getContentForFragment(this);
      if (contentVisible != null) {
         if (contentVisible) {
            int drawableId;
            // The cover drawable follows the current night-mode setting and is chosen each time
            // content becomes visible.
            if (ServiceLocator.isNightMode(this.requireContext())) {
               drawableId = R.drawable.img_media_script_cover_night;
            } else {
               drawableId = R.drawable.img_media_script_cover;
            }

            com.bumptech.glide.Glide.with(this.coverImage).load(drawableId).into(this.coverImage);
         } else {
            // Hiding the content cancels any pending image load and frees the image.
            com.bumptech.glide.Glide.with(this.coverImage).clear(this.coverImage);
         }

         if (contentVisible) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         this.contentLayout.setVisibility(visibility);
      }

      // An empty title from showError clears the text. Only a null value skips it.
      String title = viewState.title.getContentForFragment(this);
      if (title != null) {
         this.titleView.setText(title);
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The listener is attached here and removed in onPause, so clicks only reach it between those two
      // calls.
      this.retryButton.setOnClickListener(this.retryClickListener);
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Removing the listener stops clicks from reaching retryClickListener while the fragment is
      // paused.
      this.retryButton.setOnClickListener(null);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Each cast assumes the layout declares that widget type. A mismatch throws
      // ClassCastException.
      this.retryButton = (Button) view.findViewById(R.id.retry_button);
      this.coverImage = (ImageView) view.findViewById(R.id.cover_image);
      this.frameLayout = (FrameLayout) view.findViewById(R.id.frame_layout);
      this.contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
      this.messageView = (TextView) view.findViewById(R.id.message_view);
      this.titleView = (TextView) view.findViewById(R.id.title_view);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // getViewModel creates the view model if it does not exist yet.
      MediaScriptViewModel vm = this.getViewModel();
      String key = MediaScriptViewModel.CHAPTER_VO_KEY;
      ChapterVO chapter = vm.chapter;
      // The view model's constructor reads this same key to restore the chapter.
      vm.savedState.set(key, chapter);
   }
}
