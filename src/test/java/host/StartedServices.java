package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part of a started service, which Robolectric only records: Android creates the service
 * that a startService intent names (once), lists it among the running services, hands it each intent
 * (parcelled, as it passes through the system) through onStartCommand, and destroys it and takes it off the list once it stops itself.
 */
public final class StartedServices {
    private static final Map<String, ServiceController<? extends Service>> RUNNING = new LinkedHashMap<>();
    private static int startId;

    private StartedServices() {
    }

    /** Hands every intent started so far to its service, as Android does; true when there was one or a service stopped. */
    @SuppressWarnings("unchecked")
    public static boolean deliver() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        boolean any = sweep(app);
        for (Intent intent; (intent = shadowOf((android.app.Application) app).getNextStartedService()) != null; any = true) {
            if (intent.getComponent() == null) {
                continue; // an implicit service intent, which Android refuses
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = RUNNING.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                RUNNING.put(name, service);
                list(app);
            }
            // the intent reaches the service parcelled (it passes through the system), not as the caller's objects
            android.os.Parcel parcel = android.os.Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent delivered = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            delivered.setExtrasClassLoader(service.get().getClassLoader());
            service.withIntent(delivered).startCommand(0, ++startId);
            sweep(app);
        }
        return any;
    }

    /** Destroys each service that has stopped itself and takes it off the running list. */
    private static boolean sweep(Context app) {
        boolean stopped = RUNNING.values().removeIf(service -> {
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                return true;
            }
            return false;
        });
        list(app);
        return stopped;
    }

    /** The running service of that class, or null. */
    public static <S extends Service> S running(Class<S> type) {
        ServiceController<? extends Service> service = RUNNING.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }

    private static void list(Context app) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (ServiceController<? extends Service> service : RUNNING.values()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new android.content.ComponentName(app, service.get().getClass());
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }
}
