package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenComponentSelectCalendarSelectCalendarHandleScrollClosure : FunctionReferenceImpl, (UniScrollEvent) -> Any? {
    val months: Ref<UTSArray<MonthItem>>;
    val currentYear: ComputedRef<Number>;
    val nowMonth: Ref<String>;
    val monthScrollTop: UTSArray<Number>;
    val instance: ComponentInternalInstance;

    constructor(months: Ref<UTSArray<MonthItem>>, currentYear: ComputedRef<Number>, nowMonth: Ref<String>, monthScrollTop: UTSArray<Number>, instance: ComponentInternalInstance) : super(1, Intrinsics.Kotlin::class.java, "gen_handleScroll_fn", "setup\$lambda\$31\$gen_handleScroll_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComputedRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uts/UTSArray;Lio/dcloud/uniapp/vue/ComponentInternalInstance;Lio/dcloud/uniapp/runtime/UniScrollEvent;)V", 0) {
        this.months = months;
        this.currentYear = currentYear;
        this.nowMonth = nowMonth;
        this.monthScrollTop = monthScrollTop;
        this.instance = instance;
    }

    override fun invoke(evt: UniScrollEvent): Unit {
        return GenComponentSelectCalendarSelectCalendar.setupHandleScroll(this.months, this.currentYear, this.nowMonth, this.monthScrollTop, this.instance, evt);
    }
    
}
