package uni.UNIB929AC0

import java.util.concurrent.atomic.AtomicReference

class GenComponentClockClockNewInitCanvasClosure : () -> Any? {
    val startRef: AtomicReference<Any?>;
    
    val endRef: AtomicReference<Any?>;
    
    val stateRef: AtomicReference<Any?>;
    
    val vueRef: io.dcloud.uniapp.vue.Ref<*>;
    
    val callback: () -> Any?;

    constructor(startRef: AtomicReference<Any?>, endRef: AtomicReference<Any?>, stateRef: AtomicReference<Any?>, vueRef: io.dcloud.uniapp.vue.Ref<*>, callback: () -> Any?) : super() {
        this.startRef = startRef;
        this.endRef = endRef;
        this.stateRef = stateRef;
        this.vueRef = vueRef;
        this.callback = callback;
    }

    override fun invoke(): Any? {
        return GenComponentClockClockNew.invokeClockCallback(startRef, endRef, stateRef, vueRef, callback);
    }
    
}
