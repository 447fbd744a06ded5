/*
 * Indexes a book's page entries two ways, by page number and by cfi string, and both maps share
 * the same BookPageInfo objects. Entries come from build, from JSON written by toJson, or from a
 * Parcel, and each path turns a null cfi into an empty string before using it as a key. Only the
 * cfi map is saved; the number map is rebuilt from its values, so pages that share a cfi come back
 * as one entry.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.book.model.PageText;

public class BookPageInfoList implements Parcelable {

    public SparseArray<BookPageInfo> pagesByNumber;
    public ArrayMap<String, BookPageInfo> pagesByCfi;

    public BookPageInfoList() {
        pagesByNumber = new SparseArray<>();
        pagesByCfi = new ArrayMap<>();
    }

    /**
     * Pages are read in list order, so a chapter's first page must come before its other pages for
     * them to share its id. A cfi is split on slashes: the first part is the chapter, and a second
     * part of "1" records that page's id for the chapter. Example: cfi 3/1 with id a, then 3/5
     * with id b, both look up original under a. A null cfi or a non-numeric first part throws.
     */
    public static BookPageInfoList build(List<PageText> list, HashMap<String, BookPageInfo> original) throws CloneNotSupportedException {
        BookPageInfoList bpil = new BookPageInfoList();
        HashMap<String, String> ids = new HashMap<>();
        PageText p;
        for (int i = 0; i < list.size(); i++) {
            p = list.get(i);
            int page = p.getPage();
            String cfi = p.getCfi();
            String text = p.getText();
            String[] splits = cfi.split("/");
            int chapter = -1;
            String id = null;
            // A cfi with no slash leaves chapter at -1 and falls back to the page's own id.
            if (splits != null && splits.length > 1) {
                if (splits[1].equals("1")) {
                    ids.put(splits[0], p.getId());
                }
                id = ids.get(splits[0]);
                chapter = Integer.valueOf(splits[0]);
            }

            if (id == null) {
                id = p.getId();
            }
            // If original has no entry for the id, the new page keeps a null id and title.
            // Otherwise the original entry's page is lowered in place to the smaller of the two
            // numbers. Only its id and title survive in the copy, because the lines below
            // overwrite page, chapter, cfi and text.
            BookPageInfo info = original.get(id);
            BookPageInfo bpi;
            if (info == null) {
                bpi = new BookPageInfo();
            } else {
                bpi = new BookPageInfo(info.chapter, info.page = Math.min(info.page, page), info.id, info.title, info.cfi, info.text);
            }
            bpi.page = page;
            bpi.chapter = chapter;
            bpi.cfi = cfi;
            bpi.text = text;
            // A later page with the same number, or with the same cfi below, replaces the earlier
            // one in that map.
            bpil.pagesByNumber.put(page, bpi);

            if (bpi.cfi == null) {
                bpi.cfi = "";
            }
            bpil.pagesByCfi.put(bpi.cfi, bpi);
        }
        return bpil;
    }

    public final BookPageInfo getPage(int pageNo) {
        // Numbers below 1 or above the entry count give null at once. A number in range with no
        // stored page also gives null.
        if (pageNo < 1 || pageNo > pagesByNumber.size()) {
            return null;
        }
        return pagesByNumber.get(pageNo);
    }

    public final String getCfi(int pageNo) {
        BookPageInfo bpi = getPage(pageNo);
        if (bpi == null) {
            return null;
        } else {
            if (bpi.cfi == null) {
                bpi.cfi = "";
            }
            return bpi.cfi;
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        // Entries follow the cfi map's order, not page order. JSONObject.put with a null value
        // drops the key, so a null id or title comes back as an empty string when read by the JSON
        // constructor.
        for(String key : pagesByCfi.keySet()) {
            BookPageInfo bpi = pagesByCfi.get(key);
            JSONObject item = new JSONObject();
            item.put("id", bpi.id);
            item.put("title", bpi.title);
            item.put("cfi", bpi.cfi);
            item.put("text", bpi.text);
            item.put("chapter", bpi.chapter);
            item.put("page", bpi.page);
            array.put(item);
        }
        json.put(BookPageInfoList.class.getName(), array);
        return json;
    }

    /**
     * Each array element is read as a string and parsed again into an object. If the key is
     * missing, or an entry lacks cfi, text, chapter or page, the exception is printed and loading
     * stops, keeping the entries read before it.
     */
    public BookPageInfoList(JSONObject json) {
        pagesByNumber = new SparseArray<>();
        pagesByCfi = new ArrayMap<>();
        try {
            JSONArray array = json.getJSONArray(BookPageInfoList.class.getName());
            for (int i = 0, size = array.length(); i < size; i++) {
                BookPageInfo bpi = new BookPageInfo(new JSONObject(array.getString(i)));
                pagesByNumber.put(bpi.page, bpi);
                if (bpi.cfi == null) {
                    bpi.cfi = "";
                }
                pagesByCfi.put(bpi.cfi, bpi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 不初始化集合,由呼叫端自行設定
    public BookPageInfoList(int ignored) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeMap(pagesByCfi);
    }

    public static final Parcelable.Creator<BookPageInfoList> CREATOR = new Parcelable.Creator<BookPageInfoList>() {

        @Override
        public final BookPageInfoList createFromParcel(Parcel in) {
            // This constructor leaves both maps null, so they are created here before use.
            BookPageInfoList result = new BookPageInfoList(0);
            result.pagesByNumber = new SparseArray<>();
            result.pagesByCfi = new ArrayMap<>();
            ArrayMap<String, BookPageInfo> map = new ArrayMap<>();
            in.readMap(map, BookPageInfo.class.getClassLoader());
            for (String key : map.keySet()) {
                BookPageInfo bpi = map.get(key);
                result.pagesByNumber.put(bpi.page, bpi);
                if (bpi.cfi == null) {
                    bpi.cfi = "";
                }
                result.pagesByCfi.put(bpi.cfi, bpi);
            }
            return result;
        }

        @Override
        public final BookPageInfoList[] newArray(int size) {
            return new BookPageInfoList[size];
        }

    };
}
