/*
 * Chapter list of the media viewer: a tapped chapter is passed by chapterId to the view model's
 * switchChapter, with null as the second argument.
 */
package app.mediaviewer;

import androidx.annotation.NonNull;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

/** Chapter list adapter of the media viewer; a clicked chapter is switched to. */
public final class MediaViewerChapterListAdapter extends ChapterListAdapter {
    public final MediaViewerFragment fragment;

    public MediaViewerChapterListAdapter(MediaViewerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChapterClick(@NonNull ChapterVO chapter) {
        final MediaViewerViewModel mediaViewerViewModel = fragment.getViewModel();
        final String chapterId = chapter.chapterId;
        // A chapter with no chapterId throws NullPointerException here, so switchChapter never
        // gets a null id.
        Objects.requireNonNull(chapterId);
        mediaViewerViewModel.switchChapter(chapterId, null);
    }
}
