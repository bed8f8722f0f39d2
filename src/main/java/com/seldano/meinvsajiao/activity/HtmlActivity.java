/*
 * Shows one web page under a title bar: the intent's "from" extra picks both the title text and
 * the page address, and AgentWeb then loads that address into the bound container at full size.
 * The string constants are the extra's key and the values it is compared against, and the back
 * button closes the screen.
 */
package com.seldano.meinvsajiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.meinvsajiao.R;
import com.just.library.AgentWeb;

public class HtmlActivity extends Activity {


    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.about_webview)
    RelativeLayout aboutWebview;
    private String url;
    private String title;
    /**
     * Key of the intent extra that chooses the page; callers put one of the FROM_ values below
     * under it.
     */
    public static final String FROM = "from";
    public static final String FROM_PRI = "from_pri";
    public static final String FROM_USER = "from_user";
    /**
     * FROM_HELP is not compared in initData; it, like any unknown or missing value, reaches the
     * final help branch.
     */
    public static final String FROM_HELP = "from_help";
    public static final String FROM_FORGET_PASSWORD = "from_forget_password";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initData, which uses titleTv and rightBtn.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The right-hand bar button has no use on this screen, so it is removed from the layout.
        rightBtn.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra(FROM);
            // Calling equals on the constant lets a missing extra (null) fall through to the last
            // branch instead of throwing.
            if (FROM_PRI.equals(from)) {
                titleTv.setText("隐私政策");
                url = "file:///android_asset/privacy.html";
            } else if (FROM_FORGET_PASSWORD.equals(from)) {
                titleTv.setText(R.string.forget_password);
                url = "https://files.sample.example/forget_password.html";
            } else if (FROM_USER.equals(from)) {
                titleTv.setText("用户协议");
                url = "file:///android_asset/user.html";
            } else {
                titleTv.setText("帮助引导");
                url = "https://files.sample.example/help.html";
            }
        } else {
            finish();
        }

        // The web view fills the bound container at full size.
        AgentWeb.with(this)
                .setAgentWebParent(
                         aboutWebview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
