/*
 * Groups unrelated static helpers whose only shared data is a lazily created executor: logging
 * gated by one tag, a continuation that replaces any task result with TRUE, doubling of a 16-byte
 * block in GF(2^128), and a mapping from EpubBackground ordinals to ColorOption values.
 */
package support.util;

import app.notes.model.EpubBackground;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.util.ColorOption;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InstallReferrerHelper implements SuccessContinuation
{
    private static final String TAG = "InstallReferrerClient";
    public static ExecutorService executor;
    public static void logVerbose(String msg)
    {
        // A message is written only when the tag is
        // loggable at that level.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, msg);
        }
    }

    /**
     * Works like logVerbose but is gated at WARN level, so nothing is written when the tag's level
     * is set above warnings.
     */
    public static void logWarning(String msg)
    {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg);
        }
    }

    /**
     * The incoming value is ignored, and the continued task completes successfully with
     * Boolean.TRUE.
     */
    @Override
    public Task then(Object value)
    {
        return Tasks.forResult(Boolean.TRUE);
    }

    public static synchronized ExecutorService getExecutor()
    {
        // The executor is created on the first call and the same one is returned afterwards;
        // synchronized stops two simultaneous first calls from each creating one.
        if (executor == null)
        {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /** Doubles a 16-byte block in GF(2^128): shift left by one bit, reduce with 0x87. */
    public static byte[] gfDouble(byte[] value)
    {
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }

        byte[] res = new byte[16];

        for (int i = 0; i < 16; i++) {
            int shifted = value[i] << 1;
            res[i] = (byte) shifted;

            // Each byte takes the top bit of the following byte as its new low bit. The last byte
            // has no following byte and gets the reduction below instead.
            if (i < 15) {
                int nextHigh = value[i + 1] >> 7;
                byte carry = (byte) (nextHigh & 1);
                res[i] = (byte) (res[i] | carry);
            }
        }

        // Sign extension of the byte makes signMask -1 when the block's top bit is set and 0
        // otherwise, so 135 is XORed into the last byte only when a bit was shifted out. For
        // example, a block starting with 0x80 ends with res[15] ^= 0x87.
        int signMask = value[0] >> 7;
        int reduction = 135 & signMask;
        res[15] = (byte) (res[15] ^ reduction);

        return res;
    }

    public static final ColorOption mapColor(EpubBackground background)
    {
        // Ordinal 0 maps to BLACK, 1 to BROWN and 2 to GREY, and every other ordinal maps to
        // WHITE, so reordering the enum constants changes the result.
        int ordinal = background.ordinal();
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ColorOption.WHITE : ColorOption.GREY : ColorOption.BROWN : ColorOption.BLACK;
    }
}
