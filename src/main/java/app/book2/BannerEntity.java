/*
 * Immutable value holding one banner record: an int id, nullable start and expiry timestamps,
 * picture and link URLs, a source id, a type and a sort value. equals, hashCode and toString are
 * built from all eight fields, so two instances with the same field values behave as the same key
 * in maps and sets.
 */
package app.book2;

import kotlin.jvm.internal.Intrinsics;

public final class BannerEntity {


    public final int bannerId;


    public final Long expireDate;


    public final String picUrl;


    public final String sourceId;


    public final Long startDate;


    public final Integer type;


    public final String linkUrl;


    public final Integer sort;


    public BannerEntity() {
        // Default instance: bannerId and sort are 0, every other field is null.
        this(0, null, null, null, null, null, null, Integer.valueOf(0));
    }

    /**
     * Stores the arguments as given; none are checked, so any reference field may be null.
     */
    public BannerEntity( int bannerId,  Long expireDate,  String picUrl,  String sourceId,  Long startDate,  Integer type,  String linkUrl,  Integer sort) {
        this.bannerId = bannerId;
        this.expireDate = expireDate;
        this.picUrl = picUrl;
        this.sourceId = sourceId;
        this.startDate = startDate;
        this.type = type;
        this.linkUrl = linkUrl;
        this.sort = sort;
    }



     @Override
     public boolean equals( Object other) {
        if (this == other) return true;
        if (!(other instanceof BannerEntity)) return false;

        BannerEntity that = (BannerEntity) other;

         if (bannerId != that.bannerId) return false;
         // The nullable fields are compared through Intrinsics.areEqual; bannerId, being an int, is compared
         // directly.
         if (!Intrinsics.areEqual(expireDate, that.expireDate)) return false;
         if (!Intrinsics.areEqual(picUrl, that.picUrl)) return false;
         if (!Intrinsics.areEqual(sourceId, that.sourceId)) return false;
         if (!Intrinsics.areEqual(startDate, that.startDate)) return false;
         if (!Intrinsics.areEqual(type, that.type)) return false;
         if (!Intrinsics.areEqual(linkUrl, that.linkUrl)) return false;
         return Intrinsics.areEqual(sort, that.sort);
     }



     @Override
     public int hashCode() {
         // Hashes the fields in declaration order with multiplier 31, counting null as 0, so
         // instances that are equal under equals hash alike. Example: bannerId 1 with every other
         // field null or 0 gives 31^7, which wraps in int arithmetic to 1742810335.
         int result = bannerId;
         result = 31 * result + (expireDate == null ? 0 : expireDate.hashCode());
         result = 31 * result + (picUrl == null ? 0 : picUrl.hashCode());
         result = 31 * result + (sourceId == null ? 0 : sourceId.hashCode());
         result = 31 * result + (startDate == null ? 0 : startDate.hashCode());
         result = 31 * result + (type == null ? 0 : type.hashCode());
         result = 31 * result + (linkUrl == null ? 0 : linkUrl.hashCode());
         result = 31 * result + (sort == null ? 0 : sort.hashCode());
        return result;
    }


     @Override
     public String toString() {
        // Labels bannerId as _id in the output.
        return "BannerEntity(_id=" + bannerId + ", expireDate=" + expireDate + ", picUrl=" + picUrl + ", sourceId=" + sourceId + ", startDate=" + startDate + ", type=" + type + ", linkUrl=" + linkUrl + ", sort=" + sort + ')';
    }
}
