/*
 * Function that returns the fragment given at construction; it starts the chain through which
 * PrivaDexWebViewFragment names itself as the owner of its view model.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
