/*
 * Feeds a RecyclerView with one PK entry's detail row at position 0, followed by either one row
 * per comment or a single empty-state row when there are none. getItemCount and getItemViewType
 * apply the same null-or-empty test on the comment list, so the count and the row types stay
 * consistent. The entry's isPlaying flag is the shared state. The play button sets it, bumps the
 * play count locally and on the Bmob server, refreshes all rows and starts the audio through the
 * shared Player, whose completion callback clears the flag and refreshes again.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.bean.SajiaoPKCommentInfo;
import com.seldano.meinvsajiao.bean.SajiaoPkInfo;
import com.seldano.meinvsajiao.bean.SajiaoUser;
import com.seldano.meinvsajiao.imp.OnCompeleteListener;
import com.seldano.meinvsajiao.util.Player;

import java.util.ArrayList;

public class SajiaoPkDetailAdapter extends RecyclerView.Adapter{

    /**
     * Row types returned by getItemViewType and switched on in onCreateViewHolder; the detail type
     * is only ever used at position 0.
     */
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_NO_COMMENT = 2;
    /**
     * These fields have the same ids and types as the fields of CommentViewHolder.
     * SajiaoPkDetailAdapter_ViewBinding fills them from whatever root view it is given.
     */
    @BindView(R.id.adapter_date)
    TextView adapterDate;
    @BindView(R.id.circle)
    TextView circle;
    @BindView(R.id.lineTop)
    TextView lineTop;
    @BindView(R.id.lineBottom)
    TextView lineBottom;
    @BindView(R.id.lineall)
    RelativeLayout lineall;
    @BindView(R.id.lineh)
    TextView lineh;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.avatarall)
    RelativeLayout avatarall;
    @BindView(R.id.linehh)
    TextView linehh;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.all)
    RelativeLayout all;
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * The one entry shown in row 0; the play button changes its isPlaying flag and play count in
     * place.
     */
    private SajiaoPkInfo sajiaoPkInfo;
    /**
     * May be null or empty, and both cases show one empty-state row. Comment i sits at adapter
     * position i+1.
     */
    private ArrayList<SajiaoPKCommentInfo> commentInfos;
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Loaded once and shared by every bind of row 0; its duration is set to 8000 ms just before
     * each start.
     */
    private Animation imageoperatingAnim;
    private boolean isFirstPlay = false;

    /**
     * context must be stored before initAnimation runs, because initAnimation loads the animation
     * through that field.
     */
    public SajiaoPkDetailAdapter(Context context,SajiaoPkInfo sajiaoPkInfo,ArrayList<SajiaoPKCommentInfo> commentInfos){
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.sajiaoPkInfo = sajiaoPkInfo;
        this.commentInfos = commentInfos;
        initAnimation();
    }

    @Override
    public int getItemCount() {
        // One detail row, plus either one empty-state row when there are no comments or one row
        // per comment. For example, null or 0 comments gives 2 rows, and 3 comments gives 4.
        if(commentInfos == null || commentInfos.size()<1){
            return 2;
        }else {
            return commentInfos.size()+1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder  holder = null;
        switch (viewType) {
            case TYPE_DETAIL:
                holder = new DetailViewHolder(mLayoutInflater.inflate(R.layout.adapter_sajiao_pk_detail,parent,false));
                break;
            case TYPE_COMMENT:
                holder = new CommentViewHolder(mLayoutInflater.inflate(R.layout.adapter_sajiao_pk_detail_comment,parent,false));
                break;
            case TYPE_NO_COMMENT:
                holder = new NoContentViewHolder(mLayoutInflater.inflate(R.layout.adapter_no_content,parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DetailViewHolder){
            DetailViewHolder detailViewHolder = (DetailViewHolder)holder;
            // Falls back to the bundled avatar when the user has no avatar file or that file has
            // no URL. getUser() must not be null here, or these lookups throw.
            if(sajiaoPkInfo.getUser().getAvatarPath()==null || sajiaoPkInfo.getUser().getAvatarPath().getUrl()==null){
                detailViewHolder.avatar.setImageResource(R.mipmap.nv_circle_avatar);
            }
            // The click and completion handlers only flip isPlaying and call notifyDataSetChanged.
            // This rebind is what actually starts or stops the avatar animation and swaps the
            // pause and play icons.
            if(sajiaoPkInfo.isPlaying){
                imageoperatingAnim.setDuration(8000);
                detailViewHolder.avatar.startAnimation(imageoperatingAnim);
                detailViewHolder.pkPlay.setImageResource(R.mipmap.pause);
            }else {
                detailViewHolder.avatar.clearAnimation();
                detailViewHolder.pkPlay.setImageResource(R.mipmap.play);
            }
            // TextUtils.isEmpty covers both a null and an empty title. In either case the title
            // view is removed from the layout with GONE instead of leaving a blank line.
            if(TextUtils.isEmpty(sajiaoPkInfo.getTitle())){
                detailViewHolder.pkTitle.setVisibility(View.GONE);
            }else {
                detailViewHolder.pkTitle.setVisibility(View.VISIBLE);
                detailViewHolder.pkTitle.setText(sajiaoPkInfo.getTitle());
            }
            detailViewHolder.nickName.setText(sajiaoPkInfo.getUser().getNickName());
            detailViewHolder.pkDate.setText(sajiaoPkInfo.getCreatedAt());
            detailViewHolder.commentNumber.setText("评论："+String.valueOf(sajiaoPkInfo.getCommentNumber()));
            // The play counter, which the click handler bumps locally alongside the server-side
            // playNumber increment.
            detailViewHolder.playNumber.setText("播放："+String.valueOf(sajiaoPkInfo.getPlayNumber()));
            detailViewHolder.pkPlay.setTag(position);
            detailViewHolder.pkPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag and the count change before notifyDataSetChanged, so the refreshed
                    // row 0 shows the pause icon, the animation and the new count together. The
                    // audio starts only after that.
                    sajiaoPkInfo.isPlaying = true;
                    sajiaoPkInfo.setPlayNumber(sajiaoPkInfo.getPlayNumber()+1);
                    // increment marks playNumber to be raised by 1 on the server, and update sends
                    // it asynchronously. A failure is only logged, and the local count stays one
                    // higher.
                    sajiaoPkInfo.increment("playNumber");
                    sajiaoPkInfo.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if(e==null){
                                Log.d("SajiaoPkDetailAdapter","ok");
                            }else {
                                Log.d("SajiaoPkDetailAdapter",e.toString());
                            }
                        }
                    });
                    notifyDataSetChanged();
                    // Player is the shared instance, and getShengyingPath() must be non-null. On
                    // completion the flag goes false and a full refresh clears the animation and
                    // restores the play icon.
                    Player player = Player.getInstance();
                    player.playUrl(sajiaoPkInfo.getShengyingPath().getUrl());
                    player.setOnCompelete(new OnCompeleteListener() {
                        @Override
                        public void onCompelete() {
                            sajiaoPkInfo.isPlaying = false;
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }else  if(holder instanceof CommentViewHolder){
            // Comment rows start at position 1, so position 3 reads commentInfos.get(2).
            SajiaoPKCommentInfo sajiaoPKCommentInfo = commentInfos.get(position-1);
            CommentViewHolder commentViewHolder = (CommentViewHolder)holder;
            SajiaoUser user = sajiaoPKCommentInfo.getUser();
            if(user !=null && user.getAvatarPath()!=null){
                if(TextUtils.isEmpty(user.getAvatarPath().getUrl())){

                }
            }
            // Only the last row hides lineBottom, and INVISIBLE keeps its space. With 3 comments
            // the count is 4, so position 3 hides it while positions 1 and 2 show it. Setting it
            // on every bind also resets recycled rows.
            if(position == getItemCount()-1){
                commentViewHolder.lineBottom.setVisibility(View.INVISIBLE);
            }else {
                commentViewHolder.lineBottom.setVisibility(View.VISIBLE);
            }
            commentViewHolder.adapterDate.setText(sajiaoPKCommentInfo.getCreatedAt());
            commentViewHolder.commentContent.setText(sajiaoPKCommentInfo.getTitle());
        }
    }
    public  static  class NoContentViewHolder extends RecyclerView.ViewHolder{
        NoContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(NoContentViewHolder.this,itemView);
        }
    }
    /**
     * Holder for one comment row; ButterKnife.bind fills its fields through
     * CommentViewHolder_ViewBinding.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.adapter_date)
        TextView adapterDate;
        @BindView(R.id.circle)
        TextView circle;
        @BindView(R.id.lineTop)
        TextView lineTop;
        @BindView(R.id.lineBottom)
        TextView lineBottom;
        @BindView(R.id.lineall)
        RelativeLayout lineall;
        @BindView(R.id.lineh)
        TextView lineh;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.avatarall)
        RelativeLayout avatarall;
        @BindView(R.id.linehh)
        TextView linehh;
        @BindView(R.id.comment_content)
        TextView commentContent;
        @BindView(R.id.all)
        RelativeLayout all;

        CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(CommentViewHolder.this, itemView);
        }
    }
    /**
     * Holder for the detail row; its avatar field is bound to R.id.thumb, not R.id.avatar.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.thumb)
        ImageView avatar;
        @BindView(R.id.pk_play)
        ImageView pkPlay;
        @BindView(R.id.thumb_all)
        RelativeLayout thumbAll;
        @BindView(R.id.nickName)
        TextView nickName;
        @BindView(R.id.play_number)
        TextView playNumber;
        @BindView(R.id.comment_number)
        TextView commentNumber;
        @BindView(R.id.date)
        TextView pkDate;
        @BindView(R.id.pk_title)
        TextView pkTitle;
        DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(DetailViewHolder.this,itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the detail row. Every later position is the empty-state type when
        // the comment list is null or empty, and a comment row otherwise, matching getItemCount.
        int type = -1;
        if(position == 0){
            type =  TYPE_DETAIL;
        }else {
            if(commentInfos == null || commentInfos.size()<1){
                type = TYPE_NO_COMMENT;
            }else {
                type = TYPE_COMMENT;
            }
        }
        return type;
    }
    /**
     * A LinearInterpolator keeps the animation's rate constant across each run, replacing any
     * interpolator set in the resource.
     */
    private void initAnimation() {
        imageoperatingAnim = AnimationUtils.loadAnimation(context, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        imageoperatingAnim.setInterpolator(lin);
    }
}
