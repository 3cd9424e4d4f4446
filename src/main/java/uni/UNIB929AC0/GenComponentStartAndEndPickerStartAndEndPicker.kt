/*
 * Renders a modal with four picker columns, two for the start time and two for the end, over a
 * full-screen dimmed layer while the show prop is true. The selected row of each column lives in
 * selectedValue, which is replaced whole on every picker change. Confirming maps each row through
 * its column to a decimal string, then emits update:show false followed by change with the four
 * strings. The parent owns visibility: this component never sets show itself and only asks for it
 * to be cleared.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

// The focus page's start/end picker: hour and minute of the start and of the end; "确定" hands the four values
// (as strings) to the page, which checks them (end after start, at least 15 minutes)
open class GenComponentStartAndEndPickerStartAndEndPicker : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var show: Boolean by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentStartAndEndPickerStartAndEndPicker) -> Any? = fun(__props): Any? {
            // getCurrentInstance is non-null only while setup runs, so this code must run from
            // there or the !! throws.
            val __ins = getCurrentInstance()!!
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // indexes into the columns: start hour, start minute, end hour, end minute
            val selectedValue = ref(_uA<Number>(0, 0, 0, 0))
            // The column order must match selectedValue. Positions 0 and 2 use countdownhoursList
            // and positions 1 and 3 use minuList, so the same list objects back both the start and
            // the end.
            val columns = _uA(countdownhoursList, minuList, countdownhoursList, minuList)
            // The 50px indicator height matches the 50-unit item height and the 50px line height
            // in styles0, so the indicator lines up with a single row.
            val indicatorStyle = ref<String>("height: 50px;border:none;background:rgba(0,0,0,.1);")
            // Stops a tap inside the box from bubbling up to the popover, whose click handler
            // would otherwise close the picker.
            val handleMaskClick = fun (e: UniPointerEvent) {
                e.stopPropagation()
            }
            // The event carries the positions of all four columns, so the whole array is replaced
            // rather than one entry being patched.
            val handlePickerChange = fun (e: UniPickerViewChangeEvent) {
                selectedValue.value = e.detail.value
            }
            // Only asks the parent to hide the picker; the show prop stays as it is until the
            // parent updates it.
            val handleClose = fun () {
                emit("update:show", false)
            }
            val handleConfirm = fun () {
                // map passes (element, position), so index is the selected row and column picks
                // the list. If a start-hour row holds 8, the emitted string is "8", without the
                // leading zero the row displays.
                val picked = selectedValue.value.map(fun (index, column): String {
                    return columns[column][index].toString(10)
                })
                // The hide request is emitted first and the change payload second, with the keys
                // startHour, startMinute, endHour and endMinute.
                emit("update:show", false)
                emit("change", _uO("startHour" to picked[0], "startMinute" to picked[1], "endHour" to picked[2], "endMinute" to picked[3]))
            }
            return fun(): Any? {
                val _component_picker_view_column = resolveComponent("picker-view-column")
                val _component_picker_view = resolveComponent("picker-view")
                // When show is false, only a v-if comment placeholder renders. selectedValue is
                // kept, so the last choice is still there on the next opening.
                return if (isTrue(__props.show)) {
                    // Clicking the dimmed layer closes the picker; clicks inside the box are
                    // stopped by handleMaskClick.
                    _cE("view", _uM("key" to 0, "class" to "popover", "onClick" to handleClose), _uA(
                        _cE("view", _uM("class" to "box", "onClick" to handleMaskClick), _uA(
                            _cE("view", _uM("class" to "title"), _uA(
                                _cE("text", _uM("class" to "main"), "选择专注时间段")
                            )),
                            _cE("view", _uM("class" to "sub"), _uA(
                                _cE("text", _uM("class" to "sub-text"), "开始"),
                                _cE("text", _uM("class" to "sub-text"), "结束")
                            )),
                            _cE("view", _uM("class" to "picker-box"), _uA(
                                _cV(_component_picker_view, _uM("class" to "picker-view", "value" to unref(selectedValue), "onChange" to handlePickerChange, "indicator-style" to unref(indicatorStyle)), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(columns, fun(column, c, _, _): Any {
                                            return _cV(_component_picker_view_column, _uM("class" to "picker-view-column", "key" to c), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cE(Fragment, null, RenderHelpers.renderList(column, fun(item, index, _, _): Any {
                                                        return _cE("view", _uM("class" to "item", "key" to index), _uA(
                                                            _cE("text", _uM("class" to _nC(_uA(
                                                                "text",
                                                                if (numberEquals(unref(selectedValue)[c], index)) "text-active" else ""
                                                            ))), _tD(if (item > 9) item else "0" + item.toString(10)), 3)
                                                        ))
                                                    }), 128)
                                                )
                                            }), "_" to 1))
                                        }), 128)
                                    )
                                }), "_" to 1), 8, _uA(
                                    "value",
                                    "indicator-style"
                                ))
                            )),
                            _cE("view", _uM("class" to "btn", "onClick" to handleConfirm), _uA(
                                _cE("text", _uM("class" to "text"), "确定")
                            ))
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Built once, on first use, from styles0 through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Each read builds a new map; in this file only the lazy styles above reads it. Each class
         * name maps to the ancestor selector its rules apply under, so "text" gives white button
         * text and gray, centered picker text.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("popover" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "fixed", "top" to 0, "left" to 0, "backgroundImage" to "none", "backgroundColor" to "rgba(15,15,15,0.5)", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "zIndex" to 1001)), "box" to _uM(".popover " to _uM("width" to "100%", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "paddingTop" to 0, "paddingRight" to "45rpx", "paddingBottom" to "32rpx", "paddingLeft" to "45rpx")), "title" to _uM(".popover .box " to _uM("width" to "100%", "display" to "flex", "alignItems" to "center", "paddingTop" to "34rpx", "paddingRight" to 0, "paddingBottom" to "34rpx", "paddingLeft" to 0)), "main" to _uM(".popover .box .title " to _uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold")), "sub" to _uM(".popover .box " to _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-around")), "sub-text" to _uM(".popover .box .sub " to _uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333", "lineHeight" to "37rpx")), "picker-box" to _uM(".popover .box " to _uM("height" to "400rpx", "marginBottom" to "32rpx")), "picker-view" to _uM(".picker-box " to _uM("width" to "100%", "height" to 250, "display" to "flex", "justifyContent" to "center")), "item" to _uM(".picker-box .picker-view .picker-view-column " to _uM("height" to 50)), "text" to _uM(".popover .box .btn " to _uM("color" to "#ffffff", "fontSize" to "34rpx"), ".picker-box .picker-view .picker-view-column " to _uM("lineHeight" to "50px", "textAlign" to "center", "fontWeight" to "bold", "color" to "#808080")), "text-active" to _pS(_uM("!color" to "#000000")), "btn" to _uM(".popover .box " to _uM("boxSizing" to "border-box", "width" to "100%", "height" to "90rpx", "backgroundImage" to "none", "backgroundColor" to "#1A87EE", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events this component emits; the handlers above use only these names.
         */
        var emits: Map<String, Any?> = _uM("change" to null, "update:show" to null)
        /**
         * show is the only prop and defaults to false, so the picker stays hidden unless the
         * parent passes true.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA<String>(
            "show"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
