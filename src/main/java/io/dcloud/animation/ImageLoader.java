/*
 * Abstract contract for loading images, either as a bitmap reference delivered through
 * LoadCallback with success, failure or cancel outcomes, or straight into an ImageView with the
 * result reported through ImageViewCallback. Both loading paths take width and height limits.
 * Subclasses also keep a per-source record of image sizes as ImageSize values, stored by
 * cacheImageSize and looked up by getImageSize.
 */
package io.dcloud.animation;

import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;

import java.util.Map;

public abstract class ImageLoader {
    public abstract void loadBitmap(String src, int widthLimit, int heightLimit, LoadCallback callback, boolean cancelable);

    public abstract void loadIntoView(String src, ImageView view, int widthLimit, int heightLimit, ImageViewCallback callback);

    public interface LoadCallback {
        void onSuccess(CloseableReference dataSource);

        void onFail(Object dataSource);

        void onCancel();
    }

    public interface ImageViewCallback {
        void onImageResult(String src, ImageView imageView, boolean suc, Map params);
    }

    /**
     * Immutable width and height pair; the getters return the same public final fields.
     */
    public static final class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int w, int h) {
            super();
            this.width = w;
            this.height = h;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }
    }

    //图片大小的缓存与查询接口
    public abstract void cacheImageSize(String src, ImageSize size);

    public abstract ImageSize getImageSize(String src);
}
