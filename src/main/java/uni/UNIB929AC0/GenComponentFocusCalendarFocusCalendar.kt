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
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

open class GenComponentFocusCalendarFocusCalendar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = this.`$`.renderCache
        val _component_colorBlock = resolveComponent("colorBlock")
        return _cE(Fragment, null, _uA(
            _cE("text", _uM("class" to "focus-header"), _tD(_ctx.currentYear) + "/" + _tD(_ctx.currentMonth + 1), 1),
            _cE("view", _uM("class" to "weekdays"), _uA(
                _cE(Fragment, null, RenderHelpers.renderList(_ctx.weekdays, { weekday, _, _, _ ->
                    _cE("text", _uM("class" to "text", "key" to weekday), _tD(weekday), 1)
                }), 128)
            )),
            _cE("view", _uM("class" to "days"), _uA(
                _cE(Fragment, null, RenderHelpers.renderList(_ctx.`startDay`(), { day, _, _, _ ->
                    _cE("text", _uM("class" to "block", "key" to "blank" + day.toString(10)))
                }), 128),
                _cE(Fragment, null, RenderHelpers.renderList(_ctx.focusPlanList, { day, index, _, _ ->
                    _cE("view", _uM("class" to "text", "key" to index, "onClick" to fun(){
                        return _ctx.selectDay(day)
                    }
                    ), _uA(
                        _cE("text", _uM("class" to "num"), _tD(day.get("day")), 1),
                        if (_ctx.processDetails(day.get("details") as UTSArray<UTSJSONObject>).length > 0) {
                            _cE("view", _uM("key" to 0, "class" to "box-wrapper"), _uA(
                                _cV(_component_colorBlock, _uM("todayPlan" to _ctx.processDetails(day.get("details") as UTSArray<UTSJSONObject>), "rectSize" to 50, "strokeWidth" to 2, "borderRadius" to 10, "key" to _ctx.selectedTypeKey + "-" + index.toString(10)), null, 8, _uA(
                                    "todayPlan"
                                ))
                            ))
                        } else {
                            _cE("view", _uM("key" to 1, "class" to "box"))
                        }
                    ), 8, _uA(
                        "onClick"
                    ))
                }), 128)
            ))
        ), 64)
    }

    open var focusPlanList: UTSArray<UTSJSONObject> by `$props`

    open var selectedType: String by `$props`

    open var currentDate: Date by `$data`

    open var weekdays: UTSArray<String> by `$data`

    open var currentYear: Number by `$data`

    open var currentMonth: Number by `$data`

    open var selectedTypeKey: String by `$data`

    open var `processDetails`: KFunction1<UTSArray<UTSJSONObject>, UTSArray<UTSJSONObject>> = ::`gen_processDetails_fn`

    open var `daysInMonth`: KFunction0<UTSArray<UTSJSONObject>> = ::`gen_daysInMonth_fn`

    open var `startDay`: KFunction0<Number> = ::`gen_startDay_fn`

    open var `selectDay`: KFunction1<Any, Unit> = ::`gen_selectDay_fn`

    override fun `data`(): Map<String, Any?>{
        val _ctx = this
        return _uM("currentDate" to Date(), "weekdays" to _uA(
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
            "日"
        ), "currentYear" to computed<Number>(fun(): Number {
            return _ctx.currentDate.getFullYear()
        }
        ), "currentMonth" to computed<Number>(fun(): Number {
            return _ctx.currentDate.getMonth()
        }
        ), "selectedTypeKey" to computed<String>(fun(): String {
            return _ctx.selectedType
        }
        ))
    }

    open fun `gen_processDetails_fn`(details: UTSArray<UTSJSONObject>): UTSArray<UTSJSONObject> {
        // 创建计划类型映射对象
        val planTypeMap = _uO("circle" to 0, "triangle" to 1, "square" to 2, "lozenge" to 3, "once" to 4)
        // 创建计划状态映射对象
        val statusMap = _uO("not_start" to 0, "succeed" to 1, "underway" to 0, "failure" to 2)
        // 根据 selectedType 筛选 details
        return if (this.selectedType == "statistics") {
            // 当 selectedType 为 "statistics" 时
            details.filter { item -> item["type"] != "once" }
                .map { item ->
                    _uO("type" to planTypeMap[item["type"] as String], "status" to (statusMap[item["state"] as String] ?: 0))
                }
        } else if (this.selectedType == "once") {
            // 当 selectedType 为 "once" 时
            UTSArray()
        } else {
            // 其他情况
            details.filter { item -> item["type"] == this.selectedType }
                .map { item ->
                    _uO("type" to planTypeMap[item["type"] as String], "status" to (statusMap[item["state"] as String] ?: 0))
                }
        }
    }

    // 生成当月所有日期的列表
    open fun `gen_daysInMonth_fn`(): UTSArray<UTSJSONObject> {
        val year: Number = this.currentYear
        val month: Number = this.currentMonth
        val lastDay = Date(year, month + 1, 0).getDate()
        val days = UTSArray<UTSJSONObject>()
        var i: Number = 1
        while(i <= lastDay){
            days.push(_uO("day" to i, "isFocus" to false))
            i++
        }
        return days
    }

    // 获取上个月最后一天的星期几，即本月开头的空白格数
    open fun `gen_startDay_fn`(): Number {
        return Date(this.currentYear, this.currentMonth, 0).getDay()
    }

    // 选择某一天的逻辑
    open fun `gen_selectDay_fn`(day: Any) {
        // 这里只简单输出日志
        console.log("Selected ${day.toString(10)} of ${(this.currentMonth + 1).toString(10)}, ${this.currentYear.toString(10)}")
    }

    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("box-active" to _pS(_uM("!backgroundImage" to "none", "!backgroundColor" to "#34A8FF")), "focus-header" to _pS(_uM("marginTop" to "30rpx", "display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "width" to "100%", "height" to "60rpx", "fontSize" to "30rpx", "color" to "#787980", "fontWeight" to "bold", "marginBottom" to "5rpx", "lineHeight" to "60rpx")), "weekdays" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "text" to _uM(".weekdays " to _uM("textAlign" to "center", "width" to "13%", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "marginTop" to 0, "marginRight" to "1rpx", "marginBottom" to 0, "marginLeft" to "1rpx", "fontSize" to "20rpx", "color" to "#999999", "fontWeight" to "bold"), ".days " to _uM("width" to "13%", "paddingTop" to 0, "paddingRight" to "10rpx", "paddingBottom" to 0, "paddingLeft" to "10rpx", "marginTop" to "2rpx", "marginRight" to "1rpx", "marginBottom" to "2rpx", "marginLeft" to "1rpx", "display" to "flex", "alignItems" to "center")), "days" to _pS(_uM("marginTop" to "10rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "block" to _uM(".days " to _uM("width" to "13%", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "marginTop" to "2rpx", "marginRight" to "1rpx", "marginBottom" to "2rpx", "marginLeft" to "1rpx", "backgroundColor" to "#ffffff")), "num" to _uM(".days .text " to _uM("fontSize" to "18rpx", "color" to "#B6B6C1", "marginBottom" to "10rpx")), "box" to _uM(".days .text " to _uM("width" to "50rpx", "height" to "50rpx", "backgroundImage" to "none", "backgroundColor" to "#EBECEE", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "marginBottom" to "8rpx")))
            }
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM("focusPlanList" to _uM("type" to "Array", "default" to fun(): UTSArray<UTSJSONObject> {
            return UTSArray<UTSJSONObject>()
        }
        ), "selectedType" to _uM("type" to "String", "default" to "statistics")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "focusPlanList",
            "selectedType"
        )
        var components: Map<String, CreateVueComponent> = _uM("colorBlock" to GenComponentColorBlockColorBlockClass)
    }
}
