/*
 * Relays a Fresco decoded-image data source to an ImageLoader.LoadCallback: cancellation maps to
 * onCancel, failure to onFail, and a finished bitmap result to onSuccess.
 */
package io.dcloud.animation

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage

internal class BitmapFetchSubscriber(private val callback: ImageLoader.LoadCallback?) :
	DataSubscriber<CloseableReference<CloseableImage>> {

	override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
		callback?.onCancel()
	}

	override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
		val t = dataSource.failureCause
		callback?.onFail(t?.message)
	}

	override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
		// Intermediate results are skipped, so onSuccess fires at most once, with the final image.
		if (!dataSource.isFinished) {
			return
		}

		val dataReference = dataSource.result
		if (dataReference != null) {
			try {
				val closeableImage = dataReference.get()
				if (closeableImage is CloseableBitmap) {
					// Images that aren't a CloseableBitmap are reported through onFail.
					callback?.onSuccess(dataReference)
				} else {
					callback?.onFail("Decoded image is not a bitmap")
				}
			} catch (t: Throwable) {
				callback?.onFail(t.message)
			} finally {
				// The reference is closed as soon as onSuccess returns, so a callback that keeps
				// the bitmap must clone the reference first.
				CloseableReference.closeSafely(dataReference)
			}
		}
	}

	override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
	}
}
