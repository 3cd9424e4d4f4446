// Stand-in for the framework's list view holder (io.dcloud.uniapp.ui.view.list.UniRecyclerViewHolder).
package io.dcloud.uniapp.ui.view.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class UniRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
