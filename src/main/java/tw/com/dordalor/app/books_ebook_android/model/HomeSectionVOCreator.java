/*
 * Parcelable.Creator for HomeSectionVO: createFromParcel delegates to its Parcel constructor, and
 * newArray returns a HomeSectionVO array of the given size with every slot null.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class HomeSectionVOCreator implements Parcelable.Creator {
  public HomeSectionVOCreator() {
    super();
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new HomeSectionVO(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new HomeSectionVO[size];
  }
}
