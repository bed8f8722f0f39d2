/*
 * Lists HuaZhanInfo posts in a RecyclerView. Each row shows the author's avatar and name, the
 * title, the creation time and an optional picture, along with a jubao button that only shows a
 * toast. Tapping the picture or the whole row calls showBigImageView, which hands the post to
 * HuaZhanDetailActivity in two ways, as intent extras and through the static setHuazhanInfo,
 * before starting that activity. Clicks look up the post by the position stored in the view's tag,
 * using the same list reference the adapter was given.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.activity.HuaZhanDetailActivity;
import com.seldano.meinvsajiao.bean.HuaZhanInfo;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.util.AppUtils;

import java.util.ArrayList;

/**
 * 画战adapter
 */
public class HuaZhanAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<HuaZhanInfo> infos;

    public HuaZhanAdapter(Context context, ArrayList<HuaZhanInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the single type 0 is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_huazhan, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder viewHolder = (HuaZhanHolder) holder;
        final HuaZhanInfo info = infos.get(position);
        //作者信息
        SajiaoUser user = info.getUser();
        // When there is no user, or the user has no avatar file, the avatar falls back to the URL
        // from AppUtils.getCommentYoukeUrl().
        if (user != null) {
            if (user.getAvatarPath() != null) {
                Glide.with(context).load(user.getAvatarPath().getUrl()).into(viewHolder.avatar);
            } else {
                Glide.with(context).load(AppUtils.getCommentYoukeUrl()).into(viewHolder.avatar);

            }
            viewHolder.nickname.setText(user.getUsername());
        } else {
            Glide.with(context).load(AppUtils.getCommentYoukeUrl()).into(viewHolder.avatar);
            viewHolder.nickname.setText("游客");
        }

        viewHolder.title.setText(info.getTitle());
        viewHolder.time.setText(info.getCreatedAt());
        // The picture view is set back to VISIBLE whenever a file exists, because a recycled
        // holder may still be GONE from an earlier row that had no picture.
        if (info.getPath() != null) {
            viewHolder.nplItemMomentPhotos.setVisibility(View.VISIBLE);
            Glide.with(context).load(info.getPath().getUrl()).into(viewHolder.nplItemMomentPhotos);
        } else {
            viewHolder.nplItemMomentPhotos.setVisibility(View.GONE);
        }
        // The position is stored as the tag and read back on click, so the click opens
        // infos.get(tag); the tag is refreshed on every bind, so recycled views stay in step with
        // their rows.
        viewHolder.nplItemMomentPhotos.setTag(position);
        viewHolder.nplItemMomentPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看大图
                int viewTag = (int) v.getTag();
                showBigImageView(infos.get(viewTag));
            }
        });

        viewHolder.jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "举报成功,我们会尽快处理~", Toast.LENGTH_SHORT).show();
            }
        });

        // The whole row uses the same tag scheme as the picture, so both open the same post.
        viewHolder.all.setTag(position);
        viewHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看大图
                int viewTag = (int) v.getTag();
                showBigImageView(infos.get(viewTag));
            }
        });

    }

    //查看大图
    void showBigImageView(HuaZhanInfo info){

                    // The object id, comment count and zan count go into separate extras.
                    // setHuazhanInfo is called before startActivity, so the static value is
                    // already in place when the detail activity starts.
                    Intent intent = new Intent(context, HuaZhanDetailActivity.class);
                    // A drawing without a picture opens with no image.
                    intent.putExtra("path",info.getPath() == null ? null : info.getPath().getUrl());
                    intent.putExtra("id",info.getObjectId());
                    intent.putExtra("commentNumber",info.getCommentNumber());
                    intent.putExtra("info",info);
                    intent.putExtra("zanNumber",info.getZanNumber());
                    HuaZhanDetailActivity.setHuazhanInfo(info);
                    context.startActivity(intent);

    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.npl_item_moment_photos)
        ImageView nplItemMomentPhotos;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.jubao)
        Button jubao;
        @BindView(R.id.activity_main)
        RelativeLayout all;

        HuaZhanHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row; onBindViewHolder uses them right
            // away.
            ButterKnife.bind(this, view);
        }
    }

}
