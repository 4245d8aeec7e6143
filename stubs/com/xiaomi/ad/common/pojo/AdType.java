// Stand-in for the xiaomi ad SDK's ad types (the kinds AdWorkerFactory builds).
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_SPLASH,
    AD_FLOAT_AD,
    AD_STIMULATE_DOWNLOAD,
    AD_TEMPLATE
}
