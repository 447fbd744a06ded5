/*
 * Describes a search request in one of three shapes, fixed by the constructor used. It can be a
 * book search over a SearchSource, a search within a subscription package, or a note search by
 * highlight color and NoteCategory. Fields that do not belong to the chosen shape stay null. query
 * is set by no constructor and is filled in afterwards. All six fields go through a Parcel in one
 * fixed order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import app.util.HighlightColor;
import app.util.NoteCategory;
import app.util.SearchSource;
import app.util.SearchType;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SearchVO implements Parcelable {
    public final SearchType searchType;
    public final SubscriptionPackageVO subscriptionPackage;
    /**
     * Not final, unlike the other shape fields, so the source can be changed after construction.
     */
    public SearchSource bookSource;
    public final HighlightColor noteColor;
    public final NoteCategory noteSearch;
    public String query;

    public SearchVO(SearchSource source) {
        searchType = SearchType.BOOK;
        subscriptionPackage = null;
        this.bookSource = source;
        noteColor = null;
        noteSearch = null;
    }

    public SearchVO(SubscriptionPackageVO subscriptionPackage) {
        searchType = SearchType.WEB_SUBSCRIPTION_PACKAGE;
        this.subscriptionPackage = subscriptionPackage;
        this.bookSource = null;
        this.noteColor = null;
        this.noteSearch = null;
    }

    public SearchVO(HighlightColor noteColor, NoteCategory noteSearch) {
        searchType = SearchType.NOTE;
        subscriptionPackage = null;
        this.bookSource = null;
        this.noteColor = noteColor;
        this.noteSearch = noteSearch;
    }

    /**
     * Reads in writeToParcel's order. searchType is required, so a Parcel whose first value is
     * null throws NullPointerException here, while the other fields may come back null.
     */
    public SearchVO(Parcel in) {
        searchType = Objects.requireNonNull((SearchType) in.readSerializable());
        subscriptionPackage = in.readParcelable(SubscriptionPackageVO.class.getClassLoader());
        bookSource = (SearchSource) in.readSerializable();
        noteColor = (HighlightColor) in.readSerializable();
        noteSearch = (NoteCategory) in.readSerializable();
        query = in.readString();
    }

    public static final Creator<SearchVO> CREATOR = new Creator<SearchVO>() {
        @Override
        public SearchVO createFromParcel(Parcel in) {
            return new SearchVO(in);
        }

        @Override
        public SearchVO[] newArray(int size) {
            return new SearchVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(searchType);
        // Written as a nested Parcelable; it is null for book and note searches.
        dest.writeParcelable(subscriptionPackage, flags);
        dest.writeSerializable(bookSource);
        dest.writeSerializable(noteColor);
        dest.writeSerializable(noteSearch);
        dest.writeString(query);
    }
}
