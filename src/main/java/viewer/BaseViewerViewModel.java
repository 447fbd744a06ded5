/*
 * Holds the page-navigation state of a book viewer and publishes it through observable fields and
 * LiveData for a bound footer bar. Page numbers are 1-based. Slider positions run in page order
 * when direction is 0 and in reverse otherwise, and setCurrentPage, onSliderChanged and
 * onSliderStop convert between the two. updatePage turns the current page, the spread layout from
 * parseLayout and the titles collected by setPageInfos into title and subtitle text plus navMode
 * and navEnabled. singleMode stays true from reset until a caller clears it, and while it is set
 * only a loading title is shown.
 */
package viewer;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import analytics.AnalyticsFacade;
import app.book.model.TocEntry;
import app.review.MultiHandler;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfo;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

public abstract class BaseViewerViewModel extends AndroidViewModel {

    public final ObservableBoolean busy;
    public BookPageInfoList pageInfos;

    /**
     * Receives the target page of a backward step requested by stepBack.
     */
    public final MutableLiveData<Integer> seekData;

    /**
     * Highest 0-based slider index, kept at pageCount - 1 by setPageCount.
     */
    public final ObservableInt maxIndex;

    /**
     * 1-based slider position, written by setCurrentPage after mapping the page through direction.
     */
    public final MutableLiveData<Float> sliderValueData;

    /**
     * Carries the page count as a float so an observer can use it as the slider maximum.
     */
    public final MutableLiveData<Float> progressValue;

    /**
     * 0-based slider index; onSliderChanged compares against it to drop values it has already
     * handled.
     */
    public final ObservableInt pageIndex;

    public final MutableLiveData<String> subtitleData;

    public final MutableLiveData<String> titleData;

    /**
     * While true, updatePage shows only the loading title, goToPage skips updatePage, and
     * setCurrentPage with a key defers to goToPage.
     */
    public boolean singleMode = true;
    public int currentPage;
    public boolean showRange = false;
    public boolean dualPage = false;
    public boolean rightToLeft = false;
    public boolean lockSpread = false;
    /**
     * Key to restore on the next setCurrentPage. A set pendingKey with pending false means the
     * restore is not yet applied. Pending true means it was applied and is cleared by the next
     * setCurrentPage or goToPage.
     */
    public String pendingKey;
    public boolean pending = false;
    /**
     * 0 keeps slider order equal to page order; any other value reverses it.
     */
    public int direction;
    /**
     * updatePage writes navEnabled 1 with navMode 1 or 0 when it shows a range from a layout
     * group, and navEnabled 0 with navMode 2 when it shows a single page. Otherwise both keep
     * their previous values.
     */
    public int navMode;
    public int navEnabled;

    /**
     * Maps both chapter ids and chapter links to title info; setPageInfos replaces it as a whole.
     */
    public HashMap<String, BookPageInfo> pageInfoMap;
    /**
     * Page numbers that parseLayout laid out alone; updatePage never shows a range for these.
     */
    public final ArrayList<Integer> singlePages;
    /**
     * Maps each 1-based page number to its group. The same two-element array is stored under both
     * pages of a spread, and a one-element array under a single page.
     */
    public final SparseArray<Integer[]> pageGroups;

    /**
     * previousPage and lastPage hold the last two nonzero pages passed to setCurrentPage, for use
     * by stepBack.
     */
    public int previousPage;
    public int lastPage;
    /**
     * Set by stepBack and cleared by setCurrentPage, so only one backward step is outstanding at a
     * time.
     */
    public volatile boolean seeking;

    public final MutableLiveData<String> keyData;
    public int pageCount;
    public String currentKey;

    public final MutableLiveData<String> statusData;

