package host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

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

    /**
     * Each test's application starts as in a new process: WorkManager holds no instance of an
     * earlier test's application (the sandbox keeps its classes' static fields from test to test),
     * so the application's own configuration makes it.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl");
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = workManager.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // made for this application at once, before an earlier test's threads could make it for theirs
        Object application = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        workManager.getMethod("getInstance", loader.loadClass("android.content.Context")).invoke(null, application);
    }
}
