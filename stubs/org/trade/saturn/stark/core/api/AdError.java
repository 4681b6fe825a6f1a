package org.trade.saturn.stark.core.api;

/**
 * Stand-in for the interstitial ad SDK's error, not the real ad service: a code and a description.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "code=" + code + ", desc=" + desc;
    }
}
