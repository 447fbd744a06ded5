/*
 * Subscription adapter that hands a SubscriptionDiffCallback to its base at construction and keeps
 * the owning fragment.
 */
package app.bookcase2;

public final class SubscriptionAdapter extends SubscriptionAdapterBase {

    public final HomeFragment fragment;

    public SubscriptionAdapter(final HomeFragment fragment) {
        super(new SubscriptionDiffCallback());
        this.fragment = fragment;
    }
}
