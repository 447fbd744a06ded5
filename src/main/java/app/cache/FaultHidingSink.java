/*
 * Forwards writes, flushes and closes to a delegate until the first IOException. That exception
 * goes to onException instead of being thrown. From then on, hasErrors turns writes into skips of
 * the source bytes and turns flushes and closes into no-ops.
 */
package app.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class FaultHidingSink extends ForwardingSink {
   /**
    * Set once and never reset, so onException runs at most once per sink in single-threaded use.
    */
   public boolean hasErrors;
   public final Function1<IOException, Unit> onException;


   public FaultHidingSink(Sink delegate, Function1<? super IOException, Unit> onException) {
      super(delegate);
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.onException = (Function1<IOException, Unit>)onException;
   }

   @Override
   public final void close() {
      if (!this.hasErrors) {
         try {
            super.close();
         } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
         }
      }
   }

   @Override
   public final void flush() {
      if (!this.hasErrors) {
         try {
            super.flush();
         } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
         }
      }
   }

   @Override
   public final void write(Buffer source, long byteCount) throws IOException {
      Intrinsics.checkNotNullParameter(source, "source");
      if (this.hasErrors) {
         // Skipping still consumes the bytes from the caller's buffer, so writing 10 bytes after
         // an error drops those 10 bytes while the caller sees them taken.
         source.skip(byteCount);
      } else {
         try {
            super.write(source, byteCount);
         } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
         }

      }
   }
}
