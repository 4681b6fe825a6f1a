package com.huawei.hms.ads;

/**
 * Stand-in for the native ad SDK's request parameters, not the real ad service. It holds none.
 */
public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
