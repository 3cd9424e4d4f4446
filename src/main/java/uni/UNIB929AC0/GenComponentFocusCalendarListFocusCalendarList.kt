package uni.UNIB929AC0

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

open class GenComponentFocusCalendarListFocusCalendarList : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {
            console.log(1111111111, this.sleepPlanList)
        }
        , __ins)
    }
    override fun `$render`(): Any? {
        val _cache = this.`$`.renderCache
        val _component_colorBlock = resolveComponent("colorBlock")
        return _cE("view", _uM("style" to _nS(_uM("margin-bottom" to "20rpx"))), _uA(_cE("view", _uM("class" to "month-header"), _uA(_cE("text", _uM("class" to "text"), _tD(this.year) + "年" + _tD(this.month) + "月·累计专注" + _tD(this.recordCount) + "天", 1))), _cE("text", _uM("class" to "tip"), " 累计专注" + _tD(this.totalDuration) + "分钟 ", 1), _cE("view", _uM("class" to "days"), _uA(_cE(Fragment, null, RenderHelpers.renderList(this.startDay(this.year, this.month), fun(blank, _, _i, _): Any {
            return _cE("text", _uM("class" to "block", "key" to "blank" + blank.toString(10)))
        }
        ), 128), _cE(Fragment, null, RenderHelpers.renderList(this.sleepPlanList, fun(item, index, _i, _): Any {
            return _cE("view", _uM("class" to "text", "key" to index), _uA(_cE("text", _uM("class" to "num"), _tD(item["day"]), 1), if (this.processDetails(item["types"] as UTSArray<UTSJSONObject>).length > 0) {
                _cV(_component_colorBlock, _uM("todayPlan" to this.processDetails(item["types"] as UTSArray<UTSJSONObject>), "rectSize" to 60, "strokeWidth" to 2, "borderRadius" to 4, "key" to this.selectedTypeKey + "-" + index.toString(10), "style" to _nS(_uM("margin-top" to "10rpx"))), null, 8, _uA(
                    "todayPlan",
                    "style"
                ))
            } else {
                _cE("view", _uM("key" to 1, "class" to "box"))
            }
            ))
        }
        ), 128)))), 4 /* STYLE */)
    }
    open var month: String by `$props`
    open var year: String by `$props`
    open var sleepPlanList: UTSArray<UTSJSONObject> by `$props`
    open var recordCount: Number by `$props`
    open var totalDuration: Number by `$props`
    open var selectedType: String by `$props`
    open var currentDate: Date by `$data`
    open var weekdays: UTSArray<String> by `$data`
    open var currentYear: Number by `$data`
    open var currentMonth: Number by `$data`
    open var processDetails = ::gen_processDetails_fn
    open fun gen_processDetails_fn(details: UTSArray<UTSJSONObject>): UTSArray<UTSJSONObject> {
        val typeMap = _uO("circle" to 0, "triangle" to 1, "square" to 2, "lozenge" to 3)
        val stateMap = _uO("not_start" to 0, "succeed" to 1, "underway" to 0, "failure" to 2)
        if (this.selectedType == "statistics") {
            return details.map(fun(item): UTSJSONObject { return _uO("type" to typeMap[item["type"] as String], "status" to (stateMap[item["state"] as String] ?: 0)) }
            )
        } else {
            return details.filter(fun(item): Boolean {
                return item["type"] == this.selectedType
            }
            ).map(fun(item): UTSJSONObject {
                return _uO("type" to typeMap[item["type"] as String], "status" to (stateMap[item["state"] as String] ?: 0))
            }
            )
        }
    }
    open var selectedTypeKey: String by `$data`
    open var daysInMonth = ::gen_daysInMonth_fn
    open fun gen_daysInMonth_fn(): Number {
        return Date(this.currentYear, this.currentMonth + 1, 0).getDate()
    }
    open var startDay = ::gen_startDay_fn
    open fun gen_startDay_fn(year: String, month: String): Number {
        // 计算每个月1日是星期几（0=周日, 1=周一, ..., 6=周六）
        val start = Date(parseInt(year), parseInt(month) - 1, 1).getDay()
        // 调整为周一为一周开始
        return ((start + 6) % 7)
    }
    open var selectDay = ::gen_selectDay_fn
    open fun gen_selectDay_fn(day: UTSJSONObject) {
        console.log("Selected " + day["day"].toString(10) + " of " + (this.currentMonth + 1).toString(10) + ", " + this.currentYear.toString(10))
    }
    override fun data(): Map<String, Any?> {
        return _uM("currentDate" to Date(), "weekdays" to _uA(
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
            "日"
        ), "currentYear" to computed(fun(): Number {
            return parseInt(this.year)
        }
        ), "currentMonth" to computed(fun(): Number {
            return parseInt(this.month) - 1
        }
        ), "selectedTypeKey" to computed(fun(): String {
            return this.selectedType
        }
        ))
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM("month" to _uM("type" to "String", "default" to ""), "year" to _uM("type" to "String", "default" to ""), "sleepPlanList" to _uM("type" to "Array", "default" to fun(): UTSArray<UTSJSONObject> {
            return UTSArray<UTSJSONObject>()
        }), "recordCount" to _uM("type" to "Number", "default" to 0), "totalDuration" to _uM("type" to "Number", "default" to 0), "selectedType" to _uM("type" to "String", "default" to "statistics")))
        var propsNeedCastKeys = _uA(
            "month",
            "year",
            "sleepPlanList",
            "recordCount",
            "totalDuration",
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
                return _uM("box-active" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#34A8FF")), "month-header" to _pS(_uM("paddingLeft" to 0, "marginTop" to "30rpx", "display" to "flex", "justifyContent" to "flex-start", "width" to "100%", "height" to "40rpx", "marginBottom" to "5rpx")), "text" to _uM(".month-header " to _uM("fontSize" to "30rpx", "color" to "#787980", "fontWeight" to "bold"), ".days " to _uM("width" to "60rpx", "marginTop" to 0, "marginRight" to "18rpx", "marginBottom" to "8rpx", "marginLeft" to "18rpx", "display" to "flex", "alignItems" to "center")), "tip" to _pS(_uM("paddingLeft" to 0, "fontSize" to "20rpx", "color" to "#99A0AA")), "days" to _pS(_uM("paddingLeft" to "12rpx", "marginTop" to "10rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "block" to _uM(".days " to _uM("width" to "60rpx", "height" to "60rpx", "marginTop" to 0, "marginRight" to "18rpx", "marginBottom" to 0, "marginLeft" to "18rpx")), "num" to _uM(".days .text " to _uM("fontSize" to "18rpx", "color" to "#B6B6C1")), "box" to _uM(".days .text " to _uM("marginTop" to "10rpx", "width" to "60rpx", "height" to "60rpx", "backgroundImage" to "none", "backgroundColor" to "#EBECEE", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx")))
            }
    }
}
