package com.seldano.meinvsajiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Bullet comments: each one runs on a line one line high, from the right edge past the left one,
 * at speed pixels a frame. Gravity picks the bands that hold lines: 1 top, 2 middle, 4 bottom
 * third; sums combine, so 7 is the whole height.
 */
public class DanmuContainerView extends ViewGroup {
    /**
     * 16 ms a frame is about 60 frames a second; at speed 4 that is about 250 px a second.
     */
    private static final long FRAME = 16;

    private XAdapter adapter;
    private int speed = 4;
    private int gravity = 7;
    /**
     * Maps each running view to the type it came from, so it returns to that type's cache.
     */
    private final Map<View, Integer> running = new LinkedHashMap<>();
    private final Random random = new Random();

    private final Runnable move = new Runnable() {
        @Override
        public void run() {
            // Iterates over a copy because views are removed from the map inside the loop.
            for (View view : new ArrayList<>(running.keySet())) {
                view.offsetLeftAndRight(-speed);
                // Off screen once its right edge is past the left edge.
                if (view.getRight() < 0) {
                    removeView(view);
                    adapter.addToCacheViews(running.remove(view), view);
                }
            }
            // The loop stops when nothing runs; addDanmu restarts it when the first new one
            // arrives.
            if (!running.isEmpty()) {
                postDelayed(this, FRAME);
            }
        }
    };

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(Model model) {
        View view = adapter.obtainView(model);
        // At least 1, so the division in lines() is never by zero.
        int lineHeight = Math.max(1, adapter.getSingleLineHeight());
        List<Integer> lines = lines(lineHeight);
        // A random line is kept when every line is busy. Otherwise the first free line from the
        // top wins.
        int line = lines.get(random.nextInt(lines.size()));
        for (int candidate : lines) {
            if (isFree(candidate, lineHeight)) {
                line = candidate;
                break;
            }
        }
        addView(view);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY));
        int top = line * lineHeight;
        // Starts just past the right edge, e.g. width 1080 and measured width 300 give left 1080,
        // right 1380.
        view.layout(getWidth(), top, getWidth() + view.getMeasuredWidth(), top + lineHeight);
        running.put(view, model.getType());
        if (running.size() == 1) {
            postDelayed(move, FRAME);
        }
    }

    /** The lines that lie in the chosen bands, top to bottom; at least the first line. */
    private List<Integer> lines(int lineHeight) {
        List<Integer> lines = new ArrayList<>();
        int count = getHeight() / lineHeight;
        for (int i = 0; i < count; i++) {
            int band = 3 * i / count;
            if ((gravity & (1 << band)) != 0) {
                lines.add(i);
            }
        }
        if (lines.isEmpty()) {
            lines.add(0);
        }
        return lines;
    }

    /** A line is free when every danmu on it has wholly come in from the right edge. */
    private boolean isFree(int line, int lineHeight) {
        for (View view : running.keySet()) {
            // A right edge past getWidth means its tail is still coming in.
            if (view.getTop() == line * lineHeight && view.getRight() > getWidth()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each danmu is placed by addDanmu and moved by the frame loop.
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop so it does not keep posting after the view leaves the window.
        removeCallbacks(move);
        super.onDetachedFromWindow();
    }
}
