/*
 * An inline image span that reserves a fixed width×height box in text. loadImage must be called
 * with the host view. For http(s) sources, Glide loads the image asynchronously and the view is
 * invalidated once it is ready. Any other source is turned into a file path by the current app's
 * resources and decoded right away. Until a drawable exists, draw paints nothing, while getSize
 * still reserves the width.
 */
package io.dcloud.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.dcloud.uniapp.appframe.UniAppManager

class DrawableSpan(
	private val width: Int,
	private val height: Int,
	private val src: String
) : ReplacementSpan() {

	private var drawable: Drawable? = null

	fun loadImage(view: View) {
		if (src.startsWith("https://") || src.startsWith("http://")) {
			Glide.with(view.context)
				.load(src)
				.into(object : CustomTarget<Drawable>() {
					override fun onLoadCleared(placeholder: Drawable?) {
					}

					override fun onResourceReady(
						resource: Drawable,
						transition: Transition<in Drawable>?
					) {
						resource.setBounds(0, 0, width, height)
						// The view callback lets an animated drawable ask for redraws.
						resource.setCallback(view)
						resource.invalidateSelf()
						drawable = resource
						view.invalidate()
					}
				})
		} else {
			val uniApp = UniAppManager.getCurrentApp()
			drawable =
				Drawable.createFromPath(uniApp.getAppResource()?.convertFullPath(src, true))?.also {
					it.setBounds(0, 0, width, height)
					it.callback = view
					it.invalidateSelf()
				}
		}
	}

	override fun draw(
		canvas: Canvas,
		text: CharSequence?,
		start: Int,
		end: Int,
		x: Float,
		top: Int,
		y: Int,
		bottom: Int,
		paint: Paint
	) {
		val drawable = drawable
		if (drawable != null) {
			canvas.save()
			// The image is drawn from the line top, not from the baseline.
			canvas.translate(x, top.toFloat())
			drawable.draw(canvas)
			canvas.restore()
		}
	}

	override fun getSize(
		paint: Paint,
		text: CharSequence?,
		start: Int,
		end: Int,
		fm: Paint.FontMetricsInt?
	): Int {
		// Sets top and ascent to -height and bottom and descent to 0, so the image's line stands
		// exactly height pixels tall above the baseline.
		fm?.apply {
			top = -height
			bottom = 0
			ascent = top
			descent = bottom
		}
		return width
	}
}
