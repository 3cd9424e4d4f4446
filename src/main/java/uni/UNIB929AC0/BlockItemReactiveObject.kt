/*
 * Reactive proxy for a BlockItem that routes every property through the runtime. Getters delegate
 * to _tRG with the raw object, the property name, its current value and the readonly and shallow
 * flags. Setters check __v_canSet first, then store the new value on the raw object and pass the
 * prior value and the new one to _tRS. The values passed to BlockItem's constructor fill fields
 * that the overridden accessors never read; all state lives in __v_raw.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class BlockItemReactiveObject(__v_raw: BlockItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : BlockItem(__v_raw.id, __v_raw.type, __v_raw.duration, __v_raw.percent, __v_raw.begin_time, __v_raw.finish_time), IUTSReactive<BlockItem> {
	override var __v_raw: BlockItem
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * Uses this.__v_raw rather than this, so a clone with different flags still points straight at
	 * the plain BlockItem.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BlockItemReactiveObject {
		return BlockItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: String
		get() {
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// A refused write returns early, so the raw object keeps its value and no change is
			// reported.
			if (__v_canSet("id") === false) {
				return
			}
			// Captured before assignment so _tRS can compare the old and new values, for example
			// "a" and "b" for an id change.
			val __v_old = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", __v_old, value)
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
	override var duration: Number
		get() {
			return _tRG(__v_raw, "duration", __v_raw.duration, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("duration") === false) {
				return
			}
			val __v_old = __v_raw.duration
			__v_raw.duration = value
			_tRS(__v_raw, "duration", __v_old, value)
		}
	override var percent: Number
		get() {
			return _tRG(__v_raw, "percent", __v_raw.percent, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("percent") === false) {
				return
			}
			val __v_old = __v_raw.percent
			__v_raw.percent = value
			_tRS(__v_raw, "percent", __v_old, value)
		}
	override var begin_time: String
		get() {
			return _tRG(__v_raw, "begin_time", __v_raw.begin_time, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("begin_time") === false) {
				return
			}
			val __v_old = __v_raw.begin_time
			__v_raw.begin_time = value
			_tRS(__v_raw, "begin_time", __v_old, value)
		}
	override var finish_time: String
		get() {
			return _tRG(__v_raw, "finish_time", __v_raw.finish_time, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("finish_time") === false) {
				return
			}
			val __v_old = __v_raw.finish_time
			__v_raw.finish_time = value
			_tRS(__v_raw, "finish_time", __v_old, value)
		}
	init {
		// Needed because the constructor parameters have the same names as these overridden
		// properties.
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
}
