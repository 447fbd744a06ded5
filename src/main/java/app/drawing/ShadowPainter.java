/*
 * Holds the paints, path and gradient stops for drawing a soft shadow. The constructor builds the
 * paints and applies black as the base color; setBaseColor turns any color into three fading
 * shades and gives the strongest to the ambient paint.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final float[] AMBIENT_STOPS;
    public static final int[] AMBIENT_COLORS;
    public static final float[] SPOT_STOPS;
    public static final int[] SPOT_COLORS;

    static {
        AMBIENT_COLORS = new int[3];
        // The spot stops repeat 0, so its first band has zero width; the ambient stops split at
        // the midpoint.
        SPOT_STOPS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
        SPOT_COLORS = new int[4];
        AMBIENT_STOPS = new float[]{0.0F, 0.5F, 1.0F};
    }

    public final Paint ambientPaint;
    public final Path path;
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final Paint spotPaint;
    public int startColor;
    public int middleColor;
    public int endColor;

    public ShadowPainter() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.ambientPaint = new Paint();
        // ambientPaint must exist before this call, since setBaseColor sets its color.
        this.setBaseColor(Color.BLACK);
        this.clearPaint.setColor(Color.TRANSPARENT);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.spotPaint = new Paint(this.fillPaint);
    }

    public final void setBaseColor(int color) {
        // Only alpha changes: start keeps 68 of 255 (about 27%), middle 20 (about 8%), end 0,
        // fully transparent.
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.middleColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.ambientPaint.setColor(this.startColor);
    }
}
