/*
 * Downloads files over HTTP to local paths, optionally XOR-decrypting each body with a key built
 * from a token and the file's path, and emits running byte totals to an RxJava emitter.
 * bytesDownloaded accumulates across download calls, so each emitted value is a total for the
 * whole task. The volatile cancelled flag can be set from another thread; it is checked before
 * each request and after each chunk.
 */
package app.cms;

import app.task.dispatch.MultiPurposeAdapter;

import io.reactivex.rxjava3.core.Emitter;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.home.TrackLabelFormatter;
import app.stream.StreamWrapper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

public abstract class DownloadTask {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public final MultiPurposeAdapter dispatcher;

    public final TrackLabelFormatter progressListener;

    public final String relativePath;

    public final OkHttpClient callFactory;

    public final String contentId;

    public final Uri uri;

    public final String encryptionScheme;

    public final String label;

    public long bytesDownloaded;

    public volatile boolean cancelled;

    public DownloadTask(TrackLabelFormatter trackLabelFormatter, MultiPurposeAdapter multiPurposeAdapter, String contentId, String url, String encryptionScheme, String label, OkHttpClient client) {
        this.dispatcher = multiPurposeAdapter;
        this.progressListener = trackLabelFormatter;
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        // "/<second-to-last segment>/<last segment>/"
        this.relativePath = "/" + pathSegments.get(pathSegments.size() - 2) + "/" + pathSegments.get(pathSegments.size() - 1) + "/";
        this.contentId = contentId;
        this.uri = Uri.parse(url);
        this.encryptionScheme = encryptionScheme;
        this.label = label;
        this.callFactory = client;
    }

    /**
     * With raw set, no progress is reported and output is never wrapped. A non-empty file already
     * at filePath counts as done and is not fetched again.
     */
    public final void download(String url, String filePath, String token, boolean raw) throws IOException, NoSuchAlgorithmException {
        InputStream inputStream;
        if (this.cancelled)
            return;
        File file = new File(filePath);
        if (file.exists() && file.length() > 0L) {
            if (!raw) {
                this.bytesDownloaded += file.length();
                ((Emitter) this.progressListener.target).onNext(Long.valueOf(this.bytesDownloaded));
            }
            return;
        }
        Objects.requireNonNull(file.getParentFile());
        file.getParentFile().mkdirs();
        OkHttpClient client = this.callFactory;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (token != null)
            builder.appendQueryParameter("DownloadToken", token);
        String build = builder.build().toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(build);
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()));
        OutputStream outputStream = null;
        inputStream = null;
        try {
            // A non-2xx status throws here, so the catch deletes the target and the finally still
            // closes the response.
            if (!response.isSuccessful())
                throw new IOException("Unexpected HTTP status " + response.code());
            ResponseBody body = response.body();
            Objects.requireNonNull(body);
            inputStream = body.source().inputStream();
            if (token != null)
                inputStream = decryptStream(inputStream, this.encryptionScheme, token, this.relativePath + url.split(this.relativePath)[1]);
            OutputStream fileOutputStream = outputStream = new FileOutputStream(file, false);
            // Zip archives are written as received; every other file goes through the dispatcher's
            // stream wrapper.
            if (!raw && !url.toLowerCase().endsWith(".zip"))
                fileOutputStream = ((StreamWrapper) this.dispatcher.state).wrapOutput(fileOutputStream);
            outputStream = fileOutputStream;
            byte[] arrayOfByte = new byte[8192];
            while (true) {
                int i = inputStream.read(arrayOfByte);
                // A read of zero or less ends the copy, as does a cancel request; on cancel, the
                // chunk just read is dropped.
                if (i > 0 && !this.cancelled) {
                    fileOutputStream.write(arrayOfByte, 0, i);
                    if (!raw) {
                        this.bytesDownloaded += i;
                        ((Emitter) this.progressListener.target).onNext(Long.valueOf(this.bytesDownloaded));
                    }
                    continue;
                }
                break;
            }
            // Deleting keeps a partial file from passing the non-empty check on a later call.
            if (this.cancelled)
                file.delete();
            return;
        } catch (IOException | RuntimeException e) {
            // Failures also delete the file before rethrowing, for the same reason.
            file.delete();
            throw e;
        } finally {
            // The output is flushed and closed first, then the input, then the response, whether
            // the copy succeeded, was cancelled or failed.
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            response.close();
        }
    }

    /**
     * Only scheme enc01 decrypts; any other value, null included, returns the stream unchanged.
     */
    public static InputStream decryptStream(InputStream stream, String scheme, String token, String path) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if ("enc01".equals(scheme)) {
            // "/b/OEBPS/../x%20y.png" becomes "/b/x%20y.png", then decodes to "/b/x y.png" before
            // hashing.
            String decodedPath = URLDecoder.decode(path.replace("/OEBPS/..", ""), UTF8.name());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(decodedPath.getBytes(UTF8));
            byte[] arrayOfByte = md5.digest();
            // Sum of the digest's big-endian 16-bit words picks where the path is inserted into the token
            int j = 0;
            for (int i = 0; i < arrayOfByte.length; i += 2) {
                byte[] arrayOfByte1 = new byte[2];
                System.arraycopy(arrayOfByte, i, arrayOfByte1, 0, 2);
                j += arrayOfByte1[1] & 0xFF | (arrayOfByte1[0] & 0xFF) << 8;
            }
            // Eight words of at most 65535 sum to at most 524280, so nothing overflows. A sum of
            // 130 gives 2, so keySource is token[0..2] + path + token[2..]. The token must be at
            // least that long, or substring throws.
            j %= 64;
            String keySource = token.substring(0, j) + decodedPath + token.substring(j);
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(keySource.getBytes(UTF8));
            return new DecryptingInputStream(stream, sha256.digest());
        }
        return stream;
    }

    /**
     * Undoes a repeating-key XOR: the n-th byte read through the array read is XORed with key[n %
     * key.length], here a 32-byte SHA-256 digest.
     */
    public static final class DecryptingInputStream extends BufferedInputStream {
        public final byte[] key;

        public int keyOffset;

        public DecryptingInputStream(InputStream in, byte[] key) {
            super(in);
            long skip = 0;
            this.key = key;
            // skip is 0 here, so every stream starts at the key's first byte.
            skip %= key.length;
            this.keyOffset = (int)skip;
        }

        @Override
        public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
            int count = super.read(buffer, offset, length);
            if (count <= 0)
                return count;
            int end = offset + count - 1;
            for (int i = offset; i <= end; i++) {
                buffer[i] = (byte)(buffer[i] ^ this.key[this.keyOffset % this.key.length]);
                // keyOffset carries across calls, so chunks of any size stay aligned with the key.
                this.keyOffset++;
            }
            return count;
        }
    }
}
