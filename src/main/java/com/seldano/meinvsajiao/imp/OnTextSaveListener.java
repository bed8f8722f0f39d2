package com.seldano.meinvsajiao.imp;

/**
 * Receives the text typed into the comment dialog.
 */
public interface OnTextSaveListener {
    void onTextSave(String text);
}
