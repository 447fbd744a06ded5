package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.PAGE_1;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.PAGE_2;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.post;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.DialogFragment;
import host.MediaHost;
import host.ScriptRecordingWebView;
import host.SignedIn;
import host.BoundServiceStarts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;

/**
 * What the seed EPUB's page holds besides text, from the page's messages as viewer.js posts them
 * (its picture double-tapped, its sound and film clicked) and the reader's own buttons, and the
 * prompt shown when the reader turns on past the book's last page.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScriptRecordingWebView.class)
public class Epub3ReaderMediaTest {
    private static final String BOOK = "\"https://app.reader.example/book/OEBPS/";

    /** The window of the dialog shown under that tag, once it shows. */
    private static View dialog(Epub3ViewerActivity reader, String tag) {
        DialogFragment shown = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity." + tag);
        return shown == null || shown.getDialog() == null || !shown.getDialog().isShowing() ? null : shown.getDialog().getWindow().getDecorView();
    }

    /** The picture's ground (its file's #E0A030, as the decoder and scaling leave it). */
    private static boolean orange(int pixel) {
        return Color.red(pixel) > 0xC0 && Color.green(pixel) > 0x80 && Color.green(pixel) < 0xC0 && Color.blue(pixel) < 0x60;
    }

    /** The page's media clicked: the reader prepares it, and the toolbar's player button opens its player. */
    private static View play(Epub3ViewerActivity reader, boolean video, String file, String tag) throws Exception {
        post(reader, "onOpenMedia", "{\"isVideo\":" + video + ",\"mediaUrl\":" + BOOK + file + "\"}");
        post(reader, "onTouch", "[160,200]");
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && reader.binding.firstButton.isShown());
        reader.binding.firstButton.performClick();
        SignedIn.waitFor(() -> dialog(reader, tag) != null);
        return dialog(reader, tag);
    }

    @Test
    public void aPictureItsSoundAndFilmAndTheLastPagePrompt() throws Exception {
        MediaHost.playsFor(1000);
        Epub3ViewerActivity reader = Epub3ViewerActivityTest.open(Epub3ViewerActivityTest.signInAndDownload()).get();
        Epub3ViewerActivityTest.bookShown(reader, PAGE_1, "1");
        Epub3ViewerActivityTest.readTutorial(reader);

        // The picture double-tapped: it shows alone, decoded from the downloaded book.
        post(reader, "onDoubleTapImage", BOOK + "images/lamp.png\"");
        SignedIn.waitFor(() -> dialog(reader, "TAG_EPUB_IMAGE") != null);
        ImageView picture = dialog(reader, "TAG_EPUB_IMAGE").findViewById(R.id.icon_view);
        SignedIn.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && orange(((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0)));
        SignedIn.save(dialog(reader, "TAG_EPUB_IMAGE"), "epub3-image");
        SignedIn.click(dialog(reader, "TAG_EPUB_IMAGE"), "Close");
        SignedIn.waitFor(() -> dialog(reader, "TAG_EPUB_IMAGE") == null);

        // The sound, then the film: each opens its player.
        SignedIn.save(play(reader, false, "audio/bell.wav", "TAG_EPUB_AUDIO_PLAYER"), "epub3-audio-player");
        SignedIn.save(play(reader, true, "video/sea.webm", "TAG_EPUB_VIDEO_PLAYER"), "epub3-video-player");

        // On the last page a turn onwards shows the last-page prompt with the book's summary.
        post(reader, "onChangePage", "{\"cfi\":\"" + PAGE_2 + "\",\"chapter\":\"The Lamp\",\"page\":\"2\",\"previewText\":\"Ships passed\",\"progress\":1.0}");
        post(reader, "onLocatedLastPage", "true");
        ScriptRecordingWebView.SCRIPTS.clear();
        post(reader, "onSwipe", "false");
        SignedIn.waitFor(() -> dialog(reader, "TAG_EPUB_LAST_PAGE_PROMPT") != null);
        View prompt = dialog(reader, "TAG_EPUB_LAST_PAGE_PROMPT");
        SignedIn.waitFor(() -> ScriptRecordingWebView.SCRIPTS.contains("Viewer.forceNextPage()") && prompt.findViewById(R.id.fragment_epub_book_summary_first_button) != null);
        SignedIn.find(prompt, "Mark as finished");
        SignedIn.save(prompt, "epub3-last-page-prompt");
    }
}
