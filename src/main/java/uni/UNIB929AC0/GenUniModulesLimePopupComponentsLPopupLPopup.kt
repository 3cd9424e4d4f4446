/*
 * Shows a modal popup driven entirely by its modelValue prop: the render function returns the
 * whole tree when it is true and a placeholder node when it is false. Closing goes through the
 * parent: a tap on the overlay only emits update:modelValue with false, and the popup disappears
 * once the parent's binding passes false back.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.*
import io.dcloud.uts.Map

// A popup (l-popup, v-model): while its model value is true it shows an overlay and, at the given position,
// its default slot on the given background; tapping the overlay asks the parent to close it.
open class GenUniModulesLimePopupComponentsLPopupLPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var modelValue: Boolean by `$props`
    open var position: String by `$props`
    open var bgColor: String by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesLimePopupComponentsLPopupLPopup) -> Any? = fun(__props): Any? {
            // Must run inside setup, or the !! throws; emit and the default slot both go through
            // this instance.
            val __ins = getCurrentInstance()!!
            // Spreads the varargs, so each one becomes a separate argument of the emitted event.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            val handleOverlayClick = fun () {
                // Hides nothing itself; if the parent has no v-model or listener, the popup stays
                // open.
                emit("update:modelValue", false)
            }
            return fun(): Any? {
                return if (isTrue(__props.modelValue)) {
                    // Overlay and content are siblings, so a tap on the content never reaches the
                    // overlay's click handler.
                    _cE("view", _uM("key" to 0, "class" to "l-popup"), _uA(
                        _cE("view", _uM("class" to "l-popup__overlay", "onClick" to handleOverlayClick)),
                        _cE("view", _uM("class" to _nC(_uA(
                            "l-popup__content",
                            "l-popup__content--" + __props.position
                        )), "style" to _nS(_uM("background-color" to __props.bgColor))), _uA(
                            renderSlot(__ins.`$slots`, "default")
                        ), 6)
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Position picks a modifier class: "bottom" pins the content to the bottom edge
                // with rounded top corners, while the default "center" yields
                // l-popup__content--center, which has no rule here, so the content stays centred
                // by the root's flex.
                return _uM("l-popup" to _pS(_uM("position" to "fixed", "top" to 0, "right" to 0, "bottom" to 0, "left" to 0, "zIndex" to 999, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "l-popup__overlay" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 0, "bottom" to 0, "left" to 0, "backgroundColor" to "rgba(0,0,0,0.6)")), "l-popup__content" to _pS(_uM("backgroundColor" to "#ffffff")), "l-popup__content--bottom" to _pS(_uM("position" to "absolute", "right" to 0, "bottom" to 0, "left" to 0, "borderTopLeftRadius" to "12px", "borderTopRightRadius" to "12px")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("update:modelValue" to null)
        var props = _nP(_uM("modelValue" to _uM("type" to "Boolean", "default" to false), "position" to _uM("type" to "String", "default" to "center"), "bgColor" to _uM("type" to "String", "default" to "#ffffff")))
        var propsNeedCastKeys = _uA<String>(
            "modelValue",
            "position",
            "bgColor"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
