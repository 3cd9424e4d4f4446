/*
 * A clickable text span that, when tapped, passes its three optional strings to the optional
 * callback; without a callback, a tap does nothing.
 */
package io.dcloud.animation

import android.text.style.ClickableSpan
import android.view.View

class CallbackSpan(
	private val first: String? = null,
	private val second: String? = null,
	private val third: String? = null,
	private val callback: ((String?, String?, String?) -> Unit)? = null
) : ClickableSpan() {

	override fun onClick(widget: View) {
		callback?.invoke(first, second, third)
	}
}
