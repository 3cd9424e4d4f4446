/*
 * Finds the UniRecyclerViewHolder for an adapter position, first through
 * findViewHolderForAdapterPosition and then through getViewHolderForPosition. Negative positions
 * and holders of other types return null.
 */
package io.dcloud.animation

import androidx.recyclerview.widget.RecyclerView
import io.dcloud.uniapp.ui.view.list.UniRecyclerView
import io.dcloud.uniapp.ui.view.list.UniRecyclerViewHolder

class RecyclerHolderLocator(private val recyclerView: UniRecyclerView) {
	fun findHolder(position: Int): UniRecyclerViewHolder? {
		if (position < 0) {
			return null
		}
		val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
			?: recyclerView.getViewHolderForPosition(position)
		return if (viewHolder !is UniRecyclerViewHolder) {
			null
		} else viewHolder
	}
}
