/*
 * Feeds a RecyclerView that shows one voice recording followed by its comments, and plays their
 * audio on tap. Position 0 is always the recording's detail row, and the rest are one row per
 * comment, or a single placeholder row when there are none. getItemCount, getItemViewType and
 * onBindViewHolder all rely on that position mapping. Play state is kept in isFirstPlay for the
 * detail row and in each comment's isPlaying flag. The click handlers update these flags, send a
 * counter increment to the Bmob backend, rebind every row and pass the audio URL to the shared
 * Player.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.CommentInfo;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.bean.Shengying;
import com.seldano.meinvsajiao.imp.OnCompeleteListener;
import com.seldano.meinvsajiao.util.Player;

import java.util.ArrayList;

public class ShengyingDetailAdapter extends RecyclerView.Adapter {

    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_NO_COMMENT = 2;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private Shengying shengyinginfo;

    @Override
    public int getItemCount() {
        // With no comments the list still has two rows, the detail row and the placeholder.
        // Otherwise n comments give n + 1 rows; for example, 3 comments give positions 0 to 3.
        if (commentInfos == null || commentInfos.size() < 1) {
            return 2;
        }
        return commentInfos.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_DETAIL:
                viewHolder = new DetailViewHolder(mLayoutInflater.inflate(R.layout.adapter_shengying_detail, parent, false));
                break;
            case TYPE_COMMENT:
                viewHolder = new CommentViewHolder(mLayoutInflater.inflate(R.layout.adapter_shengying_detail_comment, parent, false));
                break;
            case TYPE_NO_COMMENT:
                viewHolder = new NoContentViewHolder(mLayoutInflater.inflate(R.layout.adapter_no_content, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof DetailViewHolder) {

            final DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            // The counter shows the play count. The button shows pause while isFirstPlay is set,
            // which only the detail click sets and a comment click clears.
            detailViewHolder.adapterLove.setText(String.valueOf(shengyinginfo.getPlayNumber()));
            detailViewHolder.adapterTitle.setText(shengyinginfo.getTitle());
            detailViewHolder.adapterPlay.setImageResource(isFirstPlay ? R.mipmap.pause : R.mipmap.play);
            detailViewHolder.adapterPlay.setTag(position);
            detailViewHolder.adapterPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //更新播放次数
                    shengyinginfo.setPlayNumber(shengyinginfo.getPlayNumber() + 1);
                    // The local count is raised and shown at once, so the row changes before the
                    // server answers. The increment call below asks Bmob to add one to playNumber
                    // on the server, and its result is only logged.
                    detailViewHolder.adapterLove.setText(String.valueOf(shengyinginfo.getPlayNumber()));
                    detailViewHolder.adapterPlay.setImageResource(R.mipmap.pause);
                    //使用bmob的increment进行增量操作
                    shengyinginfo.increment("playNumber");
                    shengyinginfo.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e == null) {
                                Log.d("ShengyingDetailAdapter", "ok");
                            } else {
                                Log.d("ShengyingDetailAdapter", e.toString());
                            }
                        }
                    });
                    isFirstPlay = true;

                    //更新播放按钮状态
                    if (isFirstPlay) {
                        detailViewHolder.adapterPlay.setImageResource(R.mipmap.pause);
                    }else {
                        detailViewHolder.adapterPlay.setImageResource(R.mipmap.play);
                    }

                    // Every comment is marked as not playing, so after the rebind only the detail
                    // row shows pause. When the list is non-empty, getItemCount() - 1 equals the
                    // comment count, so the loop covers every comment.
                    if (commentInfos.size()>0){
                        //把其他播放按钮设置为false
                        for (int i = 0; i < getItemCount() - 1; i++) {
                            commentInfos.get(i).isPlaying = false;
                        }
                    }

                    // Rebinds all rows so every play icon reflects the new state, not just this
                    // one.
                    notifyDataSetChanged();

                    //进行音频的播放
                    Player player = Player.getInstance();
                    // Player comes from getInstance, so this URL goes to the same player that the
                    // comment rows use.
                    player.playUrl(shengyinginfo.getShengyingPath().getUrl());
                    player.setOnCompelete(new OnCompeleteListener() {
                        @Override
                        public void onCompelete() {
                        }
                    });
                }
            });

        } else if (holder instanceof CommentViewHolder) {
            // Adapter positions are offset by the detail row, so position 1 reads commentInfos[0].
            int pos = position - 1;
            final CommentInfo commentInfo = commentInfos.get(pos);
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.zanNumber.setText(String.valueOf(commentInfo.getZanNumber()));
            SajiaoUser user = commentInfo.getUser();

            if (user != null && user.getAvatarPath() != null && !TextUtils.isEmpty(user.getAvatarPath().getUrl())) {
            }

            if (commentInfo.isPlaying) {
                commentViewHolder.playstatus.setImageResource(R.mipmap.pause_with_no_circle);
            } else {
                commentViewHolder.playstatus.setImageResource(R.mipmap.play_with_no_circle);
            }

            // The tag holds the comment index pos, not the adapter position. The click handler
            // reads it back to pick the comment to mark as playing.
            commentViewHolder.adapterPlay.setTag(pos);
            commentViewHolder.adapterPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap both raises the comment's zanNumber, locally and by a server-side
                    // increment, and plays its audio.
                    commentInfo.setZanNumber(commentInfo.getZanNumber() + 1);
                    commentInfo.increment("zanNumber");
                    commentInfo.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e == null) {
                                Log.d("ShengyingDetailAdapter", "ok");
                            } else {
                                Log.d("ShengyingDetailAdapter", e.toString());
                            }
                        }
                    });
                    // Clearing isFirstPlay makes the detail row show its play icon on the coming
                    // rebind.
                    isFirstPlay = false;
                    // This local position shadows the bound adapter position and holds the comment
                    // index from the tag. For example, tapping the row at adapter position 2 gives
                    // 1, so only commentInfos[1] ends with isPlaying true.
                    int position = (int) view.getTag();
                    for (int i = 0; i < getItemCount() - 1; i++) {
                        if (i == position) {
                            commentInfos.get(i).isPlaying = true;
                        } else {
                            commentInfos.get(i).isPlaying = false;
                        }
                    }
                    notifyDataSetChanged();
                    Player player = Player.getInstance();
                    player.playUrl(commentInfo.getShengyingPath().getUrl());
                }

            });
            //是否显示最后下面的线，最后一个不显示
            if (position == getItemCount() - 1) {
                // Here position is the adapter position, so with n comments the row at position n
                // hides its divider. INVISIBLE keeps the divider's space in the layout.
                commentViewHolder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                commentViewHolder.lineBottom.setVisibility(View.VISIBLE);
            }
            commentViewHolder.date.setText(commentInfo.getCreatedAt());
        }

    }


    @Override
    public int getItemViewType(int position) {
        int type = TYPE_COMMENT;
        // Position 0 is the detail row regardless of comments. A later position is a comment row
        // unless the list is null or empty, in which case position 1 is the placeholder.
        if (position == 0) {
            type = TYPE_DETAIL;
        } else if (commentInfos == null || commentInfos.size() < 1) {
            type = TYPE_NO_COMMENT;
        }
        return type;
    }

    /**
     * The inflater is built once from the given context and reused for every row. The comment list
     * is kept by reference, so changes made to it elsewhere appear after a notify call.
     */
    public ShengyingDetailAdapter(Context context, Shengying shengyinginfo, ArrayList<CommentInfo> commentInfos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.shengyinginfo = shengyinginfo;
        this.commentInfos = commentInfos;
        commentInfos.size();
    }

    private ArrayList<CommentInfo> commentInfos;
    /**
     * True after the detail row is tapped and false after a comment is tapped. It is read when
     * binding the detail row's button icon.
     */
    private boolean isFirstPlay = false;

    /**
     * Holder for row 0, whose annotated fields ButterKnife.bind fills through
     * ShengyingDetailAdapter$DetailViewHolder_ViewBinding.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_avatar)
        ImageView adapterAvatar;
        @BindView(R.id.adapter_play)
        ImageButton adapterPlay;
        @BindView(R.id.adapter_love)
        TextView adapterLove;
        @BindView(R.id.adapter_title)
        TextView adapterTitle;

        DetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for one comment row. Here adapterPlay is the avatar container that acts as the play
     * target, and playstatus is the icon switched between play and pause.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_date)
        TextView date;
        @BindView(R.id.lineBottom)
        TextView lineBottom;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.avatarall)
        RelativeLayout adapterPlay;
        @BindView(R.id.zanNumber)
        TextView zanNumber;
        @BindView(R.id.play)
        ImageView playstatus;

        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Placeholder row shown at position 1 when there are no comments; it has no bound fields.
     */
    public static class NoContentViewHolder extends RecyclerView.ViewHolder {

        NoContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
