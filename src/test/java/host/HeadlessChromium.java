package host;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs a web page of the app in a real engine, Debian's chromium headless (.ci/run installs it),
 * as Robolectric's WebView runs no script: a small HTTP server on this machine serves the given
 * folders under their paths, and chromium loads the test page from it and hands back its document
 * once its scripts have run.
 */
public final class HeadlessChromium {

    private HeadlessChromium() {
    }

    /** The document of page (a path on the server) after its scripts ran; folders maps each path prefix ("/books/") to its folder. */
    public static String dumpDom(Map<String, File> folders, String page) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            File file = null;
            for (Map.Entry<String, File> folder : folders.entrySet()) {
                if (path.startsWith(folder.getKey())) {
                    file = new File(folder.getValue(), path.substring(folder.getKey().length()));
                }
            }
            byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
                    : path.endsWith(".js") ? "application/javascript" : "application/octet-stream");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + page;
            File profile = Files.createTempDirectory("chromium").toFile();
            Process chromium = new ProcessBuilder("chromium", "--headless", "--no-sandbox", "--disable-gpu",
                    "--disable-quic", "--no-first-run", "--disable-background-networking", "--disable-component-update",
                    "--disable-sync", "--user-data-dir=" + profile, "--virtual-time-budget=10000", "--dump-dom", url)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream dom = new ByteArrayOutputStream();
            try (InputStream in = chromium.getInputStream()) {
                in.transferTo(dom);
            }
            if (!chromium.waitFor(60, TimeUnit.SECONDS)) {
                chromium.destroyForcibly();
            }
            try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(profile.toPath())) {
                files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
            return dom.toString(StandardCharsets.UTF_8.name());
        } finally {
            server.stop(0);
        }
    }
}
