package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import app.login.LoginFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.welcome.WelcomeActivity;

/**
 * The host's part of a job's test: the seeded account signs in on the login screen as a user does
 * (the login page's form is posted here, since Robolectric's WebView runs no page, and its answer
 * goes to the screen's WebViewClient), the activities that the app starts after it are followed
 * (LoginActivity, the splash, MainActivity), and the live MainActivity is handed to the test.
 * With it: the main looper idled with short sleeps until a condition holds, enqueued work started
 * as WorkManager's scheduler would, a view found by id or text and pressed, a PNG of a view saved
 * under target/screens.
 */
public final class SignedIn {
    public static final String ACCOUNT = "reader@example.com", PASSWORD = "reader-pass-1";

    private SignedIn() {
    }

    /**
     * Runs the program from its launcher as a first-time user does: the splash, the welcome slides
     * (next until sign-in shows, then sign-in), the login screen with the seeded account, then each
     * activity that the app starts after it, until its main screen comes up.
     */
    public static MainActivity mainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return mainActivity(launcher.setClassName(app, app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name));
    }

    /**
     * The test's own call to the stand-in (the account has bought the book), then the start as above,
     * the data update, and the bookcase with its three rows. (The sandbox holds copies of the test's
     * classes, so the runner's stand-in is reached through the runner's loader.)
     */
    public static MainActivity mainActivityWithBook(String book) throws Exception {
        Object server = Class.forName("host.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
        server.getClass().getMethod("grant", String.class, String.class).invoke(server, ACCOUNT, book);
        MainActivity main = mainActivity();
        startWork("user_data_update_worker_66d18b8def6149078b4d-843cba764c36");
        waitFor(() -> main.getBookcaseFragment().bookList.getChildCount() == 3);
        return main;
    }

    /** The same from the screen that the intent starts (the sign-in that a guest's button opens). */
    public static MainActivity mainActivity(Intent next) throws Exception {
        Activity activity = null;
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        for (int screen = 0; screen < 8 && !(activity instanceof MainActivity); screen++) {
            ActivityController<? extends Activity> up = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup();
            // A screen that the program finished goes once the next one is up, as on a device: paused, stopped,
            // destroyed (its view models cleared, so a finished splash no longer watches the logout work).
            for (ActivityController<? extends Activity> old : started) {
                if (old.get().isFinishing() && !old.get().isDestroyed()) {
                    old.pause().stop().destroy();
                }
            }
            started.add(up);
            activity = up.get();
            if (activity instanceof MainActivity) {
                break;
            } else if (activity instanceof LoginActivity) {
                signIn((LoginActivity) activity);
            } else if (activity instanceof WelcomeActivity) {
                View root = activity.getWindow().getDecorView();
                waitFor(() -> root.findViewById(R.id.next_button).isShown());
                for (int page = 0; page < 10 && !root.findViewById(R.id.login_button).isShown(); page++) {
                    click(root, R.id.next_button);
                }
                click(root, R.id.login_button);
            }
            Activity from = activity;
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            next = shadowOf(from).getNextStartedActivity();
            // startActivities puts the others under the top one: they stay in the back stack.
            while (shadowOf(from).getNextStartedActivity() != null) {
                continue;
            }
        }
        idleFor(2000);
        return (MainActivity) activity;
    }

    /** The activity that the last one started, which must be of the type, set up as Android starts it. */
    public static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A next = Robolectric.buildActivity(type, intent).setup().get();
        idleFor(1000);
        return next;
    }

    /** The login screen: the page's form posted for the seeded account, its answer handed to the screen's WebViewClient. */
    private static void signIn(LoginActivity login) throws Exception {
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(LoginActivity.loginTag) != null);
        LoginFragment fragment = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag(LoginActivity.loginTag);
        waitFor(() -> fragment.webView2 != null && shadowOf(fragment.webView2).getLastLoadedUrl() != null);
        WebView web = fragment.webView2;
        String back = postLoginPage(HttpUrl.get(shadowOf(web).getLastLoadedUrl()), PASSWORD);
        assertNotNull("the login page refused the seeded account", back);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(back)));
    }

    /** What the login page in the WebView does: posts account and password; where its answer sends the browser. */
    public static String postLoginPage(HttpUrl page, String password) throws IOException {
        FormBody form = new FormBody.Builder().add("redirect_uri", page.queryParameter("redirect_uri"))
                .add("account", ACCOUNT).add("password", password).build();
        try (Response answer = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page.resolve("login")).post(form).build()).execute()) {
            return answer.header("Location");
        }
    }

    /** What the browser does with the page that the WebView last loaded: fetches it; where its answer sends the browser. */
    public static String pageRedirect(WebView web) throws IOException {
        try (Response answer = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute()) {
            return answer.header("Location");
        }
    }

    /** The browser's request for an address that a page sends it to. */
    public static WebResourceRequest request(String address) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(address); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper about the given time, letting the background threads answer. */
    public static void idleFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper with short sleeps until the condition holds (at most about 60 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the enqueued work of a unique name as WorkManager's scheduler would (it starts none under the host). */
    public static void startWork(String uniqueName) throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        String id = work.getWorkInfosForUniqueWork(uniqueName).get().get(0).getId().toString();
        work.startWork(new StartStopToken(new WorkGenerationalId(id, 0)));
    }

    /** The shown view under the root whose id is the given one, or that shows the given text. */
    public static <V extends View> V find(View root, Object idOrText) {
        ArrayDeque<View> views = new ArrayDeque<>(Collections.singleton(root));
        while (!views.isEmpty()) {
            View view = views.poll();
            boolean match = idOrText instanceof Integer ? view.getId() == (Integer) idOrText
                    : view instanceof TextView && idOrText.toString().contentEquals(((TextView) view).getText());
            if (match && view.isShown()) {
                @SuppressWarnings("unchecked") V found = (V) view;
                return found;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no view shows " + idOrText);
    }

    /**
     * Presses the view of that id or text under the root, as a touch on it does (a word on a card
     * presses the card), then runs the main looper a moment.
     */
    public static void click(View root, Object idOrText) throws InterruptedException {
        press(root, idOrText);
        idleFor(500);
    }

    /** Presses the shown view of that id or text (or its nearest clickable parent) without running the main looper on. */
    public static void press(View root, Object idOrText) {
        View view = find(root, idOrText);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue("nothing to press at " + idOrText, view.isClickable());
        view.performClick();
    }

    /** A finger on the window's root: down at (x, from), moved in steps to (x, to), held, and up there (a tap when from == to). */
    public static void finger(View screen, float x, float from, float to) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 14 && from != to; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 750, MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    /** A tap on the window's root at the middle of where the view stands: whatever stands there takes it. */
    public static void touch(View screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        finger(screen, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** What a page posts to its BooksComJsBridge.postMessage: the event and its data (JSON). */
    public static void post(WebView web, String event, String data) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("BooksComJsBridge");
        java.lang.reflect.Method postMessage = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"event\":\"" + event + "\",\"data\":" + data + "}");
    }

    /** The colour of a control's picture as drawn (its tint too), at the middle of its left edge. */
    public static int shade(android.graphics.drawable.Drawable picture) {
        android.graphics.Rect bounds = picture.copyBounds();
        Bitmap bitmap = Bitmap.createBitmap(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        picture.draw(new Canvas(bitmap));
        picture.setBounds(bounds);
        return bitmap.getPixel(0, bitmap.getHeight() / 2);
    }

    /** Saves a PNG of the view under target/screens (Robolectric's native graphics draw it). */
    public static void save(View view, String name) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080, height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
