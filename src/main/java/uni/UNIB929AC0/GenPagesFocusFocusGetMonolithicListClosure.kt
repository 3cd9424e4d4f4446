/*
 * Loads the year view for uid and year, and turns each month into a FocusMonthItem. month is
 * formatted as MM, tip takes record_count, and days are rebuilt with a DD label and an isFocus
 * flag that is true when the day has any type. Only on code 200 does it replace list, and it then
 * calls refreshAllStateSets followed by getFocusPlan against the new list. A thrown error is
 * logged, and an error raised before the assignment leaves list unchanged.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal class GenPagesFocusFocusGetMonolithicListClosure(private val uid: Ref<String>, private val year: Ref<String>, private val list: Ref<UTSArray<FocusMonthItem>>, private val refreshAllStateSets: (() -> Unit), private val getFocusPlan: (() -> Unit)) : suspend () -> Unit {
  override suspend fun invoke() {
    try {
      val result = useFocus().getMonolithic(_uO("uid" to uid.value,"year" to year.value)).await()
      val response = result as UTSJSONObject
      if (numberEquals(response.get("code") as Number, 200)) {
        val monolithic = (response.get("data") as UTSJSONObject).get("monolithic") as UTSJSONObject
        val months = monolithic.get("months") as UTSArray<Any?>
        list.value = (months.map(fun(month: Any?): FocusMonthItem {
        val monthObj = month as UTSJSONObject
        val days = monthObj.get("days") as UTSArray<Any?>
        // assign first copies every field of the month object, then the three overrides replace
        // month, tip and days.
        return UTSJSONObject.assign<FocusMonthItem>(_uO(), monthObj, _uO(
          "month" to dayuts(monthObj.get("month")).format("MM"),
          "tip" to monthObj.get("record_count") as Number,
          "days" to days.map(fun(day: Any?): UTSJSONObject {
            val dayObj = day as UTSJSONObject
            // A day without types gets an empty array, so its isFocus is false.
            val types = dayObj.get("types") as UTSArray<Any?>? ?: UTSArray<Any?>()
            return _uO("date" to dayObj.get("date") as String, "day" to dayuts(dayObj.get("date")).format("DD"), "types" to types, "isFocus" to (types.length > 0))
          })
        )) as FocusMonthItem
      }));
      refreshAllStateSets();
      getFocusPlan();
      }
    }
     catch (error: Throwable) {
      console.log("获取日历数据失败:", error)
    }
  }
}
