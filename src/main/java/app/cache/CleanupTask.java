/*
 * Runs cache maintenance under the cache's lock: it trims the cache and rebuilds the journal when
 * needed, recording failures in trimFailed and rebuildFailed instead of throwing. It does nothing
 * before the cache is initialized or after it is closed, and it returns -1L on every path.
 */
package app.cache;

import java.io.IOException;

public final class CleanupTask extends i9.a_2 {
   public final DiskCache cache;


   public CleanupTask(DiskCache cache, String name) {
      super(name, true);
      this.cache = cache;
   }

   @Override
   public final long a() {
      DiskCache cache = this.cache;
      synchronized (cache) {
         if (!cache.initialized || cache.closed) {
            return -1L;
         }

         try {
            cache.trimToSize();
         } catch (IOException e) {
            cache.trimFailed = true;
         }

         try {
            if (cache.needsRebuild()) {
               cache.rebuildJournal();
               // The counter is reset only after a rebuild that did not throw.
               cache.redundantOpCount = 0;
            }
         } catch (IOException e) {
            // Writes go to a sink that discards everything until the journal can be rebuilt.
            cache.rebuildFailed = true;
            cache.journalWriter = n4.a_2.b(new r9.e_2());
         }
      }

      return -1L;
   }
}
