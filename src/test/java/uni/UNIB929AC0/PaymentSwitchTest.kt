package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The focus page's paid-plan switch: every picked day needs at least 15 minutes (dayuts diff); the ranges go to the payment draft (dayuts format).
@RunWith(RobolectricTestRunner::class)
class PaymentSwitchTest {
    private val closed = ArrayList<Number>()

    private fun switchOn(vararg ranges: Pair<String, String>): Ref<UTSArray<SelecteItem>> {
        val selected = ref(UTSArray<SelecteItem>().apply { ranges.forEach { push(SelecteItem(it.first, it.second)) } })
        runBlocking {
            GenPagesFocusFocusCompanionSetupHandlePaymentSwitchChangeClosure1x1x1(ref<Number>(0), ref(false), UniSwitchChangeEvent(true), selected,
                { seq: Number -> closed.add(seq) }, ref<String?>("u1"), ref("circle"), ref("22:00"), ref("22:15"), ref<Number>(0)).invoke()
        }
        return selected
    }

    @Test
    fun rangesShorterThanFifteenMinutesCloseTheSwitchOthersGoToTheDraft() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        switchOn("2026-06-01 22:00" to "2026-06-01 22:15", "2026-06-02 22:00" to "2026-06-02 22:14", "2026-06-03 22:00" to "2026-06-03 22:15")
        assertEquals(listOf<Number>(1), closed.toList())
        assertEquals("", getStorageSync("focusPaidPlanDraft"))

        val selected = switchOn("2026-06-30 23:50" to "2026-07-01 00:05", "2026-07-01 22:00" to "2026-07-01 22:15", "2026-07-02 22:00:30" to "2026-07-02 23:00")
        assertEquals(1, closed.size)
        assertEquals(0, selected.value.length.toInt())
        val draft = getStorageSync("focusPaidPlanDraft") as UTSJSONObject
        assertEquals(3, (draft["days"] as Number).toInt())
        val ranges = (draft["time_ranges"] as UTSArray<*>).map { it as UTSJSONObject }.map { "${it["begin_time"]} ${it["finish_time"]}" }
        assertEquals(listOf("2026-06-30 23:50:00 2026-07-01 00:05:00", "2026-07-01 22:00:00 2026-07-01 22:15:00", "2026-07-02 22:00:30 2026-07-02 23:00:00"), ranges)
    }
}
