// Stands in for the framework's loading dialog page (uts.sdk.modules.DCloudUniShowLoading UniShowLoading, route "uni:showLoading"): asks showLoading for its options through the events its query names, shows the title, reports success, then lets go of showLoading's listeners.
package uts.sdk.modules.DCloudUniShowLoading

import io.dcloud.uniapp.extapi.`$emit` as emit
import io.dcloud.uniapp.extapi.`$off` as off
import io.dcloud.uniapp.extapi.`$on` as on
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class UniShowLoading : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> = _uM()
        var setup: (UniShowLoading) -> Any? = { _: UniShowLoading ->
            val title = ref("")
            var optionsEventName = ""
            onLoad(fun(query: OnLoadOptions) {
                optionsEventName = query["optionsEventName"] as String
                on(optionsEventName, fun(options: Any?) {
                    title.value = (options as? UTSJSONObject)?.getString("title") ?: ""
                    emit(query["successEventName"] as String, "")
                    for (name in listOf("readyEventName", "successEventName", "failEventName")) off(query[name] as String, null)
                })
                emit(query["readyEventName"] as String)
            })
            onUnload(fun() {
                off(optionsEventName, null)
            })
            fun(): Any? {
                // Renders only the title text, with no loading animation, unlike the framework's
                // showLoading, which shows a spinning loading icon with the title.
                return _cE("view", _uM("class" to "uni-show-loading"), _uA(_cE("text", null, title.value)))
            }
        }
    }
}
