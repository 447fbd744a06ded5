/*
 * Single-method contract that starts a load reporting through a LoadCallback.
 */
package app.epub.contract;

import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;

public interface ViewerActionListener {
    void load(LoadCallback action);
}
