/*
 * Replacement of the Aliyun short-video demo's image-loader options (not served by any registry):
 * only the circle crop that the settings screen asks for.
 */
package com.aliyun.video.common.utils.image;

public class ImageLoaderOptions {

    final boolean circle;

    private ImageLoaderOptions(boolean circle) {
        this.circle = circle;
    }

    public static class Builder {
        private boolean circle;

        public Builder circle() {
            circle = true;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(circle);
        }
    }
}
