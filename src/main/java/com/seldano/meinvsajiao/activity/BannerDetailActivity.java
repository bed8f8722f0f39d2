/*
 * Opens a web page inside the shared HTML layout. The intent's "title" extra fills the title bar,
 * and an AgentWeb view placed in the about_webview container loads the "path" extra. Back closes
 * the screen.
 */
package com.seldano.meinvsajiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.seldano.meinvsajiao.R;

/**
 * Shows the page at the "path" extra under the "title" extra, as HtmlActivity shows its pages.
 */
public class BannerDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        // The layout's right button gets no listener here, so it is hidden rather than left as a
        // dead control.
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // AgentWeb builds its own web view inside about_webview so that it fills the container,
        // adds the library's default loading indicator, and starts loading the URL at once.
        AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.about_webview), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("path"));
    }
}
