/*
 * Shows a remote page in a web-view with loading, error and "enter app" overlays, and manages its
 * address. Setup creates reactive refs that the callbacks below and the render function share. The
 * onLoad hook reads the isGuide and url options to set the guide flag and the target address. The
 * web-view load and error events switch the overlays, and retry stamps the address with a new __ts
 * value. enterApp saves a storage flag, unmounts the web-view, and relaunches to the index page
 * 500 ms later.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

/**
 * A page component whose behaviour and styles live in its companion; the constructor only forwards
 * the instance and renderer to Page.
 */
open class GenPagesWebviewWebview: Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance and returns the render function; every closure defined here
         * reads and writes the same refs, so any change to a ref re-renders the page.
         */
        var setup: (__props: GenPagesWebviewWebview) -> Any? = fun(__props): Any? {
            val _instance = getCurrentInstance()!!
            val __ins = _instance.proxy!! as GenPagesWebviewWebview
            val _cache = _instance.renderCache
            val captured = ref(false) // 引导模式标识，控制“进入应用”按钮显示
            val isShowWebView = ref(true) // 控制webview挂载与卸载，用于释放资源
            val showEnterBtn = ref(false) // 页面加载完成标识
            val isLoading = ref(true) // 控制“加载中”遮罩显示
            val isError = ref(false) // 控制加载错误遮罩显示
            val errorMessage = ref("") // 错误提示文本
            // 为地址追加 __ts 时间戳参数（保留锚点），已带该参数时原样返回
            val processTargetUrl =
                    fun(rawUrl: String): String {
                        // An empty address is returned unchanged, so no "?__ts=" is added to
                        // nothing.
                        if (rawUrl.length <= 0) {
                            return rawUrl
                        }
                        val timestamp = Date.now().toString(10)
                        val anchorIndex = rawUrl.indexOf("#")
                        val anchorPart =
                                if (anchorIndex >= 0) rawUrl.substring(anchorIndex) else ""
                        val path =
                                if (anchorIndex >= 0) rawUrl.substring(0, anchorIndex) else rawUrl
                        val hasParam = path.indexOf("?") >= 0
                        val separator = if (hasParam) "&" else "?"
                        // Only the part before the anchor is searched, so an "__ts=" that appears
                        // only after "#" still gets a new parameter.
                        val hasTsParam = path.indexOf("__ts=") >= 0
                        if (!hasTsParam) {
                            return "${path}${separator}__ts=${timestamp}${anchorPart}"
                        }
                        return rawUrl
                    }
            val DEFAULT_URL = "https://webapp.example/page1.html"
            // Computed once at setup with the timestamp of that moment; onLoad may replace it with
            // an address taken from the page options.
            val realTargetUrl = ref(processTargetUrl(DEFAULT_URL))
            val loadFail =
                    fun() {
                        // Clears the error mask and shows the loading mask before the address
                        // changes, so only the loading state is visible while the page reloads.
                        isError.value = false
                        errorMessage.value = ""
                        isLoading.value = true
                        if (realTargetUrl.value.length > 0) {
                            // The current address already has __ts, so processTargetUrl returns it
                            // as is. The regex then overwrites the value up to the next "&" or
                            // "#": "...?__ts=100#a" becomes "...?__ts=<now>#a". This gives the
                            // web-view a src that differs from the failed one.
                            realTargetUrl.value = processTargetUrl(realTargetUrl.value).replace(Regex("__ts=[^&#]*"), "__ts=" + Date.now().toString(10))
                        }
                    }
            val onLoadComplete =
                    fun(e: Any?) {
                        // A null event logs an empty string; any other value is converted by
                        // toString_number_nullable.
                        console.log(
                                "webview加载完成:",
                                if (e != null) "" + toString_number_nullable(e, 10) else ""
                        )
                        showEnterBtn.value = true
                        // A successful load also clears any earlier error, so a retry that works
                        // hides the error mask.
                        isLoading.value = false
                        isError.value = false
                        errorMessage.value = ""
                    }
            val onLoadError =
                    fun(err: Any?) {
                        // When err is null the message stays empty, and the render function shows
                        // its fallback text instead.
                        val safeErr = if (err != null) "" + toString_number_nullable(err, 10) else ""
                        console.error(
                                "webview加载错误:",
                                safeErr
                        )
                        isLoading.value = false
                        isError.value = true
                        errorMessage.value = safeErr
                    }
            val enterApp =
                    fun() {
                        // Writes isFirstly as false before leaving, so later code that reads this
                        // key sees that this step has been passed.
                        uni_setStorageSync("isFirstly", false)
                        // The web-view is unmounted right away, and the relaunch runs 500 ms later
                        // in the timer.
                        isShowWebView.value = false
                        setTimeout(fun() {
                            uni_reLaunch(
                                    ReLaunchOptions(
                                            url = "/pages/index/index",
                                            success = fun(e) {
                                                console.log("跳转成功，webview资源已释放")
                                            },
                                            fail = fun(e) {
                                                console.error("跳转失败:", e)
                                            }
                                    )
                            )
                        }, 500)
                    }
            onLoad(fun(options) {
                // Only the exact string "1" turns on guide mode; a missing or different value
                // leaves captured false.
                val isGuide = options?.get("isGuide")
                if (isGuide != null && isGuide == "1") {
                    captured.value = true
                }
                val rawParam = options?.get("url")
                if (rawParam != null) {
                    // The raw option is stringified and URI-decoded, and a null decode result
                    // falls back to "".
                    var decodedUrl = decodeURIComponent("" + toString_number_nullable(rawParam, 10)) ?: ""
                    if (numberEquals(decodedUrl.indexOf("http://"), 0)) {
                        decodedUrl = "https://" + decodedUrl.substring(7)
                    }
                    // An empty decoded value keeps the default address set at setup.
                    if (decodedUrl.length > 0) {
                        realTargetUrl.value = processTargetUrl(decodedUrl)
                    }
                }
            })
            onUnload(fun() {
                // Unmounts the web-view when the page is unloaded by any route, not only through
                // enterApp.
                isShowWebView.value = false
            })
            return fun(): Any? {
                // Each child depends on one ref. When that ref is false, a "v-if" comment node
                // fills the slot. Keys 0 to 3 keep the four slots apart across re-renders.
                val _component_web_view = resolveComponent("web-view")
                return _cE("view", _uM("class" to "webview-root"), _uA(
                    if (isTrue(isShowWebView.value)) {
                        // The PROPS patch flag 8, together with the "src" list, marks src as the
                        // one dynamic prop to compare on update.
                        _cV(_component_web_view, _uM("key" to 0, "class" to "webview", "src" to realTargetUrl.value, "onLoad" to onLoadComplete, "onError" to onLoadError), null, 8 /* PROPS */, _uA(
                            "src"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(isLoading.value)) {
                        _cE("view", _uM("key" to 1, "class" to "loading-mask"), _uA(
                            _cE("text", _uM("class" to "loading-text"), "加载中…")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(isError.value)) {
                        _cE("view", _uM("key" to 2, "class" to "error-mask"), _uA(
                            _cE("text", _uM("class" to "error-text"), _tD(if (errorMessage.value != "") {
                                errorMessage.value
                            } else {
                                "页面加载失败"
                            }), 1 /* TEXT */),
                            _cE("view", _uM("class" to "retry-btn", "onClick" to loadFail), _uA(
                                _cE("text", _uM("class" to "retry-btn-text"), "重试")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(captured.value)) {
                        // The enter button appears only in guide mode, whether or not the page has
                        // finished loading.
                        _cE("view", _uM("key" to 3, "class" to "enter-btn", "onClick" to enterApp), _uA(
                            _cE("text", _uM("class" to "enter-btn-text"), "进入应用")
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Component options for the page: attributes are inherited, and there are no child
         * components, injections, emits or props.
         */
        var inheritAttrs = true
        var components: Map<String, CreateVueComponent> = _uM()
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        /**
         * Built on first access by normalizing the single sheet in styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // Both masks are absolutely positioned over the whole page. The error mask (zIndex
                // 999) sits above the loading mask (998), and the enter button shares 999 so it
                // stays above the loading mask.
                return _uM("webview-root" to _pS(_uM("display" to "flex", "flexDirection" to "column", "width" to "100%", "height" to "100%")), "webview" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "loading-mask" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(255,255,255,0.6)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 998)), "loading-text" to _pS(_uM("color" to "#333333", "fontSize" to 14)), "error-mask" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(255,255,255,0.9)", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 999, "paddingTop" to 0, "paddingRight" to 24, "paddingBottom" to 0, "paddingLeft" to 24)), "error-text" to _pS(_uM("color" to "#D93026", "fontSize" to 14, "marginBottom" to 16, "textAlign" to "center")), "retry-btn" to _pS(_uM("backgroundColor" to "#1A87EE", "paddingTop" to 10, "paddingRight" to 24, "paddingBottom" to 10, "paddingLeft" to 24, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20)), "retry-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to 14, "fontWeight" to "bold")), "enter-btn" to _pS(_uM("position" to "absolute", "bottom" to 50, "left" to "50%", "transform" to "translateX(-50%)", "backgroundColor" to "#1A87EE", "paddingTop" to 12, "paddingRight" to 40, "paddingBottom" to 12, "paddingLeft" to 40, "borderTopLeftRadius" to 24, "borderTopRightRadius" to 24, "borderBottomRightRadius" to 24, "borderBottomLeftRadius" to 24, "zIndex" to 999, "boxShadow" to "0 4px 12px rgba(0, 0, 0, 0.15)")), "enter-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to 16, "fontWeight" to "bold")))
            }
    }
}
