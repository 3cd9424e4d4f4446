package uni.UNIB929AC0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference

class GenComponentClockClockNewDrawRingCanvasClosure : () -> Any? {
    val vueRef: Ref<*>
    val nameRef: AtomicReference<Any?>
    val valueRef: AtomicReference<Any?>
    val tagRef: AtomicReference<Any?>
    val owner: GenComponentClockClockNew
    val flagRef: AtomicReference<Boolean?>
    val instance: ComponentInternalInstance;

    constructor(vueRef: Ref<*>, nameRef: AtomicReference<Any?>, valueRef: AtomicReference<Any?>, tagRef: AtomicReference<Any?>, owner: GenComponentClockClockNew, flagRef: AtomicReference<Boolean?>, instance: ComponentInternalInstance) : super() {
        this.vueRef = vueRef;
        this.nameRef = nameRef;
        this.valueRef = valueRef;
        this.tagRef = tagRef;
        this.owner = owner;
        this.flagRef = flagRef;
        this.instance = instance;
    }

    override fun invoke(): Any? {
        return GenComponentClockClockNew.runClockStateUpdate(vueRef, nameRef, valueRef, tagRef, owner, flagRef, instance);
    }
}
