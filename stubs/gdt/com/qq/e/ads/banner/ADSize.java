// Stand-in for the GDT ad SDK (not served): plain placeholder ads.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
