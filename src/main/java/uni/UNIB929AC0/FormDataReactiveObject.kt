/*
 * Proxies a FormData so its three string fields are read through _tRG and written through
 * __v_canSet, the raw object and _tRS, all keyed by the property names. State lives only in
 * __v_raw; the overrides never read the values passed to the FormData constructor.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FormDataReactiveObject(
    override var __v_raw: FormData,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : FormData(__v_raw.feedback_type, __v_raw.content, __v_raw.contact_way), IUTSReactive<FormData> {
    /**
     * Clones share __v_raw, so they see and report the same data under different flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormDataReactiveObject {
        return FormDataReactiveObject(
            __v_raw,
            __v_isReadonly,
            __v_isShallow,
            __v_skip
        )
    }
    override var feedback_type: String
        get() {
            return _tRG<String>(__v_raw, "feedback_type", __v_raw.feedback_type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write leaves feedback_type unchanged and sends no notification.
            if (!__v_canSet("feedback_type")) {
                return
            }
            val `oldValue` = __v_raw.feedback_type
            __v_raw.feedback_type = value
            _tRS(__v_raw, "feedback_type", `oldValue`, value)
        }
    override var content: String
        get() {
            return _tRG<String>(__v_raw, "content", __v_raw.content, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("content")) {
                return
            }
            val `oldValue` = __v_raw.content
            __v_raw.content = value
            _tRS(__v_raw, "content", `oldValue`, value)
        }
    override var contact_way: String
        get() {
            return _tRG<String>(__v_raw, "contact_way", __v_raw.contact_way, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("contact_way")) {
                return
            }
            // Captured before the assignment so that _tRS gets both the previous and the new
            // contact_way.
            val `oldValue` = __v_raw.contact_way
            __v_raw.contact_way = value
            _tRS(__v_raw, "contact_way", `oldValue`, value)
        }
}
