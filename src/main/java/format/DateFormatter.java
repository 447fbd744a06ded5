package format;

import java.text.DecimalFormat;

/**
 * Turns a byte count into a short size label, e.g. 1536 into "1.5 KB", for book sizes and the
 * device's free and used space.
 */
public final class DateFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Returns null for a negative count, which stands for an unknown size.
     */
    public static String format(long bytes) {
        if (bytes < 0) {
            return null;
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.#").format(value) + " " + UNITS[unit];
    }
}
