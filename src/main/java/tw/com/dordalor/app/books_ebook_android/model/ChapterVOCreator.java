/*
 * Parcelable.Creator behind ChapterVO.CREATOR: rebuilds a ChapterVO through its Parcel
 * constructor, which reads in writeToParcel's order, and makes null-filled arrays.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChapterVOCreator implements Parcelable.Creator {
  public ChapterVOCreator() {
    super();
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new ChapterVO(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ChapterVO[size];
  }
}
