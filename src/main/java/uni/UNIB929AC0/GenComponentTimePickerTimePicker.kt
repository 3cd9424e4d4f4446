/*
 * Shows a modal hour-and-minute picker popup and reports the chosen pair to its parent. The setup
 * function builds two picker columns by repeating the lists countdownhoursList and minuList
 * several times. selectedValue holds indices into those long columns and starts in the middle
 * copy, so either column can scroll both ways before reaching an end. Each picker change moves an
 * index that nears an edge back to the same row of the middle copy. Confirming reduces the indices
 * modulo the list lengths, rejects a zero-hour, zero-minute choice with a toast, and otherwise
 * emits update:show false and then change.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.showToast as uni_showToast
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
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Component whose text and show properties are read through the $props map; all behaviour and
 * styling live in the companion's setup function and style tables.
 */
open class GenComponentTimePickerTimePicker : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var text: String by `$props`
    open var show: Boolean by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentTimePickerTimePicker) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentTimePickerTimePicker
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Pair of [hour index, minute index] into the repeated columns, not into the raw
            // lists; the initial [0, 10] is read as raw-list positions and turned into column
            // indices on mount.
            val selectedValue = ref(_uA(0, 10))
            // Copy counts for the two columns; the middle copy is floor(copies / 2), which is copy
            // 12 for hours and copy 2 for minutes.
            val hourColumnCopies: Number = 24
            val minuteColumnCopies: Number = 5
            val hourColumns = ref(_uA<Number>())
            val minuteColumns = ref(_uA<Number>())
            // Concatenates `repeat` copies of the list into one column
            val buildColumn = fun (arr: UTSArray<Number>, repeat: Number): UTSArray<Number> {
                val result = _uA<Number>()
                var r: Number = 0
                while (r < repeat) {
                    result.push(*arr.toTypedArray())
                    r++
                }
                return result
            }
            // Resets a starting position that lies past the end of its list to 0, so the index
            // computed on mount stays inside the middle copy; for example, the initial minute
            // position 10 becomes 0 if minuList has 10 or fewer entries.
            val normalizeSelection = fun () {
                if (selectedValue.value[0] >= countdownhoursList.length) {
                    selectedValue.value[0] = 0
                }
                if (selectedValue.value[1] >= minuList.length) {
                    selectedValue.value[1] = 0
                }
            }
            onMounted(fun () {
                normalizeSelection()
                // Columns stay empty until mount, so the picker first renders with no rows and
                // then gets the full repeated lists.
                hourColumns.value = buildColumn(countdownhoursList, hourColumnCopies)
                minuteColumns.value = buildColumn(minuList, minuteColumnCopies)
                val middleHourCopy = Math.floor(hourColumnCopies / 2)
                val middleMinuteCopy = Math.floor(minuteColumnCopies / 2)
                // Start from the middle copy of each column
                val hourIndex = (countdownhoursList.length * middleHourCopy + selectedValue.value[0]).toInt()
                val minuteIndex = (minuList.length * middleMinuteCopy + selectedValue.value[1]).toInt()
                // With 12 minute entries, for example, the initial minute position 10 becomes 12 *
                // 2 + 10 = 34, the eleventh row of the third copy.
                selectedValue.value = _uA(
                    hourIndex,
                    minuteIndex
                )
            })
            val indicatorStyle = ref<String>("height: 50px;border:none;background:rgba(0,0,0,.1);")
            val maskTopStyle = ref<String>("background-image: linear-gradient(to bottom, transparent, transparent);")
            val maskBottomStyle = ref<String>("background-image: linear-gradient(to bottom, transparent, transparent);")
            // The inner box and picker area call this so that a tap inside the popup does not
            // reach the backdrop's handleClose.
            val handleMaskClick = fun (e: UniPointerEvent) {
                e.stopPropagation()
            }
            val handlePickerChange = fun (e: UniPickerViewChangeEvent) {
                // Picker values are turned into Int so they can serve as column indices and be
                // written back into the same array.
                val newVal = e.detail.value.map(fun (number): Int {
                    return number.toInt()
                })
                val hourCount = countdownhoursList.length
                val minuteCount = minuList.length
                val hourColumnLength = hourCount * hourColumnCopies
                val minuteColumnLength = minuteCount * minuteColumnCopies
                // Double modulo gives the position within the raw list and stays non-negative even
                // for a negative index; with 12 entries, index 50 gives 50 % 12 = 2.
                val s = (newVal[0] % hourCount + hourCount) % hourCount
                val m = (newVal[1] % minuteCount + minuteCount) % minuteCount
                // Jump back to the middle copy when the selection drifts to an edge
                if (newVal[0] > hourCount) {
                    // Hours follow the same rule as minutes below, with the middle copy at index
                    // hourCount * 12 + s.
                    if (newVal[0] >= hourColumnLength - hourCount) {
                        newVal[0] = (hourCount * Math.floor(hourColumnCopies / 2) + s).toInt()
                    }
                } else {
                    newVal[0] = (hourCount * Math.floor(hourColumnCopies / 2) + s).toInt()
                }
                // With 12 minute entries the column has 60 rows, so index 50 (≥ 48, last copy)
                // becomes 12 * 2 + 2 = 26. Any index up to 12, meaning the first copy or the first
                // row of the second, is moved the same way, while indices 13 to 47 are kept.
                if (newVal[1] > minuteCount) {
                    if (newVal[1] >= minuteColumnLength - minuteCount) {
                        newVal[1] = (minuteCount * Math.floor(minuteColumnCopies / 2) + m).toInt()
                    }
                } else {
                    newVal[1] = (minuteCount * Math.floor(minuteColumnCopies / 2) + m).toInt()
                }
                // Assigning a new array updates the picker's bound value and moves the text-active
                // highlight to the row that was recentred.
                selectedValue.value = newVal
            }
            val handleClose = fun () {
                // Reached through the backdrop's onClick; the parent must set show to false in
                // response for the popup to disappear.
                emit("update:show", false)
            }
            val handleConfirm = fun () {
                val hourCount = countdownhoursList.length
                val minuteCount = minuList.length
                // Works for any copy, because the value depends only on the index modulo the list
                // length; for example, index 34 with 12 entries reads minuList[10].
                val hourIndex = (selectedValue.value[0] % hourCount + hourCount) % hourCount
                val minuteIndex = (selectedValue.value[1] % minuteCount + minuteCount) % minuteCount
                val sleepRatio = _uO(
                    "hour" to countdownhoursList[hourIndex],
                    "minute" to minuList[minuteIndex]
                )
                // A choice whose hour and minute values are both 0 shows a toast and returns
                // early, so the popup stays open and change is not emitted.
                if (numberEquals(countdownhoursList[hourIndex], 0) && numberEquals(minuList[minuteIndex], 0)) {
                    uni_showToast(ShowToastOptions(title = "选择时间不能为0", icon = "none"))
                    return
                }
                // The close request goes out before change, and change carries an object whose
                // hour and minute keys hold the list values.
                emit("update:show", false)
                emit("change", sleepRatio)
            }
            // Render function returned by setup; it reads show, text, selectedValue and both
            // columns, so a change to any of them re-renders the popup.
            return fun(): Any? {
                val _component_picker_view_column = resolveComponent("picker-view-column")
                val _component_picker_view = resolveComponent("picker-view")
                return if (isTrue(__props.show)) {
                    // The full-size backdrop closes the popup when tapped outside the inner box.
                    _cE("view", _uM("key" to 0, "class" to "popover", "onClick" to handleClose), _uA(
                        _cE("view", _uM("class" to "box", "onClick" to handleMaskClick), _uA(
                            _cE("view", _uM("class" to "title"), _uA(
                                _cE("text", _uM("class" to "main"), _tD(__props.text), 1)
                            )),
                            _cE("view", _uM("class" to "sub"), _uA(
                                _cE("text", _uM("class" to "sub-text"), "时"),
                                _cE("text", _uM("class" to "sub-text"), "分")
                            )),
                            _cE("view", _uM("class" to "picker-box", "onClick" to handleMaskClick), _uA(
                                _cV(_component_picker_view, _uM("class" to "picker-view", "value" to unref(selectedValue), "onChange" to handlePickerChange, "indicator-style" to unref(indicatorStyle), "mask-top-style" to unref(maskTopStyle), "mask-bottom-style" to unref(maskBottomStyle)), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_picker_view_column, _uM("class" to "picker-view-column"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(unref(hourColumns), fun(item, index, __index, _cached): Any {
                                                    // Rows are keyed by their index in the repeated
                                                    // column, so equal values in different copies get
                                                    // distinct keys. Values up to 9 are padded to two
                                                    // characters (5 becomes "05", 12 stays "12"). Only
                                                    // the row whose index equals selectedValue[0] gets
                                                    // text-active, so one copy alone is highlighted.
                                                    return _cE("view", _uM("class" to "item", "key" to index), _uA(
                                                        _cE("text", _uM("class" to _nC(_uA(
                                                            "text",
                                                            if (numberEquals(unref(selectedValue)[0], index)) "text-active" else ""
                                                        ))), _tD(if (item > 9) item else "0" + item.toString(10)), 3)
                                                    ))
                                                }), 128)
                                            )
                                        }), "_" to 1)),
                                        _cV(_component_picker_view_column, _uM("class" to "picker-view-column"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(unref(minuteColumns), fun(item, index, __index, _cached): Any {
                                                    // Same row rule as the hour column, matched against
                                                    // selectedValue[1].
                                                    return _cE("view", _uM("class" to "item", "key" to index), _uA(
                                                        _cE("text", _uM("class" to _nC(_uA(
                                                            "text",
                                                            if (numberEquals(unref(selectedValue)[1], index)) "text-active" else ""
                                                        ))), _tD(if (item > 9) item else "0" + item.toString(10)), 3)
                                                    ))
                                                }), 128)
                                            )
                                        }), "_" to 1))
                                    )
                                }), "_" to 1), 8, _uA(
                                    "value",
                                    "indicator-style",
                                    "mask-top-style",
                                    "mask-bottom-style"
                                ))
                            )),
                            _cE("view", _uM("class" to "btn", "onClick" to handleConfirm), _uA(
                                _cE("text", _uM("class" to "text"), "开始")
                            ))
                        ))
                    ))
                } else {
                    // When show is false, a comment node takes the popup's place, so nothing is
                    // drawn.
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Normalised once, on first access, from the raw table in styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Builds a new raw style map on every access, which is why styles keeps the normalised
         * copy.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Picker rows use a height of 50, the same as the 50px indicator height set in
                // setup and the 50px line height of the column text, so the selection band lines
                // up with one row.
                return _uM("popover" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "fixed", "top" to 0, "left" to 0, "backgroundImage" to "none", "backgroundColor" to "rgba(15,15,15,0.5)", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "zIndex" to 0)), "box" to _uM(".popover " to _uM("width" to "100%", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "paddingTop" to 0, "paddingRight" to "45rpx", "paddingBottom" to "32rpx", "paddingLeft" to "45rpx")), "sub" to _uM(".popover .box " to _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between"), ".popover .box .title " to _uM("fontSize" to "26rpx", "color" to "#666666", "lineHeight" to "37rpx")), "sub-text" to _uM(".popover .box .sub " to _uM("paddingTop" to 0, "paddingRight" to "130rpx", "paddingBottom" to 0, "paddingLeft" to "130rpx", "fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333", "lineHeight" to "37rpx")), "picker-box" to _uM(".popover .box " to _uM("height" to "400rpx", "marginBottom" to "32rpx")), "title" to _uM(".popover .box " to _uM("width" to "100%", "display" to "flex", "alignItems" to "center", "paddingTop" to "34rpx", "paddingRight" to 0, "paddingBottom" to "34rpx", "paddingLeft" to 0)), "main" to _uM(".popover .box .title " to _uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold")), "btn" to _uM(".popover .box " to _uM("boxSizing" to "border-box", "width" to "100%", "height" to "90rpx", "backgroundImage" to "none", "backgroundColor" to "#1A87EE", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")), "text" to _uM(".popover .box .btn " to _uM("color" to "#ffffff", "fontSize" to "34rpx"), ".picker-box .picker-view .picker-view-column " to _uM("lineHeight" to "50px", "textAlign" to "center", "fontWeight" to "bold", "color" to "#808080")), "picker-view" to _uM(".picker-box " to _uM("width" to "100%", "height" to 250, "display" to "flex", "justifyContent" to "center")), "item" to _uM(".picker-box .picker-view .picker-view-column " to _uM("height" to 50)), "text-active" to _pS(_uM("!color" to "#000000")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * change carries the {hour, minute} object from handleConfirm, and update:show lets the
         * parent bind show in two directions.
         */
        var emits: Map<String, Any?> = _uM("change" to null, "update:show" to null)
        /**
         * text defaults to the title shown above the columns, and show defaults to false, so the
         * popup is hidden unless the parent sets show.
         */
        var props = _nP(_uM("text" to _uM("type" to "String", "default" to "选择早睡时间"), "show" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA<String>(
            "text",
            "show"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
