/*
 * A PushAdapter that also holds its PushFragment, which PushClickListener reads to reach the
 * fragment's view model.
 */
package app.push;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.PushVO;

public final class FragmentPushAdapter extends PushAdapter {

    public final PushFragment fragment;

    public FragmentPushAdapter(PushFragment fragment, List<PushVO> items) {
        super(items);
        this.fragment = fragment;
    }
}
