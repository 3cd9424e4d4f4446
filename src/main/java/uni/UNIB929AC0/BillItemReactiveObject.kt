/*
 * Wraps a BillItem so that reads and writes pass through the reactive runtime. Each getter reads
 * the raw object via _tRG and passes the readonly and shallow flags. Each setter first checks
 * __v_canSet, then writes the raw object and reports the old and new values through _tRS. The
 * superclass constructor gets the raw object's values only to satisfy BillItem's parameters. The
 * overridden accessors use only __v_raw, so the raw object is the single source of truth.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class BillItemReactiveObject(__v_raw: BillItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : BillItem(__v_raw.title, __v_raw.time, __v_raw.amount, __v_raw.type, __v_raw.days), IUTSReactive<BillItem> {
	override var __v_raw: BillItem
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * Rewraps the same raw object, not this wrapper, so the flags can change without stacking
	 * wrappers.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BillItemReactiveObject {
		return BillItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var title: String
		get() {
			return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When the write is refused, it is dropped silently: the raw object stays unchanged
			// and nothing is reported.
			if (__v_canSet("title") === false) {
				return
			}
			// The old value is captured before the write so that _tRS receives both values.
			val __v_old = __v_raw.title
			__v_raw.title = value
			_tRS(__v_raw, "title", __v_old, value)
		}
	override var time: String
		get() {
			return _tRG(__v_raw, "time", __v_raw.time, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("time") === false) {
				return
			}
			val __v_old = __v_raw.time
			__v_raw.time = value
			_tRS(__v_raw, "time", __v_old, value)
		}
	override var amount: String
		get() {
			return _tRG(__v_raw, "amount", __v_raw.amount, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("amount") === false) {
				return
			}
			val __v_old = __v_raw.amount
			__v_raw.amount = value
			_tRS(__v_raw, "amount", __v_old, value)
		}
	override var type: String
		get() {
			return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("type") === false) {
				return
			}
			val __v_old = __v_raw.type
			__v_raw.type = value
			_tRS(__v_raw, "type", __v_old, value)
		}
	override var days: Number?
		get() {
			return _tRG(__v_raw, "days", __v_raw.days, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("days") === false) {
				return
			}
			val __v_old = __v_raw.days
			__v_raw.days = value
			_tRS(__v_raw, "days", __v_old, value)
		}
	init {
		// The constructor parameters shadow these properties, so the assignments need this.
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
}
