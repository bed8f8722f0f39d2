/*
 * Stand-in for the youth banner library (com.youth.banner), whose served versions lack this API:
 * told the index of the page that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
