/*
 * Declares a calendar component's properties. value, modelValue, defaultValue and confirmBtn are
 * typed Any? so they can hold different shapes. format is an optional function mapping one LDate
 * to another.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject

interface CalendarProps {
    var allowCancel: Boolean
    var bgColor: String?
    var color: String?
    var confirmBtn: Any?
    var confirmDisabledText: String?
    var defaultValue: Any?
    var firstDayOfWeek: Number?
    var forceEnableConfirm: Boolean
    var format: ((LDate) -> LDate)?
    var fullFillDates: Boolean
    var localeText: UTSJSONObject?
    var maxDate: Number?
    var maxRange: Number?
    var minDate: Number?
    var modelValue: Any?
    var rangePrompt: String?
    var readonly: Boolean
    var rowHeight: String?
    var showMark: Boolean
    var switchMode: String?
    var title: String?
    var type: String?
    var usePopup: Boolean
    var value: Any?
    var visible: Boolean
}
