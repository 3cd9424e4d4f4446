/*
 * Bundles four Ref values and four no-argument callbacks into a zero-argument function object;
 * invoking it hands them to GenPagesFocusDetailFocusDetail.pageSkeletonComponentLambda and returns
 * whatever that call yields.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

class GenPagesFocusDetailFocusDetailLambda15(
    val firstRef: Ref<Any>,
    val secondRef: Ref<Any>,
    val thirdRef: Ref<Any>,
    val firstCallback: () -> Any,
    val secondCallback: () -> Any,
    val thirdCallback: () -> Any,
    val fourthRef: Ref<Any>,
    val fourthCallback: () -> Any
) : () -> Any {
    override fun invoke(): Any {
        // Arguments follow constructor order exactly.
        return GenPagesFocusDetailFocusDetail.pageSkeletonComponentLambda(
            this.firstRef,
            this.secondRef,
            this.thirdRef,
            this.firstCallback,
            this.secondCallback,
            this.thirdCallback,
            this.fourthRef,
            this.fourthCallback
        )
    }
}
