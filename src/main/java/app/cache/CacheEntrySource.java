/*
 * Wraps a source as one open reader of a cache entry. Closing it releases that reader, and if the
 * entry is marked pendingRemoval, the last reader to close removes it.
 */
package app.cache;

import java.io.IOException;

import kotlin.Unit;

import okio.ForwardingSource;
import okio.Source;

public final class CacheEntrySource extends ForwardingSource {
   public boolean closed;
   public final DiskCache cache;
   public final DiskCache.Entry entry;
   public final Source source;


   public CacheEntrySource(DiskCache cache, DiskCache.Entry entry, Source source) {
      super(source);
      this.cache = cache;
      this.entry = entry;
      this.source = source;
   }

   @Override
   public final void close() throws IOException {
      // super.close() runs on every call, but the count drops only on the first one because of
      // closed. If super.close() throws, the count is left unchanged.
      super.close();
      if (!this.closed) {
         this.closed = true;
         DiskCache cache = this.cache;
         DiskCache.Entry entry = this.entry;
         synchronized (cache) {
            if (--entry.openSourceCount == 0 && entry.pendingRemoval) {
               cache.removeEntry(entry);
            }

            Unit unit = Unit.INSTANCE;
         }
      }
   }
}
