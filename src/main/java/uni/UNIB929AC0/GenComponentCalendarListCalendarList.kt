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
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import kotlin.reflect.KFunction2

open class GenComponentCalendarListCalendarList : VueComponent {
    constructor(instance: ComponentInternalInstance) : super(instance) {
        this.recordCountDelegate = `$props`
        this.yearDelegate = `$props`
        this.monthDelegate = `$props`
        this.sleepPlanListDelegate = `$props`
        this.currentDateDelegate = `$data`
        this.weekdaysDelegate = `$data`
        this.currentYearDelegate = `$data`
        this.currentMonthDelegate = `$data`
        this.daysInMonth = ::gen_daysInMonth_fn
        this.startDay = ::gen_startDay_fn
        this.selectDay = ::gen_selectDay_fn
    }
    open var recordCount: Number
        get() {
            return this.recordCountDelegate.get("recordCount") as Number
        }
        set(value) {
            this.recordCountDelegate.put("recordCount", value)
        }
    private var recordCountDelegate: Map<String, Any?>
    open var year: String
        get() {
            return this.yearDelegate.get("year") as String
        }
        set(value) {
            this.yearDelegate.put("year", value)
        }
    private var yearDelegate: Map<String, Any?>
    open var month: String
        get() {
            return this.monthDelegate.get("month") as String
        }
        set(value) {
            this.monthDelegate.put("month", value)
        }
    private var monthDelegate: Map<String, Any?>
    open var sleepPlanList: UTSArray<UTSJSONObject>
        get() {
            return this.sleepPlanListDelegate.get("sleepPlanList") as UTSArray<UTSJSONObject>
        }
        set(value) {
            this.sleepPlanListDelegate.put("sleepPlanList", value)
        }
    private var sleepPlanListDelegate: Map<String, Any?>
    open var currentDate: Date
        get() {
            return this.currentDateDelegate.get("currentDate") as Date
        }
        set(value) {
            this.currentDateDelegate.put("currentDate", value)
        }
    private var currentDateDelegate: Map<String, Any?>
    open var weekdays: UTSArray<String>
        get() {
            return this.weekdaysDelegate.get("weekdays") as UTSArray<String>
        }
        set(value) {
            this.weekdaysDelegate.put("weekdays", value)
        }
    private var weekdaysDelegate: Map<String, Any?>
    open var currentYear: Number
        get() {
            return this.currentYearDelegate.get("currentYear") as Number
        }
        set(value) {
            this.currentYearDelegate.put("currentYear", value)
        }
    private var currentYearDelegate: Map<String, Any?>
    open var currentMonth: Number
        get() {
            return this.currentMonthDelegate.get("currentMonth") as Number
        }
        set(value) {
            this.currentMonthDelegate.put("currentMonth", value)
        }
    private var currentMonthDelegate: Map<String, Any?>
    var daysInMonth: KFunction0<Number>
    open fun gen_daysInMonth_fn(): Number {
        return Date(this.currentYear, this.currentMonth + 1, 0).getDate()
    }
    var startDay: KFunction2<String, String, Number>
    open fun gen_startDay_fn(year: String, month: String): Number {
        val year = parseInt(year)
        val month = parseInt(month) - 1
        var start = Date(year, month, 1).getDay()
        return (start + 6) % 7 // 转换为周一开始
    }
    var selectDay: KFunction1<UTSJSONObject, Unit>
    open fun gen_selectDay_fn(day: UTSJSONObject) {
        val selectedDay = day.get("day")
        console.log("Selected "+selectedDay.toString_number_nullable(10)+" of "+(this.currentMonth + 1).toString(10)+", "+this.currentYear.toString(10))
    }
    override fun `$render`(): Any? {
        val _cache = this.`$`.renderCache
        with (this) {
            return _cE(Fragment, null, _uA(
                _cE("text", _uM("class" to "header"), _tD(year) + "\u5e74" + _tD(month) + "\u6708\u00b7\u7d2f\u8ba1\u65e9\u7761" + _tD(recordCount) + "\u5929 ", 1),
                _cE("view", _uM("class" to "days"), _uA(
                    _cE(Fragment, null, RenderHelpers.renderList(startDay(year, month), fun(number, _index, __index, _cached): Any {
                        return _cE("text", _uM("class" to "block", "key" to "blank"+number.toString(10)))
                    }
                    ), 128),
                    _cE(Fragment, null, RenderHelpers.renderList(sleepPlanList, fun(item, number, __index, _cached): Any {
                        return _cE("view", _uM("class" to "text", "key" to number), _uA(
                            _cE("text", _uM("class" to "num"), _tD(item["day"]), 1),
                            _cE("view", _uM("class" to _nC(_uA(
                                "box",
                                _uM("todo" to (item["status"] == "todo"), "done" to (item["status"] == "done"), "late" to (item["status"] == "failed"))
                            ))), null, 2)
                        ))
                    }
                    ), 128)
                ))
            ), 64)
        }
    }
    override fun `data`(): Map<String, Any> {
        return _uM("currentDate" to Date(), "weekdays" to _uA("一", "二", "三", "四", "五", "六", "日"), "currentYear" to computed(fun(): Number {
            return parseInt(this.year)
        }
        ), "currentMonth" to computed(fun(): Number {
            return parseInt(this.month) - 1
        }
        ))
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM("recordCount" to _uM("type" to "Number", "default" to 0), "year" to _uM("type" to "String", "default" to ""), "month" to _uM("type" to "String", "default" to ""), "sleepPlanList" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return _uA()
        })))
        var propsNeedCastKeys = _uA(
            "recordCount",
            "year",
            "month",
            "sleepPlanList"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("todo" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#A9D5FC")), "done" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#34A8FF")), "late" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#EBECEE", "!borderTopWidth" to "2rpx", "!borderRightWidth" to "2rpx", "!borderBottomWidth" to "2rpx", "!borderLeftWidth" to "2rpx", "!borderTopStyle" to "solid", "!borderRightStyle" to "solid", "!borderBottomStyle" to "solid", "!borderLeftStyle" to "solid", "!borderTopColor" to "#34A8FF", "!borderRightColor" to "#34A8FF", "!borderBottomColor" to "#34A8FF", "!borderLeftColor" to "#34A8FF")), "header" to _pS(_uM("paddingLeft" to 0, "marginTop" to "10rpx", "display" to "flex", "justifyContent" to "flex-start", "width" to "100%", "height" to "40rpx", "fontSize" to "30rpx", "color" to "#787980", "fontWeight" to "bold", "marginBottom" to "10rpx")), "days" to _pS(_uM("marginBottom" to "30rpx", "paddingLeft" to "12rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "block" to _uM(".days " to _uM("width" to "60rpx", "height" to "60rpx", "marginTop" to 0, "marginRight" to "18rpx", "marginBottom" to 0, "marginLeft" to "18rpx")), "text" to _uM(".days " to _uM("width" to "60rpx", "marginTop" to 0, "marginRight" to "18rpx", "marginBottom" to "8rpx", "marginLeft" to "18rpx", "display" to "flex", "alignItems" to "center")), "num" to _uM(".days .text " to _uM("fontSize" to "18rpx", "color" to "#B6B6C1")), "box" to _uM(".days .text " to _uM("marginTop" to "10rpx", "width" to "60rpx", "height" to "60rpx", "backgroundImage" to "none", "backgroundColor" to "#EBECEE", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx")))
            }
    }
}
