/*
 * Renders the navigation bar: setup runs once per instance, keeps handleBack and returns the
 * render function, which rebuilds the bar from the current props on every render. The inline color
 * and background-color win over the stylesheet's defaults, and the stylesheet itself is built
 * once, lazily, from styles0.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.*
import io.dcloud.uts.Map

// The pages' navigation bar (l-navbar): a back control, the title and a right slot, in the colours given.
// With placeholder it stays in the page's flow (taking its own room), else it is fixed at the top;
// safeAreaInsetTop adds the status bar's height above it.
open class GenUniModulesLimeNavbarComponentsLNavbarLNavbar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Reads go through $props, giving the parent's value or, when unset, the default declared in
     * props below.
     */
    open var title: String by `$props`
    open var color: String by `$props`
    open var bgColor: String by `$props`
    open var leftArrow: Boolean by `$props`
    open var placeholder: Boolean by `$props`
    open var safeAreaInsetTop: Boolean by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesLimeNavbarComponentsLNavbarLNavbar) -> Any? = fun(__props): Any? {
            // Must run inside setup, where a current instance exists, or the !! throws; the right
            // slot is read through it.
            val __ins = getCurrentInstance()!!
            val handleBack = fun () {
                // Passes no options, so it goes back one page, the default step.
                uni_navigateBack(null)
            }
            return fun(): Any? {
                // The default class list is l-navbar l-navbar--fixed; placeholder true leaves only
                // l-navbar, so position fixed drops away.
                return _cE("view", _uM("class" to _nC(_uA(
                    "l-navbar",
                    _uM("l-navbar--fixed" to !isTrue(__props.placeholder))
                )), "style" to _nS(_uM("background-color" to __props.bgColor))), _uA(
                    if (isTrue(__props.safeAreaInsetTop)) {
                        // The status-bar-high spacer sits above the 44px row, inside the same
                        // background.
                        _cE("view", _uM("key" to 0, "class" to "l-navbar__safe"))
                    } else {
                        // The absent branch leaves a placeholder node, so the siblings keep their
                        // places when the flag flips.
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "l-navbar__content"), _uA(
                        _cE("view", _uM("class" to "l-navbar__left"), _uA(
                            if (isTrue(__props.leftArrow)) {
                                // Tapping the arrow is the only action the bar wires itself.
                                _cE("text", _uM("key" to 0, "class" to "l-navbar__arrow", "style" to _nS(_uM("color" to __props.color)), "onClick" to handleBack), "‹", 4)
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("text", _uM("class" to "l-navbar__title", "style" to _nS(_uM("color" to __props.color))), _tD(__props.title), 5),
                        _cE("view", _uM("class" to "l-navbar__right"), _uA(
                            renderSlot(__ins.`$slots`, "right")
                        ))
                    ))
                ), 6)
            }
        }
        /**
         * Built on first read and then reused; styles0 builds a fresh map on each call.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Left and right are absolute, 16px from each edge, so they stay out of the flex
                // flow and the title stays centred however wide they get.
                return _uM("l-navbar" to _pS(_uM("width" to "100%", "backgroundColor" to "#ffffff")), "l-navbar--fixed" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "zIndex" to 100)), "l-navbar__safe" to _pS(_uM("height" to "var(--status-bar-height)")), "l-navbar__content" to _pS(_uM("height" to "44px", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "l-navbar__left" to _pS(_uM("position" to "absolute", "left" to "16px", "top" to 0, "bottom" to 0, "display" to "flex", "justifyContent" to "center")), "l-navbar__arrow" to _pS(_uM("fontSize" to "28px", "color" to "#000000")), "l-navbar__title" to _pS(_uM("fontSize" to "17px", "fontWeight" to "bold", "color" to "#000000")), "l-navbar__right" to _pS(_uM("position" to "absolute", "right" to "16px", "top" to 0, "bottom" to 0, "display" to "flex", "justifyContent" to "center")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * For example, with no color or bgColor given, text and arrow are #000000 on a #ffffff
         * bar.
         */
        var props = _nP(_uM("title" to _uM("type" to "String", "default" to ""), "color" to _uM("type" to "String", "default" to "#000000"), "bgColor" to _uM("type" to "String", "default" to "#ffffff"), "leftArrow" to _uM("type" to "Boolean", "default" to false), "placeholder" to _uM("type" to "Boolean", "default" to false), "safeAreaInsetTop" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA<String>(
            "title",
            "color",
            "bgColor",
            "leftArrow",
            "placeholder",
            "safeAreaInsetTop"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
