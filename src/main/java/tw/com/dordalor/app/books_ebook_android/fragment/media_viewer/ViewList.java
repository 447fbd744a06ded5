/*
 * A plain ArrayList of View, which getCutoutViews fills and returns.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import android.view.View;

import java.util.ArrayList;

public final class ViewList extends ArrayList<View>
{
}
