/*
 * Renders a vertically scrolling calendar of fifteen months, the twelve of the current year
 * followed by January to March of the next, and lets the user toggle single days within a 28-day
 * window starting today. The four date-list props are each folded into a computed set of
 * "YYYY-MM-DD|type" keys. For every day cell, statusOf checks those sets and then the local
 * selection, in a fixed priority order, to pick one CSS class for the cell's box. A click passes
 * through dateClick, which refuses past, too-late-today or too-distant days with a toast and
 * otherwise toggles the day and emits "change". Scrolling is mapped back to a month through a
 * table of fixed offsets and reported as "monthChange", while any change of selectionClearSignal
 * empties the selection.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.Set
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.padStart
import io.dcloud.uts.replace
import io.dcloud.uts.slice
import io.dcloud.uts.split
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 核心功能：分层处理日期的显示和状态，注意：有优先显示顺序。
 */
open class GenComponentSelectCalendarSelectCalendar : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins) {
	}
	/**
	 * Each entry is expected to carry string fields "date" and "type"; a date only shows as
	 * completed while its type equals the current selectedType, because the type is part of the
	 * lookup key.
	 */
	open var focusCompletedDates: UTSArray<UTSJSONObject> by `$props`
	/**
	 * Picks which "type" of entry in the date lists is shown and which shape suffix the status
	 * class gets; "once" turns off every status class, selection included.
	 */
	open var selectedType: String by `$props`
	/**
	 * When true, dateClick stops refreshing selectedCount after a toggle.
	 */
	open var paymentSwitchEnabled: Boolean by `$props`
	open var unStartDates: UTSArray<UTSJSONObject> by `$props`
	open var failureDates: UTSArray<UTSJSONObject> by `$props`
	open var underwayDates: UTSArray<UTSJSONObject> by `$props`
	/**
	 * Only a change of value matters: the watch in setup clears the selection whenever the number
	 * differs from before, so a parent can bump it to reset.
	 */
	open var selectionClearSignal: Number by `$props`
	/**
	 * Read as "hour:minute"; when today is clicked after this time of day, dateClick refuses it.
	 */
	open var startTime: String by `$props`
	open var endTime: String by `$props`
	companion object {
		/**
		 * setup builds all reactive state and helpers once per instance and returns the render
		 * function, which closes over them, so the helpers exist only inside this call.
		 */
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentSelectCalendarSelectCalendar) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentSelectCalendarSelectCalendar
			val _cache = __ins.renderCache
			// Forwards to the instance emitter; only "change" is sent through it, while
			// "monthChange" goes through __ins directly in setupHandleScroll.
			fun emit(event: String, vararg do_not_transform_spread: Any?) {
				__ins.emit(event, *do_not_transform_spread)
			}
			// Built once from the device clock at setup: for year Y it yields Y年1月 to Y年12月 and
			// then (Y+1)年1月 to (Y+1)年3月, fifteen items, the same count as the entries in
			// scrollOffsets.
			val monthList = ref(run {
				val arr: UTSArray<MonthItem> = _uA<MonthItem>()
				val baseYear: Number = Date().getFullYear()
				val nextStartYear: Number = baseYear + 1
				for (i in 1 until 13) {
					arr.push(MonthItem(year = baseYear, month = i, displayText = baseYear.toString(10) + "年" + i.toString(10) + "月"))
				}
				for (j in 1 until 4) {
					arr.push(MonthItem(year = nextStartYear, month = j, displayText = nextStartYear.toString(10) + "年" + j.toString(10) + "月"))
				}
				return@run arr
			})
			// Holds the most recently added date; it is set on add and cleared by the clear
			// signal, but it is left as is when a date is removed.
			val selectedDateValue = ref("")
			// Dates as "YYYY-MM-DD" with zero-padded month and day; hasSelected and dateClick must
			// build strings the same way or lookups miss.
			val selectedDates = ref(_uA<String>())
			val selectedCount = ref<Number>(0)
			// Size of the selectable window counted inclusively from today, so 28 allows today
			// plus the next 27 days.
			val maxDays: Number = 28
			val currentDate = ref(Date())
			val scrollIntoView = ref("")
			// currentYear and currentMonth derive from currentDate; getMonth is zero-based, so
			// January gives 0 and callers add 1.
			val currentYear = computed(fun(): Number {
				return currentDate.value.getFullYear()
			}
			)
			val currentMonth = computed(fun(): Number {
				return currentDate.value.getMonth()
			}
			)
			// Recomputed when focusCompletedDates changes; each usable item adds one key of its
			// formatted date, a bar and its type, such as "<YYYY-MM-DD>|circle". Duplicate items
			// collapse into one set entry, and a null or empty list skips the loop and returns an
			// empty set.
			val completedSet = computed(fun(): Set<String> {
				val set = Set<String>()
				val data_length = __props.focusCompletedDates?.length ?: 0
				console.log("🔵 completedSet computed 被调用，接收到数据长度:", data_length)
				if (__props.focusCompletedDates != null && !numberEquals(__props.focusCompletedDates.length, 0)) {
					// An exception from any item, such as a "date" or "type" value that fails the
					// String cast, ends the whole loop; keys already added are kept and the
					// partial set is returned.
					try {
						var i: Number = 0
						while (i < __props.focusCompletedDates.length) {
							val item = __props.focusCompletedDates[i]
							// Null entries are skipped with a warning instead of stopping the rest
							// of the list.
							if (item == null) {
								console.warn("completedSet: item " + i.toString(10) + " is null")
								i++
								continue
							}
							val itemDate = item.get("date") as String?
							val itemType = item.get("type") as String?
							console.log("[子组件] completedSet 读取数据 " + i.toString(10) + ":", _uO("date" to itemDate, "type" to itemType))
							// Both fields are needed to form a key, so an item missing either one
							// is skipped.
							if (itemDate != null && itemType != null) {
								// The key uses the formatted date rather than the raw string, so
								// it is compared in the same zero-padded YYYY-MM-DD form that
								// isCompleted builds.
								set.add(dayuts(itemDate.toString()).format("YYYY-MM-DD") + "|" + itemType.toString())
							} else {
								console.warn("completedSet: 数据 " + i.toString(10) + " 缺少必要字段", _uO("date" to itemDate, "type" to itemType))
							}
							i++
						}
					}
					catch (e: Throwable) {
						console.error("completedSet error:", e)
					}
					console.log("✅ completedSet 生成完成，集合大小:", set.size)
					console.log("completedSet 内容:", UTSArray.from(set))
				}
				return set
			}
			)
			// Same construction as completedSet, over unStartDates, feeding isUnStarted.
			val unStartSet = computed(fun(): Set<String> {
				val set = Set<String>()
				val data_length = __props.unStartDates?.length ?: 0
				console.log("🟠 unStartSet computed 被调用，接收到数据长度:", data_length)
				if (__props.unStartDates != null && !numberEquals(__props.unStartDates.length, 0)) {
					try {
						var i: Number = 0
						while (i < __props.unStartDates.length) {
							val item = __props.unStartDates[i]
							if (item == null) {
								console.warn("unStartSet: item " + i.toString(10) + " is null")
								i++
								continue
							}
							val itemDate = item.get("date") as String?
							val itemType = item.get("type") as String?
							console.log("    [子组件] unStartSet 读取数据 " + i.toString(10) + ":", _uO("date" to itemDate, "type" to itemType))
							if (itemDate != null && itemType != null) {
								set.add(dayuts(itemDate.toString()).format("YYYY-MM-DD") + "|" + itemType.toString())
							} else {
								console.warn("unStartSet: 数据 " + i.toString(10) + " 缺少必要字段", _uO("date" to itemDate, "type" to itemType))
							}
							i++
						}
					}
					catch (e: Throwable) {
						console.error("unStartSet error:", e)
					}
					console.log("✅ unStartSet 生成完成，集合大小:", set.size)
					console.log("unStartSet 内容:", UTSArray.from(set))
					console.log("unStartSet:", set)
				}
				return set
			}
			)
			// Same construction over failureDates for isFailure, without the per-item logging.
			val failureSet = computed(fun(): Set<String> {
				val set = Set<String>()
				if (__props.failureDates != null && !numberEquals(__props.failureDates.length, 0)) {
					try {
						var i: Number = 0
						while (i < __props.failureDates.length) {
							val item = __props.failureDates[i]
							if (item == null) {
								console.warn("failureSet: item " + i.toString(10) + " is null")
								i++
								continue
							}
							val itemDate = item.get("date") as String?
							val itemType = item.get("type") as String?
							if (itemDate != null && itemType != null) {
								set.add(dayuts(itemDate.toString()).format("YYYY-MM-DD") + "|" + itemType.toString())
							} else {
								console.warn("failureSet: 数据 " + i.toString(10) + " 缺少必要字段", _uO("date" to itemDate, "type" to itemType))
							}
							i++
						}
					}
					catch (e: Throwable) {
						console.error("failureSet error:", e)
					}
				}
				return set
			}
			)
			// Same construction over underwayDates for isUnderway.
			val underwaySet = computed(fun(): Set<String> {
				val set = Set<String>()
				if (__props.underwayDates != null && !numberEquals(__props.underwayDates.length, 0)) {
					try {
						var i: Number = 0
						while (i < __props.underwayDates.length) {
							val item = __props.underwayDates[i]
							if (item == null) {
								console.warn("underwaySet: item " + i.toString(10) + " is null")
								i++
								continue
							}
							val itemDate = item.get("date") as String?
							val itemType = item.get("type") as String?
							if (itemDate != null && itemType != null) {
								set.add(dayuts(itemDate.toString()).format("YYYY-MM-DD") + "|" + itemType.toString())
							} else {
								console.warn("underwaySet: 数据 " + i.toString(10) + " 缺少必要字段", _uO("date" to itemDate, "type" to itemType))
							}
							i++
						}
					}
					catch (e: Throwable) {
						console.error("underwaySet error:", e)
					}
					console.log("underwaySet:", set)
				}
				return set
			}
			)
			// The number argument fills the year slot, and month 3 with day 7 become "-03-07",
			// matching the strings dateClick stores; the search is a linear scan of selectedDates.
			val hasSelected = fun(number: Number, month: Number, day: Number): Boolean {
				val m = month.toString(10).padStart(2, "0")
				val d = day.toString(10).padStart(2, "0")
				val dateStr = "" + number.toString(10) + "-" + m + "-" + d
				return selectedDates.value.indexOf(dateStr) != -1
			}
			// Any change of the signal clears both the selection list and the last-added date; no
			// "change" event is emitted for the dropped dates, and selectedCount keeps its old
			// value.
			watch({
				__props.selectionClearSignal
			}, fun(signal: Number) {
				selectedDates.value = _uA<String>()
				selectedDateValue.value = ""
			})
			// The type argument is part of the key, so an entry only matches when its type equals
			// the one statusOf passes, which is the current selectedType.
			val isCompleted = fun(number: Number, month: Number, day: Number, type: String): Boolean {
				val m = month.toString(10).padStart(2, "0")
				val d = day.toString(10).padStart(2, "0")
				val dateStr = "" + number.toString(10) + "-" + m + "-" + d
				return completedSet.value.has(dateStr + "|" + type)
			}
			val isUnStarted = fun(number: Number, month: Number, day: Number, type: String): Boolean {
				val m = month.toString(10).padStart(2, "0")
				val d = day.toString(10).padStart(2, "0")
				val dateStr = "" + number.toString(10) + "-" + m + "-" + d
				return unStartSet.value.has(dateStr + "|" + type)
			}
			// Same key scheme, checked against failureSet.
			val isFailure = fun(number: Number, month: Number, day: Number, type: String): Boolean {
				val m = month.toString(10).padStart(2, "0")
				val d = day.toString(10).padStart(2, "0")
				val dateStr = "" + number.toString(10) + "-" + m + "-" + d
				return failureSet.value.has(dateStr + "|" + type)
			}
			val isUnderway = fun(number: Number, month: Number, day: Number, type: String): Boolean {
				val m = month.toString(10).padStart(2, "0")
				val d = day.toString(10).padStart(2, "0")
				val dateStr = "" + number.toString(10) + "-" + m + "-" + d
				return underwaySet.value.has(dateStr + "|" + type)
			}
			// Returns one CSS class for a day's box, or "" for none. The checks run in fixed
			// priority: completed, then not started, then failure, then underway, and the user's
			// own selection last, so a selected day that is also completed shows only the
			// completed class. The shapes circle, triangle, square and lozenge add a suffix; any
			// other type, such as the default "statistics", gets the bare state name.
			val statusOf = fun(number: Number, month: Number, day: Number): String {
				val rawType = __props.selectedType
				// The fallback "statistics" mirrors the prop default.
				val selectedType = if (rawType != null) {
					rawType.toString()
				} else {
					"statistics"
				}
				// With "once" no state is ever shown, so even selected days render with the plain
				// box style.
				if (selectedType == "once") return ""
				val selected = hasSelected(number, month, day)
				val completed = isCompleted(number, month, day, selectedType)
				val unStarted = isUnStarted(number, month, day, selectedType)
				val failure = isFailure(number, month, day, selectedType)
				val underway = isUnderway(number, month, day, selectedType)
				// Example: with selectedType "square", a day present in both completedSet and
				// selectedDates gives "completed-square"; without the completedSet entry it would
				// give "selected-square".
				if (completed) {
					when (selectedType) {
						"circle" -> return "completed-circle"
						"triangle" -> return "completed-triangle"
						"square" -> return "completed-square"
						"lozenge" -> return "completed-lozenge"
						else -> return "completed"
					}
				} else if (unStarted) {
					when (selectedType) {
						"circle" -> return "unStart-circle"
						"triangle" -> return "unStart-triangle"
						"square" -> return "unStart-square"
						"lozenge" -> return "unStart-lozenge"
						else -> return "unStart"
					}
				} else if (failure) {
					when (selectedType) {
						"circle" -> return "failure-circle"
						"triangle" -> return "failure-triangle"
						"square" -> return "failure-square"
						"lozenge" -> return "failure-lozenge"
						else -> return "failure"
					}
				} else if (underway) {
					when (selectedType) {
						"circle" -> return "underway-circle"
						"triangle" -> return "underway-triangle"
						"square" -> return "underway-square"
						"lozenge" -> return "underway-lozenge"
						else -> return "underway"
					}
				} else if (selected) {
					when (selectedType) {
						"circle" -> return "selected-circle"
						"triangle" -> return "selected-triangle"
						"square" -> return "selected-square"
						"lozenge" -> return "selected-lozenge"
						else -> return "selected"
					}
				}
				return ""
			}
			// Day 0 of the following zero-based month is the last day of this one-based month, so
			// month 2 of a leap year yields 29, and month 12 rolls into the next year's index 12
			// and yields 31.
			val daysInMonth = fun(number: Number, month: Number): Number {
				return Date(number, month, 0).getDate()
			}
			// Day 0 of the month gives the previous day, so the blank count fits a week starting on Monday
			val firstWeekday = fun(number: Number, month: Number): Number {
				// Example: a month starting on Sunday has a Saturday before it, getDay returns 6
				// and six blanks come first; a month starting on Monday has a Sunday before it and
				// gets 0 blanks. For month 1, index 0 with day 0 rolls back to the last day of the
				// prior year.
				return Date(number, month - 1, 0).getDay()
			}
			// Takes the day first and the year second, unlike the other helpers. The checks run in
			// order: past day, today after startTime, beyond the window. The first failure shows a
			// toast and returns without touching the selection or emitting anything.
			val dateClick = fun(day: Number, year: Number, month: Number){
				val dateStr = "" + year.toString(10) + "-" + month.toString(10).padStart(2, "0") + "-" + day.toString(10).padStart(2, "0")
				val selectedDate = dayuts(dateStr)
				val today = dayuts()
				// With maxDays 28 this is today plus 27 days; the isAfter check below then refuses
				// day 28 onward, leaving 28 selectable days.
				val maxDate = today.add(maxDays - 1, "day")
				// Comparing at "day" granularity ignores the time of day, so today itself passes
				// this check.
				if (selectedDate.isBefore(today, "day")) {
					showToast(ShowToastOptions(title = "不能选择过去的日期", icon = "none"));
					return
				}
				// The time cut-off applies only to today and only when startTime is not empty.
				if (selectedDate.isSame(today, "day") && __props.startTime.length > 0) {
					val now = dayuts()
					// Minutes since midnight; 10:05 gives 605.
					val currentTime = now.hour() * 60 + now.minute()
					val startTimeParts = __props.startTime.split(":")
					// A value without a colon skips the check, so today stays selectable.
					if (startTimeParts.length >= 2) {
						val startHour = parseInt(startTimeParts[0])
						val startMinute = parseInt(startTimeParts[1])
						val startTotalMinutes = startHour * 60 + startMinute
						// Example: startTime "09:30" gives 570; at 10:05, 605 > 570 and the click
						// is refused, while at exactly 09:30 it is still accepted because the
						// comparison is strict.
						if (currentTime > startTotalMinutes) {
							showToast(ShowToastOptions(title = "不能选择过去的日期", icon = "none"));
							return
						}
					}
				}
				if (selectedDate.isAfter(maxDate, "day")) {
					showToast(ShowToastOptions(title = "只能选择" + maxDays.toString(10) + "天内的日期", icon = "none"));
					return
				}
				// A second click on a selected day removes it, so each click toggles; the emitted
				// payload carries the date string and "add" or "remove".
				val index = selectedDates.value.indexOf(dateStr)
				if (index != -1) {
					selectedDates.value.splice(index, 1)
					console.log("取消选中:", dateStr)
					console.log("当前已选日期:", selectedDates.value)
					emit("change", _uO("formattedDate" to dateStr, "action" to "remove"))
				} else {
					// New dates are appended, so selectedDates keeps click order rather than date
					// order.
					selectedDates.value.push(dateStr)
					console.log("添加选中:", dateStr)
					console.log("当前已选日期:", selectedDates.value)
					selectedDateValue.value = dateStr
					emit("change", _uO("formattedDate" to dateStr, "action" to "add"))
				}
				// With the switch on, selectedCount stays at its last value while selections
				// change.
				if (!__props.paymentSwitchEnabled) {
					selectedCount.value = selectedDates.value.length
				}
			}
			val setNowMonth = GenComponentSelectCalendarSelectCalendarSetNowMonthClosure
			// Two-digit month of currentDate, so index 0 for January gives "01"; setupHandleScroll
			// overwrites it with the month nearest the scroll position.
			val monthText = ref((currentMonth.value + 1).toString(10).padStart(2, "0"))
			// One scrollTop position per month item, in list order; setupHandleScroll picks the
			// entry closest to the live scrollTop, so with fewer entries than months the later
			// months could never be reported.
			val scrollOffsets = _uA<Number>(
				0,
				333,
				684,
				1071,
				1428,
				1776,
				2161,
				2518,
				2857,
				3198,
				3547,
				3896,
				4239,
				4580,
				4788.3335
			)
			// Built with the month list, year, month text, offset table and instance, the same
			// values setupHandleScroll takes ahead of its scroll event.
			val handleScroll = GenComponentSelectCalendarSelectCalendarHandleScrollClosure(monthList, currentYear, monthText, scrollOffsets, __ins)
			val getMonthId = GenComponentSelectCalendarSelectCalendarGetMonthIdClosure
			// After mounting, scrolls to the current month's section by setting scroll-into-view
			// to its element id; month index 4 gives "month-<year>-05".
			onMounted(fun(){
				val firstScrollMonth = currentMonth.value + 1
				scrollIntoView.value = getMonthId(currentYear.value, firstScrollMonth)
			}
			)
			// Produces one section per month: a header with displayText, then firstWeekday blank
			// cells and one cell per day, each with a number and a box whose class comes from
			// statusOf. A trailing "blocks" view, 600rpx high in the styles, follows the last
			// month.
			return fun(): Any? {
				return _cE("scroll-view", _uM("class" to "select-calendar-scroll", "scroll-y" to "true", "show-scrollbar" to "false", "bounces" to "true", "enhanced" to "true", "scroll-into-view" to unref(scrollIntoView), "onScroll" to handleScroll), _uA(
					_cE(Fragment, null, RenderHelpers.renderList(unref(monthList), fun(item: MonthItem, index: Number, __index: Number, _cached: Any?): Any {
						// This id must equal what getMonthId returns in onMounted, since
						// scroll-into-view finds sections by it.
						return _cE("view", _uM("class" to "select-calendar-box", "key" to index, "id" to getMonthId(item.year, item.month)), _uA(
							_cE("view", _uM("class" to "select-header"), _uA(
								_cE("text", _uM("class" to "select-header-text"), _tD(item.displayText), 1)
							)),
							_cE("view", _uM("class" to "days"), _uA(
								_cE(Fragment, null, RenderHelpers.renderList(firstWeekday(item.year, item.month), fun(blank: Number, __key: Number, __blankIndex: Number, _cached: Any?): Any {
									// Blank cells only pad the first row so that day 1 lands under
									// its weekday column.
									return _cE("text", _uM("class" to "block", "key" to ("blank" + blank.toString(10))))
								}
								), 128),
								_cE(Fragment, null, RenderHelpers.renderList(daysInMonth(item.year, item.month), fun(day: Number, __key: Number, __dayIndex: Number, _cached: Any?): Any {
									// Each day cell passes its own day with the month item's year
									// and one-based month.
									return _cE("view", _uM("class" to "text", "key" to day, "onClick" to fun(){
										dateClick(day, item.year, item.month)
									}
									), _uA(
										_cE("text", _uM("class" to "num"), _tD(day), 1),
										_cE("view", _uM("class" to _nC(_uA(
											"box",
											statusOf(item.year, item.month, day)
										))), null, 2)
									), 8, _uA(
										"onClick"
									))
								}
								), 128)
							))
						), 8, _uA(
							"id"
						))
					}
					), 128),
					_cE("view", _uM("class" to "blocks"))
				), 40, _uA(
					"scroll-into-view"
				))
			}
		}
		/**
		 * Reduces any string to two digits: non-digits are removed, a single digit gets a leading
		 * zero and longer runs keep their last two. For example, "3" gives "03", "x12y345" becomes
		 * "12345" and then "45", and a string with no digits pads to "00".
		 */
		fun setupSetNowMonth(num: String): String {
			var clean = num.replace(UTSRegExp("[^0-9]", "g"), "")
			if (clean.length == 1) {
				clean = "0" + clean
			} else if (clean.length > 2) {
				clean = clean.slice(clean.length - 2, clean.length)
			}
			return clean.padStart(2, "0")
		}
		/**
		 * Maps the scroll position to a month by finding the nearest entry in scrollOffsets, then
		 * reports it. The list index plus one is treated as a month counted from January of
		 * currentYear, so indices past 11 wrap into the next year.
		 */
		fun setupHandleScroll(monthList: Ref<UTSArray<MonthItem>>, currentYear: ComputedRef<Number>, monthText: Ref<String>, scrollOffsets: UTSArray<Number>, __ins: ComponentInternalInstance, e: UniScrollEvent) {
			val scrollTop = (e.detail.get("scrollTop") as Number)
			console.log("当前 scrollTop:", scrollTop)
			var nearestIndex: Number = 0
			// Starts above any real difference, so the first offset always becomes the initial
			// candidate.
			var minDiff = UTSNumber.MAX_VALUE
			var i: Number = 0
			while (i < scrollOffsets.length) {
				val diff = Math.abs(scrollTop - scrollOffsets[i])
				// The strict comparison keeps the earlier index on a tie, so a position exactly
				// halfway between two offsets reports the earlier month.
				if (diff < minDiff) {
					minDiff = diff
					nearestIndex = i
				}
				i++
			}
			console.log("命中索引:", nearestIndex + 1)
			// Guards against an offset index with no month item behind it.
			if (nearestIndex < monthList.value.length) {
				val monthValue = nearestIndex + 1
				// Example: scrollTop 700 is closest to 684 (diff 16), so index 2 and monthValue 3
				// give currentYear and "03". scrollTop 4700 is closest to 4788.3335 (diff about
				// 88, against 120 for 4580), so index 14 and monthValue 15 give the next year and
				// "03".
				val year = if (monthValue > 12) {
					(currentYear.value + 1).toString(10)
				} else {
					(currentYear.value).toString(10)
				}
				val month = (if (monthValue > 12) {
					(monthValue - 12).toString(10).padStart(2, "0")
				} else {
					monthValue.toString(10).padStart(2, "0")
				})
				monthText.value = month
				// Year and month are sent as strings, the month zero-padded; the event fires on
				// every scroll event, even when the month has not changed.
				__ins.emit("monthChange", _uO("year" to year, "month" to month))
			}
		}
		/**
		 * Render and onMounted both rely on this for matching ids; month 5 gives
		 * "month-<year>-05".
		 */
		fun setupGetMonthId(year: Number, month: Number): String {
			val monthFormatted = month.toString(10).padStart(2, "0")
			return "month-" + year.toString(10) + "-" + monthFormatted
		}
		/**
		 * Evaluated lazily, on first access, from styles0.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		/**
		 * A getter, so each read builds a new map. Keys are the class names used in render and
		 * returned by statusOf, and nested keys such as ".days .text " scope a rule to elements
		 * inside those classes. Each shape keeps one colour across states: selected has a light
		 * fill with a shape-coloured border, completed a solid shape colour, not started and
		 * underway a light fill, and failure a grey fill with a shape-coloured border.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM(
					"blocks" to _pS(_uM("width" to "100%", "height" to "600rpx")),
					"select-calendar-scroll" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "#F4F5F7", "paddingTop" to "0rpx", "paddingRight" to "0rpx", "paddingBottom" to "0rpx", "paddingLeft" to "0rpx")),
					"select-calendar-box" to _pS(_uM("marginBottom" to "60rpx")),
					"select-header" to _pS(_uM("marginTop" to "30rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "flex-start", "!textAlign" to "left", "width" to "100%", "height" to "50rpx", "marginBottom" to "10rpx", "zIndex" to 1)),
					"select-header-text" to _pS(_uM("!textAlign" to "left", "width" to "auto", "marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0, "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "alignSelf" to "flex-start", "fontSize" to "35rpx", "color" to "#787980", "fontWeight" to "bold", "lineHeight" to "50rpx")),
					"weekdays" to _pS(_uM("marginTop" to "10rpx", "display" to "flex", "flexDirection" to "row")),
					"text" to _uM(".weekdays " to _uM("textAlign" to "center", "width" to "13%", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "marginTop" to 0, "marginRight" to "1rpx", "marginBottom" to 0, "marginLeft" to "1rpx", "fontSize" to "20rpx", "color" to "#999999", "fontWeight" to "bold"), ".days " to _uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "14%", "boxSizing" to "border-box", "paddingTop" to 0, "paddingRight" to "10rpx", "paddingBottom" to 0, "paddingLeft" to "10rpx", "marginTop" to "0rpx", "marginRight" to "0rpx", "marginBottom" to "0rpx", "marginLeft" to "0rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")),
					"days" to _pS(_uM("marginTop" to "10rpx", "paddingLeft" to "12rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")),
					"block" to _uM(".days " to _uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "14%", "boxSizing" to "border-box", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "marginTop" to "0rpx", "marginRight" to "0rpx", "marginBottom" to "0rpx", "marginLeft" to "0rpx", "backgroundColor" to "#F4F5F7")),
					"num" to _uM(".days .text " to _uM("fontSize" to "25rpx", "color" to "#B6B6C1", "marginBottom" to "10rpx")),
					"box" to _uM(".days .text " to _uM("width" to "60rpx", "height" to "60rpx", "backgroundImage" to "none", "backgroundColor" to "#EBECEE", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginBottom" to "8rpx")),
					"selected" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#87CEEB")),
					"selected-circle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fce5e2", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ff9182", "borderRightColor" to "#ff9182", "borderBottomColor" to "#ff9182", "borderLeftColor" to "#ff9182")),
					"selected-triangle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fceccd", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#fdd17a", "borderRightColor" to "#fdd17a", "borderBottomColor" to "#fdd17a", "borderLeftColor" to "#fdd17a")),
					"selected-square" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#c8faef", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#42e0be", "borderRightColor" to "#42e0be", "borderBottomColor" to "#42e0be", "borderLeftColor" to "#42e0be")),
					"selected-lozenge" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fbdefa", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#f4abee", "borderRightColor" to "#f4abee", "borderBottomColor" to "#f4abee", "borderLeftColor" to "#f4abee")),
					"unStart" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#87CEEB")),
					"unStart-circle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fce5e2")),
					"unStart-triangle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fceccd")),
					"unStart-square" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#c8faef")),
					"unStart-lozenge" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fbdefa")),
					"completed" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#007AFF")),
					"completed-circle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#ff9182")),
					"completed-triangle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fdd17a")),
					"completed-square" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#42e0be")),
					"completed-lozenge" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#f4abee")),
					"failure" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#D3D3D3")),
					"failure-circle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#D3D3D3", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ff9182", "borderRightColor" to "#ff9182", "borderBottomColor" to "#ff9182", "borderLeftColor" to "#ff9182")),
					"failure-triangle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#D3D3D3", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#fdd17a", "borderRightColor" to "#fdd17a", "borderBottomColor" to "#fdd17a", "borderLeftColor" to "#fdd17a")),
					"failure-square" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#D3D3D3", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#42e0be", "borderRightColor" to "#42e0be", "borderBottomColor" to "#42e0be", "borderLeftColor" to "#42e0be")),
					"failure-lozenge" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#D3D3D3", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#f4abee", "borderRightColor" to "#f4abee", "borderBottomColor" to "#f4abee", "borderLeftColor" to "#f4abee")),
					"underway-circle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fce5e2")),
					"underway-triangle" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fceccd")),
					"underway-square" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#c8faef")),
					"underway-lozenge" to _uM(".days .text " to _uM("backgroundImage" to "none", "backgroundColor" to "#fbdefa"))
				)
			}
		
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		/**
		 * "change" comes from dateClick and "monthChange" from setupHandleScroll.
		 */
		var emits: Map<String, Any?> = _uM("change" to null, "monthChange" to null)
		/**
		 * Array props default through factories so each instance gets its own empty array; with
		 * these defaults all four status sets start empty.
		 */
		var props = _nP(_uM("focusCompletedDates" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
			return _uA()
		}
		), "selectedType" to _uM("type" to "String", "default" to "statistics"), "paymentSwitchEnabled" to _uM("type" to "Boolean", "default" to false), "unStartDates" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
			return _uA()
		}
		), "failureDates" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
			return _uA()
		}
		), "underwayDates" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
			return _uA()
		}
		), "selectionClearSignal" to _uM("type" to "Number", "default" to 0), "startTime" to _uM("type" to "String", "default" to ""), "endTime" to _uM("type" to "String", "default" to "")))
		var propsNeedCastKeys = _uA(
			"focusCompletedDates",
			"selectedType",
			"paymentSwitchEnabled",
			"unStartDates",
			"failureDates",
			"underwayDates",
			"selectionClearSignal",
			"startTime",
			"endTime"
		)
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
