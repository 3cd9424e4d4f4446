/*
 * Declares the contract for rewriting a resource Uri from its type category and path, and the
 * category names passed as type. The names are JVM fields, and imageType can also be read through
 * a static getter.
 */
package io.dcloud.animation

import android.net.Uri

abstract class ResourceInterceptor() {
    abstract fun resolve(type: String, path: String, uri: Uri): Uri

    companion object {
        @JvmField
        val requestType = "request";
        @JvmField
        val imageType = "image"
        @JvmField
        val fontType = "font"
        @JvmField
        val videoType = "video"
        @JvmField
        val linkType = "link"
        @JvmField
        val bundleType = "bundle"
        @JvmField
        val webType = "web"
        @JvmField
        val fileType = "file"
        @JvmField
        val othersType = "others"

        @JvmStatic
        fun getImageType() : String = imageType;
    }
}
