/*
 * An immutable category record with a required id and item type and an optional name. equality and
 * hashing cover all three fields.
 */
package app.book.model2;

import kotlin.jvm.internal.Intrinsics;

import app.notes.model.MediaType;

public final class Category {
  public final String id;
  public final MediaType itemType;
  public final String name;

  public Category(String _id, MediaType itemType, String name) {
    super();
    // The null checks run before any assignment. That is what lets hashCode call id.hashCode() and
    // itemType.hashCode() without guards.
    Intrinsics.checkNotNullParameter(_id, "_id");
    Intrinsics.checkNotNullParameter(itemType, "itemType");
    this.id = _id;
    this.itemType = itemType;
    this.name = name;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (!(object instanceof Category)) {
        return false;
      } else {
        Category that = (Category)object;
        if (!Intrinsics.areEqual(this.id, that.id)) {
          return false;
        } else if (this.itemType != that.itemType) {
          return false;
        } else {
          return Intrinsics.areEqual(this.name, that.name);
        }
      }
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = this.id.hashCode();
    result *= 31;
    result = (result + this.itemType.hashCode()) * 31;
    // Only name can be null here, so it alone falls back to 0 when missing.
    return result + (this.name == null ? 0 : this.name.hashCode());
  }

  @Override
  public String toString() {
    return "CategoryDO(_id=" + this.id + ", itemType=" + this.itemType + ", name=" + this.name + ")";
  }
}
