/*
 * Binds DanmuEntity items to views for two layouts chosen by the entity's type. Type 0 inflates
 * item_danmu, loads the heart drawable with Glide and colours the text randomly. Type 1 inflates
 * item_super_danmu and shows the content and time. A holder is stored as the view's tag when the
 * view is inflated, and it is fetched again when a view comes back for reuse. getViewTypeArray and
 * getSingleLineHeight report the two type codes and the ordinary row height.
 */
package com.seldano.meinvsajiao.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.DanmuEntity;

import java.util.Random;

/**
 * Adapter
 */

public class DanmuAdapter extends XAdapter<DanmuEntity> {
    /**
     * Holds a single drawable, and only index 0 is ever read.
     */
    final int[] ICON_RESOURCES = {
            R.drawable.heart,
                    };

    private Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
        random = new Random();
    }

    Random random ;
    @Override
    public View getView(DanmuEntity danmuEntity, View v) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        // A fresh view is inflated for the entity's own type. For a type other than 0 or 1, v
        // stays null, neither holder is set, the switch below matches nothing and null is
        // returned.
        if (v == null) {
            final int type = danmuEntity.getType();
            if (type == 0) {
                v = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
                holder1 = new ViewHolder1();
                holder1.content = v.findViewById(R.id.content);
                holder1.image = v.findViewById(R.id.image);
                v.setTag(holder1);
            } else if (type == 1) {
                v = LayoutInflater.from(context).inflate(R.layout.item_super_danmu, null);
                holder2 = new ViewHolder2();
                holder2.content = v.findViewById(R.id.content);
                holder2.time = v.findViewById(R.id.time);
                v.setTag(holder2);
            }
        } else {
            // The recycled view's tag is cast by the current entity's type. A view inflated for
            // the other type would fail here with ClassCastException, so recycling must keep types
            // apart.
            final int type = danmuEntity.getType();
            if (type == 0) {
                holder1 = (ViewHolder1) v.getTag();
            } else if (type == 1) {
                holder2 = (ViewHolder2) v.getTag();
            }
        }

        switch (danmuEntity.getType()) {
            case 0:
                Glide.with(context).load(ICON_RESOURCES[0]).into(holder1.image);
                holder1.content.setText(danmuEntity.content);
                // Each of the three channels is drawn from 0 to 255, so every bind, including a
                // rebind of a reused view, gives the text a new colour.
                holder1.content.setTextColor(
                         Color.rgb(random.nextInt(256),random.nextInt(256),random.nextInt(256))
                );

                break;
            case 1:

                holder2.content.setText(danmuEntity.content);
                holder2.time.setText(danmuEntity.getTime());
                break;
        }


        return v;
    }

    @Override
    public int[] getViewTypeArray() {
        // Lists the only two type codes that getView handles. Any Model type values must come from
        // this array.
        return new int[]{0, 1};
    }

    @Override
    public int getSingleLineHeight() {
        View layout_1 = View.inflate(context, R.layout.item_danmu, null);
        // measure(0, 0) passes an UNSPECIFIED size spec, so the layout reports the natural height
        // of its content.
        layout_1.measure(0, 0);

        View layout_2 = View.inflate(context, R.layout.item_super_danmu, null);
        layout_2.measure(0, 0);
        // The returned height is taken from the ordinary item_danmu layout.
        return layout_1.getMeasuredHeight();
    }

    class ViewHolder1 {
        public ImageView image;
        public TextView content;
    }

    class ViewHolder2 {
        public TextView content;
        public TextView time;
    }

}
