/*
 * Covers its whole area with a dark translucent colour and cuts a transparent circle into it, so
 * only a round spot of what lies beneath shows clearly. The circle's centre comes from
 * setHighLightRectCenterInView and starts at (0, 0). Its radius is fixed from a dimension at
 * construction. A centred frame rectangle is recomputed whenever the size changes and is handed
 * out only as a copy through getFrameRect.
 */
package com.evronia.download.allvideodownloader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evronia.download.allvideodownloader.R;

public class MaskView extends View {

    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in view coordinates by onSizeChanged and stays empty until the first size change.
     */
    public Rect frameRect = new Rect();

    public Path framePath = new Path();


    /**
     * Overwritten in the constructor with the black_70 colour resource.
     */
    public int maskColor = Color.argb(100, 0, 0, 0);


    public float centerX;
    public float centerY;
    public float radius;


    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer gives the view its own bitmap, so the CLEAR paint makes pixels of that
        // bitmap transparent and content beneath the view shows through the circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        maskColor = ContextCompat.getColor(context, R.color.black_70);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Holds the hole's radius in pixels, taken from a dp dimension, so the hole keeps the same
        // physical size on any screen density.
        radius = context.getResources().getDimension(R.dimen.dp_36);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float offset = 30;
        float L = frameRect.left;
        float T = frameRect.top;
        float R = frameRect.right;
        float B = frameRect.bottom;
        float w = R - L - 2 * offset;
        float h = B - T - 2 * offset;

        // Rounded-corner outline of the frame
        framePath.reset();
        framePath.moveTo(L, T + offset);
        framePath.rQuadTo(0, -offset, offset, -offset);
        framePath.rLineTo(w, 0);
        framePath.rQuadTo(offset, 0, offset, offset);
        framePath.rLineTo(0, h);
        framePath.rQuadTo(0, offset, -offset, offset);
        framePath.rLineTo(-w, 0);
        framePath.rQuadTo(-offset, 0, -offset, -offset);
        framePath.rLineTo(0, -h);
        framePath.close();


        // The mask is drawn first and the circle is cleared after it; in the reverse order the
        // mask would paint over the hole.
        canvas.drawColor(maskColor);

        // Punch a transparent hole into the mask
        canvas.drawCircle(centerX, centerY, radius, clearPaint);

    }

    /**
     * Moves the cleared circle to (x, y), in this view's coordinates, and redraws.
     */
    public void setHighLightRectCenterInView(float x, float y) {
        centerX = x;
        centerY = y;
        invalidate();
    }

    public Rect getFrameRect() {
        // Returns a copy, so callers cannot change the frame the view holds.
        return new Rect(frameRect);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Frame takes 80% of the width and 90% of the height, centred
        int frameW = (int) (w * 0.8f);
        int frameH = (int) (h * 0.9f);

        int frameL = (w - frameW) / 2;
        int frameT = (h - frameH) / 2;

        frameRect.left = frameL;
        frameRect.top = frameT;
        frameRect.right = frameL + frameW;
        frameRect.bottom = frameT + frameH;
    }


}
