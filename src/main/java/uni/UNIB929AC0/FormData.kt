/*
 * Holds three non-null strings as a reactive-capable object; when the reactive runtime asks for a
 * proxy, __v_create supplies a FormDataReactiveObject.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FormData(
    @JsonNotNull
    open var feedback_type: String,
    @JsonNotNull
    open var content: String,
    @JsonNotNull
    open var contact_way: String
) : UTSReactiveObject() {
    /**
     * The proxy wraps this same instance, so writes made through it land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FormDataReactiveObject(
            this,
            __v_isReadonly,
            __v_isShallow,
            __v_skip
        )
    }
}
