/*
 * Holds the loading component's reactive state and the proxy that makes it reactive. LoadingState
 * is the raw object, and __v_create wraps it in a LoadingStateReactiveObject. The proxy's
 * nativeLoading getter reads the raw field through _tRG. Its setter writes the raw field and then
 * reports the old and new values through _tRS. Every proxy made from one raw object, clones
 * included, keeps that object in __v_raw, so they all read and write the same field.
 */
package uts.sdk.modules.DCloudUniLoading

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// The loading component's state: the native spinner, once its native-view has been created.
open class LoadingState(open var nativeLoading: NativeLoading?) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return LoadingStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}

internal class LoadingStateReactiveObject(__v_raw: LoadingState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : LoadingState(__v_raw.nativeLoading), IUTSReactive<LoadingState> {
    override var __v_raw: LoadingState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LoadingStateReactiveObject {
        return LoadingStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var nativeLoading: NativeLoading?
        get() {
            return _tRG(__v_raw, "nativeLoading", __v_raw.nativeLoading, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A write that __v_canSet rejects returns before the raw field is touched.
            if (__v_canSet("nativeLoading") === false) {
                return
            }
            // The old value is taken before the write so that _tRS receives both values.
            val __v_old = __v_raw.nativeLoading
            __v_raw.nativeLoading = value
            _tRS(__v_raw, "nativeLoading", __v_old, value)
        }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
