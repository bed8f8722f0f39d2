/*
 * Lists the sketches of one category. initView copies the category extra into title, which
 * getBarTitle returns once the bar is filled after initView. It then asks Bmob for JianBiHuaInfo
 * rows whose category column equals it and appends them to the list that CategoryListAdapter
 * shows.
 */
package com.seldano.meinvsajiao.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.adapter.CategoryListAdapter;
import com.seldano.meinvsajiao.bean.JianBiHuaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sketches of the "category" extra; a row opens its steps.
 */
public class CategoryListActivity extends BaseActivity {

    /**
     * The same list object the adapter holds, so appending to it and notifying refreshes the rows.
     */
    private ArrayList<JianBiHuaInfo> infos = new ArrayList<>();
    private CategoryListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_shengying;
    }

    @Override
    public String getBarTitle() {
        return title;
    }

    @Override
    public boolean isback() {
        return true;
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
        return true;
    }

    @Override
    public void initView() {
        // Must be set here, before initTitleBar runs, because getBarTitle returns it.
        title = getIntent().getStringExtra("category");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, infos);
        recyclerView.setAdapter(adapter);
        showProgress();
        BmobQuery<JianBiHuaInfo> query = new BmobQuery<>();
        query.addWhereEqualTo("category", title);
        // At most 500 rows come back; any sketches beyond that are not listed.
        query.setLimit(500);
        query.findObjects(new FindListener<JianBiHuaInfo>() {
            @Override
            public void done(List<JianBiHuaInfo> list, BmobException e) {
                // On error the list stays empty. The progress view is hidden in both cases.
                if (e == null) {
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                hideProgress();
            }
        });
    }
}
