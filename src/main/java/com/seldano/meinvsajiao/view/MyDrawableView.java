/*
 * Hosts a zoomable, scrollable drawing canvas. Each touch goes to a scale detector, a scroll
 * detector and the gesture creator, which builds strokes. Finished strokes are appended to paths
 * and the stroke in progress is kept in currentDrawingPath. onDraw paints the canvas backdrop,
 * then all strokes, through MyPathDrawer. The scroller and scaler report viewport, canvas and zoom
 * changes back through the listener methods, which forward them so touches keep mapping to canvas
 * coordinates.
 */
package com.seldano.meinvsajiao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

import me.panavtec.drawableview.DrawableViewConfig;
import me.panavtec.drawableview.draw.CanvasDrawer;
import me.panavtec.drawableview.draw.SerializablePath;
import me.panavtec.drawableview.gestures.creator.GestureCreator;
import me.panavtec.drawableview.gestures.creator.GestureCreatorListener;
import me.panavtec.drawableview.gestures.scale.GestureScaleListener;
import me.panavtec.drawableview.gestures.scale.GestureScaler;
import me.panavtec.drawableview.gestures.scale.ScalerListener;
import me.panavtec.drawableview.gestures.scroller.GestureScrollListener;
import me.panavtec.drawableview.gestures.scroller.GestureScroller;
import me.panavtec.drawableview.gestures.scroller.ScrollerListener;

/**
 * The drawing board: drawableview's DrawableView (draw by touch, zoom, scroll, undo, clear,
 * obtainBitmap) drawn through MyPathDrawer, so strokes can glow.
 */
public class MyDrawableView extends View implements View.OnTouchListener, ScrollerListener,
        GestureCreatorListener, ScalerListener {

    /**
     * Finished strokes in drawing order. undo drops the last one, and obtainBitmap redraws the
     * image from these alone.
     */
    private final ArrayList<SerializablePath> paths = new ArrayList<>();
    private GestureScroller gestureScroller;
    private GestureScaler gestureScaler;
    private GestureCreator gestureCreator;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private MyPathDrawer pathDrawer;
    private CanvasDrawer canvasDrawer;
    /**
     * Null until the first gesture. It is drawn on top of the finished strokes.
     */
    private SerializablePath currentDrawingPath;
    /**
     * The canvas size comes from setConfig and is 0 until then.
     */
    private int canvasWidth;
    private int canvasHeight;

    public MyDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureScroller = new GestureScroller(this);
        gestureDetector = new GestureDetector(getContext(), new GestureScrollListener(gestureScroller));
        gestureScaler = new GestureScaler(this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new GestureScaleListener(gestureScaler));
        gestureCreator = new GestureCreator(this);
        pathDrawer = new MyPathDrawer();
        canvasDrawer = new CanvasDrawer();
        setOnTouchListener(this);
    }

    /**
     * Must run before drawing or obtainBitmap, because createBitmap throws on a width or height of
     * 0.
     */
    public void setConfig(DrawableViewConfig config) {
        canvasWidth = config.getCanvasWidth();
        canvasHeight = config.getCanvasHeight();
        gestureCreator.setConfig(config);
        gestureScaler.setZooms(config.getMinZoom(), config.getMaxZoom());
        gestureScroller.setCanvasBounds(canvasWidth, canvasHeight);
        canvasDrawer.setConfig(config);
    }

    /**
     * invalidate makes the new glow setting show at once.
     */
    public void setYingGuang(boolean yingGuang) {
        pathDrawer.setYG(yingGuang);
        invalidate();
    }

    public int getPathsSize() {
        return paths.size();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroller needs the visible size to clamp scrolling against the canvas bounds.
        gestureScroller.setViewBounds(w, h);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All three detectors see every event: scale first, then scroll, then stroke creation.
        // Returning true keeps the rest of the gesture coming to this view.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        gestureCreator.onTouchEvent(event);
        // Redraws on every event so the stroke in progress follows the finger.
        invalidate();
        return true;
    }

    public void undo() {
        // An empty list is ignored.
        if (paths.size() > 0) {
            paths.remove(paths.size() - 1);
            invalidate();
        }
    }

    public void clear() {
        paths.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasDrawer.onDraw(canvas);
        pathDrawer.onDraw(canvas, currentDrawingPath, paths);
    }

    public Bitmap obtainBitmap() {
        // The bitmap uses the canvas size, not the view size, and ARGB_8888 takes 4 bytes per
        // pixel; a 1080 by 1920 canvas needs 8,294,400 bytes. Only finished strokes are drawn, not
        // the one in progress.
        return pathDrawer.obtainBitmap(Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888), paths);
    }

    @Override
    public void onViewPortChange(RectF viewRect) {
        // The creator needs the viewport to map touches and the canvas drawer needs it to paint
        // the visible part.
        gestureCreator.onViewPortChange(viewRect);
        canvasDrawer.onViewPortChange(viewRect);
    }

    @Override
    public void onCanvasChanged(RectF canvasRect) {
        gestureCreator.onCanvasChanged(canvasRect);
        canvasDrawer.onCanvasChanged(canvasRect);
    }

    @Override
    public void onGestureCreated(SerializablePath serializablePath) {
        // Called when a stroke ends, making it undoable and part of the saved image.
        paths.add(serializablePath);
    }

    @Override
    public void onCurrentGestureChanged(SerializablePath currentDrawingPath) {
        this.currentDrawingPath = currentDrawingPath;
    }

    @Override
    public void onScaleChange(float scaleFactor) {
        // All three keep their own copy of the zoom, so each must hear every change.
        gestureScroller.onScaleChange(scaleFactor);
        gestureCreator.onScaleChange(scaleFactor);
        canvasDrawer.onScaleChange(scaleFactor);
    }
}
