/*
 * Stand-in for the youth banner library (com.youth.banner), whose served versions lack this API:
 * loads one page's image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
