/*
 * Builds a sleep-record calendar page with two views: a month view that scrolls through each
 * loaded month, and a year view that shows one year's months in a grid with a running total,
 * followed by the next year's January to March. The setup function creates reactive refs for the
 * years, the month, the view mode and the loading flags. It hands those refs to companion
 * functions wrapped in closure objects, so every handler reads and writes the same shared state.
 * Every year load goes through getMonolithicList, which passes the stored user id, the year and
 * the refs on to getMonolithicListPage. Pulling down to refresh steps back one year, and a timed
 * drag at the bottom of the list steps forward one year; each step sets loading and empties the
 * month list before it fetches.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.extapi.closeDialogPage as uni_closeDialogPage
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

@Suppress("USELESS_CAST", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesCalendarCalendar : Page {
    /**
     * Passes the component instance and the renderer name straight to Page; all page state lives
     * in the setup closure rather than in fields.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once for each page instance: it creates the shared refs, builds the handlers and
        // returns the render function, which Vue re-runs whenever a ref it reads changes.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesCalendarCalendar) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup runs outside a component instance.
            val instance = getCurrentInstance()!!;
            val ctx = instance.proxy as GenPagesCalendarCalendar;
            instance.renderCache;
            // initYear is the month view's year and the year the month view loads; goToNextMonth
            // and goToPrevMonth shift it by one, and handleScroll follows the year of the month
            // nearest the scroll position.
            val initYear = ref<String>(dayuts(Date()).format("YYYY"));
            // listYear is never reassigned here, so it keeps the year the page was created in;
            // handleTouchEnd uses it as the upper bound for paging forward.
            val listYear = ref<String>(dayuts(Date()).format("YYYY"));
            // currentYear is the year view's year; monthsOfYear filters on it and yearPlusOne
            // derives from it.
            val currentYear = ref<String>(dayuts(Date()).format("YYYY"));
            // displayYear copies initYear wherever the month view changes year, but the render
            // function never reads it.
            val displayYear = ref<String>(initYear.value);
            // currentMonth is a two-digit month string that setNowMonth keeps in line with the
            // scroll position; it feeds the header and the month view's scroll target.
            val currentMonth = ref<String>(dayuts(Date()).format("MM"));
            // Stays empty until onLoad finds a stored uid; it is sent as user_id with every load.
            val uid = ref<String>("");
            // Holds every loaded month item, and both views read it; each paging function empties
            // it before it requests another year.
            val monthList = ref<UTSArray<SleepCalendarMonthItem>>(UTSArray());
            // Either "month" or "year"; the render function picks the scroll-view from this value,
            // and the touch and scroll handlers check it.
            val viewMode = ref<String>("month");
            // Bound to the year scroll-view's scroll-top; the month scroll-view positions itself
            // through scrollIntoView instead.
            val scrollTop = ref<Number>(0);
            // Guard against overlapping loads: each paging function returns at once while it is
            // true, then sets it before fetching, and the ref is handed to getMonolithicListPage
            // with the others.
            val loading = ref<Boolean>(false);
            val loadingKey = ref<Boolean>(false);
            // monthRefreshing and yearRefreshing drive each scroll-view's refresher-triggered
            // state, and the refresh handlers set them to true.
            val monthRefreshing = ref<Boolean>(false);
            val yearRefreshing = ref<Boolean>(false);
            // Gates the heatmap popup; currentHeatmapData supplies that popup's month label and
            // day list.
            val showPopup = ref<Boolean>(false);
            val currentHeatmapData = ref<SelectedMonthData>(SelectedMonthData("", UTSArray()));
            // Holds an element id of the form "month-YYYY-MM" for the month scroll-view to scroll
            // to; an empty string means no target.
            val scrollIntoView = ref<String>("");
            // 按年份加载月份数据
            val getMonolithicList = fun(currentObj: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    await(getMonolithicListPage(UTSJSONObject(utsMapOf("user_id" to uid.value, "year" to currentObj, "includeMonth" to true)), monthList, loading, monthRefreshing, yearRefreshing, viewMode, currentMonth, scrollIntoView, initYear));
                });
            }
            ;
            // Keeps only the items whose year string equals currentYear; for example, currentYear
            // "2024" keeps the items with year "2024". It recomputes whenever either ref changes.
            val monthsOfYear = computed<UTSArray<SleepCalendarMonthItem>>(fun(): UTSArray<SleepCalendarMonthItem> {
                return monthList.value.filter(fun(item: SleepCalendarMonthItem): Boolean {
                    return item.year == currentYear.value;
                }
                );
            }
            );
            // Numeric increment of the year string, so "2024" gives "2025"; earlyMonths and the
            // second year-view header use it.
            val yearPlusOne = computed<String>(fun(): String {
                return (parseInt(currentYear.value) + 1).toString(10);
            }
            );
            // Matches the exact strings "01", "02" and "03", so month values must be zero-padded;
            // a month of "1" would not be picked up.
            val earlyMonths = computed<UTSArray<SleepCalendarMonthItem>>(fun(): UTSArray<SleepCalendarMonthItem> {
                return monthList.value.filter(fun(item: SleepCalendarMonthItem): Boolean {
                    return item.year == yearPlusOne.value && (item.month == "01" || item.month == "02" || item.month == "03");
                }
                );
            }
            );
            // Sums recordCount over earlyMonths and counts null as 0; for example, counts of 5,
            // null and 3 give 8.
            val earlyTotal = computed<Number>(fun(): Number {
                return earlyMonths.value.reduce(fun(count: Number, item: SleepCalendarMonthItem): Number {
                    return count + (item.recordCount ?: 0);
                }
                , 0);
            }
            );
            // The same null-as-zero sum over monthsOfYear; the year view shows it in the first
            // header.
            val monthsTotal = computed<Number>(fun(): Number {
                return monthsOfYear.value.reduce(fun(count: Number, item: SleepCalendarMonthItem): Number {
                    return count + (item.recordCount ?: 0);
                }
                , 0);
            }
            );
            // Each closure object captures the refs its gen_*_fn needs; the two go-to-next
            // closures are later passed to handleTouchEnd as function references.
            val goToNextYear = GenPagesCalendarCalendarGoToNextYearClosure(loading, currentYear, monthList, scrollTop, getMonolithicList);
            val goToNextMonth = GenPagesCalendarCalendarGoToNextMonthClosure(loading, initYear, displayYear, currentYear, monthList, scrollTop, getMonolithicList);
            // Touch state is kept in AtomicReference holders so that values persist between
            // separate event callbacks; touchStartTime holds milliseconds from Date.now.
            val touchStartTime = AtomicReference<Number?>(0);
            // Set by the scroll-to-lower handlers; handleTouchEnd does nothing unless it is true.
            val touchMoved = AtomicReference<Boolean?>(false);
            // yearAtBottom and monthAtBottom record which view reached its bottom, so the year can
            // only advance from the view that hit bottom.
            val yearAtBottom = AtomicReference<Boolean?>(false);
            val monthAtBottom = AtomicReference<Boolean?>(false);
            // 月视图滚动到底部
            val onMonthScrollToLower = fun(event: UniScrollToLowerEvent){
                touchMoved.set(true);
                monthAtBottom.set(true);
            }
            ;
            // 年视图滚动到底部
            val onYearScrollToLower = fun(event: UniScrollToLowerEvent){
                touchMoved.set(true);
                yearAtBottom.set(true);
            }
            ;
            // Bound to touchstart on both scroll-views, so one timestamp serves whichever view is
            // visible.
            val handleTouchStart = GenPagesCalendarCalendarHandleTouchStartClosure(touchStartTime);
            // Receives goToNextMonth and goToNextYear as KFunction references, which
            // handleTouchEnd casts back to () -> Unit before calling.
            val handleTouchEnd = GenPagesCalendarCalendarHandleTouchEndClosure(touchMoved, touchStartTime, initYear, listYear, currentYear, viewMode, loading, monthAtBottom, goToNextMonth::invoke, yearAtBottom, goToNextYear::invoke);
            // These step back one year; the refresher closures below are the ones that call them.
            val goToPrevYear = GenPagesCalendarCalendarGoToPrevYearClosure(loading, currentYear, monthList, getMonolithicList);
            val goToPrevMonth = GenPagesCalendarCalendarGoToPrevMonthClosure(loading, initYear, displayYear, currentYear, monthList, getMonolithicList);
            // Pull-to-refresh in either view loads the previous year through the matching
            // go-to-prev closure.
            val onMonthRefresherRefresh = GenPagesCalendarCalendarOnMonthRefresherRefreshClosure(loading, monthRefreshing, goToPrevMonth::invoke);
            val onYearRefresherRefresh = GenPagesCalendarCalendarOnYearRefresherRefreshClosure(loading, yearRefreshing, goToPrevYear::invoke);
            // 关闭弹窗
            val closePopup = fun() {
                uni_closeDialogPage(CloseDialogPageOptions(animationType = "slide-out-bottom"));
            }
            ;
            // Switching tabs copies the year of the view being left into the view being opened, so
            // both tabs show the same year.
            val onSelectTab = fun(v: String) {
                // 切换视图模式
                viewMode.value = v;
                if (v == "year") {
                    // 切换到年视图时，年视图年份跟随月视图年份
                    currentYear.value = initYear.value;
                    // 重置滚动位置到顶部
                    scrollIntoView.value = "";
                    // Set now and again after the next render, so the newly created year
                    // scroll-view receives the top position.
                    scrollTop.value = 0;
                    nextTick(fun() {
                        scrollTop.value = 0;
                    }
                    );
                } else if (v == "month") {
                    // 切换到月视图时，月视图年份跟随年视图年份
                    initYear.value = currentYear.value;
                    displayYear.value = currentYear.value;
                    // 滚动到当前月份
                    nextTick(fun() {
                        // Runs in nextTick because the month scroll-view and its item ids only
                        // exist after the re-render; for example, initYear "2024" and month "03"
                        // give "month-2024-03".
                        scrollIntoView.value = "month-" + initYear.value + "-" + currentMonth.value;
                    }
                    );
                }
            }
            ;
            // 弹窗内容点击处理，防止事件冒泡
            val onPopupClick = fun(event: UniPointerEvent) {
                event.stopPropagation();
            }
            ;
            // setNowMonth is called from handleScroll with the month of the nearest block.
            val setNowMonth = GenPagesCalendarCalendarSetNowMonthClosure(currentMonth);
            // Hides the popup; it is bound to both the dimmed mask and the × text.
            val handleMaskClick = fun() {
                showPopup.value = false;
            }
            ;
            // Keeps clicks on the popup content from reaching the mask's handler.
            val handlePopupClick = fun(event: UniPointerEvent) {
                event.stopPropagation();
            }
            ;
            // 从年视图跳转到指定月份
            val onJumpToMonth = fun(detail: UTSJSONObject) {
                viewMode.value = "month";
                nextTick(fun() {
                    val year = detail["year"] as String;
                    val month = detail["month"] as String;
                    scrollIntoView.value = "month-" + year + "-" + month;
                }
                );
            }
            ;
            // 各月份块在月视图中的滚动位置
            val monthPositions: UTSArray<Number> = _uA(0, 286, 571, 893, 1171, 1447, 1779, 2068, 2344, 2635, 2915, 3200.3333, 3478, 3751, 3863);
            // Only the month scroll-view binds this handler.
            val handleScroll = GenPagesCalendarCalendarHandleScrollClosure(viewMode, monthList, initYear, setNowMonth::invoke, monthPositions);
            // Reads the uid from storage before the first load so the request carries user_id,
            // then resets initYear and displayYear to the year from Date and fetches it without
            // awaiting.
            onLoad(fun(options: OnLoadOptions) {
                // 从缓存中获取uid
                val uidStorage = getStorageSync("uid");
                if (uidStorage != null) {
                    uid.value = uidStorage.toString(10);
                }
                val year = Date().getFullYear().toString(10);
                initYear.value = year;
                displayYear.value = year;
                getMonolithicList(year);
            }
            );
            // Render function; it reads the refs and computed values above, so any change to them
            // re-renders the page.
            return fun(): Any? {
                // The root view's click closes the page; calendar-box stops its own clicks from
                // reaching it.
                return _cE("view", _uM("class" to "calendar", "onClick" to closePopup), _uA(
                    _cE("view", _uM("class" to "calendar-box", "onClick" to onPopupClick), _uA(
                        _cE("view", _uM("class" to "calendar-box-header content-padding"), _uA(
                            _cE("view", _uM("class" to "calendar-box-header-title"), _uA(
                                " 早睡天数· ",
                                if (viewMode.value === "month") {
                                    // The month view's header shows year and month, such as
                                    // "2024/03"; the year view shows only the year.
                                    _cE("text", _uM("key" to 0, "class" to "text"), _tD(initYear.value) + "/" + _tD(currentMonth.value), 1)
                                } else {
                                    _cE("text", _uM("key" to 1, "class" to "text"), _tD(currentYear.value), 1)
                                }
                            )),
                            _cE("view", _uM("class" to "tab-item-wrapper"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-item",
                                    _uM("tab-active" to (viewMode.value === "month"))
                                )), "onClick" to fun(){
                                    // Tab clicks go through onSelectTab so the years of the two
                                    // views stay in sync.
                                    onSelectTab("month");
                                }
                                ), "月", 10, _uA(
                                    "onClick"
                                )),
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-item",
                                    _uM("tab-active" to (viewMode.value === "year"))
                                )), "onClick" to fun(){
                                    onSelectTab("year");
                                }
                                ), "年", 10, _uA(
                                    "onClick"
                                ))
                            ))
                        )),
                        if (viewMode.value === "month") {
                            // The weekday header, Monday first, appears only in the month view.
                            _cE("view", _uM("key" to 0, "class" to "week-list"), _uA(
                                _cE("text", _uM("class" to "week-item"), "一"),
                                _cE("text", _uM("class" to "week-item"), "二"),
                                _cE("text", _uM("class" to "week-item"), "三"),
                                _cE("text", _uM("class" to "week-item"), "四"),
                                _cE("text", _uM("class" to "week-item"), "五"),
                                _cE("text", _uM("class" to "week-item"), "六"),
                                _cE("text", _uM("class" to "week-item"), "日")
                            ))
                        } else {
                            // _cC renders a placeholder comment where a v-if branch is false,
                            // keeping sibling positions stable.
                            _cC("v-if", true)
                        },
                        if (viewMode.value === "month") {
                            // The month scroll-view scrolls by scroll-into-view, runs the
                            // refresher for the previous year, tracks the scroll position and
                            // reports reaching the bottom; its key differs from the year view's so
                            // that switching tabs creates a new scroll-view.
                            _cE("scroll-view", _uM("key" to "month-scroll", "class" to "calendar-box-content content-padding", "show-scrollbar" to "false", "scroll-y" to "true", "scroll-with-animation" to true, "scroll-into-view" to scrollIntoView.value, "lower-threshold" to "30", "bounces" to "true", "enhanced" to "true", "refresher-enabled" to "true", "refresher-triggered" to monthRefreshing.value, "onRefresherrefresh" to onMonthRefresherRefresh, "onScroll" to handleScroll, "onTouchstart" to handleTouchStart, "onTouchend" to handleTouchEnd, "onScrolltolower" to onMonthScrollToLower), _uA(
                                _cE("view", _uM("class" to "list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(monthList.value, fun(item, index, __index, _cached): Any {
                                        // The id uses the same "month-YYYY-MM" form that
                                        // onSelectTab, onJumpToMonth and the loader write into
                                        // scrollIntoView.
                                        return _cE("view", _uM("key" to index, "id" to ("month-" + item.year + "-" + item.month)), _uA(
                                            _cV(unref(GenComponentCalendarListCalendarListClass), _uM("sleepPlanList" to item.days, "month" to item.month, "year" to item.year, "recordCount" to item.recordCount), null, 8, _uA(
                                                "sleepPlanList",
                                                "month",
                                                "year",
                                                "recordCount"
                                            ))
                                        ), 8, _uA(
                                            "id"
                                        ));
                                    }), 128)
                                )),
                                _cE("view", _uM("style" to _nS(_uM("height" to "400rpx", "background" to "#F4F5F7"))), null, 4)
                            ), 40, _uA(
                                "scroll-into-view",
                                "refresher-triggered"
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (viewMode.value === "year") {
                            // Unlike the month view, the year scroll-view is positioned through
                            // scroll-top and binds no scroll handler, so the header month does not
                            // follow its scrolling.
                            _cE("scroll-view", _uM("key" to "year-scroll", "class" to "calendar-box-content content-padding", "show-scrollbar" to "false", "scroll-y" to "true", "scroll-top" to scrollTop.value, "lower-threshold" to "30", "bounces" to "true", "enhanced" to "true", "refresher-enabled" to "true", "refresher-triggered" to yearRefreshing.value, "onRefresherrefresh" to onYearRefresherRefresh, "onTouchstart" to handleTouchStart, "onTouchend" to handleTouchEnd, "onScrolltolower" to onYearScrollToLower), _uA(
                                _cE("view", _uM("class" to "list list-year"), _uA(
                                    if (monthsOfYear.value.length > 0) {
                                        // The total header appears only when the current year has
                                        // loaded months; it shows monthsTotal.
                                        _cE("view", _uM("key" to 0, "class" to "month-header"), _uA(
                                            _cE("text", _uM("class" to "month-header-text"), _tD(currentYear.value) + "年 · 累计早睡", 1),
                                            _cE("text", _uM("class" to "month-header-number"), _tD(monthsTotal.value), 1),
                                            _cE("text", _uM("class" to "month-header-text"), "天")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE(Fragment, null, RenderHelpers.renderList(monthsOfYear.value, fun(item, index, __index, _cached): Any {
                                        // Keys carry a "cur-" prefix, and the second list uses
                                        // "next-", so the two lists inside the same parent never
                                        // share a key.
                                        return _cE("view", _uM("class" to "list-item-year", "key" to ("cur-" + index.toString(10))), _uA(
                                            _cV(unref(GenComponentCalendarListCalendarListYearClass), _uM("sleepPlanList" to item.days, "month" to item.month, "year" to item.year, "onJumpToMonth" to onJumpToMonth), null, 8, _uA(
                                                "sleepPlanList",
                                                "month",
                                                "year"
                                            ))
                                        ));
                                    }), 128),
                                    if (earlyMonths.value.length > 0) {
                                        // A second block for yearPlusOne's January to March, shown
                                        // only when such items are in monthList.
                                        _cE("view", _uM("key" to 1, "class" to "month-header"), _uA(
                                            _cE("text", _uM("class" to "month-header-text"), _tD(yearPlusOne.value) + "年1-3月 · 累计早睡", 1),
                                            _cE("text", _uM("class" to "month-header-number"), _tD(earlyTotal.value), 1),
                                            _cE("text", _uM("class" to "month-header-text"), "天")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE(Fragment, null, RenderHelpers.renderList(earlyMonths.value, fun(item, index, __index, _cached): Any {
                                        return _cE("view", _uM("class" to "list-item-year", "key" to ("next-" + index.toString(10))), _uA(
                                            _cV(unref(GenComponentCalendarListCalendarListYearClass), _uM("sleepPlanList" to item.days, "month" to item.month, "year" to item.year, "onJumpToMonth" to onJumpToMonth), null, 8, _uA(
                                                "sleepPlanList",
                                                "month",
                                                "year"
                                            ))
                                        ));
                                    }), 128)
                                )),
                                _cE("view", _uM("style" to _nS(_uM("height" to "120rpx", "background" to "#F4F5F7"))), null, 4)
                            ), 40, _uA(
                                "scroll-top",
                                "refresher-triggered"
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    if (isTrue(showPopup.value)) {
                        // The popup is a fixed full-screen mask; handlePopupClick on the inner
                        // content stops taps there from closing it.
                        _cE("view", _uM("key" to 0, "class" to "heatmap-popup", "onClick" to handleMaskClick), _uA(
                            _cE("view", _uM("class" to "heatmap-popup-content", "onClick" to handlePopupClick), _uA(
                                _cE("view", _uM("class" to "heatmap-popup-header"), _uA(
                                    _cE("text", _uM("class" to "heatmap-popup-title"), _tD(currentHeatmapData.value.month) + "月", 1),
                                    _cE("text", _uM("class" to "heatmap-popup-close", "onClick" to handleMaskClick), "×")
                                )),
                                _cE("view", _uM("class" to "heatmap-popup-body"), _uA(
                                    _cV(unref(GenComponentCalendarListCalendarListClass), _uM("sleepPlanList" to currentHeatmapData.value.sleepPlanList, "month" to currentHeatmapData.value.month), null, 8, _uA(
                                        "sleepPlanList",
                                        "month"
                                    ))
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ));
            };
        }
        // Returns at once if a load is in progress; otherwise it locks loading, advances the year
        // view's year ("2023" becomes "2024"), empties the list, resets scroll-top, shows a masked
        // loading toast and requests that year without awaiting. It leaves initYear unchanged.
        fun gen_goToNextYear_fn(loading: Ref<Boolean>, currentYear: Ref<String>, monthList: Ref<UTSArray<SleepCalendarMonthItem>>, scrollTop: Ref<Number>, getMonolithicList: (targetYear: String) -> UTSPromise<Unit>) {
            if (loading.value) {
                return;
            }
            loading.value = true;
            currentYear.value = (parseInt(currentYear.value) + 1).toString(10);
            monthList.value = UTSArray();
            scrollTop.value = 0;
            showLoading(ShowLoadingOptions(title = "加载中", mask = true));
            getMonolithicList(currentYear.value);
        }
        // The month-view counterpart: it advances initYear and copies it into displayYear and
        // currentYear, so both views move to the same year before the list is emptied and
        // reloaded.
        fun gen_goToNextMonth_fn(loading: Ref<Boolean>, initYear: Ref<String>, displayYear: Ref<String>, currentYear: Ref<String>, monthList: Ref<UTSArray<SleepCalendarMonthItem>>, scrollTop: Ref<Number>, getMonolithicList: (targetYear: String) -> UTSPromise<Unit>) {
            if (loading.value) {
                return;
            }
            loading.value = true;
            initYear.value = (parseInt(initYear.value) + 1).toString(10);
            displayYear.value = initYear.value;
            currentYear.value = initYear.value;
            monthList.value = UTSArray();
            scrollTop.value = 0;
            showLoading(ShowLoadingOptions(title = "加载中", mask = true));
            getMonolithicList(initYear.value);
        }
        // 记录触摸开始时间
        fun gen_handleTouchStart_fn(touchStartTime: AtomicReference<Number?>) {
            // Milliseconds since the epoch; handleTouchEnd subtracts this value from its own
            // Date.now.
            touchStartTime.set(Date.now());
        }
        // Pages forward only after scroll-to-lower has fired during a drag held longer than 30ms.
        // In the month view the check is monthViewYear <= thisYear; in the year view it is the
        // strict yearViewYear < thisYear. For example, with listYear "2025", the month view at
        // 2025 may load 2026, but the year view stops at 2025.
        fun gen_handleTouchEnd_fn(touchMoved: AtomicReference<Boolean?>, touchStartTime: AtomicReference<Number?>, initYear: Ref<String>, listYear: Ref<String>, currentYear: Ref<String>, viewMode: Ref<String>, loading: Ref<Boolean>, monthAtBottom: AtomicReference<Boolean?>, goToNextMonth: KFunction<Unit>, yearAtBottom: AtomicReference<Boolean?>, goToNextYear: KFunction<Unit>) {
            if (!touchMoved.get()!!) {
                return;
            }
            // touchStartTime starts at 0 and is set on every touchstart, so the non-null assertion
            // holds here.
            val touchDuration = Date.now() - touchStartTime.get()!!;
            // 触摸持续超过 30ms 才认为是有效的底部拖拽
            console.log("触摸时长:", touchDuration);
            if (touchDuration > 30) {
                console.log("底部拖拽行为触发");
                val monthViewYear = parseInt(initYear.value);
                val thisYear = parseInt(listYear.value);
                val yearViewYear = parseInt(currentYear.value);
                console.log("月视图变化年份:", monthViewYear);
                console.log("当前年份:", thisYear);
                console.log("年视图变化年份:", yearViewYear);
                // Each branch requires its own view's bottom flag, so reaching the bottom in one
                // view cannot page the other.
                if (viewMode.value == "month" &&
                    !loading.value &&
                    monthViewYear <= thisYear &&
                    monthAtBottom.get()!!) {
                    (goToNextMonth as () -> Unit)();
                    // After a page turn only that view's bottom flag is cleared; the return skips
                    // the reset below, so touchMoved stays true.
                    monthAtBottom.set(false);
                    return;
                }
                if (viewMode.value == "year" &&
                    !loading.value &&
                    yearViewYear < thisYear &&
                    yearAtBottom.get()!!) {
                    (goToNextYear as () -> Unit)();
                    yearAtBottom.set(false);
                    return;
                }
            }
            // A touch that ended without paging clears all three flags, so a later short tap
            // cannot act on a stale bottom state.
            touchMoved.set(false);
            monthAtBottom.set(false);
            yearAtBottom.set(false);
        }
        // Same guard and lock as gen_goToNextYear_fn, but it decrements currentYear and does not
        // reset scroll-top.
        fun gen_goToPrevYear_fn(loading: Ref<Boolean>, currentYear: Ref<String>, monthList: Ref<UTSArray<SleepCalendarMonthItem>>, getMonolithicList: (targetYear: String) -> UTSPromise<Unit>) {
            if (loading.value) {
                return;
            }
            loading.value = true;
            currentYear.value =
                (parseInt(currentYear.value) - 1).toString(10);
            monthList.value = UTSArray();
            showLoading(ShowLoadingOptions(title = "加载中", mask = true));
            getMonolithicList(currentYear.value);
        }
        // Steps initYear back one year and mirrors the new value into displayYear and currentYear
        // before it empties the list and reloads.
        fun gen_goToPrevMonth_fn(loading: Ref<Boolean>, initYear: Ref<String>, displayYear: Ref<String>, currentYear: Ref<String>, monthList: Ref<UTSArray<SleepCalendarMonthItem>>, getMonolithicList: (targetYear: String) -> UTSPromise<Unit>) {
            if (loading.value) {
                return;
            }
            loading.value = true;
            initYear.value =
                (parseInt(initYear.value) - 1).toString(10);
            displayYear.value = initYear.value;
            currentYear.value = initYear.value;
            monthList.value = UTSArray();
            showLoading(ShowLoadingOptions(title = "加载中", mask = true));
            getMonolithicList(initYear.value);
        }
        // 月视图下拉刷新：加载上一年
        fun gen_onMonthRefresherRefresh_fn(loading: Ref<Boolean>, monthRefreshing: Ref<Boolean>, goToPrevMonth: KFunction<Unit>, event: UniRefresherEvent) {
            if (loading.value) {
                return;
            }
            monthRefreshing.value = true;
            (goToPrevMonth as () -> Unit)();
        }
        // 年视图下拉刷新：加载上一年
        fun gen_onYearRefresherRefresh_fn(loading: Ref<Boolean>, yearRefreshing: Ref<Boolean>, goToPrevYear: KFunction<Unit>, event: UniRefresherEvent) {
            if (loading.value) {
                return;
            }
            yearRefreshing.value = true;
            (goToPrevYear as () -> Unit)();
        }
        // 设置当前月份
        fun gen_setNowMonth_fn(currentMonth: Ref<String>, setTime: String) {
            // 支持 '01'、2025-01、2025/01、1、9 等格式
            var raw = setTime.replace(UTSRegExp("[^0-9]", "g"), "");
            // An input with no digits falls back to the current month, which leaves the value
            // unchanged.
            if (raw.length == 0) {
                raw = currentMonth.value;
            }
            if (raw.length == 1) {
                raw = "0" + raw;
            } else if (raw.length > 2) {
                // 只取最后两位
                raw = raw.slice(raw.length - 2, raw.length);
            }
            // raw already has two characters here, so padStart leaves it as it is.
            val monthStr = raw.padStart(2, "0");
            // Assigns only on a real change, so a scroll that stays on the same month triggers no
            // re-render.
            if (monthStr !== currentMonth.value) {
                currentMonth.value = monthStr;
            }
        }
        // 处理滚动事件
        fun gen_handleScroll_fn(viewMode: Ref<String>, monthList: Ref<UTSArray<SleepCalendarMonthItem>>, initYear: Ref<String>, setNowMonth: KFunction<Unit>, monthPositions: UTSArray<Number>, e: UniScrollEvent) {
            // Runs only in the month view with a loaded list, because the nearest index is used to
            // read monthList.
            if (viewMode.value === "month" && monthList.value.length != 0) {
                val detail = e.detail;
                // The casts throw if the event detail lacks a numeric scrollTop or deltaY.
                val scrollTop = detail["scrollTop"] as Number;
                console.log("当前滚动位置:", scrollTop);
                val deltaY = detail["deltaY"] as Number;
                // 找到离当前滚动位置最近的月份
                var currentMonthIndex: Number = 0;
                // Starting at MAX_VALUE guarantees the first offset becomes the initial best
                // match.
                var minDistance: Number = UTSNumber.MAX_VALUE;
                run {
                    var i: Number = 0;
                    while (i < monthPositions.length) {
                        // For example, scrollTop 600 is 29 from 571 and 293 from 893, so index 2
                        // wins; on a tie the strict < keeps the earlier index.
                        val distance: Number = Math.abs(scrollTop - monthPositions[i]);
                        if (distance < minDistance) {
                            currentMonthIndex = i;
                            minDistance = distance;
                        }
                        i++;
                    }
                }
                console.log("命中索引:", currentMonthIndex + 1);
                // The position index reads monthList directly, so the nearest offset and the month
                // item share one index.
                val currentMonthInfo: SleepCalendarMonthItem = monthList.value[currentMonthIndex];
                // 更新当前年份
                if (initYear.value !== currentMonthInfo.year) {
                    initYear.value = currentMonthInfo.year;
                }
                // 更新当前月份
                (setNowMonth as (String) -> Unit)(currentMonthInfo.month);
            }
        }
        // Normalized once, on first access, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(styles0)) }
        // Rebuilt on every access; keys are class names, and an inner key such as ".calendar "
        // limits that rule to elements under those ancestor classes.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("content-padding" to _pS(_uM("paddingLeft" to "26rpx", "paddingRight" to "26rpx")), "calendar" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "rgba(15,15,15,0.5)", "paddingTop" to "149rpx")), "calendar-box" to _uM(".calendar " to _uM("paddingTop" to "61rpx", "width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "#F4F5F7", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "0rpx", "borderBottomLeftRadius" to "0rpx")), "calendar-box-header" to _uM(".calendar .calendar-box " to _uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")), "calendar-box-header-title" to _uM(".calendar .calendar-box .calendar-box-header " to _uM("display" to "flex", "flexDirection" to "row", "fontSize" to "30rpx", "color" to "#333333")), "text" to _uM(".calendar .calendar-box .calendar-box-header .calendar-box-header-title " to _uM("color" to "#888F98")), "tab-item-wrapper" to _uM(".calendar .calendar-box .calendar-box-header " to _uM("width" to "186rpx", "height" to "40rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "2rpx", "paddingRight" to "2rpx", "paddingBottom" to "2rpx", "paddingLeft" to "2rpx", "backgroundImage" to "none", "backgroundColor" to "#EAECEE")), "tab-item" to _uM(".calendar .calendar-box .calendar-box-header .tab-item-wrapper " to _uM("width" to "84rpx", "height" to "100%", "lineHeight" to "40rpx", "color" to "#999999", "fontSize" to "22rpx", "fontWeight" to "400", "textAlign" to "center", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "tab-active" to _uM(".calendar .calendar-box .calendar-box-header .tab-item-wrapper " to _uM("backgroundColor" to "#ffffff", "color" to "#333333", "fontSize" to "20rpx", "fontWeight" to "bold")), "week-list" to _uM(".calendar .calendar-box " to _uM("marginTop" to "40rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "width" to "100%", "height" to "50rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#DFE1E3", "paddingBottom" to "10rpx", "position" to "relative", "zIndex" to 10, "backgroundImage" to "none", "backgroundColor" to "#F4F5F7")), "week-item" to _uM(".calendar .calendar-box .week-list " to _uM("marginTop" to 0, "marginRight" to "8rpx", "marginBottom" to 0, "marginLeft" to "8rpx", "display" to "flex", "width" to "80rpx", "height" to "100%", "textAlign" to "center", "fontSize" to "30rpx", "color" to "#C1C7CF")), "calendar-box-content" to _uM(".calendar .calendar-box " to _uM("marginTop" to "36rpx", "width" to "100%", "height" to "100%")), "list" to _pS(_uM("width" to "100%")), "list-year" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "month-header" to _uM(".list-year " to _uM("width" to "100%", "flexDirection" to "row", "paddingTop" to 0, "paddingRight" to "8rpx", "paddingBottom" to 0, "paddingLeft" to "8rpx", "marginBottom" to "5rpx")), "month-header-text" to _uM(".list-year " to _uM("fontSize" to "35rpx", "color" to "#333333", "fontWeight" to "700", "marginRight" to "6rpx")), "month-header-number" to _uM(".list-year " to _uM("fontSize" to "50rpx", "color" to "#000000", "fontWeight" to "bold", "marginRight" to "6rpx", "position" to "relative", "bottom" to "10rpx")), "list-item-year" to _pS(_uM("marginTop" to 0, "marginRight" to "1%", "marginBottom" to 0, "marginLeft" to "1%", "width" to "31%")), "heatmap-popup" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0.5)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 1000)), "heatmap-popup-content" to _pS(_uM("width" to "90%", "maxHeight" to "700rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "overflow" to "hidden")), "heatmap-popup-header" to _pS(_uM("position" to "relative", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#EAECEE")), "heatmap-popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center", "width" to "100%")), "heatmap-popup-close" to _pS(_uM("position" to "absolute", "top" to "20rpx", "right" to "20rpx", "fontSize" to "40rpx", "color" to "#999999", "width" to "40rpx", "height" to "40rpx", "textAlign" to "center", "lineHeight" to "40rpx")), "heatmap-popup-body" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "maxHeight" to "800rpx")))
            }
        // The page declares no props, emits, injections or local components; attribute inheritance
        // stays on.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
