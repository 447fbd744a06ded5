/*
 * Holds the EpubBookInfo currently open in the viewer, in memory only; getBook returns null until
 * setBook is called, and RepositoryProvider hands out one shared instance. The Application
 * constructor is the one its reflective fallback finds.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import app.epub.contract.CurrentBookHolder;

import android.app.Application;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

class ViewerRepositoryImp implements CurrentBookHolder {
    public EpubBookInfo viewerModel;

    public ViewerRepositoryImp(Application application){

    }

    @Override
    public final void setBook(EpubBookInfo epubBookInfo) {
        viewerModel = epubBookInfo;
    }

    @Override
    public final EpubBookInfo getBook() {
        return viewerModel;
    }
}
