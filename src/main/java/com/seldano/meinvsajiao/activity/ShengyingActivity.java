/*
 * Lists the sound entries of one category in a two-column grid, loading them from Bmob ten at a
 * time. initView reads the category extra, sets the bar title and loads the first page, and the
 * scroll listener loads the pages after it. The isLoadingMore flag is shared between the listener
 * and the query callback and gates each request. When the screen stops, playback in the shared
 * Player is paused and each entry's playing mark is cleared.
 */
package com.seldano.meinvsajiao.activity;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.adapter.ShengyingAdapter;
import com.seldano.meinvsajiao.bean.Shengying;
import com.seldano.meinvsajiao.util.Player;

import java.util.ArrayList;
import java.util.List;

public class ShengyingActivity extends BaseActivity {
    /**
     * True while another page may be requested. It is cleared when a request starts and set again
     * by the callback after a full page of ten or a failed request.
     */
    private boolean isLoadingMore = true;
    private String title = "";
    private String category = "";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public String getBarTitle() {
        return title;
    }

    ShengyingAdapter adapter;

    private ArrayList<Shengying> infos = new ArrayList<>();

    @Override
    public void initView() {
        showProgress();
        final GridLayoutManager layoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShengyingAdapter(this,infos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Loads when the last visible position is within three of the end and the user is
                // scrolling down. For example, with 10 items, reaching position 7 gives 7 >= 7 and
                // starts a load with skip 10.
                if (lastVisibleItem >= totalItemCount - 3 && dy > 0) {
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("ShengyingActivity","loading more....");
                        // The item count serves as the skip offset, since every item shown came
                        // from earlier pages in createdAt order.
                        initData(totalItemCount);
                    }
                }
            }
        });

        category = getIntent().getStringExtra("category");

        // Any value other than nv or nan, null included, gets the animal title.
        if("nv".equals(category)){
            title = "女声";
        }else if("nan".equals(category)){
            title = "男声";
        }else{
            title = "动物声";
        }
        initData(0);
    }

    void initData(int skip){
        BmobQuery<Shengying> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("isOk",true);
        bmobQuery.addWhereEqualTo("category",category);
        bmobQuery.setLimit(10);
        bmobQuery.setSkip(skip);
        bmobQuery.order("createdAt");
        bmobQuery.findObjects(new FindListener<Shengying>() {
            @Override
            public void done(List<Shengying> list, BmobException e) {
                if(e==null){
                    // A page with fewer than ten items means the end was reached, so further
                    // scrolling stops asking.
                    if (list.size() >= 10) {
                        isLoadingMore = true;
                    } else {
                        isLoadingMore = false;
                    }
                    for (Shengying info : list) {
                        // New items start as not playing before the adapter shows them.
                        info.isPlaying = false;
                    }
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed page leaves paging open, so the next scroll asks again.
                    isLoadingMore = true;
                }
                // Runs on failure too, so the spinner is never left showing.
                hideProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (Shengying info : infos) {
            info.isPlaying = false;
        }
        // Refreshes the list so no row still shows the playing state once playback is paused.
        adapter.notifyDataSetChanged();
        Player.getInstance().pause();
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isProgress() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shengying;
    }
}
