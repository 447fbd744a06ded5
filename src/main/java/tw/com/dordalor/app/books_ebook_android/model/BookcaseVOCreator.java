/*
 * Parcelable.Creator for BookcaseVO: createFromParcel delegates to its Parcel constructor, and
 * newArray returns a BookcaseVO array of the given size with every slot null.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookcaseVOCreator implements Parcelable.Creator {
  public BookcaseVOCreator() {
    super();
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new BookcaseVO(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BookcaseVO[size];
  }
}
