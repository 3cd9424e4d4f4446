/*
 * Final bitmap drawable subclass that adds no behavior; the superclass constructor alone builds
 * the drawable from the resources and bitmap.
 */
package io.dcloud.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class ImageBitmapDrawable extends BitmapDrawable {
    public ImageBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