    public BaseViewerViewModel(Application application) {
        super(application);
        this.pageCount = 0;
        this.seeking = false;
        this.pageInfos = new BookPageInfoList();
        this.pageInfoMap = new HashMap<>();
        this.singlePages = new ArrayList<>();
        this.pageGroups = new SparseArray<>();
        this.pageIndex = new ObservableInt();
        this.maxIndex = new ObservableInt();
        this.busy = new ObservableBoolean();
        this.titleData = new MutableLiveData<>();
        this.subtitleData = new MutableLiveData<>();
        this.keyData = new MutableLiveData<>();
        this.statusData = new MutableLiveData<>();
        this.progressValue = new MutableLiveData<>();
        this.sliderValueData = new MutableLiveData<>();
        this.seekData = new MutableLiveData<>();
    }

    /**
     * Returns to the loading state: page 0 with singleMode set, so updatePage shows the loading
     * title.
     */
    public void reset() {
        this.singleMode = true;
        this.currentPage = 0;
        Resources resources = this.getResources();
        String loadingText = resources.getString(R.string.book_loading);
        Paint paint = new Paint();
        paint.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.pageinfo_font_size));
        paint.measureText(loadingText);
        this.busy.set(false);
        this.updatePage(this.currentPage);
    }

    public final Resources getResources() {
        return this.getApplication().getResources();
    }

    /**
     * The analytics event is logged on every call, even when the step is then skipped.
     */
    public final void stepBack() {
        String sessionId = this.rightToLeft ? "viewer操作_固定" : "viewer操作_流動";
        Bundle event = MultiHandler.singleStringBundle("event_content", "進度_上一步");
        AnalyticsFacade.logEvent(this.getApplication(), sessionId, event);

        // A previous step is still waiting for setCurrentPage to confirm it.
        if (this.seeking) {
            return;
        }
        // There is nothing to go back to before two distinct nonzero pages have been seen.
        if (this.previousPage != 0 && this.previousPage != this.lastPage) {
            this.seeking = true;
            MutableLiveData<Integer> seekTarget = this.seekData;
            int targetPage = this.previousPage;
            // Right-to-left targets one page lower, so a previousPage of 7 posts 6.
            if (this.rightToLeft) {
                targetPage--;
            }
            seekTarget.setValue(targetPage);
        }
    }

    /**
     * Publishes the key to keyData for its observers.
     */
    public void loadPageKey(String key, boolean seek) {
        this.keyData.setValue(key);
    }

    /**
     * Hook run after a slider drag ends, given the 0-based slider index; it is empty here and
     * overridden by ViewerViewModel.
     */
    public void onPageChanged(int index) {
    }

    public final void onSliderStop(Slider slider) {
        slider.getValue();
        // Slider values are 1-based. With 10 pages and value 3, index is 2, giving page 3
        // left-to-right and 10 - 2 = 8 otherwise.
        int index = (int) slider.getValue() - 1;
        goToPage(this.direction != 0 ? pageCount - index : index + 1, true);
        onPageChanged(index);
    }

    /**
     * Runs for every slider value change, including the ones setCurrentPage causes through
     * sliderValueData.
     */
    public final void onSliderChanged(float value) {
        int index = ((int) value) - 1;
        // This breaks the loop: setCurrentPage has already stored pNum - 1 in pageIndex, so the
        // slider's echo of that value stops here.
        if (index == this.pageIndex.get())
            return;
        this.pageIndex.set(index);
        // With direction nonzero and 10 pages, value 10 gives index 9 and page 1.
        updatePage(this.direction != 0 ? (pageCount - index) : index + 1);
        onProgressChanged(index);
    }

    /**
     * Hook run after each new slider index; it is empty here and overridden by ViewerViewModel.
     */
    public void onProgressChanged(int index) {
    }

    /**
     * Loads a page through its key. Page numbers with no key in pageInfos are ignored.
     */
    public final void goToPage(int page, boolean seek) {
        String cfi = this.pageInfos.getCfi(page);
        // A restore that was already applied is dropped as soon as navigation starts.
        if (this.pending) {
            this.pending = false;
            this.pendingKey = null;
        }
        // Stops when the page has no key, is already shown, or a restore is still waiting for
        // setCurrentPage.
        if (cfi == null || cfi.equals(this.currentKey) || this.pendingKey != null)
            return;
        loadPageKey(cfi, seek);
        this.currentPage = page;
        this.currentKey = cfi;
        // While loading, the title stays on the loading text.
        if (this.singleMode)
            return;
        updatePage(page);
    }

    /**
     * forceRefresh republishes the derived values even when the count is unchanged.
     */
    public final void setPageCount(int pageCount, boolean forceRefresh) {
        if (this.pageCount == pageCount && !forceRefresh)
            return;
        this.pageCount = pageCount;

        Paint paint = new Paint();

        String maxPage = this.showRange
                ? (pageCount + "-" + pageCount)
                : (pageCount + "");
        paint.measureText(maxPage + "/" + pageCount);
        this.maxIndex.set(this.pageCount - 1);
        this.progressValue.setValue((float) this.pageCount);
    }

    /**
     * Records a page reported as shown. In singleMode, a report that carries a key is routed to
     * goToPage instead.
     */
    public final void setCurrentPage(int currentPage, String key) {
        if (key != null && this.singleMode) {
            this.goToPage(currentPage, false);
            return;
        }

        // Page 0 does not enter the history used by stepBack.
        if (currentPage != 0) {
            this.previousPage = lastPage;
            this.lastPage = currentPage;
        }

        // Confirms any step started by stepBack.
        this.seeking = false;

        // Slider position of the page: with 10 pages and direction nonzero, page 8 gives 10 - 8 +
        // 1 = 3.
        int pNum = this.direction == 0
                ? currentPage
                : this.pageCount - currentPage + 1;

        // updatePage takes the page as an argument, so it can run before the field is updated.
        this.updatePage(currentPage);
        this.currentPage = currentPage;
        // First report after restoreReading: the restored key becomes current, and pending marks
        // it as applied.
        if (this.pendingKey != null && !this.pending) {
            this.currentKey = this.pendingKey;
            this.pageIndex.set(pNum - 1);
            this.sliderValueData.setValue((float) pNum);
            this.pending = true;
        } else {
            // A null key keeps the previous currentKey.
            if (key != null)
                this.currentKey = key;
            // The second report after a restore clears it.
            if (this.pending) {
                this.pending = false;
                this.pendingKey = null;
            }
            this.pageIndex.set(pNum - 1);
            this.sliderValueData.setValue((float) pNum);
        }
    }

    /**
     * Rebuilds spreads from a JSON array of rules, one per display slot. A two-element rule whose
     * smaller value is not -1 is a spread taking the next two page numbers, and any other rule is
     * a single page. For example, [[0,1],[-1,2],[3]] gives spread 1-2 and single pages 3 and 4.
     */
    public final void parseLayout(String json) {
        JSONArray array;

        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Invalid JSON leaves the previous layout untouched.
            return;
        }

        this.singlePages.clear();

        try {
            this.pageGroups.clear();
            int index = 1;
            int i = 0;
            for (int count = array.length(); i < count; ++i) {
                JSONArray rule = array.getJSONArray(i);
                if (rule.length() == 2) {
                    int start = Math.min(rule.getInt(0), rule.getInt(1));
                    if (start != -1) {
                        Integer[] group = new Integer[]{index, index + 1};
                        this.pageGroups.append(index, group);
                        this.pageGroups.append(index + 1, group);
                        index += 2;
                        continue;
                    }
                }
                this.pageGroups.append(index, new Integer[]{index});
                this.singlePages.add(index++);
            }
            this.singlePages.toString();
        } catch (JSONException e) {
            // A rule that is not an array or not numeric stops the loop, and the groups built
            // before it remain.
            e.printStackTrace();
        }
    }

    /**
     * Builds a new title map keyed by both chapter id and link, with one BookPageInfo shared by
     * the two keys. For a repeated key, the first entry wins. onBookPageInfosLoaded reads this map
     * when it builds pageInfos.
     */
    public final void setPageInfos(List<TocEntry> list) {
        HashMap<String, BookPageInfo> infoMap = new HashMap<>();

        for (TocEntry entry : list) {
            BookPageInfo info = new BookPageInfo();
            info.id = entry.getId();
            info.title = entry.getTitle();

            if (!infoMap.containsKey(entry.getId()))
                infoMap.put(entry.getId(), info);

            if (!infoMap.containsKey(entry.getLink()))
                infoMap.put(entry.getLink(), info);
        }

        this.pageInfoMap = infoMap;
    }

    /**
     * Refreshes titleData, subtitleData, navMode and navEnabled for a page; in singleMode only the
     * title changes.
     */
    public void updatePage(int currentPage) {
        if (this.singleMode) {
            this.titleData.setValue(this.getResources().getString(R.string.book_loading));
            return;
        }

        // Pages laid out alone never show a range.
        boolean isSpecialPage = singlePages.contains(currentPage);

        // Dual-page layouts show a range only for pages 2 through pageCount - 1.
        boolean paintTopLeft = showRange
                && dualPage
                && !lockSpread
                && currentPage > 1 && currentPage + 1 <= pageCount
                && !isSpecialPage;

        // Right-to-left layouts show a range on any page that is not laid out alone, including the
        // first and last.
        boolean paintTopCentre = showRange
                && rightToLeft
                && !lockSpread
                && !isSpecialPage;

        if (paintTopLeft || paintTopCentre) {
            Integer[] group = this.pageGroups.get(currentPage);
            // A group reaching here always has two entries, because one-entry groups belong to
            // singlePages pages, which were excluded above.
            if (group != null) {
                int topLeft = Math.min(group[0], group[1]);
                int bottom = Math.max(group[0], group[1]);
                // navMode is 1 on the lower page of the spread in page order and on the higher
                // page in reverse order, and 0 on its partner.
                if (this.direction == 0) {
                    this.titleData.setValue(this.getResources().getString(
                            R.string.pageinfo_fixed_twopages, topLeft + "-" + bottom + "/" + this.pageCount));
                    if (currentPage != topLeft) {
                        navEnabled = 1;
                        navMode = 0;
                    } else {
                        navEnabled = 1;
                        navMode = 1;
                    }
                } else {
                    this.titleData.setValue(this.getResources().getString(
                            R.string.pageinfo_fixed_twopages, topLeft + "-" + bottom + "/" + this.pageCount));
                    if (currentPage != bottom) {
                        navEnabled = 1;
                        navMode = 0;
                    } else {
                        navEnabled = 1;
                        navMode = 1;
                    }
                }
            } else {
                // Without a layout group, pages pair as even and odd: with 10 pages, page 5
                // becomes 4 and shows "4-5/10".
                if (currentPage % 2 == 1)
                    currentPage--;
                Object[] param = new Object[]{currentPage + "-" + (currentPage + 1) + "/" + this.pageCount};
                this.titleData.setValue(this.getResources().getString(R.string.pageinfo_fixed_twopages, param));
            }

            // Right-to-left moves the subtitle lookup one page up.
            currentPage += rightToLeft ? 1 : 0;

        } else {
            // Single-page display, for example "7/10", with navigation off.
            navEnabled = 0;
            navMode = 2;
            this.titleData.setValue(this.getResources().getString(
                    R.string.pageinfo_fixed_twopages, currentPage + "/" + this.pageCount));
        }

        MutableLiveData<String> subtitle = this.subtitleData;
        BookPageInfoList infoList = this.pageInfos;
        String title;
        // A page without info clears the subtitle, and a null title is stored back as empty text.
        if (infoList.getPage(currentPage) == null) {
            title = null;
        } else {
            BookPageInfo info = infoList.pagesByNumber.get(currentPage);
            if (info.title == null) {
                info.title = "";
            }
            title = info.title;
        }
        subtitle.setValue(title);
    }
}
