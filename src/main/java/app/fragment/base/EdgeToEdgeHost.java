/*
 * Declares what a screen supplies for inset padding and holds the code that applies it.
 * setUpInsets reads the navigation mode and the host's view lists once and installs an
 * InsetsListener on a root view. On each dispatch that listener calls applyInsetsToViews twice:
 * once for top and bottom, once for left and right. applyInsetsToViews pads each listed view, and
 * pads the root view for a side that has no views and whose flag is false. applyPadding adds each
 * inset to the padding recorded on a view's first visit, so repeated dispatches replace padding
 * instead of adding to it.
 */
package app.fragment.base;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * A screen whose views are padded by the system bar and navigation bar insets.
 */
public interface EdgeToEdgeHost {
    /**
     * Views that get the system bars' top inset added to their top padding.
     */
    List<View> getTopViews();

    /**
     * Views that get the system bars' bottom inset added to their bottom padding.
     */
    List<View> getBottomViews(boolean isGestureNavigation);

    /**
     * Views that get both the system bars' top and bottom insets.
     */
    List getHorizontalViews();

    /**
     * Views that get the navigation bars' left inset added to their left padding.
     */
    List<View> getRightViews();

    /**
     * Views that get the navigation bars' right inset added to their right padding.
     */
    List<View> getLeftViews();

    /**
     * Views that get both the navigation bars' left and right insets.
     */
    List<View> getCutoutViews();

    /**
     * When false and no bottom or horizontal views are given, the content view gets the system bars' bottom inset.
     */
    boolean isHorizontalInsetsEnabled(boolean isGestureNavigation);

    /**
     * When false and no top or horizontal views are given, the content view gets the system bars' top inset.
     */
    boolean isTopInsetsEnabled();

    /**
     * When false and no matching views are given, the content view gets the navigation bars' left and right insets.
     */
    boolean isBottomInsetsEnabled();

    /**
     * Should return the same mutable map on every call, because applyPadding puts an entry through
     * one call and reads it back through another. Views with equal ids, including several that
     * have no id, share a single entry, so the first one's padding applies to all of them.
     */
    HashMap<Integer, InitialPadding> getInitialPaddings();

    /**
     * The padding a view had before any insets were added to it.
     */
    final class InitialPadding {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public InitialPadding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("InitialPadding(left=").append(left).append(", top=").append(top).append(", right=")
                    .append(right).append(", bottom=").append(bottom).append(")");
            return builder.toString();
        }

