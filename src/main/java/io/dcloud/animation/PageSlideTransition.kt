/*
 * Slide transition limited to PageFrameView instances: values for other views are not captured.
 * For each animator it creates, a listener is attached that records the view's translation on the
 * scene root if the slide is cancelled, so the position reached can be read later through
 * ViewTagStore.
 */
package io.dcloud.animation

import android.animation.Animator
import android.os.Build
import android.transition.Slide
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import io.dcloud.uniapp.R
import io.dcloud.uniapp.appframe.ui.PageFrameView

class PageSlideTransition(slideEdge: Int) : Slide(slideEdge) {

    // Only page frames take part in the slide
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

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val animator = super.createAnimator(sceneRoot, startValues, endValues);
        // Without start values, the animator is returned with no cancel listener.
        startValues ?: return animator;
        val view = startValues.view
        animator?.addListener(CancelTranslationListener(view, sceneRoot))
        return animator;
    }

    /**
     * Translation of the view at the moment of cancellation.
     */
    class TranslationInfo {
        var translationX: Float = 0F;
        var translationY: Float = 0f;
    }

    // Stores the view's translation on the scene root when the slide is cancelled
    class CancelTranslationListener(val view: View, val sceneRoot: ViewGroup) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            // Recorded only on API levels above 21. The info is stored under the
            // cancel_translation_info tag, and each cancel overwrites the last.
            if(Build.VERSION.SDK_INT>21){
                val transInfo= TranslationInfo()
                transInfo.translationX = view.translationX
                transInfo.translationY = view.translationY
                ViewTagStore.setTag(sceneRoot, R.id.cancel_translation_info, transInfo)
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }


}
