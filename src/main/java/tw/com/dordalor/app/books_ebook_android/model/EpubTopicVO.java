/*
 * Holds one immutable table-of-contents entry: a link target, an id, an availability flag, a
 * display label and a nesting depth. TopicTreeBuilder turns a nested topic from the web-view model
 * into a flat, depth-first list of these entries, each tagged with its depth. equals compares all
 * five fields. writeToParcel writes them in declaration order with the flag as an int.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3TopicJS;

public final class EpubTopicVO implements Parcelable {
    public static final Parcelable.Creator<EpubTopicVO> CREATOR = new Creator();
    public final String href;
    public final String id;
    /**
     * buildTree sets this flag to whether the chosen href is nonempty.
     */
    public final boolean isAvailable;
    public final String label;
    /**
     * buildTree gives the root the level passed in and gives each subitem one more than its
     * parent.
     */
    public final int level;

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order with multiplier 31, the same fields equals
        // checks; the boolean adds 1 or 0.
        int result = (href.hashCode() * 31 + id.hashCode()) * 31;
        result = ((result + (isAvailable ? 1 : 0)) * 31 + label.hashCode()) * 31;
        return Integer.hashCode(level) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("EpubTopicVO(href=").append(href).append(", id=").append(id)
                .append(", isAvailable=").append(isAvailable).append(", label=").append(label).append(", level=")
                .append(level).append(")").toString();
    }

    public EpubTopicVO(String href, String id, boolean isAvailable, String label, int level) {
        this.href = href;
        this.id = id;
        this.isAvailable = isAvailable;
        this.label = label;
        this.level = level;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpubTopicVO)) {
            return false;
        }
        EpubTopicVO vo = (EpubTopicVO) other;
        if (!Objects.equals(href, vo.href)) {
            return false;
        }
        if (!Objects.equals(id, vo.id)) {
            return false;
        }
        if (isAvailable != vo.isAvailable) {
            return false;
        }
        if (!Objects.equals(label, vo.label)) {
            return false;
        }
        return level == vo.level;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(href);
        out.writeString(id);
        out.writeInt(isAvailable ? 1 : 0);
        out.writeString(label);
        out.writeInt(level);
    }

    public static final class TopicTreeBuilder {
        /**
         * Flattens a topic and its subitems depth-first, the subitems one level deeper.
         */
        public static ArrayList<EpubTopicVO> buildTree(Epub3TopicJS topic, int level) {
            String displayHref = topic.getDisplayHref();
            // The display href is preferred, and the raw href is used only when the display href
            // is empty.
            String href = displayHref.length() == 0 ? topic.getHref() : displayHref;
            ArrayList<EpubTopicVO> list = new ArrayList<>();
            // The parent is added before its subitems, which gives pre-order. A root at level 0
            // with children A (which has child A1) and B yields root 0, A 1, A1 2, B 1. The label
            // is stripped of surrounding whitespace.
            list.add(new EpubTopicVO(href, topic.getId(), href.length() > 0,
                    StringsKt.trim((CharSequence) topic.getLabel()).toString(), level));
            for (Epub3TopicJS subitem : topic.getSubitems()) {
                // Each recursive call builds its own list and the parent appends it, so recursion
                // goes as deep as the tree.
                list.addAll(buildTree(subitem, level + 1));
            }
            return list;
        }
    }

    public static final class Creator implements Parcelable.Creator<EpubTopicVO> {
        @Override
        public final EpubTopicVO createFromParcel(Parcel parcel) {
            // Arguments are read left to right in write order: href, id, the flag as a nonzero
            // int, label, then level.
            return new EpubTopicVO(parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                    parcel.readString(), parcel.readInt());
        }

        @Override
        public final EpubTopicVO[] newArray(int size) {
            return new EpubTopicVO[size];
        }
    }
}
