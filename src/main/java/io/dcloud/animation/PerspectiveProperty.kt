/*
 * Exposes a view's camera distance as an animatable property named perspective, through the one
 * shared instance that get() returns; set writes the value straight to cameraDistance with no
 * conversion.
 */
package io.dcloud.animation

import android.util.Property
import android.view.View

/**
 * The perspective of a view, stored as its camera distance.
 */
class PerspectiveProperty private constructor() : Property<View, Float>(Float::class.java, "perspective") {
    override fun get(view: View): Float {
        return view.cameraDistance
    }

    override fun set(view: View, value: Float) {
        view.cameraDistance = value
    }

    companion object {
        private val instance = PerspectiveProperty()

        fun get(): Property<View, Float> {
            return instance
        }
    }
}
