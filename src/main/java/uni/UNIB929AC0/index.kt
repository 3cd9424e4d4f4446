package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

// Images that ship with the app (src/main/assets/static/images), as the pages' image tags load them
val default__1 = "/static/images/login-header.png"
val default__2 = "/static/images/clock-bg.png"
val default__3 = "/static/images/clock-line.png"
val default__4 = "/static/images/clock-base.png"
val default__5 = "/static/images/clock-hand-hour.png"
val default__6 = "/static/images/clock-hour-dot.png"
val default__7 = "/static/images/clock-hand-minute.png"
val default__8 = "/static/images/clock-top-dot.png"
val default__9 = "/static/images/focus-statistics.png"
val default__10 = "/static/images/focus-circle.png"
val default__11 = "/static/images/focus-triangle.png"
val default__12 = "/static/images/focus-square.png"
val default__13 = "/static/images/focus-lozenge.png"

// The time picker's columns: hours 0-23 and minutes 0-59 of a countdown
val countdownhoursList: UTSArray<Number> = _uA(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23)
val minuList: UTSArray<Number> = _uA(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59)

// Whether a value is defined (not null)
fun isDef(value: Any?): Boolean {
    return value != null
}
