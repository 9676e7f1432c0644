/* Stand-in for youth Banner 1.4's OnBannerListener: a tap on the slide at a position. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
