/*
 * Draws its bitmap drawable as a circle inside a shadowed white ring. Each onDraw reloads the
 * bitmap, scales it to the canvas and textures a circle through a BitmapShader, while onMeasure
 * stores viewWidth and viewHeight minus the border so onDraw can place the circles. A drawable
 * that is not a BitmapDrawable draws nothing.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 *
 * Basic class from which you can extend as needed
 *
 */
public class APGRoundedImageView extends ImageView {

    private Bitmap image;
    private Paint paint;
    private Paint paintBorder;
    private BitmapShader shader;
    private int borderWidth = 4;
    private int viewWidth;
    private int viewHeight;

    public APGRoundedImageView(Context context) {
        super(context);
        setup();
    }

    public APGRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public APGRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);

        paintBorder = new Paint();
        setBorderColor(Color.WHITE);
        paintBorder.setAntiAlias(true);
        // Shadow layers on shapes need software rendering on hardware-accelerated views before API
        // 28, hence the software layer type.
        this.setLayerType(LAYER_TYPE_SOFTWARE, this.paintBorder);
        this.paintBorder.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
    }

    /**
     * Only invalidates; viewWidth keeps the old border until the next measure pass.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidate();
    }

    public void setBorderColor(int borderColor) {
        if (paintBorder != null)
            paintBorder.setColor(borderColor);

        this.invalidate();
    }

    private void loadBitmap() {
        // Re-read on every draw, so a drawable changed with setImageDrawable appears on the next
        // frame.
        BitmapDrawable bitmapDrawable = getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) getDrawable() : null;
        if (bitmapDrawable != null)
            image = bitmapDrawable.getBitmap();
        else
            image = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        loadBitmap();

        // init shader
        if (image != null) {
            // Rescales to the full canvas on every draw, allocating a new bitmap each time; CLAMP
            // stretches edge pixels beyond the bitmap.
            shader = new BitmapShader(Bitmap.createScaledBitmap(image, canvas.getWidth(), canvas.getHeight(), false),
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            // Only the width is used, so the circle is sized by width even in a tall view. For
            // width 100 and border 4, viewWidth is 92, the center is at (50, 50), the ring radius
            // is 46 and the image radius is 42.
            int circleCenter = viewWidth / 2;

            // circleCenter is the x or y of the view's center
            // radius is the radius in pixels of the cirle to be drawn
            // paint contains the shader that will texture the shape
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    ((circleCenter + borderWidth) - 4.0f), paintBorder);
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    circleCenter - 4.0f, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

        // Both sides' borders are removed, so onDraw can add borderWidth back to offset the
        // center.
        viewWidth = width - (borderWidth * 2);
        viewHeight = height - (borderWidth * 2);

        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            // When the size is UNSPECIFIED, this reuses the previous viewWidth, which starts at 0,
            // plus the border on both sides.
            result = viewWidth + (borderWidth * 2);
        }

        return result;
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpecHeight);
        int specSize = View.MeasureSpec.getSize(measureSpecHeight);

        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = viewHeight + (borderWidth * 2);
        }

        // Adds 2 px in every mode, so an EXACTLY height of 100 is measured as 102.
        return (result + 2);
    }
}
