/*
 * Carries one block of a focus session's details (id, type, duration, percent, begin time and
 * finish time) as a reactive object.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FocusDetailBlockItem(
	@JsonNotNull
	open var id: String,
	@JsonNotNull
	open var type: String,
	@JsonNotNull
	open var duration: Number,
	@JsonNotNull
	open var percent: Number,
	@JsonNotNull
	open var begin_time: String,
	@JsonNotNull
	open var finish_time: String
) : UTSReactiveObject() {
	/**
	 * Wraps this instance as the raw object of a new reactive proxy.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return FocusDetailBlockItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
