/*
 * Serves files from a book's folder to a WebView through WebViewAssetLoader. The requested path is
 * resolved under the folder of the fragment's current book, checked to stay inside it, and
 * streamed back with a MIME type guessed from the file name. Paths outside the folder or to
 * missing files get a response with no type, encoding or data, and any exception is rethrown
 * unchecked.
 */
package app.viewer;

import androidx.webkit.WebViewAssetLoader;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel;

public final class ResourceInterceptor implements WebViewAssetLoader.PathHandler {
    public final Epub3WebViewFragment fragment;

    public ResourceInterceptor(Epub3WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Resolve a resource request relative to the book folder.
     */
    @Override
    public final WebResourceResponse handle(String it) {
        try {
            Epub3WebViewFragment host = this.fragment;

            Epub3WebViewViewModel viewModel = host.getViewModel();
            // The book is read from the view model on every request.
            String bookId = viewModel.getBook().bookId;

            // Book folder for bookId
            File bookDir = viewModel.getFileManager().getFile(bookId);
            File resourceFile = new File(bookDir, it);

            // Canonical paths undo ".." segments: with folder B, a request for "../C/x.css"
            // resolves outside B and is refused, and the separator added to the prefix also
            // refuses a sibling folder named B2.
            if (isWithinDirectory(bookDir, resourceFile) && resourceFile.exists()) {
                // Determine MIME type by filename
                String mimeType = URLConnection.guessContentTypeFromName(resourceFile.getPath());
                if (mimeType == null) {
                    mimeType = "text/plain";
                }

                Epub3WebViewViewModel vm = host.getViewModel();
                // A directory passes exists() but makes FileInputStream throw
                // FileNotFoundException, which the catch rethrows.
                FileInputStream fis = new FileInputStream(resourceFile);

                // The raw file stream is wrapped before it is handed to the WebView
                InputStream stream = vm.getFileManager().wrapInput(fis);

                // The stream is left open here and handed over inside the response; the encoding
                // is null.
                return new WebResourceResponse(mimeType, null, stream);
            }

            // Not found: return empty response with null type/encoding/stream
            return new WebResourceResponse(null, null, null);
        } catch (Throwable throwable) {
            // The surrounding throw lets the compiler see that the method ends here; sneakyThrow
            // itself throws the original Throwable unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // A trailing separator is added unless the path already ends in one, as a root folder
        // does.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
