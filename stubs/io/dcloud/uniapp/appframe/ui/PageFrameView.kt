// Stand-in for the framework's page container view (io.dcloud.uniapp.appframe.ui.PageFrameView).
package io.dcloud.uniapp.appframe.ui

import android.content.Context
import android.view.animation.Animation
import android.widget.FrameLayout

open class PageFrameView(context: Context) : FrameLayout(context) {
    interface PageAnimationListener {
        fun onAnimationStart(animation: Animation?)
        fun onAnimationEnd(animation: Animation?)
    }

    interface OnCreateNodeFinishListener {
        fun onFinish()
    }

    var onCreateNodeFinishListener: OnCreateNodeFinishListener? = null

    // the page's nodes are in place once it is shown
    fun onShowFinish() {
        onCreateNodeFinishListener?.let {
            onCreateNodeFinishListener = null
            it.onFinish()
        }
    }
}
