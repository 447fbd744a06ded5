package model;

/**
 * One subscription package row with the number of distinct books that reference it.
 */
public class SubscriptionPackageDO extends BaseModel {
    public Long expireDate;

    public boolean isSubscribed;

    public int subscriptionPackageOrder;

    public String subscriptionPackageId;

    public String title;

    public int bookCount;
}
