/*
 * Answers each load call synchronously, on the calling thread, with onSuccess(false) and reads no
 * stored setting.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import app.epub.contract.ViewerActionListener;

import android.app.Application;

import app.epub.contract.LoadCallback;

class ConfigRepositoryImp implements ViewerActionListener {
    @Override
    public final void load(LoadCallback callback) {
        callback.onSuccess(false);
    }

    public ConfigRepositoryImp(Application application) {

    }
}
