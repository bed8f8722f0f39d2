/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt here: the banner ad
 * view type, which never holds an ad.
 */
package com.qq.e.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
