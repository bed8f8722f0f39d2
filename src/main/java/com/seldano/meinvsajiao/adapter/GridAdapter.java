/*
 * Backs the colour-picking grid. The count is the palette length, an item is the colour resource
 * id at that position, and each cell is a bare View painted in that colour and 48 dp high.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.seldano.meinvsajiao.util.Constants;

/**
 * One swatch per palette colour, in the order of Constants.colors, so a grid position is a palette
 * index.
 */
public class GridAdapter extends BaseAdapter {
    private Context context;

    public GridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Constants.colors.length;
    }

    @Override
    public Object getItem(int position) {
        return Constants.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every cell is a plain View, so any recycled view can be repainted and reused.
        View swatch = convertView != null ? convertView : new View(context);
        // Converts 48 dp to pixels; at a density of 2.0 that gives 96 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        swatch.setBackgroundColor(context.getResources().getColor(Constants.colors[position]));
        return swatch;
    }
}
