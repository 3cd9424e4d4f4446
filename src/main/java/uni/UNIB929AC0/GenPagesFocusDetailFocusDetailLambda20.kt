/*
 * Captures five Ref values, two callbacks and an AtomicReference as a one-argument function that
 * forwards them, plus its argument, to GenPagesFocusDetailFocusDetail.initHeaderBackLambda.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import java.util.concurrent.atomic.AtomicReference

class GenPagesFocusDetailFocusDetailLambda20(
    val firstRef: Ref<Any>,
    val firstCallback: () -> Any,
    val secondRef: Ref<Any>,
    val secondCallback: () -> Any,
    val thirdRef: Ref<Any>,
    val fourthRef: Ref<Any>,
    val fifthRef: Ref<Any>,
    val sharedRef: AtomicReference<Any?>
) : (Any) -> Any {
    /**
     * Any argument that is not a UTSJSONObject makes the cast throw ClassCastException before the
     * call.
     */
    override fun invoke(json: Any): Any {
        return GenPagesFocusDetailFocusDetail.initHeaderBackLambda(
            this.firstRef,
            this.firstCallback,
            this.secondRef,
            this.secondCallback,
            this.thirdRef,
            this.fourthRef,
            this.fifthRef,
            this.sharedRef,
            json as UTSJSONObject
        )
    }
}
