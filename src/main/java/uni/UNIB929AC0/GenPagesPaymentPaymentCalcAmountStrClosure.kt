/*
 * Holds the days ref, and for each number given returns the string that
 * GenPagesPaymentPayment.gen_calcAmountStr_fn builds from days and that number.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

class GenPagesPaymentPaymentCalcAmountStrClosure(private val days: Ref<Number>) : Function1<Number, String> {
    override fun invoke(p0: Number): String {
        return GenPagesPaymentPayment.gen_calcAmountStr_fn(days, p0)
    }
}
