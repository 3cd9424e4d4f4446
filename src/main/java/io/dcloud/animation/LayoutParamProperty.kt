/*
 * Lets an animator drive one integer field of a view's layout params, with subclasses choosing
 * which field to read and write.
 */
package io.dcloud.animation

import android.util.Property
import android.view.View
import android.view.ViewGroup

/**
 * [Property] that get/set the target view's layout param
 */
abstract class LayoutParamProperty : Property<View, Int>(Int::class.java, "layoutParams") {

    abstract fun getLayoutParam(layoutParams: ViewGroup.LayoutParams): Int

    abstract fun setLayoutParam(layoutParams: ViewGroup.LayoutParams, value: Int)

    override fun get(view: View): Int {
        // Returns 0 when the view has no layout params.
        return view.layoutParams?.let {
            getLayoutParam(it)
        } ?: 0
    }

    /**
     * Does nothing without layout params; otherwise it calls requestLayout so the new value gets
     * measured.
     */
    override fun set(view: View, value: Int) {
        view.layoutParams?.let {
            setLayoutParam(it, value)
            view.requestLayout()
        }
    }

}
