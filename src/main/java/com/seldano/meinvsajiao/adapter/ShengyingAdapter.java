/*
 * Shows a list of audio items in one row type, each with a play button and its play count. The
 * items' isPlaying flags are the shared state. Tapping a playing item stops the shared Player and
 * clears every flag. Tapping any other item sets only that item's flag, bumps its count locally
 * and on the Bmob server, and starts its audio. Every change ends with notifyDataSetChanged, so
 * icons are redrawn from the flags on rebind.
 */
package com.seldano.meinvsajiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.activity.ShengyingDetailActivity;
import com.seldano.meinvsajiao.bean.Shengying;
import com.seldano.meinvsajiao.imp.OnCompeleteListener;
import com.seldano.meinvsajiao.util.Player;

import java.util.ArrayList;

public class ShengyingAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Must not be null; getItemCount reads its size, and the click handlers change its items'
     * flags in place.
     */
    private ArrayList<Shengying> infos;
    private Context context;
    /**
     * Stays -1 until a start tap, then holds the tapped row's position as read back from the
     * button tag.
     */
    private int currentPlayingPosition = -1;
    private int lastPlayingPosition = -1;
    private ImageButton currentIB = null;

    public ShengyingAdapter(Context context,ArrayList<Shengying> infos){
        mLayoutInflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(mLayoutInflater.inflate(R.layout.adapter_shengying,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder)holder;
        final Shengying info = infos.get(position);
        // The icon follows only the flag, so a recycled holder always gets the right icon for its
        // current item.
        if(info.isPlaying){
            gridViewHolder.play.setImageResource(R.mipmap.pause);
        }else {
            gridViewHolder.play.setImageResource(R.mipmap.play);
        }
        gridViewHolder.love.setText(String.valueOf(info.getPlayNumber()));
        gridViewHolder.play.setTag(position);
        gridViewHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // info is the item captured at bind time, and its flag decides between stopping
                // and starting.
                if(info.isPlaying){
                    // 正在播放时点击则停止，并将所有条目置为未播放
                    Player.getInstance().stop();
                    for(Shengying info : infos){
                        info.isPlaying = false;
                    }
                    notifyDataSetChanged();
                }else {
                    currentIB = (ImageButton) view;
                    currentPlayingPosition =(Integer) view.getTag();
                    // Leaves exactly one flag true. For example, tapping position 2 of 5 gives
                    // false, false, true, false, false, so any other row's pause icon reverts on
                    // refresh.
                    for(int i = 0;i<getItemCount();i++){
                        if(i==currentPlayingPosition){
                            infos.get(i).isPlaying = true;
                        }else {
                            infos.get(i).isPlaying = false;
                        }
                    }
                    Shengying shengying = infos.get(currentPlayingPosition);

                    // The local +1 shows at once. increment marks playNumber to be raised by 1 on
                    // the server when update runs, and a failed update is only logged.
                    shengying.setPlayNumber(shengying.getPlayNumber()+1);
                    shengying.increment("playNumber");
                    shengying.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if(e==null){
                                Log.d("ShengyingAdapter","ok");
                            }else {
                                Log.d("ShengyingAdapter",e.toString());
                            }
                        }
                    });
                    Player player = Player.getInstance();
                    player.playUrl(info.getShengyingPath().getUrl());
                    player.setOnCompelete(new OnCompeleteListener() {
                        @Override
                        public void onCompelete() {
                            // Completion clears every flag, not only the one that was played, then
                            // redraws all rows.
                            for(Shengying info : infos){
                                info.isPlaying = false;
                            }
                            notifyDataSetChanged();
                        }
                    });
                    notifyDataSetChanged();
                }

            }
        });
        // Tapping the row opens ShengyingDetailActivity with the item attached. putExtra with the
        // item needs Shengying to be Serializable or Parcelable.
        gridViewHolder.adapterShengying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShengyingDetailActivity.class);
                intent.putExtra("info",info);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }
    public static class GridViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.play)
        ImageButton play;
        @BindView(R.id.love)
        TextView love;
        @BindView(R.id.adapter_recommend)
        RelativeLayout adapterShengying;
        GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(GridViewHolder.this,itemView);
        }
    }

}
