/*
 * Draws two rings of short round-capped arcs, which read as dots, around another view and turns
 * them as the progress value changes. startShine works out where the target view sits relative to
 * this view in the window and sets both rings' bounds from that. It then restarts a ShineAnimator
 * whose listener receives this view. onDraw draws arcCount dots on the outer ring in the secondary
 * colour and the same number on the inner ring in the primary colour.
 */
package com.evronia.download.allvideodownloader.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.shine.ShineAnimator;
import app.shine.ShineViewAnimatorListener;

import java.util.Random;

public class ShineView extends View {
    /**
     * At 1 every dot sits at its base angle; onDraw turns both rings by (progress - 1) times
     * offsetScale degrees.
     */
    public float progress;
    public RectF outerBounds;
    public RectF innerBounds;
    public int primaryColor;
    public int secondaryColor;
    public long duration;
    public long delay;
    public Paint strokePaint;
    public Paint accentPaint;
    public Paint whitePaint;
    public ShineAnimator animator;
    /**
     * Target centre in this view's coordinates, set by startShine.
     */
    public int pivotX;
    public int pivotY;
    /**
     * Larger side of the target, used as the outer ring's radius; the inner ring uses 0.8 of it.
     */
    public int shineSize;
    public int lineCount = 10;
    public float factor;
    /**
     * Static and shared. The constructor fills slots 0 and 1 before it reads the colours from
     * them.
     */
    public static int[] colorPalette = new int[10];

    public Random random;
    public float damping;
    public int arcCount;
    public float offsetScale;
    public float angleOffset;

    public int ringIndex;

    public ShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before new ShineColorPalette fills the slots, then read again below once they are
        // set.
        primaryColor = colorPalette[0];
        secondaryColor = colorPalette[1];
        outerBounds = new RectF();
        innerBounds = new RectF();
        random = new Random();
        damping = 0.2f;

        new ShineColorPalette();

        arcCount = 7;
        offsetScale = 20f;
        angleOffset = 20f;
        factor = 1.5f;
        duration = 1500;
        delay = 200;

        primaryColor = secondaryColor = 0;
        primaryColor = colorPalette[0];
        secondaryColor = colorPalette[1];
        animator = new ShineAnimator(duration, factor, delay);
        ValueAnimator.setFrameDelay(25);

        strokePaint = new Paint();
        strokePaint.setColor(secondaryColor);
        strokePaint.setStrokeWidth(20f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(20f);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);

        accentPaint = new Paint();
        accentPaint.setColor(primaryColor);
        accentPaint.setStrokeWidth(10f);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeCap(Paint.Cap.ROUND);
        animator.addListener(new ShineViewAnimatorListener(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < arcCount; i++) {
            // Example with arcCount 7: dots are 360/7 ≈ 51.43 degrees apart, so at progress 1 dot
            // 1 is at 52.43 degrees. At progress 1.5 the ring has turned (0.5 × 20) = 10 degrees,
            // putting that dot at 62.43. The 0.1-degree sweep with a round 20-pixel cap makes each
            // arc a dot.
            canvas.drawArc(outerBounds, ((progress - 1f) * offsetScale) + (360f / arcCount * i + 1f), .1f, false, strokePaint);
        }
        // Inner arcs are shifted back by angleOffset
        for (int i = 0; i < arcCount; i++) {
            // With angleOffset 20, inner dot 0 starts at -19 degrees when progress is 1.
            canvas.drawArc(innerBounds, ((progress - 1f) * offsetScale) + (360f / arcCount * i + 1f - angleOffset), .1f, false, accentPaint);
        }

        // The outer dots keep the width of the first frame, 20, on every frame.
        strokePaint.setStrokeWidth(20f);

        whitePaint.setStrokeWidth(0);


    }

    /**
     * Places the two rings of dots around target (a view in the same window) and plays the
     * animator, which moves progress from 1 to factor.
     */
    public void startShine(View target) {
        int[] own = new int[2];
        int[] other = new int[2];
        // Both locations are in window coordinates, so their difference places the target inside
        // this view. Example: this view at (0, 100) and an 80 by 40 target at (200, 300) give
        // pivot (240, 220) and shineSize 80. That makes an outer ring from (160, 140) to (320,
        // 300) and an inner radius of 64.
        getLocationInWindow(own);
        target.getLocationInWindow(other);
        pivotX = other[0] - own[0] + target.getWidth() / 2;
        pivotY = other[1] - own[1] + target.getHeight() / 2;
        shineSize = Math.max(target.getWidth(), target.getHeight());
        outerBounds.set(pivotX - shineSize, pivotY - shineSize, pivotX + shineSize, pivotY + shineSize);
        innerBounds.set(pivotX - shineSize * 0.8f, pivotY - shineSize * 0.8f, pivotX + shineSize * 0.8f, pivotY + shineSize * 0.8f);
        // Cancelling first makes a run that is still in progress start again from the beginning.
        animator.cancel();
        animator.start();
    }

    /**
     * Writes only slots 0 and 1 of the static colorPalette.
     */
    public static class ShineColorPalette {
        public ShineColorPalette() {
            colorPalette[0] = Color.parseColor("#1ea8f7");
            colorPalette[1] = Color.parseColor("#90d3f9");
        }
    }
}
