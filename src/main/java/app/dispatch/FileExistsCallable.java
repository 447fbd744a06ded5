/*
 * Callable that returns Boolean.TRUE when a file already exists at path. Otherwise it returns
 * whatever the viewer's cache repository saveFile(name, path) returns, so saving happens only for
 * a missing file.
 */
package app.dispatch;

import java.io.File;
import java.util.concurrent.Callable;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

public final class FileExistsCallable implements Callable {
    public final EpubViewerFragment viewer;
    public final String path;
    public final String name;

    public FileExistsCallable(EpubViewerFragment viewer, String path, String name) {
        this.viewer = viewer;
        this.path = path;
        this.name = name;
    }

    @Override
    public final Object call() {
        String filePath = this.path;
        return !new File(filePath).exists() ? this.viewer.cacheRepository.saveFile(this.name, filePath) : Boolean.TRUE;
    }
}
