package com.huawei.hms.ads;

/**
 * Stand-in for the native ad SDK's video settings, not the real ad service: the stand-in serves
 * no video, so the setting is taken and not kept.
 */
public class VideoConfiguration {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
