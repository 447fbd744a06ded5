package app.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import tw.com.dordalor.app.books_ebook_android.R;

/**
 * A binding layout inflates into its binding class through the data-binding stand-in: the page-direction
 * tips layout (the one the app's mapper binds to {@link TripleViewBindingImpl}) is inflated, the binding's
 * public constructor maps its views by id, and the binding holds the layout's own views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripleViewBindingTest {

    @Test
    public void pageDirectionTipsLayoutBindsItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        View root = inflater.inflate(R.layout.fragment_epub_page_direction_tips, null, false);
        assertTrue("layout/fragment_epub_page_direction_tips_0".equals(root.getTag()));

        TripleViewBindingImpl binding = new TripleViewBindingImpl((DataBindingComponent) null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.item_title), binding.titleView);
        assertSame(root.findViewById(R.id.item_subtitle), binding.subtitleView);
        assertSame(root.findViewById(R.id.item_icon), binding.iconView);
        assertTrue(binding.titleView instanceof TextView);
        assertTrue(binding.iconView instanceof ImageView);
        // The root's layout tag is cleared and the binding is found on the root.
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
        // The first pass of the bindings runs on the main looper.
        assertTrue(binding.hasPendingBindings());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
