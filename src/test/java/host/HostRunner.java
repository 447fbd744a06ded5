package host;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric with the host's stand-in keystore installed before the application starts, and the
 * manifest's services bound as Android binds them: Robolectric's own {@code robolectric.bindRealServices}
 * creates the service named by a {@code bindService} intent (BIND_AUTO_CREATE), calls its onCreate
 * and onBind, hands the binder to the connection on the main looper, and calls onUnbind and
 * onDestroy when the last connection unbinds.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        AndroidKeyStoreStandIn.install();
        System.setProperty("robolectric.bindRealServices", "true");
    }
}
