// Stand-in for the ad service's banner sizes: the ad service is not rebuilt here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** Banner height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
