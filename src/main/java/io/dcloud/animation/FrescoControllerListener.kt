/*
 * Reports the final outcome of a DraweeView load to an ImageLoader.ImageViewCallback, along with
 * the original url and the view. A failure sends an errMsg map. A final image sends its decoded
 * width and height plus the encoded dimensions taken from the image extras. Each final event
 * removes this listener from the view's controller, so one request produces one callback.
 */
package io.dcloud.animation

import android.graphics.drawable.Animatable
import android.widget.ImageView
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.image.ImageInfo
import io.dcloud.uniapp.util.UniUtil
import java.util.HashMap

internal class FrescoControllerListener(
    private val view: ImageView, private val callback: ImageLoader.ImageViewCallback?,
    private val url: String
) : BaseControllerListener<ImageInfo>() {

    override fun onFailure(id: String, throwable: Throwable) {
        // The view is cast to a DraweeView, which holds because loadIntoView creates this listener
        // only for one. Removal happens only when the controller is a PipelineDraweeController.
        val controller = (view as DraweeView<*>).controller as? PipelineDraweeController
        controller?.removeControllerListener(this)
        FLog.e(
            javaClass, throwable, "Error loading %s", id
        )
        // A throwable without a message gives an empty errMsg.
        val error = mutableMapOf<String, Any>("errMsg" to (throwable.message ?: ""))
        callback?.onImageResult(url, view, false, error)
    }

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
        val controller = (view as DraweeView<*>).controller as? PipelineDraweeController
        controller?.removeControllerListener(this)

        if (imageInfo == null) {
            val error = mutableMapOf<String, Any>("errMsg" to "image info is null")
            callback?.onImageResult(url, view, false, error)
        } else {
            val extras = HashMap<String, Any>()

            val qImageInfo = imageInfo
            // -1 is the fallback passed when the pipeline recorded no encoded dimensions.
            val encoded_height = UniUtil.getInt(qImageInfo.extras!!["encoded_height"], -1)
            val encoded_width = UniUtil.getInt(qImageInfo.extras!!["encoded_width"], -1)
            extras["width"] = qImageInfo.width
            extras["height"] = qImageInfo.height;
            extras["encoded_width"] = encoded_width
            extras["encoded_height"] = encoded_height;

            // Success means a positive decoded width; the extras map is sent either way.
            callback?.onImageResult(url, view, (imageInfo.width > 0), extras)
        }
    }

    /**
     * Intermediate images are only logged, and the listener stays attached until a final image or
     * a failure.
     */
    override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
        FLog.d("", "Intermediate image received")
    }
}
