package com.seldano.meinvsajiao.imp;

/**
 * Receives the file path of text that was saved.
 */
public interface OnTextSaveListener {
    void onTextSave(String path);
}
