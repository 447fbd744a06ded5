/*
 * Draws one dashed, anti-aliased line through the view's centre. Gap, dash, stroke width, color
 * and orientation are read once from the DividerView styled attributes in the constructor and kept
 * in a Paint and a final field. onDraw only works out the line's end points from the current size.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tw.com.dordalor.app.books_ebook_android.StyleableIds;

/**
 * 分隔線
 *
 * <ul>
 *     <li>虛線。</li>
 *     <li>有抗鋸齒。</li>
 *     <li>可設定軌跡週期(線和間隔)。</li>
 *     <li>可設定寬度、顏色。</li>
 *     <li>可設定水平或垂直線。</li>
 * </ul>
 *
 */
public class DividerView extends View {

    //region Constants
    private static final int DEFAULT_GAP_SIZE = 5;
    private static final int DEFAULT_DASH_SIZE = 5;
    private static final int DEFAULT_LINE_SIZE = 3;
    //endregion

    //region UI
    public final Paint paint;
    //endregion

    //region Data
    public final int orientation;
    //endregion

    //region Constructors
    public DividerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        int gapSize;
        int dashSize;
        int lineSize;
        int color;
        int orientation;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.DividerView, 0, 0);
        try {
            // Index 0 is color, 1 gap, 2 dash, 3 stroke width and 4 orientation. The defaults are
            // raw pixels, so an unset attribute gives 5, 5 and 3 px at any density.
            gapSize = a.getDimensionPixelSize(1, DEFAULT_GAP_SIZE);
            dashSize = a.getDimensionPixelSize(2, DEFAULT_DASH_SIZE);
            lineSize = a.getDimensionPixelSize(3, DEFAULT_LINE_SIZE);
            color = a.getColor(0, Color.BLACK);
            orientation = a.getInt(4, 0);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a read throws.
            a.recycle();
        }

        this.orientation = orientation;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineSize);
        // The pattern draws dash length, then skips gap length, and repeats; with the defaults
        // that is 5 px drawn and 5 px skipped.
        paint.setPathEffect(new DashPathEffect(new float[] {dashSize, gapSize}, 0));
    }
    //endregion

    //region Override
    @Override
    public final void onDraw(Canvas canvas) {
        float startX;
        float startY;
        float stopX;
        float stopY;

        // A value of 0 means horizontal; any other value draws a vertical line. Example: a 200 by
        // 10 view gives a line from (0,5) to (200,5).
        if (orientation == 0) {
            startX = 0;
            startY = getHeight() * 0.5f;
            stopX = getWidth();
            stopY = startY;
        } else {
            startX = getWidth() * 0.5f;
            startY = 0;
            stopX = startX;
            stopY = getHeight();
        }

        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
    //endregion
}
