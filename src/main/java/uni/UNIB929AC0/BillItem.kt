/*
 * Holds one bill entry: title, time, amount and type strings plus an optional days count;
 * __v_create wraps this instance in a BillItemReactiveObject for reactive tracking.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class BillItem(
	@JsonNotNull
	open var title: String,
	@JsonNotNull
	open var time: String,
	@JsonNotNull
	open var amount: String,
	@JsonNotNull
	open var type: String,
	open var days: Number? = null
) : UTSReactiveObject() {
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return BillItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
