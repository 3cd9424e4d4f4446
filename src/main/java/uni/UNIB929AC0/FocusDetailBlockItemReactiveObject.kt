/*
 * Proxies a FocusDetailBlockItem reactively: each of its six fields reads from __v_raw through
 * _tRG and writes to it through _tRS. A setter returns early when __v_canSet rejects the field;
 * otherwise it keeps the old value, assigns the new one to the raw object, then reports both. The
 * values handed to the superclass constructor only satisfy it, because the overridden accessors
 * never touch those copies.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FocusDetailBlockItemReactiveObject(
    __v_raw: FocusDetailBlockItem,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : FocusDetailBlockItem(__v_raw.id, __v_raw.type, __v_raw.duration, __v_raw.percent, __v_raw.begin_time, __v_raw.finish_time), IUTSReactive<FocusDetailBlockItem> {
    /**
     * Every proxy cloned from this one holds this same raw object, so a write through any of them
     * is visible to all of them.
     */
    override var __v_raw: FocusDetailBlockItem = __v_raw
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write leaves the raw object untouched and sends no notification.
            if (!__v_canSet("id")) {
                return
            }
            // This local shadows the property and holds the old value; for example, setting id "a"
            // to "b" reports old "a" and new "b".
            val id = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", id, value)
        }
    override var type: String
        get() {
            return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("type")) {
                return
            }
            val type = __v_raw.type
            __v_raw.type = value
            _tRS(__v_raw, "type", type, value)
        }
    override var duration: Number
        get() {
            return _tRG(__v_raw, "duration", __v_raw.duration, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("duration")) {
                return
            }
            val duration = __v_raw.duration
            __v_raw.duration = value
            _tRS(__v_raw, "duration", duration, value)
        }
    override var percent: Number
        get() {
            return _tRG(__v_raw, "percent", __v_raw.percent, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("percent")) {
                return
            }
            val percent = __v_raw.percent
            __v_raw.percent = value
            _tRS(__v_raw, "percent", percent, value)
        }
    override var begin_time: String
        get() {
            return _tRG(__v_raw, "begin_time", __v_raw.begin_time, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("begin_time")) {
                return
            }
            val begin_time = __v_raw.begin_time
            __v_raw.begin_time = value
            _tRS(__v_raw, "begin_time", begin_time, value)
        }
    override var finish_time: String
        get() {
            return _tRG(__v_raw, "finish_time", __v_raw.finish_time, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("finish_time")) {
                return
            }
            val finish_time = __v_raw.finish_time
            __v_raw.finish_time = value
            _tRS(__v_raw, "finish_time", finish_time, value)
        }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FocusDetailBlockItemReactiveObject {
        // Only the flags change; __v_raw is shared with the new proxy.
        return FocusDetailBlockItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
