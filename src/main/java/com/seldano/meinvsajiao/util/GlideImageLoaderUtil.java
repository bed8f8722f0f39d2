/*
 * Banner image loader that hands each image path to Glide, which loads it into the given ImageView
 * and bumps a static call counter.
 */
package com.seldano.meinvsajiao.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderUtil extends ImageLoader {

    private static int count = 0;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        count++;

        // The path object is cast to String, so a banner fed other path types (such as resource
        // ids) throws ClassCastException here.
        Glide.with(context).load((String) path).into(imageView);
    }

}
