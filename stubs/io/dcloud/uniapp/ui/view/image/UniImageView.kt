// Stand-in for the framework's image view (io.dcloud.uniapp.ui.view.image.UniImageView): its smallest bitmap size.
package io.dcloud.uniapp.ui.view.image

class UniImageView {
    companion object {
        fun minBitmapSize(): Float = 256f
    }
}
