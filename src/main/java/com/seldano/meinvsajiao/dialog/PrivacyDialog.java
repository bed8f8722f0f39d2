/*
 * Shows a non-cancellable consent dialog whose text carries two tappable markers that open
 * HtmlActivity with FROM_USER or FROM_PRI. Confirming stores PRIVACY as true through
 * SharedPreferencesUtil, closes the dialog and then calls the optional OnConfirmClickListener;
 * declining finishes the host activity. Span positions come from searching privacyText for the
 * user and pri strings, so the text and those two fields must stay consistent.
 */
package com.seldano.meinvsajiao.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.activity.HtmlActivity;
import com.seldano.meinvsajiao.util.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class PrivacyDialog {
    private Activity context;
    /**
     * Must contain both the user and pri strings; if either were missing, indexOf would return -1
     * and setSpan would throw.
     */
    private final static String privacyText = "欢迎使用简笔画！名片制作大师非常重视您的隐私和个人信息保护。在使用简笔画前，请认真阅读<<用户协议>>和<<隐私政策>>，您同意之后方可使用。";
    private String user = "<<用户协议>>";
    private String pri = "<<隐私政策>>";
    private String text;
    private OnConfirmClickListener listener;

    public PrivacyDialog(Activity context) {
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }


    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setExpanded(false)
                .create();
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.privacy_content);
        SpannableString spannableString = new SpannableString(privacyText);
        UserClickableSpan userSpan = new UserClickableSpan();
        // The start is indexOf(user) and the end adds user.length(), which is 8 (two angle
        // brackets, four characters, two angle brackets), so the blue color and the click target
        // both cover the whole marker including its brackets.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), privacyText.indexOf(user),
                privacyText.indexOf(user) + user.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(userSpan, privacyText.indexOf(user), privacyText.indexOf(user) + user.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        PrivacyClickableSpan privacySpan = new PrivacyClickableSpan();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), privacyText.indexOf(pri),
                privacyText.indexOf(pri) + pri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // This span opens the privacy policy (from_pri).
        spannableString.setSpan(privacySpan, privacyText.indexOf(pri), privacyText.indexOf(pri) + pri.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // neither link would open.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(context.getResources().getColor(R.color.colorPrimary));
        textView.setText(spannableString);

        dialog.findViewById(R.id.privacy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before dismiss and before the listener runs, so the listener
                // sees consent already recorded.
                new SharedPreferencesUtil(context).put(SharedPreferencesUtil.PRIVACY,true);
                dialog.dismiss();
                if (listener!=null)
                listener.confirm();
            }
        });
        dialog.findViewById(R.id.privacy_not_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity, so declining leaves the screen rather than just
                // closing the dialog.
                context.finish();
                dialog.dismiss();

            }
        });

    }


    /**
     * Skipping super.updateDrawState drops both the default underline and the default link color;
     * the blue comes only from the ForegroundColorSpan on the same range.
     */
    private class UserClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);


        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra(HtmlActivity.FROM, HtmlActivity.FROM_USER);
            context.startActivity(intent);

        }
    }

    /**
     * Drawn the same way as UserClickableSpan; only the FROM value passed to HtmlActivity differs.
     */
    private class PrivacyClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);


        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra(HtmlActivity.FROM, HtmlActivity.FROM_PRI);
            context.startActivity(intent);
        }
    }

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller and called after consent is saved; leaving it unset is allowed
     * because confirm checks for null.
     */
    public interface OnConfirmClickListener{
        void confirm();
    }
}
