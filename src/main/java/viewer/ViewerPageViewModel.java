/*
 * Page-position state for the viewer fragment. It extends the base viewer model with one-shot
 * events for a loaded key's page number, a chapter key's looked-up page, and the built page info
 * list, plus a loading flag that reset sets to true.
 */
package viewer;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import event.SingleLiveEvent;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfo;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

public final class ViewerPageViewModel extends BaseViewerViewModel {
    public final SingleLiveEvent<Integer> pageNumber;
    public final SingleLiveEvent<Integer> lookupPageNumber;
    public final SingleLiveEvent<BookPageInfoList> pageInfoList;
    public final MutableLiveData<Boolean> loading;

    public ViewerPageViewModel(Application application) {
        super(application);
        pageNumber = new SingleLiveEvent<>();
        lookupPageNumber = new SingleLiveEvent<>();
        pageInfoList = new SingleLiveEvent<>();
        loading = new MutableLiveData<>();
    }

    @Override
    public void reset() {
        super.reset();
        loading.setValue(Boolean.TRUE);
    }

    @Override
    public void loadPageKey(final String key, final boolean remote) {
        super.loadPageKey(key, remote);
        // An unknown key publishes -1; pageInfos must already be set when this is called.
        final BookPageInfo data = pageInfos.pagesByCfi.get(key);
        final int page = data == null ? -1 : data.page;
        pageNumber.setValue(page);
    }

    public void updatePageNumber(String key) {
        statusData.setValue(key);
        // A missing map or key gives 0, unlike the -1 from loadPageKey.
        final int page = pageInfoMap != null && pageInfoMap.get(key) != null
            ? pageInfoMap.get(key).page : 0;
        lookupPageNumber.setValue(page);
    }

    public void setPageInfoList(final BookPageInfoList pageInfoList) {
        this.pageInfoList.setValue(pageInfoList);
    }
}
