/*
 * A Fade transition that records start and end values only for PageFrameView targets, while any
 * other target view is left with empty TransitionValues.
 */
package io.dcloud.animation

import android.transition.Fade
import android.transition.TransitionValues

import io.dcloud.uniapp.appframe.ui.PageFrameView

/**
 * Fade transition that only captures values of [PageFrameView] targets.
 *
 */
class PageFrameFade : Fade() {
    override fun captureEndValues(transitionValues: TransitionValues) {
        if (transitionValues.view is PageFrameView) {
            super.captureEndValues(transitionValues)
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        if (transitionValues.view is PageFrameView) {
            super.captureStartValues(transitionValues)
        }
    }

}
