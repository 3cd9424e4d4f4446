/*
 * Loads images through the Fresco pipeline. loadIntoView gives a DraweeView a controller and
 * reports the outcome through FrescoControllerListener. loadBitmap fetches a decoded bitmap and
 * passes it to a BitmapFetchSubscriber. getImageSize reads only the header of a local file, a
 * content URI or a disk-cached download to learn its pixel size. sizeCache links getImageSize and
 * cacheImageSize, but only cacheImageSize writes to it, so callers must store sizes themselves to
 * get later cache hits.
 */
package io.dcloud.animation

import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.DiskCachesStore
import com.facebook.imagepipeline.core.DownsampleMode
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.ui.view.image.UniImageView
import io.dcloud.uniapp.util.LogUtils
import kotlin.math.max

class FrescoImageLoaderAdapter: ImageLoader() {
	/**
	 * Created on the first cacheImageSize call. It is a LinkedHashMap, so its first key is always
	 * the oldest insertion.
	 */
	private var sizeCache: MutableMap<String, ImageSize>? = null

	override fun loadIntoView(
		url: String?,
		view: ImageView?,
		width: Int,
		height: Int,
		callback: ImageViewCallback?
	) {
		if (view != null) {
			// An empty or null url clears the view and never calls the callback.
			if (TextUtils.isEmpty(url)) {
				view.setImageBitmap(null)
				return
			}
			// Protocol-relative addresses are loaded over http
			var requestUrl = url!!
			if (requestUrl.startsWith("//")) {
				requestUrl = "http:$requestUrl"
			}

			// Only DraweeView targets are loaded; any other non-null view is left as it is, and
			// its callback is not called.
			if (view is DraweeView<*>) {
				val uri = Uri.parse(requestUrl)
				val decodeOptions = ImageDecodeOptions.newBuilder().build()
				val builder = ImageRequestBuilder.newBuilderWithSource(uri)
					.setImageDecodeOptions(decodeOptions).setAutoRotateEnabled(true)
					.setLocalThumbnailPreviewsEnabled(true)
					.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
					.setProgressiveRenderingEnabled(false)
				// Example: 100 by 50 gives a maximum bitmap size of 100, raised to
				// UniImageView.minBitmapSize() when that is larger. Unless both dimensions are
				// positive, the request carries no resize options.
				if (width > 0 && height > 0) {
					var maxSize = max(width.toDouble(), height.toDouble()).toFloat()
					if (maxSize < UniImageView.minBitmapSize()) {
						maxSize = UniImageView.minBitmapSize()
					}
					builder.setResizeOptions(ResizeOptions(width, height, maxSize))
				}
				val request = builder.build()
				// The listener gets the url as passed in, so callbacks report it without the http
				// prefix added above.
				val controllerListener = FrescoControllerListener(view, callback, url)
				val controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
					.setControllerListener(controllerListener)
					.setImageRequest(request)
					.build()
				view.setController(controller)
			}
		}
	}

	override fun loadBitmap(
		url: String?,
		width: Int,
		height: Int,
		callback: LoadCallback?,
		downsample: Boolean
	) {
		if (TextUtils.isEmpty(url)) {
			return
		}
		// Unlike loadIntoView, this adds no http prefix to protocol-relative urls, and an empty
		// url returns without calling the callback.
		val uri = Uri.parse(url)
		val decodeOptions = ImageDecodeOptions.newBuilder().build()
		val builder = ImageRequestBuilder.newBuilderWithSource(uri)
			.setImageDecodeOptions(decodeOptions)
			.setAutoRotateEnabled(true)
			.setLocalThumbnailPreviewsEnabled(true)
			.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
			.setProgressiveRenderingEnabled(false);
		if (width > 0 && height > 0) {
			builder.setResizeOptions(ResizeOptions(width, height))
		}
		// A false downsample overrides the pipeline's own setting for this request only.
		if (!downsample) {
			builder.setDownsampleOverride(DownsampleMode.NEVER)
		}
		val request = builder.build()

		// A memory-cache hit is served by fetchImageFromBitmapCache, which does no disk or network
		// work; otherwise fetchDecodedImage runs the full fetch and decode.
		val inBitmapMemoryCache = Fresco.getImagePipeline().isInBitmapMemoryCache(request)
		var dataSource: DataSource<CloseableReference<CloseableImage>>
		if (inBitmapMemoryCache) {
			dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(request, this)
		} else {
			dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this)
		}

		// CallerThreadExecutor runs the subscriber on whatever thread delivers the result, so the
		// callback may run off the main thread.
		dataSource.subscribe(BitmapFetchSubscriber(callback), CallerThreadExecutor.getInstance())
	}


	override fun getImageSize(url: String?): ImageSize? {
		val uriStr = url.toString()
		try {
			if (sizeCache != null && sizeCache!!.containsKey(url)) {
				return sizeCache!![url]
			} else if (uriStr.startsWith("file://")) {
				val options = BitmapFactory.Options()
				// Bounds-only decoding fills outWidth and outHeight without allocating pixels. On
				// an undecodable file they are not positive, which is why they are checked before
				// returning.
				options.inJustDecodeBounds = true
				val filePath = uriStr.substring(7) // "file://"截掉
				BitmapFactory.decodeFile(filePath, options)

				if (options.outWidth > 0 && options.outHeight > 0) {
					return ImageSize(options.outWidth, options.outHeight);
				}
			} else if (uriStr.startsWith("content://")) {
				val cr = UniSDKEngine.getApplication().getContentResolver()
				try {
					val uri = Uri.parse(uriStr)
					val inputStream = cr.openInputStream(uri)
					val options = BitmapFactory.Options()
					options.inJustDecodeBounds = true
					BitmapFactory.decodeStream(inputStream, null, options)
					inputStream?.close()

					if (options.outWidth > 0 && options.outHeight > 0) {
						return ImageSize(options.outWidth, options.outHeight);
					}
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
				}
			} else {
				// 尝试从缓存中获取
				val  cachesStoreSupplier = Fresco.getImagePipelineFactory().diskCachesStoreSupplier.get() as DiskCachesStore
				val mainFileCache = cachesStoreSupplier.mainFileCache
				val resource = mainFileCache.getResource(SimpleCacheKey(uriStr)) as? FileBinaryResource
				if (null != resource) {
					val options = BitmapFactory.Options()
					options.inJustDecodeBounds = true
					BitmapFactory.decodeFile(resource.file.path, options)

					if (options.outWidth > 0 && options.outHeight > 0) {
						return ImageSize(options.outWidth, options.outHeight);
					}
				}
			}
		} catch (e: Exception) {
			// Any exception is logged and reported as an unknown size (null).
			LogUtils.e("UniImageLoaderAdapter", e.message)
		}
		return null;
	}

    override fun cacheImageSize(url: String, size: ImageSize) {
        if (sizeCache == null) {
            sizeCache = LinkedHashMap()
        }

        if (null != sizeCache) {
            // The oldest entry is evicted before each put once the map holds more than 300, so it
            // never exceeds 301. At 300 entries the put takes it to 301, and every later put first
            // drops one.
            if (sizeCache!!.size > 300) {
                sizeCache!!.remove(sizeCache!!.keys.first())
            }

            sizeCache!![url] = size
        }
    }
}
