// Stand-in for the framework's scrolling view interface (io.dcloud.uniapp.ui.view.scroller.ScrollerView).
package io.dcloud.uniapp.ui.view.scroller

import android.view.ViewGroup

interface ScrollerView {
    interface OnScrollListener {
        fun onScrollStopped(scrollView: ViewGroup, l: Int, t: Int)
        fun onScroll(scrollView: ViewGroup, l: Int, t: Int, direction: String)
        fun onScrollToEdge(scrollView: ViewGroup, l: Int, t: Int, direction: String)
        fun onScrollChanged(scrollView: ViewGroup, l: Int, t: Int, oldL: Int, oldT: Int)
    }

    fun addOnScrollListener(listener: OnScrollListener)

    fun removeOnScrollListener(listener: OnScrollListener)
}
