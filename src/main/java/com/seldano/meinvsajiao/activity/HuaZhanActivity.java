/*
 * Lists paintings from the Bmob backend newest first in a RecyclerView, ten per page, and requests
 * the next page when the user scrolls down past the last item. The isLoadingMore flag lets only
 * one page request run at a time: the scroll listener closes it before querying, and the query
 * callback reopens it after a non-empty page or a failure. Each resume after the first fetches
 * only the newest record and puts it at the top if it is new. The right bar button opens
 * DrawActivity, and Back shows an exit dialog that also offers a store rating.
 */
package com.seldano.meinvsajiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.adapter.HuaZhanAdapter;
import com.seldano.meinvsajiao.bean.HuaZhanInfo;

import java.util.ArrayList;
import java.util.List;

public class HuaZhanActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    SpinKitView progress;
    /**
     * Paging gate: true while another page may be requested.
     */
    private boolean isLoadingMore=true;
    private boolean isloading=false;
    private boolean isFinished=false;
    private ArrayList<HuaZhanInfo>infos=new ArrayList<>();
    private HuaZhanAdapter adapter;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    /**
     * Counts onResume calls so the first one, which directly follows initView's own load, does not
     * query again.
     */
    private int countResume = 0;

    /**
     * Hooks from BaseActivity; each returns a fixed choice for this screen: bar icon, title, no
     * back button, a right button, the layout and no progress display.
     */
    @Override
    public int getDrawableId() {
        return R.mipmap.ic_paint;
    }
    @Override
    public String getBarTitle() {
        return "画展";
    }

    @Override
    public boolean isback() {
        return false;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pingdao;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        // The loading dialog stays until the first query answer hides it, whether that answer
        // succeeds or fails.
        showDialogLoading("正在加载...");
        progress.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new HuaZhanAdapter(this,infos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last visible position reaches the final item while scrolling
                // down; with 10 items and position 9 visible, 9 >= 10 - 1 holds.
                int lastItem=layoutManager.findLastVisibleItemPosition();
                int totalItemCount=layoutManager.getItemCount();
                if (lastItem>=totalItemCount-1&&dy>0) {
                    Log.d("HuaZhanActivity", "loading more...."+isLoadingMore);
                    // After an empty page the gate stays closed, so no more pages are requested
                    // for as long as this activity lives; a failed page opens it again.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("HuaZhanActivity", "loading more....");
                        // The loaded item count is the skip, so with 10 items the next page asks
                        // for records 10 to 19 in newest-first order.
                        initData(false,totalItemCount,10);
                    }
                }
            }
        });
        // First page: records 0 to 9.
        initData(false,0,10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume; later ones, such as returning from DrawActivity, look for
        // one new newest record.
        if (countResume > 0) {
            initData(true,0,1);
        }

        countResume ++;
    }

    /**
     * isFirst marks the one-record refresh that goes to the top; otherwise the result is appended
     * as a page.
     */
    private void initData(boolean isFirst,int skip,int limit) {
        BmobQuery<HuaZhanInfo>query=new BmobQuery<>();
        query.setLimit(limit);
        query.setSkip(skip);
        // include fetches the linked user object with each record instead of only its pointer.
        query.include("user");
        // A leading minus sorts by createdAt descending, so index 0 is the newest record.
        query.order("-createdAt");
        query.findObjects(new FindListener<HuaZhanInfo>() {
            @Override
            public void done(List<HuaZhanInfo> list, BmobException e) {
                hideDialogLoading();
                if (e==null){
                    if (list!=null&&list.size()>0){
                        if (isFirst){
                          addFirstItem(list);
                        }else {
                            // A non-empty page reopens the gate so the next scroll to the bottom
                            // can load further.
                            isLoadingMore = true;
                            if (list == null || list.size() < 10) {
                                isFinished = false;
                                Log.d("HuaZhanActivity", "xiao yu 10");
                            }
                            infos.addAll(list);
                            adapter.notifyDataSetChanged();

                        }
                    }
                } else if (!isFirst) {
                    // A failed page reopens the gate so a later scroll retries; a failed refresh
                    // changes nothing.
                    isLoadingMore = true;
                }
                hideProgress();
            }
        });
    }

    //刷新时把最新的一条插入到列表头部
    private void addFirstItem(List<HuaZhanInfo> list) {
        // Only the first result is used; refresh queries ask for one record.
        HuaZhanInfo huaZhanInfo=list.get(0);
        // Compared by objectId with the current head, so resumes without a new upload leave the
        // list as it is; an empty list always takes the record.
        if (infos.isEmpty() || !huaZhanInfo.getObjectId().equals(infos.get(0).getObjectId())) {
            //如果和数据库最上面的数据一致，则不更新
            ArrayList<HuaZhanInfo> newInfos = new ArrayList<>(infos);
            infos.clear();
            infos.add(huaZhanInfo);
            infos.addAll(newInfos);
            adapter.notifyItemInserted(0);//从0插入item
            recyclerView.scrollToPosition(0);//跳到0的位置
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // BaseActivity's handling runs first, then the drawing screen opens.
        startActivity(new Intent(this,DrawActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by the dialog; the screen closes only from its neutral
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           showHaopingDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void showHaopingDialog() {
          SweetAlertDialog dialog=new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
              dialog.setTitle("提示");
              dialog.setContentText("您确定退出吗？");
              dialog.setConfirmButton("去好评", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        try {
                                            // The market: scheme opens this app's page in an
                                            // installed store app; if none can handle it,
                                            // startActivity throws and the toast below is shown
                                            // instead.
                                            Uri uri=Uri.parse("market://details?id="+getPackageName());
                                            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }catch (Exception e){
                                            Toast.makeText(HuaZhanActivity.this, "软件可能还没在相应应用商店上线，上线后再好评吧", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
              dialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                });
              // Only this button closes the screen; cancel just dismisses the dialog.
              dialog.setNeutralButton("确定", new SweetAlertDialog.OnSweetClickListener() {
              @Override
              public void onClick(SweetAlertDialog sweetAlertDialog) {
              sweetAlertDialog.dismiss();
              HuaZhanActivity.this.finish();
          }
      });
        dialog.show();

    }
}
