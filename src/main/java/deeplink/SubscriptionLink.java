package deeplink;

import model.SubscriptionAction;

/**
 * A subscription web page URL that FastLoginCallbacks.parseDeepLink recognised: its action, the
 * "item" and "eplanid" query parameters (null when missing), and whether the URL begins with the
 * configured prefix.
 */
public final class SubscriptionLink {
    public final boolean matchesPrefix;
    public final String item;
    public final String eplanId;
    public final SubscriptionAction action;

    public SubscriptionLink(boolean matchesPrefix, String item, String eplanId, SubscriptionAction action) {
        this.matchesPrefix = matchesPrefix;
        this.item = item;
        this.eplanId = eplanId;
        this.action = action;
    }
}
