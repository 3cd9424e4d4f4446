/*
 * Wraps a PickerColumnItem so that its five properties forward to the wrapped raw item. Reads go
 * through _tRG with the wrapper's readonly and shallow flags. Writes are gated by __v_canSet,
 * applied to the raw item, and then reported to _tRS with the old and new values. __v_clone
 * rebuilds a wrapper over the same raw item, so all wrappers of one item see the same data.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class PickerColumnItemReactiveObject: PickerColumnItem, IUTSReactive<PickerColumnItem> {
    constructor(__v_raw: PickerColumnItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(
        __v_raw.id,
        __v_raw.label,
        __v_raw.disabled,
        __v_raw.value,
        __v_raw.children
    )  {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PickerColumnItemReactiveObject {
        return PickerColumnItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var __v_raw: PickerColumnItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    override var id: Any?
        get() {
            // Because id is typed Any?, _tRG's result is returned without a cast, unlike the other
            // properties.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("id")) return
            val __v_old = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", __v_old, value)
        }
    override var label: String
        get() {
            return _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("label")) return
            val __v_old = __v_raw.label
            __v_raw.label = value
            _tRS(__v_raw, "label", __v_old, value)
        }
    override var disabled: Boolean?
        get() {
            return _tRG(__v_raw, "disabled", __v_raw.disabled, __v_isReadonly, __v_isShallow) as Boolean?
        }
        set(value) {
            if (!__v_canSet("disabled")) return
            val __v_old = __v_raw.disabled
            __v_raw.disabled = value
            _tRS(__v_raw, "disabled", __v_old, value)
        }
    override var value: String
        get() {
            return _tRG(__v_raw, "value", __v_raw.value, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("value")) return
            val __v_old = __v_raw.value
            __v_raw.value = value
            _tRS(__v_raw, "value", __v_old, value)
        }
    override var children: UTSArray<PickerColumnItem>?
        get() {
            // Whatever _tRG returns is cast to the nullable array type, so a null result stays
            // null instead of failing the cast.
            return _tRG(__v_raw, "children", __v_raw.children, __v_isReadonly, __v_isShallow) as UTSArray<PickerColumnItem>?
        }
        set(value) {
            // Null is accepted like any other value: if __v_canSet allows the write, the raw
            // children become null and _tRS receives the previous list as the old value.
            if (!__v_canSet("children")) return
            val __v_old = __v_raw.children
            __v_raw.children = value
            _tRS(__v_raw, "children", __v_old, value)
        }
}
