package uni.UNIB929AC0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable

open class GenComponentCalendarListCalendarListYear : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    var year: String by `$props`
    var month: String by `$props`
    var sleepPlanList: UTSArray<UTSJSONObject> by `$props`
    open var currentDate: Date by `$data`
    open var weekdays: UTSArray<String> by `$data`
    open var currentYear: Number by `$data`
    open var currentMonth: Number by `$data`
    open var daysInMonth = ::gen_daysInMonth_fn
    open var startDay = ::gen_startDay_fn
    open var selectDay = ::gen_selectDay_fn
    open var onMonthClick = ::gen_onMonthClick_fn
    override fun `$render`(): Any? {
        this.`$`.renderCache
        with(this) {
            return _cE("view", _uM("class" to "month-container", "onClick" to onMonthClick), _uA(_cE("view", _uM("class" to "header"), _uA(_cE("text", _uM("class" to "header-text"), "" + _tD(year) + "年" + _tD(month) + "月", 1))), _cE("view", _uM("class" to "days"), _uA(
                _cE(Fragment, null, RenderHelpers.renderList((startDay)(year, month), fun(i, _, _, _): Any {
                    return _cE("text", _uM("class" to "block", "key" to "blank" + i.toString(10)))
                }
                ), 128),
                _cE(Fragment, null, RenderHelpers.renderList(sleepPlanList, fun(item, index, _, _): Any {
                    return _cE("view", _uM("class" to "text", "key" to index), _uA(_cE("view", _uM("class" to _nC(_uA("box", _uM("todo" to (item["status"] == "todo"), "done" to (item["status"] == "done"), "late" to (item["status"] == "failed"))))), null, 2)))
                }
                ), 128)
            ))), 8, _uA("onClick"))
        }
    }
    override fun data(): Map<String, Any?> {
        return _uM("currentDate" to Date(), "weekdays" to _uA("一", "二", "三", "四", "五", "六", "日"), "currentYear" to computed<Number>(fun(): Number {
            return parseInt(this.year)
        }
        ), "currentMonth" to computed<Number>(fun(): Number {
            return parseInt(this.month) - 1
        }
        ))
    }
    open fun gen_daysInMonth_fn(): Number {
        var year: Number = currentYear
        var month: Number = currentMonth
        // currentMonth is 0-based; day 0 of the following month is the last day of this one
        var date = Date(year, month + 1, 0)
        return date.getDate()
    }
    open fun gen_startDay_fn(year: String, month: String): Number {
        var y = parseInt(year)
        var m = parseInt(month) - 1
        // weekday of the day before the 1st, i.e. blank cells for a Monday-first week
        var date = Date(y, m, 0)
        return date.getDay()
    }
    open fun gen_selectDay_fn(day: UTSJSONObject) {
        console.log("Selected " + day["day"].toString_number_nullable(10) + " of " + (currentMonth + 1).toString(10) + ", " + currentYear.toString(10))
    }
    open fun gen_onMonthClick_fn() {
        this.`$emit`("jumpToMonth", _uO("year" to year, "month" to month))
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("todo" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#A9D5FC")), "done" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#34A8FF")), "late" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#EBECEE", "!borderTopWidth" to "2rpx", "!borderRightWidth" to "2rpx", "!borderBottomWidth" to "2rpx", "!borderLeftWidth" to "2rpx", "!borderTopStyle" to "solid", "!borderRightStyle" to "solid", "!borderBottomStyle" to "solid", "!borderLeftStyle" to "solid", "!borderTopColor" to "#34A8FF", "!borderRightColor" to "#34A8FF", "!borderBottomColor" to "#34A8FF", "!borderLeftColor" to "#34A8FF")), "month-container" to _pS(_uM("paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "marginTop" to "10rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "transitionProperty" to "backgroundColor", "transitionDuration" to "0.2s", "backgroundColor:hover" to "#f0f0f0", "backgroundColor:active" to "#e0e0e0")), "header" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "flex-start", "width" to "100%", "minHeight" to "60rpx", "marginBottom" to "10rpx")), "header-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#787980", "fontWeight" to "bold", "lineHeight" to "60rpx")), "days" to _pS(_uM("marginTop" to "10rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "block" to _uM(".days " to _uM("width" to "18rpx", "height" to "18rpx", "marginTop" to 0, "marginRight" to "5rpx", "marginBottom" to 0, "marginLeft" to "5rpx")), "text" to _uM(".days " to _uM("width" to "18rpx", "marginTop" to 0, "marginRight" to "5rpx", "marginBottom" to "12rpx", "marginLeft" to "5rpx", "display" to "flex", "alignItems" to "center")), "box" to _uM(".days .text " to _uM("width" to "18rpx", "height" to "18rpx", "backgroundImage" to "none", "backgroundColor" to "#EBECEE", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx")), "@TRANSITION" to _uM("month-container" to _uM("property" to "backgroundColor", "duration" to "0.2s")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM("year" to _uM("type" to "String", "default" to ""), "month" to _uM("type" to "String", "default" to ""), "sleepPlanList" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray<Any?>()
        }
        )))
        var propsNeedCastKeys = _uA(
            "year",
            "month",
            "sleepPlanList"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
