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

    /** Stops it; the next start begins again from the seed data. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
