/*
 * Defines a Vue component registered as "web-view" that wraps a native web view inside a custom
 * wrapper element. Setup keeps the native handle in a reactive state object that starts empty. The
 * handle is filled when the inner native-view fires its init event, and it is destroyed and
 * cleared on unmount. Watch effects forward each prop to the handle, so values are applied once it
 * exists and again on every change. Native events are turned into typed event objects, with absent
 * fields defaulting to "" or 0, and re-emitted with the wrapper element held in rootRef as their
 * target.
 */
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watchEffect
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

/**
 * Each prop is delegated to $props, so reading one returns the value the parent passed, or the
 * default from the props table below.
 */
open class UniWebView(__ins: ComponentInternalInstance) : VueComponent(__ins) {
    open var src: String? by `$props`
    open var webviewStyles: Any by `$props`
    open var horizontalScrollBarAccess: Boolean by `$props`
    open var verticalScrollBarAccess: Boolean by `$props`
    open var bounces: Boolean by `$props`
    open var androidNestedScroll: String by `$props`
    open var disableUserSelectMenu: Boolean by `$props`
    open var darkMode: Boolean by `$props`
    companion object {
        init {
            // Runs when the companion is first loaded, so the wrapper tag is bound to its element
            // class before any render creates it.
            registerComponent()
        }
        var setup: (props: UniWebView) -> Any? = fun(props: UniWebView): Any? {
            val instance = getCurrentInstance()!!
            val ctx = instance.proxy as UniWebView
            val _cache = instance!!.renderCache
            val rootRef = ref<Any?>(null)
            // Native(null) holds no handle yet; because the state is reactive and every watch
            // effect reads webview, assigning it later re-runs all of them.
            val nativeState = reactive(Native(null))
            // Emits a component event through the current instance
            fun emit(event: String, vararg args: Any?) {
                instance.emit(event, *args)
            }
            // Push each prop to the native web view whenever it changes
            watchEffect(fun() {
                // The prop is read before the null-safe call, so the effect tracks src even while
                // webview is null and still re-runs on a later change.
                val srcValue = props.src
                nativeState.webview?.setSrc(srcValue)
            })
            watchEffect(fun() {
                val stylesValue = props.webviewStyles
                nativeState.webview?.setWebViewStyles(stylesValue)
            })
            watchEffect(fun() {
                val value = props.horizontalScrollBarAccess
                nativeState.webview?.setHorizontalScrollBarAccess(value)
            })
            watchEffect(fun() {
                val value = props.verticalScrollBarAccess
                nativeState.webview?.setVerticalScrollBarAccess(value)
            })
            watchEffect(fun() {
                val bouncesValue = props.bounces
                nativeState.webview?.setBounces(bouncesValue)
            })
            watchEffect(fun() {
                val nestedScrollValue = props.androidNestedScroll
                nativeState.webview?.setNestedScroll(nestedScrollValue)
            })
            watchEffect(fun() {
                val darkModeVal = props.darkMode
                nativeState.webview?.setDarkMode(darkModeVal)
            })
            watchEffect(fun() {
                val disableUserSelectMenuVal = props.disableUserSelectMenu
                nativeState.webview?.setDisableUserSelectMenu(disableUserSelectMenuVal)
            })
            val onMessage = fun(e: UniNativeViewEvent) {
                // A missing or null "data" entry yields an empty array instead of failing the
                // cast.
                var detail = (e.detail.get("data") as UTSArray<Any>?) ?: UTSArray()
                // rootRef.value is filled by the render's ref binding; the !! throws if an event
                // is handled while it is still null.
                emit("message", UniWebViewMessageEvent(rootRef.value!! as UniElement, e.type, UniWebViewMessageEventDetail(detail)))
            }
            val onLoad = fun(e: UniNativeViewEvent) {
                var detail = UniWebViewLoadEventDetail((e.detail.get("url") as String?) ?: "", (e.detail.get("src") as String?) ?: "")
                emit("load", UniWebViewLoadEvent(rootRef.value!! as UniElement, e.type, detail))
            }
            val onLoaded = fun(e: UniNativeViewEvent) {
                var detail = UniWebViewLoadedEventDetail((e.detail.get("url") as String?) ?: "", (e.detail.get("src") as String?) ?: "")
                emit("loaded", UniWebViewLoadedEvent(rootRef.value!! as UniElement, e.type, detail))
            }
            val onLoading = fun(e: UniNativeViewEvent) {
                var detail = UniWebViewLoadingEventDetail((e.detail.get("url") as String?) ?: "", (e.detail.get("src") as String?) ?: "")
                emit("loading", UniWebViewLoadingEvent(rootRef.value!! as UniElement, e.type, detail))
            }
            val onDownload = fun(e: UniNativeViewEvent) {
                // Every absent string field becomes "" and an absent contentLength becomes 0.
                var detail = UniWebViewDownloadEventDetail((e.detail.get("url") as String?) ?: "", (e.detail.get("userAgent") as String?) ?: "", (e.detail.get("contentDisposition") as String?) ?: "", (e.detail.get("mimetype") as String?) ?: "", (e.detail.get("contentLength") as Number?) ?: 0)
                emit("download", UniWebViewDownloadEvent(rootRef.value!! as UniElement, e.type, detail))
            }
            val onContentHeightChange = fun(e: UniNativeViewEvent) {
                var detail = UniWebViewContentHeightChangeEventDetail((e.detail.get("height") as Number?) ?: 0)
                emit("contentheightchange", UniWebViewContentHeightChangeEvent(rootRef.value!! as UniElement, e.type, detail))
            }
            val onError = fun(e: UniNativeViewEvent) {
                // The first field is always the fixed string "uni-web-view"; errCode defaults to 0
                // when absent.
                var detail = UniWebViewErrorEventDetail("uni-web-view", (e.detail.get("errCode") as Number?) ?: 0, (e.detail.get("errMsg") as String?) ?: "", (e.detail.get("url") as String?) ?: "", (e.detail.get("fullUrl") as String?) ?: "", (e.detail.get("src") as String?) ?: "")
                emit("error", UniWebViewErrorEvent(rootRef.value!! as UniElement, e.type, detail))
            }
            val onWebViewInit = fun(e: UniNativeViewInitEvent) {
                // Setting the handle triggers every watch effect, so all current prop values are
                // pushed to the new view at this point.
                nativeState.webview = NativeWebView(e.detail.element)
            }
            onUnmounted(fun() {
                // The view is destroyed before the handle is cleared; once it is null, any later
                // effect run skips the native call.
                nativeState.webview?.destroy()
                nativeState.webview = null
            }
            )
            // Render function: a wrapper element holding the native view
            return fun(): Any? {
                // The ref_key/ref pair stores the wrapper element in rootRef, which every event
                // handler passes as the event target.
                return _cE("uni-web-view-element", _uM("ref_key" to "rootRef", "ref" to rootRef), _uA(
                    _cE("native-view", _uM("class" to "default", "onInit" to onWebViewInit, "onMessage" to onMessage, "onError" to onError, "onLoad" to onLoad, "onLoaded" to onLoaded, "onLoading" to onLoading, "onDownload" to onDownload, "onContentheightchange" to onContentHeightChange), null, 32)
                ), 512)
            }
        }
        var name = "web-view"
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the seven emitted event names; each value is null, so no payload validator is
         * attached.
         */
        var emits: Map<String, Any?> = _uM("message" to null, "load" to null, "loaded" to null, "loading" to null, "download" to null, "contentheightchange" to null, "error" to null)
        /**
         * webviewStyles has no type entry, which matches its Any property; its default object only
         * sets a progress color.
         */
        var props = _nP(_uM(
            "src" to _uM("type" to "String", "required" to false),
            "webviewStyles" to _uM("required" to false, "default" to _uO("progress" to _uO("color" to "#00FF00"))),
            "horizontalScrollBarAccess" to _uM("type" to "Boolean", "required" to false, "default" to true),
            "verticalScrollBarAccess" to _uM("type" to "Boolean", "required" to false, "default" to true),
            "bounces" to _uM("type" to "Boolean", "required" to false, "default" to true),
            "androidNestedScroll" to _uM("type" to "String", "required" to false, "default" to "all"),
            "disableUserSelectMenu" to _uM("type" to "Boolean", "required" to false, "default" to false),
            "darkMode" to _uM("type" to "Boolean", "required" to false, "default" to true)
        ))
        /**
         * Every prop except src is listed; src is also the only prop with no default and the only
         * nullable property.
         */
        var propsNeedCastKeys = _uA(
            "webviewStyles",
            "horizontalScrollBarAccess",
            "verticalScrollBarAccess",
            "bounces",
            "androidNestedScroll",
            "disableUserSelectMenu",
            "darkMode"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Being a getter, this builds a new map on each access, while styles wraps it lazily and
         * keeps one result; the "default" class makes the native-view fill its wrapper.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("default" to _pS(_uM("width" to "100%", "height" to "100%")))
            }
        fun registerComponent() {
            // Pairs the wrapper tag used in render with ViewComponent and UniWebViewElement.
            UniSDKEngine.registerUniComponent("uni-web-view-element", ViewComponent::class.java, UniWebViewElement::class.java)
        }
    }
}
