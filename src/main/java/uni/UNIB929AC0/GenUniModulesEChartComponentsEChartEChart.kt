/*
 * The e-chart component: a web-view that loads the chart page and drives it through WebviewEchart
 * (calls go out with evalJS, replies come back as the page's webviewBridge messages). The page
 * posts a "ready" message once loaded; until then init calls and the latest option wait, and the
 * ready message runs them in order (init first, then the option).
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniWebView.UniWebViewErrorEvent
import uts.sdk.modules.DCloudUniWebView.UniWebViewMessageEvent
import uts.sdk.modules.DCloudUniWebView.createWebviewContext

open class GenUniModulesEChartComponentsEChartEChart : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {
            // the web-view is rendered by now: its context is what WebviewEchart sends its calls through
            val ctx = createWebviewContext(this.webviewId, this)
            if (ctx != null) {
                this.echart = WebviewEchart(ctx)
            }
        }, __ins)
    }

    override fun `$render`(): Any? {
        val _component_web_view = resolveComponent("web-view")
        return _cE("view", _uM("class" to "e-chart"), _uA(
            _cV(_component_web_view, _uM("id" to this.webviewId, "class" to "e-chart-webview", "src" to chartPage, "webviewStyles" to _uO("progress" to false), "onMessage" to this.onWebviewMsg, "onError" to this.onWebviewError), null, 8, _uA(
                "onMessage",
                "onError"
            ))
        ))
    }

    open var webviewId: String by `$data`

    open var isReady: Boolean by `$data`

    private var echart: WebviewEchart? = null

    // the last option given before the page was ready
    private var pendingOption: UTSJSONObject? = null

    // init calls made before the page was ready: their config and how to settle their promise
    private val pendingInits = UTSArray<Pair<UTSJSONObject, Pair<(UTSJSONObject) -> Unit, (Any?) -> Unit>>>()

    open var init: (json: UTSJSONObject) -> UTSPromise<UTSJSONObject> = GenUniModulesEChartComponentsEChartEChartInitClosure(this)

    open var initAPP: (json: UTSJSONObject) -> UTSJSONObject = GenUniModulesEChartComponentsEChartEChartInitAPPClosure(this)

    open var setOption: (json: UTSJSONObject) -> Unit = GenUniModulesEChartComponentsEChartEChartSetOptionClosure(this)

    open var getOption: () -> UTSPromise<UTSJSONObject> = GenUniModulesEChartComponentsEChartEChartGetOptionClosure(this)

    open var getWidth: () -> UTSPromise<Number> = GenUniModulesEChartComponentsEChartEChartGetWidthClosure(this)

    open var getHeight: () -> UTSPromise<Number> = GenUniModulesEChartComponentsEChartEChartGetHeightClosure(this)

    open var resize: () -> Unit = GenUniModulesEChartComponentsEChartEChartResizeClosure(this)

    open var showLoading: (json: UTSJSONObject) -> Unit = GenUniModulesEChartComponentsEChartEChartShowLoadingClosure(this)

    open var hideLoading: () -> Unit = GenUniModulesEChartComponentsEChartEChartHideLoadingClosure(this)

    open var canvasToTempFilePath: () -> UTSPromise<String> = GenUniModulesEChartComponentsEChartEChartCanvasToTempFilePathClosure(this)

    open var getEchartObj: () -> WebviewEchart = GenUniModulesEChartComponentsEChartEChartGetEchartObjClosure(this)

    open var onCanvasReady: () -> Unit = GenUniModulesEChartComponentsEChartEChartOnCanvasReadyClosure(this)

    open var onWebviewMsg: (event: UniWebViewMessageEvent) -> Unit = GenUniModulesEChartComponentsEChartEChartOnWebviewMsgClosure(this)

    open var onWebviewError: (event: UniWebViewErrorEvent) -> Unit = GenUniModulesEChartComponentsEChartEChartOnWebviewErrorClosure(this)

    override fun `data`(): Map<String, Any?> {
        chartCount++
        return _uM("webviewId" to ("e-chart-" + chartCount), "isReady" to false)
    }

    // Resolves with what initAPP answers once the page is ready.
    open fun gen_init_fn(json: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return UTSPromise(fun(resolve, reject) {
            if (this.isReady) {
                resolve(this.initAPP(json))
            } else {
                this.pendingInits.push(Pair(json, Pair(resolve, reject)))
            }
        })
    }

    // Starts the chart in the page with json's theme and opts; answers the config it sent.
    open fun gen_initAPP_fn(json: UTSJSONObject): UTSJSONObject {
        val theme = json["theme"] as String?
        val opts = (json["opts"] as UTSJSONObject?) ?: _uO()
        this.getEchartObj().init(theme, opts)
        return _uO("theme" to theme, "opts" to opts)
    }

    open fun gen_setOption_fn(json: UTSJSONObject) {
        if (this.isReady) {
            this.getEchartObj().setOption(json)
        } else {
            this.pendingOption = json
        }
    }

    open fun gen_getOption_fn(): UTSPromise<UTSJSONObject> {
        return UTSPromise(fun(resolve, _) {
            this.getEchartObj().getOption(fun(data: UTSJSONObject) {
                resolve(data)
            })
        })
    }

    open fun gen_getWidth_fn(): UTSPromise<Number> {
        return UTSPromise(fun(resolve, _) {
            this.getEchartObj().getWidth(fun(data: UTSJSONObject) {
                resolve(data["width"] as Number)
            })
        })
    }

    open fun gen_getHeight_fn(): UTSPromise<Number> {
        return UTSPromise(fun(resolve, _) {
            this.getEchartObj().getHeight(fun(data: UTSJSONObject) {
                resolve(data["height"] as Number)
            })
        })
    }

    open fun gen_resize_fn() {
        if (this.isReady) {
            this.getEchartObj().resize()
        }
    }

    open fun gen_showLoading_fn(json: UTSJSONObject) {
        if (this.isReady) {
            this.getEchartObj().showLoading(json)
        }
    }

    open fun gen_hideLoading_fn() {
        if (this.isReady) {
            this.getEchartObj().hideLoading()
        }
    }

    // The page answers with the chart drawn as an image (a data URL).
    open fun gen_canvasToTempFilePath_fn(): UTSPromise<String> {
        return UTSPromise(fun(resolve, _) {
            this.getEchartObj().canvasToTempFilePath(_uO("success" to fun(data: UTSJSONObject) {
                resolve(data["tempFilePath"] as String)
            }))
        })
    }

    open fun gen_getEchartObj_fn(): WebviewEchart {
        return this.echart ?: throw UTSError("e-chart: the web view is not mounted")
    }

    // The page is loaded: waiting init calls run (or a plain init when none was made), then the last option.
    open fun gen_onCanvasReady_fn() {
        this.isReady = true
        if (this.pendingInits.length == 0) {
            this.initAPP(_uO())
        }
        while (this.pendingInits.length > 0) {
            val (json, settle) = this.pendingInits.shift()!!
            settle.first(this.initAPP(json))
        }
        val option = this.pendingOption
        this.pendingOption = null
        if (option != null) {
            this.getEchartObj().setOption(option)
        }
    }

    // Replies go to WebviewEchart's handlers; the page's "ready" message marks it loaded.
    open fun gen_onWebviewMsg_fn(event: UniWebViewMessageEvent) {
        this.echart?.onWebviewMsg(event)
        for (message in event.detail.data) {
            if ((message as UTSJSONObject)["type"] == "ready" && !this.isReady) {
                this.onCanvasReady()
            }
        }
    }

    open fun gen_onWebviewError_fn(event: UniWebViewErrorEvent) {
        console.error("e-chart: the chart page failed to load", event.detail.errMsg)
        while (this.pendingInits.length > 0) {
            this.pendingInits.shift()!!.second.second(event.detail.errMsg)
        }
    }

    companion object {
        // the chart page the web-view loads (src/main/assets)
        const val chartPage = "file:///android_asset/uni_modules/e-chart/static/echart.html"
        // numbers the web-views of the mounted charts, so each has its own id
        private var chartCount = 0
        var name = "e-chart"
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("e-chart" to _pS(_uM("width" to "100%", "height" to "100%")), "e-chart-webview" to _pS(_uM("width" to "100%", "height" to "100%")))
            }
    }
}
