/*
 * Parcelable.Creator for UrlActionVO: createFromParcel delegates to its Parcel constructor, and
 * newArray returns a UrlActionVO array of the given size with every slot null.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class UrlActionVOCreator implements Parcelable.Creator {
  public UrlActionVOCreator() {
    super();
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new UrlActionVO(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new UrlActionVO[size];
  }
}
