package tw.com.dordalor.app.books_ebook_android.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import tw.com.dordalor.app.books_ebook_android.activity.welcome.WelcomeActivity;

/** On a first start the splash, once its launch work is done, leaves for the welcome slides. */
@RunWith(start.Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    @Test
    public void firstStartGoesToWelcome() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int wait = 0; wait < 150 && next == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The slides' page dots stand whole on the screen: the last is as wide as the first.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int dot = welcome.indicatorGroup.getChildAt(0).getWidth();
        assertTrue(dot > 0 && welcome.indicatorGroup.getChildAt(3).getWidth() == dot);
        host.SignedIn.save(welcome.getWindow().getDecorView(), "Welcome");
    }
}
