/*
 * Serves a pager one page per entry of attrs, each page being the layout at that index inflated
 * with context; both fields must be set before the pager first asks for a count.
 */
package app.ui.attrs;

import android.content.Context;

public final class ContextAttributes extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public int[] attrs;

    @Override
    public int getCount() {
        return attrs.length;
    }

    @Override
    public boolean isViewFromObject(android.view.View view, Object object) {
        return view == object;
    }

    /** Page position shows the layout attrs[position]. */
    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        // Inflated unattached so that the addView below attaches it exactly once.
        android.view.View page = android.view.LayoutInflater.from(context).inflate(attrs[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(android.view.ViewGroup container, int position, Object object) {
        container.removeView((android.view.View) object);
    }
}
