package host;

import java.io.File;
import java.io.IOException;
import server.CmsServer;

/**
 * Starts the CMS and sign-in server's stand-in (stubs/server) on the address of the app's
 * {@code host} resource, for the start and for the tests that need a server; the working folder
 * is the project's root, as under Maven.
 */
public final class StandInServer {
    private static CmsServer server;

    private StandInServer() {
    }

    /** The running stand-in, started with its seed data if it isn't running yet. */
    public static synchronized CmsServer start() throws IOException {
        if (server == null) {
            server = CmsServer.start(new File("."));
        }
        return server;
    }

    /**
     * A test's own grant of a book to an account, on the stand-in that Start's runner started: the
     * runner runs outside the test's sandbox, whose copy of this class holds no server.
     */
    public static void grant(String account, String bookId) throws ReflectiveOperationException {
        java.lang.reflect.Field running = Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader()).getDeclaredField("server");
        running.setAccessible(true);
        Object server = running.get(null);
        server.getClass().getMethod("grant", String.class, String.class).invoke(server, account, bookId);
    }

    /** Stops it; the next start begins again from the seed data. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
