/*
 * Builds five subscription rows whose expiry is set relative to the current time. It checks the
 * remaining-time text that toVOList gives each one, using the app's string resources: inactive,
 * none, expired, days left and last day.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.Arrays;
import java.util.List;
import model.SubscriptionPackageDO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tw.com.dordalor.app.books_ebook_android.R;

/** The subscription list tells for each package whether it is active and how long it has left, in whole days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionPackageVOTest {

    /**
     * One hour in milliseconds, the unit the expiry offsets are built from.
     */
    private static final long HOUR = 3600_000L;

    private static SubscriptionPackageDO row(String id, boolean subscribed, Long expiresIn) {
        SubscriptionPackageDO row = new SubscriptionPackageDO();
        row.subscriptionPackageId = id;
        row.title = "Package " + id;
        row.isSubscribed = subscribed;
        // A null offset leaves expireDate null. Otherwise expireDate is now plus the offset, so a
        // negative offset gives a package that has already expired.
        row.expireDate = expiresIn == null ? null : System.currentTimeMillis() + expiresIn;
        return row;
    }

    @Test
    public void eachPackageTellsItsTimeLeft() {
        Application app = RuntimeEnvironment.getApplication();
        List<SubscriptionPackageVO> shown = SubscriptionPackageVO.toVOList(app, Arrays.asList(
                row("p1", false, 60 * HOUR), row("p2", true, null), row("p3", true, -HOUR),
                row("p4", true, 60 * HOUR), row("p5", true, 20 * HOUR)));

        assertEquals(app.getString(R.string.subscription_inactive), shown.get(0).remainingText);
        assertEquals("", shown.get(1).remainingText);
        assertEquals(app.getString(R.string.subscription_expired), shown.get(2).remainingText);
        // Sixty hours, a little over two days, shows "2". The row with twenty hours, which is
        // under one day, shows the last-day text instead.
        assertEquals(app.getString(R.string.subscription_days_left, "2"), shown.get(3).remainingText);
        assertEquals(app.getString(R.string.subscription_last_day), shown.get(4).remainingText);
        assertEquals("p4", shown.get(3).packageId);
        assertEquals("Package p4", shown.get(3).description);
    }
}