        /**
         * Combines the four sides with a multiplier of 31; for (1, 2, 3, 4) it gives
         * ((1*31+2)*31+3)*31+4 = 31810.
         */
        public int hashCode() {
            return ((Integer.hashCode(left) * 31 + Integer.hashCode(top)) * 31 + Integer.hashCode(right)) * 31
                    + Integer.hashCode(bottom);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof InitialPadding)) {
                return false;
            } else {
                InitialPadding padding = (InitialPadding) other;
                if (left != padding.left) {
                    return false;
                } else if (top != padding.top) {
                    return false;
                } else if (right != padding.right) {
                    return false;
                } else {
                    return bottom == padding.bottom;
                }
            }
        }
    }

    final class EdgeToEdgeUtils {
        /**
         * Only installs the listener and does not request a dispatch, so callers that need padding
         * right away must request insets themselves, as InsetsFragment does.
         */
        public static void setUpInsets(EdgeToEdgeHost host, View contentView) {
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            Context context = contentView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "contentView.context");
            // Uses the secure setting as an index into NavigationMode.values(); getOrNull gives
            // null for the default -1 or any index outside the array, so a missing setting counts
            // as not gesture navigation.
            boolean isGestureNavigation = NavigationMode.GESTURE == ArraysKt.getOrNull(NavigationMode.values(), Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", -1));

            // The lists are read once here and fixed in the listener, while the enabled flags are
            // read again on each dispatch; a host whose views change must call setUpInsets again.
            List<View> topViews = host.getTopViews();
            List<View> bottomViews = host.getBottomViews(isGestureNavigation);
            List horizontalViews = host.getHorizontalViews();
            List<View> rightViews = host.getRightViews();
            List<View> leftViews = host.getLeftViews();
            List<View> cutoutViews = host.getCutoutViews();
            InsetsListener listener = new InsetsListener(host, isGestureNavigation, topViews,
                    bottomViews, horizontalViews, rightViews, leftViews, cutoutViews);

            // Replaces any listener set earlier on contentView, so repeated calls leave exactly
            // one.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, listener);
        }

        /**
         * Bits 1 to 4 of requiredDimensionMask null out left, top, right and bottom. A side that
         * is still non-null becomes its inset plus that side's recorded padding, and the other
         * sides keep their current padding. Example: initial top 8 and top inset 24 give 32 on
         * every dispatch, not 56 on the second.
         */
        public static void applyPadding(EdgeToEdgeHost host, View view,
                Integer left,
                Integer top,
                Integer right,
                Integer bottom,
                int requiredDimensionMask) {
            if ((requiredDimensionMask & (1 << 1)) != 0) {
                left = null;
            }
            if ((requiredDimensionMask & (1 << 2)) != 0) {
                top = null;
            }
            if ((requiredDimensionMask & (1 << 3)) != 0) {
                right = null;
            }
            if ((requiredDimensionMask & (1 << 4)) != 0) {
                bottom = null;
            }

            // Records the padding only on a view's first visit, before any setPadding below, so
            // the entry holds the values from before any inset; later visits find the key and
            // leave it alone.
            if (!host.getInitialPaddings().containsKey(view.getId())) {
                host.getInitialPaddings().put(view.getId(), new InitialPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                ));
            }
            // The zero fallbacks below apply only when this lookup finds nothing, for example when
            // a host returns a new map on each call.
            InitialPadding initialPadding = host.getInitialPaddings().get(view.getId());
            if (left != null) {
                int newPadding = left + (initialPadding != null ? initialPadding.left : 0);
                // Each side is set on its own and reads the other three from the view, so a side
                // set earlier in this call is kept.
                view.setPadding(newPadding,
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
            }
            if (top != null) {
                int newPadding = top + (initialPadding != null ? initialPadding.top : 0);
                view.setPadding(view.getPaddingLeft(),
                        newPadding,
                        view.getPaddingRight(),
                        view.getPaddingBottom());
            }
            if (right != null) {
                int newPadding = right + (initialPadding != null ? initialPadding.right : 0);
                view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop(),
                        newPadding,
                        view.getPaddingBottom());
            }
            if (bottom != null) {
                int newPadding = bottom + (initialPadding != null ? initialPadding.bottom : 0);
                view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        newPadding);
            }
        }

        /**
         * Pads one axis per call. With isTop true it uses insets.top and insets.bottom; with false
         * it uses insets.left and insets.right. Current views take the first side of the axis,
         * opposite views the second and horizontal views both, and view is the fallback for a side
         * that has no views of its own.
         */
        public static void applyInsetsToViews(EdgeToEdgeHost host,
                boolean isTop, androidx.core.graphics.Insets insets, View view,
                boolean currentScrollInsetsEnabled, boolean oppositeScrollInsetsEnabled,
                List<? extends View> currentInsetsViews,
                List<? extends View> oppositeInsetsViews,
                List<? extends View> horizontalScrollInsetsViews) {
            int statusBar = insets.top;
            int leftNavigationBar = insets.left;
            // The mask leaves only top when isTop is true and only left otherwise.
            if (currentInsetsViews != null) {
                Iterator<? extends View> iterator = currentInsetsViews.iterator();
                while (iterator.hasNext()) {
                    View paddedView = iterator.next();
                    applyPadding(host, paddedView,
                            isTop ? null : leftNavigationBar,
                            isTop ? statusBar : null,
                            null,
                            null,
                            isTop ? ((1 << 1) | (1 << 3) | (1 << 4)) : ((1 << 2) | (1 << 3) | (1 << 4)));
                }
            }

            int bottomNavigationBar = insets.bottom;
            int rightNavigationBar = insets.right;
            if (oppositeInsetsViews != null) {
                Iterator<? extends View> iterator = oppositeInsetsViews.iterator();
                while (iterator.hasNext()) {
                    View paddedView = iterator.next();
                    // Opposite views keep only bottom when isTop is true and only right otherwise.
                    applyPadding(host, paddedView, null,
                            null,
                            isTop ? null : rightNavigationBar,
                            isTop ? bottomNavigationBar : null,
                            isTop ? ((1 << 1) | (1 << 2) | (1 << 3)) : ((1 << 1) | (1 << 2) | (1 << 4)));
                }
            }

            // These views take both sides of the axis: top and bottom, or left and right.
            if (horizontalScrollInsetsViews != null) {
                Iterator<? extends View> iterator = horizontalScrollInsetsViews.iterator();
                while (iterator.hasNext()) {
                    View paddedView = iterator.next();
                    applyPadding(host,
                            paddedView,
                            isTop ? null : leftNavigationBar,
                            isTop ? statusBar : null,
                            isTop ? null : rightNavigationBar,
                            isTop ? bottomNavigationBar : null,
                            isTop ? ((1 << 1) | (1 << 3)) : ((1 << 2) | (1 << 4)));
                }
            }

            // Without dedicated views, the content view itself takes the insets
            // unless the host reports them as enabled.
            if (!currentScrollInsetsEnabled && (currentInsetsViews == null ||
                    currentInsetsViews.isEmpty()) && (horizontalScrollInsetsViews == null ||
                    horizontalScrollInsetsViews.isEmpty())) {
                // Example: EdgeToEdgeActivity has its top flag false and no top or horizontal
                // views, so its content view gets insets.top here. Any horizontal view suppresses
                // the fallback for both sides.
                applyPadding(host, view,
                        isTop ? null : leftNavigationBar,
                        isTop ? statusBar : null,
                        null,
                        null,
                        isTop ? ((1 << 1) | (1 << 3) | (1 << 4)) : ((1 << 2) | (1 << 3) | (1 << 4)));
            }
            // Applies the same rule to the second side, checked on its own flag and lists without
            // regard to the first side.
            if (!oppositeScrollInsetsEnabled && (oppositeInsetsViews == null ||
                    oppositeInsetsViews.isEmpty()) && (horizontalScrollInsetsViews == null ||
                    horizontalScrollInsetsViews.isEmpty())) {
                applyPadding(host, view, null,
                        null,
                        isTop ? null : rightNavigationBar,
                        isTop ? bottomNavigationBar : null,
                        isTop ? ((1 << 1) | (1 << 2) | (1 << 3)) : ((1 << 1) | (1 << 2) | (1 << 4)));
            }
        }
    }
}
