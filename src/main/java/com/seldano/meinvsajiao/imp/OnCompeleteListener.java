/*
 * Declares a callback with one no-argument method that implementers run when notified that
 * something has finished.
 */
package com.seldano.meinvsajiao.imp;

public interface OnCompeleteListener {
    void onCompelete();
}
