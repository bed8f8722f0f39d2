/*
 * Template for the title-bar screens. Each subclass answers the abstract questions: its layout,
 * title, whether back shows, whether a right button shows and with which icon, and whether
 * progress may show. The base class turns those answers into the bar. It also offers helpers for a
 * short toast, a top alert and a modal loading dialog. Subclasses that override onClick call super
 * so back keeps working.
 */
package com.seldano.meinvsajiao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.meinvsajiao.R;
import com.tapadoo.alerter.Alerter;

/**
 * Base of the screens with the shared title bar (back, title, right_btn, progress). onCreate sets
 * the layout, binds the views, runs initView and only then fills the bar, since some screens work
 * out their title in initView.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate before the layout is applied, so it is non-null from initView on.
     */
    protected Context context;
    /**
     * For subclasses that work out their title in initView and then return it from getBarTitle.
     */
    protected String title;
    /**
     * The loading dialog shown last. It stays null until showDialogLoading first runs, and each
     * call replaces it.
     */
    private SweetAlertDialog pDialog;

    public abstract int getLayout();

    public abstract String getBarTitle();

    public abstract boolean isback();

    public abstract boolean isRight();

    /**
     * Read only when isRight returns true.
     */
    public abstract int getDrawableId();

    /**
     * Gates showProgress only; hideProgress hides the view regardless.
     */
    public abstract boolean isProgress();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayout());
        // Must follow setContentView so the bound views exist, and must precede initView, which
        // uses them.
        ButterKnife.bind(this);
        initView();
        initTitleBar();
    }

    public void initTitleBar() {
        ((TextView) findViewById(R.id.title)).setText(getBarTitle());
        ImageButton back = findViewById(R.id.back);
        back.setVisibility(isback() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(this);
        ImageButton rightBtn = findViewById(R.id.right_btn);
        if (isRight()) {
            rightBtn.setImageResource(getDrawableId());
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden. The base onClick ignores
        // right_btn, so subclasses handle it by overriding onClick.
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    public void showProgress() {
        if (isProgress()) {
            // Needs a view with id progress in the layout whenever isProgress is true.
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        // Needs a view with id progress in the layout whenever this is called.
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void topToast(String title, String text) {
        Alerter.create(this)
                .setTitle(title)
                .setBackgroundColor(R.color.title_bar_color)
                .setText(text)
                .show();
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showDialogLoading(String title) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.title_bar_color));
        // The title gets an ellipsis appended, e.g. "Saving" is shown as "Saving...".
        pDialog.setTitleText(title + "...");
        // Back cannot dismiss it, so only hideDialogLoading closes it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void hideDialogLoading() {
        // The null check covers a hide that comes before any show. Only the dialog shown last is
        // dismissed.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
