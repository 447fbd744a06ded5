/*
 * Immutable category record made of a row id, a category id, a media type, a display name and a
 * sequence value. equals and hashCode use all five fields, and toString prints them with short
 * labels.
 */
package app.book2;

import kotlin.jvm.internal.Intrinsics;

import app.notes.model.MediaType;

public final class CategoryEntity {

    public final int rowId;


    public final String categoryId;


    public final MediaType itemType;

    public final String categoryName;


    public final int sequence;

    public CategoryEntity() {
        // Default instance: the numeric fields are 0, and the id, type and name are null.
        this(0, null, null, null, 0);
    }

    public CategoryEntity(int rowId,  String categoryId,  MediaType itemType,  String categoryName, int sequence) {
        this.rowId = rowId;
        this.categoryId = categoryId;
        this.itemType = itemType;
        this.categoryName = categoryName;
        this.sequence = sequence;
    }



     @Override
     public boolean equals( Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryEntity)) return false;

        CategoryEntity that = (CategoryEntity) other;

         if (rowId != that.rowId) return false;
         if (!Intrinsics.areEqual(categoryId, that.categoryId)) return false;
         // itemType is compared by reference, not through equals.
         if (itemType != that.itemType) return false;
         if (!Intrinsics.areEqual(categoryName, that.categoryName)) return false;
         return sequence == that.sequence;
     }



     @Override
     public int hashCode() {
         // Hashes the fields in declaration order with multiplier 31, counting null as 0.
         int result = rowId;
         result = 31 * result + (categoryId == null ? 0 : categoryId.hashCode());
         result = 31 * result + (itemType == null ? 0 : itemType.hashCode());
         result = 31 * result + (categoryName == null ? 0 : categoryName.hashCode());
         result = 31 * result + sequence;
        return result;
    }



     @Override
     public String toString() {
        // Prints rowId as _id, categoryId as id and categoryName as name.
        return "CategoryEntity(_id=" + rowId + ", id=" + categoryId + ", itemType=" + itemType + ", name=" + categoryName + ", sequence=" + sequence + ')';
    }
}
