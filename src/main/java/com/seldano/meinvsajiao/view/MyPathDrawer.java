/*
 * Draws freehand SerializablePath strokes onto a canvas, for on-screen rendering or onto a bitmap.
 * Each path sets its own width and colour on one shared Paint before it is drawn. When glow mode
 * is on, a solid blur mask is applied and a thinner white stroke is drawn over the path. Saved
 * paths are drawn first and the in-progress path last, so the stroke being drawn appears on top.
 */
package com.seldano.meinvsajiao.view;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

import me.panavtec.drawableview.draw.SerializablePath;

public class MyPathDrawer {
    private Paint gesturePaint;
    private Paint gesturePaintWhite;
    /**
     * Read on every drawGesture call, so setYG changes only strokes drawn after it.
     */
    private boolean isYingGuang=false;
    public MyPathDrawer() {
        initGesturePaint();
    }

    public void onDraw(Canvas canvas, SerializablePath motionEventPath, List<SerializablePath> paths) {
        drawGestures(canvas, paths);
        if (motionEventPath != null) {
            drawGesture(canvas, motionEventPath);
        }
    }

    public void drawGestures(Canvas canvas, List<SerializablePath> paths) {
        for (SerializablePath path : paths) {
            drawGesture(canvas, path);
        }
    }

    /**
     * Draws onto the caller's bitmap in place and returns that same object. A Canvas can only wrap
     * a mutable bitmap.
     */
    public Bitmap obtainBitmap(Bitmap bitmap, List<SerializablePath> motionEvents) {
        final Canvas canvas = new Canvas(bitmap);
        drawGestures(canvas, motionEvents);
        return bitmap;
    }

    private void drawGesture(Canvas canvas, SerializablePath serializablePath) {
        this.gesturePaint.setStrokeWidth(serializablePath.getWidth());
        this.gesturePaint.setColor(serializablePath.getColor());

        // A new BlurMaskFilter with radius 18 is created for each path while glow is on.
        if (isYingGuang)
        gesturePaint.setMaskFilter(new BlurMaskFilter(18, BlurMaskFilter.Blur.SOLID));
        else
        gesturePaint.setMaskFilter(null);
        canvas.drawPath(serializablePath, this.gesturePaint);

        if (isYingGuang==false)
        return;


        // The white core is a quarter of the stroke width. For example, a width of 20 gives a
        // 5-pixel white line centred on the coloured glow.
        this.gesturePaintWhite.setStrokeWidth(serializablePath.getWidth()/4.0F);
        this.gesturePaintWhite.setColor(Color.WHITE);
        canvas.drawPath(serializablePath, this.gesturePaintWhite);


    }
    public void setYG(boolean yinguang){
        isYingGuang=yinguang;
    }

    /**
     * Both paints stroke with round joins and caps so freehand lines have smooth corners and ends.
     * The white paint never gets a mask filter.
     */
    private void initGesturePaint() {
        this.gesturePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.gesturePaint.setStyle(Paint.Style.STROKE);
        gesturePaint.setStrokeJoin(Paint.Join.ROUND);
        gesturePaint.setStrokeCap(Paint.Cap.ROUND);

        this.gesturePaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.gesturePaintWhite.setStyle(Paint.Style.STROKE);
        gesturePaintWhite.setStrokeJoin(Paint.Join.ROUND);
        gesturePaintWhite.setStrokeCap(Paint.Cap.ROUND);

    }
}
