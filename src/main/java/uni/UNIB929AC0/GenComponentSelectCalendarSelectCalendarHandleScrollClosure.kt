/*
 * Bound scroll handler that keeps the month list and month text refs, the currentYear computed, a
 * scrollOffsets array and the component instance. It hands all of them, with each UniScrollEvent,
 * to setupHandleScroll.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenComponentSelectCalendarSelectCalendarHandleScrollClosure : FunctionReferenceImpl, (UniScrollEvent) -> Any? {
    val monthList: Ref<UTSArray<MonthItem>>;
    val currentYear: ComputedRef<Number>;
    val monthText: Ref<String>;
    /**
     * scrollOffsets is a plain array held by reference, not a ref. Any change setupHandleScroll
     * makes to it carries over to the next scroll event.
     */
    val scrollOffsets: UTSArray<Number>;
    val instance: ComponentInternalInstance;

    /**
     * The signature string lists the five captured values before the event, matching the order in
     * which invoke passes them.
     */
    constructor(monthList: Ref<UTSArray<MonthItem>>, currentYear: ComputedRef<Number>, monthText: Ref<String>, scrollOffsets: UTSArray<Number>, instance: ComponentInternalInstance) : super(1, Intrinsics.Kotlin::class.java, "gen_handleScroll_fn", "setup\$lambda\$31\$gen_handleScroll_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComputedRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uts/UTSArray;Lio/dcloud/uniapp/vue/ComponentInternalInstance;Lio/dcloud/uniapp/runtime/UniScrollEvent;)V", 0) {
        this.monthList = monthList;
        this.currentYear = currentYear;
        this.monthText = monthText;
        this.scrollOffsets = scrollOffsets;
        this.instance = instance;
    }

    override fun invoke(evt: UniScrollEvent): Unit {
        return GenComponentSelectCalendarSelectCalendar.setupHandleScroll(this.monthList, this.currentYear, this.monthText, this.scrollOffsets, this.instance, evt);
    }
    
}
