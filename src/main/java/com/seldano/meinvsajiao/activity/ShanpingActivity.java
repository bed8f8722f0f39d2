/*
 * Shows a splash screen with a shimmering title, then either plays a full-screen splash ad in the
 * allads container or waits briefly, before opening MainActivity through the handler. onCreate
 * first fetches a remote Ads record and, when it is marked visible, stores the ADS flag in shared
 * preferences. It then asks for privacy consent with a dialog on first run, and only after that
 * calls processPermission. processPermission and the permission callback both choose between the
 * ad and a plain 2000 ms wait by whether the ADS key exists. The ad's dismissal and failure
 * callbacks post to the same handler, which hides the container and finishes this activity.
 */
package com.seldano.meinvsajiao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.seldano.meinvsajiao.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.seldano.meinvsajiao.bean.Ads;
import com.seldano.meinvsajiao.dialog.PrivacyDialog;
import com.seldano.meinvsajiao.util.SharePreUtil;
import com.seldano.meinvsajiao.util.SharedPreferencesUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class ShanpingActivity extends Activity implements View.OnClickListener ,SplashADListener{
    /**
     * Kept as a field so the animation object outlives onCreate; it is set to 15 repeats of a 3000
     * ms sweep after a 200 ms start delay.
     */
    Shimmer shimmer;


    private SharedPreferencesUtil sharedPreferencesUtil;


    // Hides the ad container and moves on to the main screen
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message's what value is not checked, so every delayed send, from the plain wait
            // or from the ad callbacks, arrives here the same way.
            allads.setVisibility(View.GONE);
            Intent intent = new Intent(ShanpingActivity.this, MainActivity.class);
            startActivity(intent);
            // finish takes the splash off the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    };

    /**
     * Filled by ButterKnife.bind in onCreate; it holds the splash ad and is hidden again before
     * leaving.
     */
    @BindView(R.id.allads)
    RelativeLayout allads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        setContentView(R.layout.activity_shanping);
        // Binding must follow setContentView so allads can be found in the inflated layout.
        ButterKnife.bind(this);

        ShimmerTextView tv = findViewById(R.id.titanic_tv);
        shimmer = new Shimmer();
        shimmer.setRepeatCount(15)
                .setDuration(3000)
                .setStartDelay(200);
        shimmer.start(tv);


        BmobQuery<Ads> adsBmobQuery = new BmobQuery<>();
        // The query runs in the background, so the ADS flag it may store is only seen by checks
        // that run after this callback, which can mean a later launch.
        adsBmobQuery.getObject("RY9WG99S", new QueryListener<Ads>(){
            @Override
            public void done(Ads adsinfo, BmobException e) {
                if(e==null){
                    if(adsinfo == null){
                        Log.d("ShanpingActivity","size is 0");
                        return;
                    }
                    Log.d("ShanpingActivity","adsinfo.isVisible():"+adsinfo.isVisible());
                    if(adsinfo.isVisible()){
                        Log.d("ShanpingActivity","ads from network visible");
                        // Only true is ever written here, and processPermission tests whether the
                        // ADS key is present, not its value.
                        sharedPreferencesUtil.put(SharedPreferencesUtil.ADS,true);
                    }
                }
            }
        });

        // The presence of the PRIVACY key marks consent as already given; without it, the
        // permission step waits for the dialog's confirm.
        boolean isPrivacy = sharedPreferencesUtil.contain(SharedPreferencesUtil.PRIVACY);
        if(isPrivacy == false){
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.showDialog();
            privacyDialog.setConfirmClickListener(new PrivacyDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    processPermission();
                }
            });
        }else{
            processPermission();
        }
    }

    private void showShanping(){
        Log.d("ShanpingActivity","showShanping");
        allads.setVisibility(View.VISIBLE);
        // This activity is passed as the listener, so the ad callbacks below decide when the
        // screen exits; 3000 is the fetch timeout in milliseconds.
        SplashAD splashAD = new SplashAD(ShanpingActivity.this, null, "YOUR_GDT_APP_ID",
                "YOUR_GDT_SPLASH_POS_ID",ShanpingActivity.this,
                3000);
        splashAD.fetchAndShowIn(allads);
    }

    void processPermission() {
        // Both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must already be granted to go on now;
        // otherwise the request is made and onRequestPermissionsResult continues the flow.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED  ){
            Log.d("ShanpingActivity","SharePreUtil.isAdsVisible(this):"+SharePreUtil.isAdsVisible(this));
            // If the ADS key exists the splash ad is shown; otherwise the handler moves on after
            // 2000 ms.
            if(sharedPreferencesUtil.contain(SharedPreferencesUtil.ADS)){
                showShanping();
            }else{
                handler.sendEmptyMessageDelayed(1,2000);
            }
        }else {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    @Override
    public void onClick(View v) {


    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Takes the same branch as processPermission whatever the user chose, so a denial does not
        // keep the app on the splash screen.
        if(sharedPreferencesUtil.contain(SharedPreferencesUtil.ADS)){
            showShanping();
        }else{
            handler.sendEmptyMessageDelayed(1,2000);
        }

        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending move to MainActivity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onADDismissed() {
        // After the ad closes, a 500 ms wait leads to MainActivity.
        handler.sendEmptyMessageDelayed(1,500);
    }

    @Override
    public void onNoAD(AdError adError) {
        // If no ad can be fetched, the screen waits 2000 ms, the same as when no ad is configured.
        handler.sendEmptyMessageDelayed(1,2000);
        Log.d("ShanpingActivity",adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        Log.d("ShanpingActivity","onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.d("ShanpingActivity","onADClicked");
    }

    @Override
    public void onADTick(long l) {
        Log.d("ShanpingActivity","onADTick");
    }

    @Override
    public void onADExposure() {
        Log.d("ShanpingActivity","onADExposure");
    }
}
