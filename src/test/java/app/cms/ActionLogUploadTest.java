package app.cms;

import actionlog.ActionLogRepositoryImp;
import host.SignedIn;
import java.util.concurrent.CompletableFuture;
import logging.LogStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.MainApplication;

/**
 * The action log: the app's start, logged as APP_ACTIVE, is uploaded (LogMemberActivity) by the work
 * that the application queues, which drops the stored logs only once the server has taken them.
 */
@RunWith(Start.Runner.class)
public class ActionLogUploadTest {
    @Test
    public void theLoggedActionsReachTheServer() throws Exception {
        SignedIn.mainActivity();
        LogStore logs = ((ActionLogRepositoryImp) ((MainApplication) RuntimeEnvironment.getApplication()).readingSessionRepository).getLogStore();
        SignedIn.waitFor(() -> stored(logs) > 0);
        SignedIn.startWork("tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker");
        SignedIn.waitFor(() -> stored(logs) == 0);
    }

    /** The stored logs, counted off the main thread as Room asks. */
    private static int stored(LogStore logs) {
        try {
            return CompletableFuture.supplyAsync(() -> logs.logDao.getAll().size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
