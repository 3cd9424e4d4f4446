package uni.UNIB929AC0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentFocusCalendarListFocusCalendarListYear : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var year: String by `$props`
    open var month: String by `$props`
    open var sleepPlanList: UTSArray<UTSJSONObject> by `$props`
    open var selectedType: String by `$props`
    open var currentDate: Date by `$data`
    open var weekdays: UTSArray<String> by `$data`
    open var currentYear: Number by `$data`
    open var currentMonth: Number by `$data`
    open var selectedTypeKey: String by `$data`
    override fun data(): Map<String, Any?> {
        return _uM("currentDate" to Date(), "weekdays" to _uA(
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
            "日"
        ), "currentYear" to computed<Number>({
            parseInt(year)
        }), "currentMonth" to computed<Number>({
            parseInt(month) - 1
        }), "selectedTypeKey" to computed<String>({
            selectedType
        }))
    }
    open var processDetails = ::gen_processDetails_fn
    open fun gen_processDetails_fn(details: UTSArray<UTSJSONObject>): UTSArray<UTSJSONObject> {
        val typeMap = _uO("circle" to 0, "triangle" to 1, "square" to 2, "lozenge" to 3)
        val statusMap = _uO("not_start" to 0, "succeed" to 1, "underway" to 0, "failure" to 2)
        if (selectedType == "statistics") {
            return details.map<UTSJSONObject>(fun(detail): UTSJSONObject {
                return _uO("type" to typeMap[detail.get("type") as String], "status" to (statusMap[detail.get("state") as String] ?: 0))
            }
            )
        } else {
            return details.filter(fun(item): Boolean {
                return item.get("type") == selectedType
            }
            ).map<UTSJSONObject>(fun(detail): UTSJSONObject {
                return _uO("type" to typeMap[detail.get("type") as String], "status" to (statusMap[detail.get("state") as String] ?: 0))
            }
            )
        }
    }
    open var daysInMonth = ::gen_daysInMonth_fn
    open fun gen_daysInMonth_fn(): Number {
        // Day 0 of the following month is the last day of this month
        return Date(currentYear, currentMonth + 1, 0).getDate()
    }
    open var startDay = ::gen_startDay_fn
    open fun gen_startDay_fn(year: String, month: String): Number {
        // Weekday of the day before the 1st, i.e. the number of leading blanks in a Monday-first grid
        val firstDay = Date(parseInt(year), parseInt(month) - 1, 0)
        return firstDay.getDay()
    }
    open var selectDay = ::gen_selectDay_fn
    open fun gen_selectDay_fn(day: UTSJSONObject) {
        console.log("Selected " + toString_number_nullable(day.get("day"), 10) + " of " + toString(currentMonth + 1, 10) + ", " + toString(currentYear, 10))
    }
    open var onMonthClick = ::gen_onMonthClick_fn
    open fun gen_onMonthClick_fn() {
        this.`$emit`("switchToMonthView", _uO("year" to year, "month" to month))
    }
    override fun `$render`(): Any? {
        val _cache = this.`$`.renderCache
        val _component_colorBlock = resolveComponent("colorBlock")
        return _cE("view", _uM("class" to "month-container", "onClick" to onMonthClick), _uA(
            _cE("view", _uM("class" to "year-header"), _uA(
                _cE("text", _uM("class" to "header-text"), _tD(year) + "年" + _tD(month) + "月", 1)
            )),
            _cE("view", _uM("class" to "days"), _uA(
                _cE(Fragment, null, RenderHelpers.renderList(startDay(year, month), fun(blank, __key, __index, _cached): Any {
                    return _cE("text", _uM("class" to "block", "key" to "blank" + toString(blank, 10)))
                }
                ), 128),
                _cE(Fragment, null, RenderHelpers.renderList(sleepPlanList, fun(plan, index, __index, _cached): Any {
                    return _cE("view", _uM("class" to "text", "key" to index), _uA(
                        if (processDetails(plan.get("types") as UTSArray<UTSJSONObject>).length > 0) {
                            _cV(_component_colorBlock, _uM("todayPlan" to processDetails(plan.get("types") as UTSArray<UTSJSONObject>), "rectSize" to 18, "strokeWidth" to 2, "borderRadius" to 3, "key" to selectedTypeKey + "-" + toString(index, 10)), null, 8, _uA(
                                "todayPlan"
                            ))
                        } else {
                            _cE("view", _uM("key" to 1, "class" to "box"))
                        }
                    ))
                }
                ), 128)
            ))
        ), 8, _uA(
            "onClick"
        ))
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM("year" to _uM("type" to "String", "default" to ""), "month" to _uM("type" to "String", "default" to ""), "sleepPlanList" to _uM("type" to "Array", "default" to fun(): UTSArray<UTSJSONObject> {
            return _uA()
        }
        ), "selectedType" to _uM("type" to "String", "default" to "statistics")))
        var propsNeedCastKeys = _uA(
            "year",
            "month",
            "sleepPlanList",
            "selectedType"
        )
        var components: Map<String, CreateVueComponent> = _uM("colorBlock" to GenComponentColorBlockColorBlockClass)
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("box-active" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#34A8FF")), "month-container" to _pS(_uM("width" to "100%", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "transitionProperty" to "backgroundColor", "transitionDuration" to "0.2s", "backgroundColor:active" to "rgba(52,168,255,0.1)")), "year-header" to _pS(_uM("paddingLeft" to "10rpx", "marginTop" to "10rpx", "display" to "flex", "justifyContent" to "flex-start", "width" to "100%", "minHeight" to "60rpx", "marginBottom" to "10rpx")), "header-text" to _uM(".year-header " to _uM("fontSize" to "30rpx", "color" to "#787980", "fontWeight" to "bold", "lineHeight" to "60rpx")), "days" to _pS(_uM("marginTop" to "10rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "block" to _uM(".days " to _uM("width" to "18rpx", "height" to "18rpx", "marginTop" to 0, "marginRight" to "5rpx", "marginBottom" to 0, "marginLeft" to "5rpx")), "text" to _uM(".days " to _uM("width" to "18rpx", "marginTop" to 0, "marginRight" to "5rpx", "marginBottom" to "12rpx", "marginLeft" to "5rpx", "display" to "flex", "alignItems" to "center")), "box" to _uM(".days .text " to _uM("width" to "18rpx", "height" to "18rpx", "backgroundImage" to "none", "backgroundColor" to "#EBECEE", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx")), "@TRANSITION" to _uM("month-container" to _uM("property" to "backgroundColor", "duration" to "0.2s")))
            }
    }
}
