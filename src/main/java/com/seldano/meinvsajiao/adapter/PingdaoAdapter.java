/*
 * Backs a RecyclerView feed whose first three rows are fixed (a rotating banner, a row of three
 * category tiles and a title row), followed by one row per news item. getItemViewType maps a
 * position to one of four view types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder according to its class. Tapping a banner slide or a news row
 * opens a detail screen chosen by that item's isAction flag, passing the title and, except for
 * action banners, the detail path. Tapping a news row also raises its read count on the local
 * object and saves it through the Bmob update call.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.activity.BannerDetailActivity;
import com.seldano.meinvsajiao.activity.CategoryListActivity;
import com.seldano.meinvsajiao.activity.JianBiHuaDetaliActivity;
import com.seldano.meinvsajiao.bean.Banner;
import com.seldano.meinvsajiao.bean.News;
import com.seldano.meinvsajiao.util.GlideImageLoaderUtil;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class PingdaoAdapter extends RecyclerView.Adapter {

    /**
     * Positions 0, 1 and 2 get the banner, circle and title types; every later position gets the
     * list type.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CIRCLE = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_LIST = 3;

    /**
     * The banners list feeds both the slide images and titles and the click lookup, so their
     * indexes must stay in step.
     */
    private ArrayList<Banner> banners;
    private ArrayList<News> news;
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Working lists rebuilt from banners on each banner bind and handed to the Banner view.
     */
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * The lists are kept by reference with no copy, so changes the caller makes show up after a
     * notify call.
     */
    public PingdaoAdapter(Context context, ArrayList<Banner> banners, ArrayList<News> news){
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.banners = banners;
        this.news = news;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per news item: with 5 items the count is 8, and with an empty
        // list only the three fixed rows show.
        return news.size() + 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only returns the four types below, so one
        // case always matches.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_BANNER: {
                viewHolder = new BannerViewHolder(mLayoutInflater.inflate(R.layout.pingdao_banner, parent, false));
            }
            break;
            case TYPE_CIRCLE: {
                viewHolder = new CircleViewHolder(mLayoutInflater.inflate(R.layout.pingdao_circle, parent, false));
            }
            break;
            case TYPE_TITLE: {
                viewHolder = new TitleViewHolder(mLayoutInflater.inflate(R.layout.pingdao_title, parent, false));
            }
            break;
            case TYPE_LIST: {
                viewHolder = new ListViewHolder(mLayoutInflater.inflate(R.layout.pingdao_list, parent, false));
            }
            break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BannerViewHolder) {

            // Runs on every banner bind so the slides follow the current banners list.
            initBannerImageAndText();

            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

            bannerViewHolder.banner.setBannerStyle(5);
                bannerViewHolder.banner.setImageLoader(new GlideImageLoaderUtil());

                //设置图片集合
                bannerViewHolder.banner.setImages(images);
                //设置banner动画效果
                bannerViewHolder.banner.setBannerAnimation(Transformer.DepthPage);
                //设置标题集合（当banner样式有显示title时）
                bannerViewHolder.banner.setBannerTitles(titles);
                //设置自动轮播
                bannerViewHolder.banner.isAutoPlay(true);
                //设置轮播时间
                bannerViewHolder.banner.setDelayTime(10000);
                //设置指示器位置（当banner模式中有指示器时）
                bannerViewHolder.banner.setIndicatorGravity(7);

                // Called last, after the images, titles, animation and timing are set.
                bannerViewHolder.banner.start();

            bannerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {


                    // position is the slide index, which equals the banners index because images
                    // and titles were built from banners in order. Action banners open the drawing
                    // detail screen with only the title; the others open the general detail screen
                    // with path and title.
                    if (banners.get(position).isAction()) {

                        Intent intent = new Intent(context, JianBiHuaDetaliActivity.class);
                        intent.putExtra("title", banners.get(position).getTitle());
                        context.startActivity(intent);

                    } else {

                        Intent intent = new Intent(context, BannerDetailActivity.class);
                        intent.putExtra("path", banners.get(position).getDetailPath());
                        intent.putExtra("title", banners.get(position).getTitle());
                        context.startActivity(intent);

                    }

                }
            });


            bannerViewHolder.banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });


        } else if (holder instanceof CircleViewHolder) {

            CircleViewHolder circleHolder = (CircleViewHolder)holder;
            // Each tile opens the category list with a fixed string in the "category" extra; the
            // three handlers differ only in that string.
            circleHolder.dongwuRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryListActivity.class);
                    intent.putExtra("category", "动物");
                    context.startActivity(intent);
                }
            });

            circleHolder.shiwuRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryListActivity.class);
                    intent.putExtra("category", "食物");
                    context.startActivity(intent);
                }
            });

            circleHolder.renwuRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryListActivity.class);
                    intent.putExtra("category", "人物");
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof ListViewHolder) {

            // News rows start after the three fixed rows, so position 3 shows news[0] and position
            // 7 shows news[4].
            final News newInfo = news.get(position - 3);
            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // Only the first news row hides its divider; INVISIBLE still keeps the space the view
            // takes.
            if (position == 3) {

                listViewHolder.line.setVisibility(View.INVISIBLE);

            } else {

                listViewHolder.line.setVisibility(View.VISIBLE);

            }

            // Keeps the first ten characters of the created-at string; substring throws if the
            // string is shorter than that.
            listViewHolder.pingdaoDate.setText(newInfo.getCreatedAt().substring(0, 10));

            // Action items get the same fixed prefix here as they do in the banner titles.
            if (newInfo.isAction()) {

                listViewHolder.pingdaoTitle.setText("如何绘画" + newInfo.getTitle());

            } else {

                listViewHolder.pingdaoTitle.setText(newInfo.getTitle());

            }

            listViewHolder.pingdaoYuedushu.setText(String.valueOf(newInfo.getYueduNumber()));
            listViewHolder.pingdaoZanNumber.setText(String.valueOf(newInfo.getZanNumber()));
            // The like count is set but then hidden, so only the read count is visible.
            listViewHolder.pingdaoZanNumber.setVisibility(View.INVISIBLE);

            Glide.with(context).load(newInfo.getThumbImagePath().getFileUrl()).into(listViewHolder.pingdaoThumb);

            listViewHolder.listAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The news object is the one captured when this row was bound, so the count
                    // goes up on that item.
                    addYueDuNumber(newInfo);

                    Class activityClass = null;
                    if (newInfo.isAction()) {
                        activityClass = JianBiHuaDetaliActivity.class;
                    } else {
                        activityClass = BannerDetailActivity.class;
                    }

                    Intent intent = new Intent(context, activityClass);
                    intent.putExtra("path", newInfo.getDetailPath());
                    intent.putExtra("title", newInfo.getTitle());

                    // Rebinds the rows so this row shows the raised read count, which is already
                    // on the local object.
                    notifyDataSetChanged();
                    context.startActivity(intent);

                }
            });
        }
    }

    /**
     * Raises the count on the local object first and then sends the update, so the view can show
     * the new value without waiting for the server reply.
     */
    private void addYueDuNumber(final News newInfo) {
        newInfo.setYueduNumber(newInfo.getYueduNumber() + 1);
        newInfo.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                // Runs when the update call finishes and only logs the local count.
                Log.d("PingdaoAdapter", "number add success:" + newInfo.getYueduNumber());
            }
        });
    }

    /**
     * Clears and then refills images and titles in banners order, one entry each per banner, so
     * slide n matches banners.get(n) and repeated binds do not double the entries.
     */
    private void initBannerImageAndText() {
        images.clear();
        titles.clear();

        for (Banner banner : banners) {
            images.add(banner.getBannerImagePath().getFileUrl());
            if (banner.isAction()) {
                titles.add("如何绘画" + banner.getTitle());
            } else {
                titles.add(banner.getTitle());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first three positions get their own types; position 3 and beyond, however many
        // news rows there are, fall through to the list type.
        int type = -1;
        switch (position) {
            case 0: {
                type = TYPE_BANNER;
            }
            break;
            case 1: {
                type = TYPE_CIRCLE;
            }
            break;
            case 2: {
                type = TYPE_TITLE;
            }
            break;
            default: {
                type = TYPE_LIST;
            }
            break;
        }
        return type;
    }

    /**
     * Holds the banner view for row 0; ButterKnife.bind fills the field through the matching
     * binding class.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        com.youth.banner.Banner banner;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the three category tiles for row 1, wired up in onBindViewHolder.
     */
    public static class CircleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.call_theme)
        RelativeLayout dongwuRL;
        @BindView(R.id.call_image)
        RelativeLayout shiwuRL;
        @BindView(R.id.call_ring)
        RelativeLayout renwuRL;

        CircleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one news row; line is the divider whose visibility depends on whether this is the
     * first news row.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line) View line;

        @BindView(R.id.list_all)
        RelativeLayout listAll;
        @BindView(R.id.pingdao_title)
        TextView pingdaoTitle;
        @BindView(R.id.pingdao_yuedushu)
        TextView pingdaoYuedushu;
        @BindView(R.id.pingdao_zanNumber)
        TextView pingdaoZanNumber;
        @BindView(R.id.pingdao_thumb)
        ImageView pingdaoThumb;
        @BindView(R.id.pingdao_date)
        TextView pingdaoDate;

        ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The title row has no bound fields, so onBindViewHolder leaves it as inflated.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
