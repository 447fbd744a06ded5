/*
 * Image view that, each time a bitmap is set, centres it, scales it to fit inside the view,
 * records zoom limits from that scale and installs a ZoomTouchListener. spacing gives the distance
 * between two touch points.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import reader.view.ZoomTouchListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

    public float minScale;
    public float maxScale;
    public float fitScale;
    public final Matrix imageMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public Bitmap bitmap = null;

    public int mode = 0;
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public float scale = 1.0f;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap oriBitmap) {
        // The bitmap must not be null, since its width and height are read below.
        this.bitmap = oriBitmap;
        getContext();

        // 設定目前圖片
        setScaleType(ImageView.ScaleType.MATRIX);
        super.setImageBitmap(bitmap);

        // 獲取畫面寬高
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();

        // 獲取圖片寬高
        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();

        // 計算縮放比
        float horizontalFitScale = viewWidth / imageWidth;
        float verticalFitScale = viewHeight / imageHeight;
        // The smaller ratio is used so the whole image fits. Example: a 1000 by 1500 view and a
        // 500 by 500 image give ratios 2 and 3, so fitScale is 2. Before the view is measured its
        // size is 0, and so is the scale.
        fitScale = Math.min(horizontalFitScale, verticalFitScale);

        // 取得長寬中心點
        float widthCenter = viewWidth / 2;
        float heightCenter = viewHeight / 2;

        // 設定矩陣資訊
        imageMatrix.reset();
        // Translating first centres the image. Scaling next, about the view's centre, keeps it
        // centred.
        imageMatrix.postTranslate(widthCenter - (imageWidth / 2), heightCenter - (imageHeight / 2));
        imageMatrix.postScale(fitScale, fitScale, widthCenter, heightCenter);

        // 更新矩陣資訊
        setImageMatrix(imageMatrix);

        float[] values = new float[9];
        imageMatrix.getValues(values);

        float currentScale = values[Matrix.MSCALE_X];
        // With no rotation MSCALE_X equals fitScale, so zoom is held between half and four times
        // the fit; fitScale 2 gives 1 to 8.
        minScale = currentScale * 0.5f;
        maxScale = currentScale * 4.0f;

        // 設定事件監聽器
        this.setOnTouchListener(new ZoomTouchListener(this));
    }

    /**
     * Distance between the first two pointers, e.g. (0,0) and (3,4) give 5. The event must carry
     * at least two pointers.
     */
    public static float spacing(ScaleImageView view, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
