/*
 * A floating action button the user can drag around inside its parent and still tap. Every touch
 * is routed to onTouch, which first reads a stored YINDAO_2 flag. While that flag is true, touches
 * get the button's normal handling; once it is false, a drag moves the button and a short press
 * performs a click. The constructor also fills the shared static colour palette, sets up three
 * stroke paints from it, and builds a ShineAnimator whose listener receives this button.
 */
package com.evronia.download.allvideodownloader.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.shine.FabAnimatorListener;
import app.shine.ShineAnimator;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Random;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * Raw screen position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    public float touchDownRawX;
    public float touchDownRawY;
    /**
     * Gap between the view's position and the raw touch point, fixed at ACTION_DOWN so the button
     * keeps the same grip under the finger while it is dragged.
     */
    public float offsetX;
    public float offsetY;
    public RectF bounds;
    public RectF tempBounds;
    public int accentColor;
    public int mainColor;
    public float startRadius;
    public float endRadius;
    public long duration;
    public Paint primaryPaint;
    public Paint accentPaint;
    public Paint whitePaint;
    public int ringCount;
    public float factor;
    public long delay;
    public float damping;
    public int unitSize = 10;
    public int reveal;
    public Random random;
    public ShineAnimator animator;
    /**
     * Static and shared by all instances; MovableColorPalette fills it.
     */
    public static int[] colorPalette = new int[10];


    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before new MovableColorPalette fills the array, then replaced further down by slots
        // 6 and 5.
        accentColor = colorPalette[0];
        mainColor = colorPalette[1];
        bounds = new RectF();
        tempBounds = new RectF();
        random = new Random();
        damping = 0.2f;
        this.setOnTouchListener(this);
        new MovableColorPalette();

        ringCount = 7;
        startRadius = 20f;
        endRadius = 20f;
        factor = 1.5f;
        duration = 1500;
        delay = 200;

        accentColor = mainColor = 0;
        accentColor = colorPalette[6];
        mainColor = colorPalette[5];
        animator = new ShineAnimator(duration, factor, delay);
        // setFrameDelay is a static ValueAnimator setting, so it applies to every animator in the
        // process rather than only this one.
        ValueAnimator.setFrameDelay(25);

        primaryPaint = new Paint();
        primaryPaint.setColor(mainColor);
        primaryPaint.setStrokeWidth(20f);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeCap(Paint.Cap.ROUND);
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(20f);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);

        accentPaint = new Paint();
        accentPaint.setColor(accentColor);
        accentPaint.setStrokeWidth(10f);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeCap(Paint.Cap.ROUND);
        animator.addListener(new FabAnimatorListener(this));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dragging is disabled while the YINDAO_2 flag is still set
        boolean show = PreData.getDB(BaseApp.getInstance(), "YINDAO_2", true);
        if (show) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                // Example: a view at x 100 touched at raw x 150 gives offsetX -50; moving the
                // finger to raw x 230 then places the view at x 180.
                offsetX = v.getX() - touchDownRawX;
                offsetY = v.getY() - touchDownRawY;
                // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() + offsetX;
                float moveY = event.getRawY() + offsetY;

                int width = v.getWidth();
                int height = v.getHeight();

                View parent = (View) v.getParent();
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();

                // Keep the button inside its parent
                moveX = Math.max(0, moveX);
                moveX = Math.min(parentWidth - width, moveX);
                moveY = Math.max(0, moveY);
                moveY = Math.min(parentHeight - height, moveY);
                // A zero-duration animation moves the view at once on each move event.
                v.animate()
                        .x(moveX)
                        .y(moveY)
                        .setDuration(0)
                        .start();
                return true;

            case MotionEvent.ACTION_UP:
                // A release close to the touch-down point counts as a click
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float moveDistanceX = upRawX - touchDownRawX;
                float moveDistanceY = upRawY - touchDownRawY;
                // Example: a press at raw (150, 400) released at (158, 405) moved 8 and 5 pixels,
                // both under 10, so it clicks; a move of 10 pixels or more on either axis ends a
                // drag and is consumed without a click.
                if (Math.abs(moveDistanceX) < 10 && Math.abs(moveDistanceY) < 10) {
                    return performClick();
                } else {
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
            default:
                // Cancel and every other action go to the button's normal touch handling.
                return super.onTouchEvent(event);
        }
    }


    /**
     * Creating an instance is what writes the ten colours into the outer static colorPalette; each
     * construction rewrites the same values.
     */
    public static class MovableColorPalette {
        public MovableColorPalette() {
            colorPalette[0] = Color.parseColor("#FFFF99");
            colorPalette[1] = Color.parseColor("#FFCCCC");
            colorPalette[2] = Color.parseColor("#996699");
            colorPalette[3] = Color.parseColor("#FF6666");
            colorPalette[4] = Color.parseColor("#FFFF66");
            colorPalette[5] = Color.parseColor("#F44336");
            colorPalette[6] = Color.parseColor("#666666");
            colorPalette[7] = Color.parseColor("#CCCC00");
            colorPalette[8] = Color.parseColor("#666666");
            colorPalette[9] = Color.parseColor("#999933");
        }
    }
}
