/*
 * Captures the clock component's ring-drawing state. Each call takes no arguments, passes all
 * seven captured values to GenComponentClockClockNew.gen_drawRingCanvas_fn and returns whatever it
 * returns.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference

class GenComponentClockClockNewDrawRingCanvasClosure : () -> Any? {
    val ringReady: Ref<*>
    /**
     * The canvas context, width and height are shared AtomicReference holders, not copied values.
     * Anything set into them after construction is what the drawing function receives.
     */
    val canvasCtx: AtomicReference<Any?>
    val canvasW: AtomicReference<Any?>
    val canvasH: AtomicReference<Any?>
    val props: GenComponentClockClockNew
    val ringReadyEmitted: AtomicReference<Boolean?>
    val ins: ComponentInternalInstance;

    constructor(ringReady: Ref<*>, canvasCtx: AtomicReference<Any?>, canvasW: AtomicReference<Any?>, canvasH: AtomicReference<Any?>, props: GenComponentClockClockNew, ringReadyEmitted: AtomicReference<Boolean?>, ins: ComponentInternalInstance) : super() {
        this.ringReady = ringReady;
        this.canvasCtx = canvasCtx;
        this.canvasW = canvasW;
        this.canvasH = canvasH;
        this.props = props;
        this.ringReadyEmitted = ringReadyEmitted;
        this.ins = ins;
    }

    override fun invoke(): Any? {
        return GenComponentClockClockNew.gen_drawRingCanvas_fn(ringReady, canvasCtx, canvasW, canvasH, props, ringReadyEmitted, ins);
    }
}
