/*
 * Makes the web-view state reactive: __v_create wraps a raw Native in a NativeReactiveObject,
 * whose webview property reads through _tRG and writes through _tRS against the raw object. The
 * raw instance stays the one store of the value. Every wrapper, whatever its readonly, shallow or
 * skip flags, works on that store, and __v_clone makes a new wrapper over the same raw object.
 */
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// The web-view component's state: the native web view, once its native-view has been created.
open class Native(open var webview: NativeWebView?) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return NativeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}

internal class NativeReactiveObject(__v_raw: Native, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : Native(__v_raw.webview), IUTSReactive<Native> {
    override var __v_raw: Native
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): NativeReactiveObject {
        return NativeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var webview: NativeWebView?
        get() {
            return _tRG(__v_raw, "webview", __v_raw.webview, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A write that __v_canSet refuses is dropped without an error, and the raw value stays
            // unchanged.
            if (__v_canSet("webview") === false) {
                return
            }
            // The previous value is captured before the raw field changes, so that _tRS receives
            // both the old and the new value.
            val __v_old = __v_raw.webview
            __v_raw.webview = value
            _tRS(__v_raw, "webview", __v_old, value)
        }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
