package com.seldano.meinvsajiao.view;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter of DanmuContainerView: builds the view of a model and keeps the views that have left the
 * screen, per type, for reuse.
 */
public abstract class XAdapter<M extends Model> {

    private final HashMap<Integer, List<View>> cacheViews = new HashMap<>();

    /**
     * The view for a model; convertView is a reusable view of the model's type, or null.
     */
    public abstract View getView(M model, View convertView);

    /**
     * Every type value that getView handles.
     */
    public abstract int[] getViewTypeArray();

    /**
     * The pixel height of one line of danmu.
     */
    public abstract int getSingleLineHeight();

    View obtainView(M model) {
        List<View> cached = cacheViews.get(model.getType());
        // Takes the last cached view, so each type's list works as a stack. A type with no list or
        // an empty list gives null, and getView must then build a new view.
        View convertView = cached == null || cached.isEmpty() ? null : cached.remove(cached.size() - 1);
        return getView(model, convertView);
    }

    void addToCacheViews(int type, View view) {
        List<View> cached = cacheViews.get(type);
        if (cached == null) {
            // A type's list is created the first time a view of that type is cached. Nothing
            // checks for duplicates, so the same view added twice is handed out twice.
            cacheViews.put(type, cached = new ArrayList<>());
        }
        cached.add(view);
    }
}
