/*
 * Declares a callback with one no-argument method that implementers run when notified that
 * something has begun.
 */
package com.seldano.meinvsajiao.imp;

public interface OnStartListener {
    void onStart();
}
