/*
 * Reactive holder that pairs a month string with a required list of sleep plan JSON objects.
 * __v_create returns a SelectedMonthDataReactiveObject over this instance, carrying the given
 * flags.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class SelectedMonthData (
    @JsonNotNull
    open var month: String,

    @JsonNotNull
    open var sleepPlanList: UTSArray<UTSJSONObject>
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SelectedMonthDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
