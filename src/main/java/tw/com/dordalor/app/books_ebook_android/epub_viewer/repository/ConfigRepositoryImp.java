package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import app.epub.contract.ViewerActionListener;

import android.app.Application;

import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity$ConfigCallback;

class ConfigRepositoryImp implements ViewerActionListener {
    @Override
    public final void onAction(EpubViewerActivity$ConfigCallback callback) {
        // Always answers false and does nothing else. The application is not kept.
        callback.onResult(false);
    }

    public ConfigRepositoryImp(Application application) {

    }
}
