/*
 * Backs a PinnedSectionListView with a list of Item entries, each of which is either a GROUP
 * header or a CHILD row. getItemViewType returns the item's own type field, and getViewTypeCount
 * reports two types, so every type value must fall within that count. getView inflates a new view
 * on each call: a header shows the item's text, and a child row shows the info title next to a
 * round letter badge.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.Item;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{
    private Context context;
    private ArrayList<Item> items;
    private LayoutInflater inflater = null;
    public MessageAdapter(Context context, ArrayList<Item> items){
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only position 0 is treated as pinned, whatever its type.
        return position == 0;
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        int type = getItemViewType(position);


        // type 0: section header
        if(type == Item.GROUP) {
            v = inflater.inflate(R.layout.adapter_message_header, null);
            TextView tv = v.findViewById(R.id.text_header);
            tv.setText(getItem(position).text);
        }
        // type 1: content row
        if(type == Item.CHILD) {
            // Reuses the category list row layout, which is where the ids text_content and
            // image_view come from.
            v = inflater.inflate(R.layout.adapter_jianbihua_category_list,null);
            TextView textView = v.findViewById(R.id.text_content);
            textView.setText(getItem(position).info.getTitle());

            // A fresh random color is picked on every call, so a badge's color can change each
            // time the row is redrawn.
            int color = ColorGenerator.MATERIAL.getRandomColor();

            String title = getItem(position).info.getTitle();
            // Uses the first character of the title, so "ABC" gives "A"; an empty title makes
            // substring throw.
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .withBorder(4).endConfig()
                    .buildRound(title.substring(0, 1), color);
            Log.d("MessageAdapter","title:"+title);
            ImageView imageView = v.findViewById(R.id.image_view);
            imageView.setImageDrawable(drawable);
        }


        // A type that is neither GROUP nor CHILD returns convertView unchanged, and that may be
        // null.
        return v;
    }
}
