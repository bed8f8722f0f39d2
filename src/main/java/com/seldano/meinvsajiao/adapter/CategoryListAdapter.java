/*
 * Shows a list of JianBiHuaInfo items in a RecyclerView, where each row has a round letter badge
 * and the item's title, and tapping a row opens JianBiHuaDetaliActivity with that title.
 * onCreateViewHolder inflates a row, and GridViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the list entry at the given position. The list
 * passed in is stored by reference, so getItemCount follows whatever size it has at the time.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.activity.JianBiHuaDetaliActivity;
import com.seldano.meinvsajiao.bean.JianBiHuaInfo;

import java.util.ArrayList;

/**
 * desc 健壁画小分类列表adapter.
 */

public class CategoryListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<JianBiHuaInfo> infos;
    private Context context;
    private int currentPlayingPosition = -1;
    private int lastPlayingPosition = -1;
    private ImageButton currentIB = null;

    public CategoryListAdapter(Context context, ArrayList<JianBiHuaInfo> infos) {
        mLayoutInflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(mLayoutInflater.inflate(R.layout.adapter_jianbihua_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GridViewHolder gridViewHolder = (GridViewHolder) holder;
        final JianBiHuaInfo info = infos.get(position);


        // A new random color is picked on every bind, so a row's badge color can change when the
        // row scrolls back into view.
        int color = ColorGenerator.MATERIAL.getRandomColor();

        String title = info.getTitle();
        // Takes the last character of the title, so "ABC" gives "C"; the title must be non-null
        // and non-empty, because an empty title makes substring(-1, 0) throw.
        String newTitle = title.substring(title.length() - 1, title.length());
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .withBorder(4).endConfig()
                .buildRound(newTitle, color);
        gridViewHolder.imageView.setImageDrawable(drawable);
        gridViewHolder.textContent.setText(info.getTitle());

        // The listener captures this bind's info, and it is replaced on every bind, so a recycled
        // row always opens the item it currently shows.
        gridViewHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JianBiHuaDetaliActivity.class);
                intent.putExtra("title",info.getTitle());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.activity_main)
        RelativeLayout all;

        GridViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder relies on these fields
            // being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
