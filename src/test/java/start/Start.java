package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import host.HostRunner;
import host.SignedIn;
import host.StandInServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.annotation.GraphicsMode;
import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Starts the program under Robolectric, as README says: the manifest's launcher activity with the
 * manifest's application, the main looper run, each activity and fragment that comes up printed,
 * and a PNG of each screen saved under target/screens. Its runner first starts the CMS and sign-in
 * server's stand-in (stubs/server) on the app's host address, so the program runs against it as it
 * would against its server. Not a test: run it with
 * {@code mvn -q test -Dtest=start.Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The host's runner, which starts the server's stand-in first. */
    public static class Runner extends HostRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /** The stand-in runs while this class's tests run, and stops after them for the next class's. */
        @Override
        public void run(RunNotifier notifier) {
            try {
                StandInServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            try {
                super.run(notifier);
            } finally {
                StandInServer.stop();
            }
        }

        /** As Android does, the manifest's content providers are created before the application's onCreate. */
        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name);
        for (int screen = 1; next != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("activity: " + type.getName());
            idle(activity);
            if (activity instanceof FragmentActivity) {
                print(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
            }
            save(activity.getWindow().getDecorView().getRootView(), screen + "-" + type.getSimpleName());
            if (shadowOf(activity).peekNextStartedActivity() == null && goOn(activity)) {
                idle(activity);
            }
            next = shadowOf(activity).getNextStartedActivity();
            // Robolectric keeps one list of started intents for the whole application: those that
            // startActivities put under the top one stay in the back stack and don't come up.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                continue;
            }
        }
    }

    /**
     * Runs the main looper 5 s, then on until the activity starts another or finishes (at most
     * 10 s more): Robolectric runs the program's background threads (RxJava's io scheduler,
     * WorkManager, OkHttp) for real, and their results come back to the main looper.
     */
    private static void idle(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int wait = 0; wait < 100 && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Where a screen waits for the user, goes on as a first-time user would: on the welcome
     * slides, "next" until the sign-in button shows, then sign in. Each press is printed.
     */
    private static boolean goOn(Activity activity) {
        View login = activity.findViewById(R.id.login_button), forward = activity.findViewById(R.id.next_button);
        if (login == null || forward == null) {
            return false;
        }
        for (int page = 0; page < 10 && !login.isShown() && forward.isShown(); page++) {
            press(forward);
        }
        return login.isShown() && press(login);
    }

    private static boolean press(View view) {
        System.out.println("  press: " + view.getResources().getResourceEntryName(view.getId())
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        boolean done = view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return done;
    }

    private static void print(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            System.out.println(indent + "fragment: " + fragment.getClass().getName());
            print(fragment.getChildFragmentManager(), indent + "  ");
        }
    }

    private static void save(View view, String name) throws Exception {
        SignedIn.save(view, name);
        System.out.println("  screen: target/screens/" + name + ".png");
    }
}
