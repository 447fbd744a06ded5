/*
 * Handles the result of loading a book's info for the epub viewer. An error shows a toast with the
 * book id and prints the trace. A null result shows a toast and finishes the hosting activity. Any
 * other result replaces the viewer's book info, keeping its spread mode and progress, and passes
 * it to the user repository.
 */
package app.dispatch;

import android.widget.Toast;

import app.epub.contract.LoadCallback;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

public final class BookInfoCallback implements LoadCallback {
    public final EpubViewerFragment viewer;

    public BookInfoCallback(EpubViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onError(Exception exception) {
        EpubViewerFragment viewer = this.viewer;
        Toast.makeText(viewer.getContext(), "An error occurred while fetching BookInfo " + viewer.bookId, Toast.LENGTH_SHORT).show();
        exception.printStackTrace();
    }


    @Override
    public final void onSuccess(Object result) {
        EpubBookInfo bookInfo = (EpubBookInfo) result;
        EpubViewerFragment viewer = this.viewer;
        // A null result counts as not found, so viewer.bookInfo is never replaced with null.
        if (bookInfo == null) {
            Toast.makeText(viewer.getContext(), "BookInfo " + viewer.bookId + " does not found", Toast.LENGTH_SHORT).show();
            viewer.requireActivity().finish();
            return;
        }

        // Reloaded for the finish time the book-end page changed; the place being read stays the
        // reader's (not the stored one), so syncReadingPosition still saves it.
        bookInfo.spreadMode = viewer.bookInfo.spreadMode;
        bookInfo.progress = viewer.bookInfo.progress;
        viewer.bookInfo = bookInfo;
        // setBook gets the merged object, the same one now held by viewer.bookInfo.
        viewer.userRepository.setBook(viewer.bookInfo);
    }
}
