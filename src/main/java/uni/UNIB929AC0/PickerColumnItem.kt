/*
 * Holds one picker option, whose optional children list lets options nest into further items of
 * the same type. __v_create wraps this item in a PickerColumnItemReactiveObject with the given
 * flags, and that wrapper routes property access back to this same item.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class PickerColumnItem : UTSReactiveObject {
    @Suppress("USELESS_CAST")
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject? {
        return PickerColumnItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject?
    }

    /**
     * Only label and value are required; id, disabled and children default to null.
     */
    constructor(id: Any? = null, label: String, disabled: Boolean? = null, value: String, children: UTSArray<PickerColumnItem>? = null) {
        this.id = id
        this.label = label
        this.disabled = disabled
        this.value = value
        this.children = children
    }

    open var id: Any? = null

    @JsonNotNull
    open lateinit var label: String

    open var disabled: Boolean? = null

    @JsonNotNull
    open lateinit var value: String

    open var children: UTSArray<PickerColumnItem>? = null
}
