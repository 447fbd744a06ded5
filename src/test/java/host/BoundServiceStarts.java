package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Android's part of startService for a service that the app has bound: Android hands the started
 * intent to onStartCommand of the instance already running (here, the one that
 * robolectric.bindRealServices created for the app's bindService; see HostRunner), whose binder the
 * app reads (StartedServices creates an instance of its own).
 */
public final class BoundServiceStarts {
    private static int startId;

    private BoundServiceStarts() {
    }

    /** Hands each intent started since the last call to its service; true once. */
    public static boolean deliver() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent() == null) {
                continue; // a library's implicit intent (Play services' ad id), whose service isn't here
            }
            Service running = running(intent.getComponent());
            try {
                if (running == null) {
                    Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                    Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
                } else {
                    running.onStartCommand(intent, 0, ++startId);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** The bound service of that component that Robolectric's real bound services hold. */
    private static Service running(ComponentName component) {
        try {
            Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Object services = field(ShadowInstrumentation.class, "realBoundServices").get(instrumentation);
            Object record = ((Map<?, ?>) field(services.getClass(), "records").get(services)).get(component);
            return record == null ? null : (Service) field(record.getClass(), "service").get(record);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
