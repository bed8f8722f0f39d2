/*
 * Shows a bottom-sheet comment box and reports every outcome through one OnTextSaveListener call:
 * the typed text on send, an empty string when sending nothing, and the marker "cancel_cancel" on
 * cancel. bindView wires the views and opens the keyboard, and it is also where cancel is
 * assigned, so setCancelText only has an effect after the view is bound.
 */
package com.seldano.meinvsajiao.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.imp.OnTextSaveListener;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ComentDialog extends BaseBottomDialog {
    private EditText mEditText;
    private TextView cancel;
    private Activity context;
    private OnTextSaveListener listener;
    private String id;

    public void setOnTextSaveListener(OnTextSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View v) {
        mEditText = v.findViewById(R.id.edit_text);
        mEditText.setText("");
        // Posted so the keyboard request runs after the EditText is attached to the window; asked
        // for earlier, the soft input may not appear.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });
        v.findViewById(R.id.dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = mEditText.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    // The listener must be set before the buttons are tapped, since both click
                    // handlers call it without a null check.
                    listener.onTextSave(comment);

                } else {
                    listener.onTextSave("");

                }
            }
        });
        cancel = v.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers tell cancel apart from send only by this exact string, so typed text
                // equal to it would read as a cancel.
                listener.onTextSave("cancel_cancel");

            }
        });
    }

    public void setCancelText(String text) {
        if (cancel != null)
            cancel.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public float getDimAmount() {
        return 0.9f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_comment;
    }
}
