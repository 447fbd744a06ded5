/*
 * Dispatches one click to one of five viewer actions chosen by the constructor's kind, casting
 * target to the type that branch needs. The actions are a green highlight, selecting BOOKCASE in
 * the menu, marking media as downloaded, opening the text-to-speech controller dialog, and going
 * back from the notification screen.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.View;

import app.content.StateViewModel;
import app.epub.menu.MenuFragment;
import app.util.BookFormat;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import kotlin.Unit;

public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    Object owner = this.target;
    // Kinds 0 to 3 are explicit; any other value falls to default, which needs a
    // NotificationActivity target.
    switch(kind) {
      case 0: {
        EpubViewerFragment viewer = (EpubViewerFragment)owner;
        viewer.applyHighlight("green");
        viewer.hideSettingsPopup();
        return;
      }
      case 1: {
        ((MenuFragment)owner).getViewModel().select(BookFormat.BOOKCASE);
        return;
      }
      case 2: {
        StateViewModel viewModel = ((MediaViewerFragment)owner).getViewModel();
        ((MediaViewerViewModel.UiState) viewModel.getState()).isDownloaded.setContent(true);
        viewModel.publishState();
        return;
      }
      case 3: {
        Epub3ViewerActivity activity = (Epub3ViewerActivity)owner;
        // Looking up the tag first stops a second controller dialog from opening while one is
        // already attached, so a repeat tap does nothing.
        if((EpubTTSControllerFragment)activity.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.EPUB_TTS_CONTROLLER") == null) {
          // playWhenReady is read from the activity's state at click time and passed in the
          // arguments, so the new controller starts with the activity's current play setting.
          boolean playWhenReady = activity.getViewModel().getState().getValue().getTtsState().isPlayWhenReady();
          EpubTTSControllerFragment controller = new EpubTTSControllerFragment();
          Bundle bundle = new Bundle();
          bundle.putBoolean("EpubTTSControllerViewModel.KEY_IS_PLAY_WHEN_READY", playWhenReady);
          controller.setArguments(bundle);
          // The dialog is shown under the same tag that the lookup above checks, so the two
          // strings have to stay identical for the guard to work.
          controller.show(activity.getSupportFragmentManager(), "Epub3ViewerActivity.EPUB_TTS_CONTROLLER");
          Unit unit = Unit.INSTANCE;
        }

        return;
      }
      default: {
        ((NotificationActivity)owner).onBackPressed();
        return;
      }
    }
  }
}
