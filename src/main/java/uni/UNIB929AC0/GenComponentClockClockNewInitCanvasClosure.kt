/*
 * Bundles the canvas size and context slots, the ringReady ref and a draw callback. On each call
 * it passes them, in that order, to gen_initCanvas_fn.
 */
package uni.UNIB929AC0

import java.util.concurrent.atomic.AtomicReference

class GenComponentClockClockNewInitCanvasClosure : () -> Any? {
    val canvasW: AtomicReference<Any?>;
    
    val canvasH: AtomicReference<Any?>;
    
    val canvasCtx: AtomicReference<Any?>;
    
    val ringReady: io.dcloud.uniapp.vue.Ref<*>;
    
    /**
     * Any no-argument function can be supplied here, and gen_initCanvas_fn receives exactly this
     * one.
     */
    val drawRingCanvas: () -> Any?;

    constructor(canvasW: AtomicReference<Any?>, canvasH: AtomicReference<Any?>, canvasCtx: AtomicReference<Any?>, ringReady: io.dcloud.uniapp.vue.Ref<*>, drawRingCanvas: () -> Any?) : super() {
        this.canvasW = canvasW;
        this.canvasH = canvasH;
        this.canvasCtx = canvasCtx;
        this.ringReady = ringReady;
        this.drawRingCanvas = drawRingCanvas;
    }

    override fun invoke(): Any? {
        return GenComponentClockClockNew.gen_initCanvas_fn(canvasW, canvasH, canvasCtx, ringReady, drawRingCanvas);
    }
    
}
