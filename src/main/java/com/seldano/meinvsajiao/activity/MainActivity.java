/*
 * Home screen. Two independent Bmob queries fill the banner and news lists, which are shared with
 * PingdaoAdapter. Each callback appends its rows and notifies the adapter, so whichever answer
 * arrives first shows first. Taps on the entry row go through onClick to the other screens. The PK
 * entry first queries for the newest PK and only then opens it.
 */
package com.seldano.meinvsajiao.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.adapter.PingdaoAdapter;
import com.seldano.meinvsajiao.bean.Banner;
import com.seldano.meinvsajiao.bean.News;
import com.seldano.meinvsajiao.bean.SajiaoPkInfo;
import com.seldano.meinvsajiao.util.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the feed of banners and news, and one row of entries to the other top-level
 * screens. The guide opens once, on the first launch.
 */
public class MainActivity extends BaseActivity {

    /**
     * Both lists are owned here and read by PingdaoAdapter; they are filled only by the query
     * callbacks.
     */
    private ArrayList<Banner> banners = new ArrayList<>();
    private ArrayList<News> news = new ArrayList<>();
    private PingdaoAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public boolean isback() {
        return false;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        // The flag is cleared before the guide starts, so later launches skip the guide even if it
        // is left early.
        if (SharePreUtil.isFirstApp(this)) {
            SharePreUtil.setFirstApp(false, this);
            startActivity(new Intent(this, GuideActivity.class));
        }
        // Seven entry views, each routed to onClick. Every id must exist in activity_main, or
        // findViewById returns null.
        int[] entries = {R.id.main_huazhan, R.id.main_xiuzhao, R.id.main_my_xiuzhao, R.id.main_nv,
                R.id.main_nan, R.id.main_dongwu, R.id.main_pk};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PingdaoAdapter(this, banners, news);
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        BmobQuery<Banner> bannerQuery = new BmobQuery<>();
        // Only rows flagged isOk are shown. Banners keep the server's default order.
        bannerQuery.addWhereEqualTo("isOk", true);
        bannerQuery.findObjects(new FindListener<Banner>() {
            @Override
            public void done(List<Banner> list, BmobException e) {
                if (e == null) {
                    banners.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        BmobQuery<News> newsQuery = new BmobQuery<>();
        newsQuery.addWhereEqualTo("isOk", true);
        // The leading "-" sorts by createdAt descending, so the newest news comes first.
        newsQuery.order("-createdAt");
        newsQuery.findObjects(new FindListener<News>() {
            @Override
            public void done(List<News> list, BmobException e) {
                if (e == null) {
                    news.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Keeps the base back handling, though back is hidden here because isback returns false.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_huazhan:
                startActivity(new Intent(this, HuaZhanActivity.class));
                break;
            case R.id.main_xiuzhao:
                startActivity(new Intent(this, XiuzhaoActivity.class));
                break;
            // Same screen as the plain entry, but the isPerson extra is true.
            case R.id.main_my_xiuzhao:
                startActivity(new Intent(this, XiuzhaoActivity.class).putExtra("isPerson", true));
                break;
            // The three categories share ShengyingActivity and differ only in the "category"
            // extra: "nv", "nan" or "dongwu".
            case R.id.main_nv:
                startActivity(new Intent(this, ShengyingActivity.class).putExtra("category", "nv"));
                break;
            case R.id.main_nan:
                startActivity(new Intent(this, ShengyingActivity.class).putExtra("category", "nan"));
                break;
            case R.id.main_dongwu:
                startActivity(new Intent(this, ShengyingActivity.class).putExtra("category", "dongwu"));
                break;
            case R.id.main_pk:
                toSajiaoPk();
                break;
        }
    }

    /**
     * Opens the newest PK entry.
     */
    private void toSajiaoPk() {
        // Sorting createdAt descending with a limit of 1 yields the newest entry. include("user")
        // brings its author along in the same query.
        BmobQuery<SajiaoPkInfo> query = new BmobQuery<>();
        query.order("-createdAt");
        query.setLimit(1);
        query.include("user");
        query.findObjects(new FindListener<SajiaoPkInfo>() {
            @Override
            public void done(List<SajiaoPkInfo> list, BmobException e) {
                // Both a failed query and an empty table end in the toast.
                if (e == null && list.size() > 0) {
                    Intent intent = new Intent(MainActivity.this, XiuzhaoDetailActivity.class);
                    intent.putExtra("info", list.get(0));
                    startActivity(intent);
                } else {
                    toast("还没有撒娇PK哦~");
                }
            }
        });
    }
}
