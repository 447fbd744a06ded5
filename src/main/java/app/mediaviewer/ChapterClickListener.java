/*
 * Handles taps on a chapter row: at tap time it reads the chapter last bound into the holder,
 * checks that row's card and hands the chapter to the adapter's onChapterClick.
 */
package app.mediaviewer;

import android.view.View;

import androidx.annotation.NonNull;

import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

/** Click listener for chapter rows; forwards the bound chapter to the adapter. */
public final class ChapterClickListener implements View.OnClickListener {
    public final ChapterListAdapter adapter;
    public final ChapterViewHolder holder;

    public ChapterClickListener(@NonNull ChapterListAdapter adapter, @NonNull ChapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final ChapterListAdapter chapterAdapter = adapter;
        final ChapterViewHolder chapterHolder = holder;
        final ChapterVO chapter = chapterHolder.chapter;
        // A holder not yet bound has a null chapter, and the tap is ignored.
        if (chapter != null) {
            chapterHolder.markClicked();
            chapterAdapter.onChapterClick(chapter);
        }
    }
}
