/*
 * Passes reads through from an upstream source while copying each chunk into a cache body sink.
 * Reaching end of stream closes the cache body. A read failure, or a close while the j check
 * returns false, aborts the cache request instead. The closed flag lets only one of these endings
 * happen, and only once.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import r9.B_2;

public final class CacheWritingSource implements Source {
   public boolean closed;
   public final CacheRequest cacheRequest;
   public final BufferedSink buffer;
   public final BufferedSource source;


   public CacheWritingSource(BufferedSource source, f9.c_2.d_2 cacheRequest, B_2 cacheBody) {
      super();
      this.source = source;
      this.cacheRequest = cacheRequest;
      this.buffer = cacheBody;
   }

   /**
    * Casts to an unchecked type parameter, so a checked exception such as IOException can leave
    * read, which declares none, without being wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final void close() throws IOException {
      // Abort runs only if neither end of stream nor an earlier failure has set closed and the j
      // call returns false; the upstream source is closed either way.
      if (!this.closed && !g9.b_2.j(this, TimeUnit.MILLISECONDS)) {
         this.closed = true;
         this.cacheRequest.abort();
      }

      this.source.close();
   }

   @Override
   public final Timeout l() {
      return this.source.l();
   }

   @Override
   public final long read(Buffer sink, long byteCount) {
      Intrinsics.checkNotNullParameter(sink, "sink");

      try {
         try {
            byteCount = this.source.read(sink, byteCount);
         } catch (IOException e) {
            if (!this.closed) {
               this.closed = true;
               this.cacheRequest.abort();
            }

            throw e;
         }

         BufferedSink cacheBody = this.buffer;
         long result;
         if (byteCount == -1L) {
            if (!this.closed) {
               this.closed = true;
               cacheBody.close();
            }

            result = -1L;
         } else {
            // Mirror the bytes just read into the cache body.
            sink.copyTo(cacheBody.k(), sink.Y - byteCount, byteCount);
            cacheBody.S();
            result = byteCount;
         }

         return result;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }
}
