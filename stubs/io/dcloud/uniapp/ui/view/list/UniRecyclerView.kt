// Stand-in for the framework's list view (io.dcloud.uniapp.ui.view.list.UniRecyclerView), a RecyclerView.
package io.dcloud.uniapp.ui.view.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

open class UniRecyclerView(context: Context) : RecyclerView(context) {
    // a holder bound to that adapter position among the attached children, laid out or not
    fun getViewHolderForPosition(position: Int): ViewHolder? {
        for (i in 0 until childCount) {
            val holder = getChildViewHolder(getChildAt(i))
            if (holder.bindingAdapterPosition == position || holder.layoutPosition == position) return holder
        }
        return null
    }
}
