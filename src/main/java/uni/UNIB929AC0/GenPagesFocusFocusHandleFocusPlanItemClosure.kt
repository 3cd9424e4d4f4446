/*
 * Handles a tap on a plan type button. A tap on a type other than the selected one only selects
 * it. A repeat tap on the selected type, unless it is "statistics", reloads the designated plan,
 * the year list and the details under plansLoading, and then decides whether the type is locked.
 * The type counts as locked when today's blockList has a timed entry of this type that also
 * appears in todayPlanData, or when its latest planned date is today or later. A locked type shows
 * a modal explaining the reason and keeps the date picker closed; otherwise the picker opens.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.substring
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.includes
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * 处理监督专注按键点击的统一逻辑
 */
internal class GenPagesFocusFocusHandleFocusPlanItemClosure(
  private val blockType: Ref<String>,
  private val type: String,
  private val plansLoading: Ref<Boolean>,
  private val getDesignatedPlan: () -> UTSPromise<Unit>,
  private val getMonolithicList: () -> UTSPromise<Unit>,
  private val getFocusDetails: () -> UTSPromise<Unit>,
  private val blockList: Ref<UTSArray<BlockItem>>,
  private val todayPlanData: Ref<UTSArray<UTSJSONObject>>,
  private val calculatePlanTypeLatestDates: () -> Unit,
  private val planTypeLatestDates: Ref<Map<String, String>>,
  private val hasDesignatedPlanToday: Ref<Boolean>,
  private val focusTypestr: AtomicReference<Ref<String>?>,
  private val startTime: Ref<String>,
  private val datePickerShow: Ref<Boolean>,
  private val localTimeUpdates: Ref<UTSJSONObject>
) : suspend () -> Unit {
  override suspend fun invoke() {
    if (blockType.value != type) {
      blockType.value = type
      console.log(blockType.value)
      return
    }
    if (type == "statistics") {
      return
    }
    // The three loads are awaited one after another, not in parallel.
    plansLoading.value = true
    await(getDesignatedPlan())
    await(getMonolithicList())
    await(getFocusDetails())
    plansLoading.value = false

    // 1. 检查今日是否有有时间的计划（有具体开始时间且不是"--:--"）
    val hasVisiblePlan = blockList.value.find { it.type == type }
      ?.let { it.begin_time != "--:--" && it.begin_time != "00:00" } == true
    // 检查今日计划数据中是否有该类型
    val todaySelected = todayPlanData.value.some { (it["type"] as String?)?.toString() == type } && hasVisiblePlan
    // 2. 检查预览界面的最晚时间（单体模式的最晚计划日期）
    calculatePlanTypeLatestDates()
    await(Unit) // 等待日期计算完成
    val lowerCaseType = type.toLowerCase()
    // planTypeLatestDates is read with the lowercased type as key.
    val latestPlanDate = planTypeLatestDates.value[lowerCaseType]
    val today = dayuts().format("YYYY-MM-DD")
    // Plain string comparison works because YYYY-MM-DD strings sort like dates. A latest date
    // equal to today counts as locked, and one a day earlier does not.
    val hasFutureDate = latestPlanDate != null && latestPlanDate.compareTo(today) >= 0

    console.log("检查 " + type + " 锁定状态:", _uO(
      "todayLocked" to todaySelected,
      "dateLocked" to hasFutureDate,
      "latestDate" to latestPlanDate,
      "today" to today,
      "hasDesignatedPlanToday" to hasDesignatedPlanToday.value,
      "focusTypestr" to focusTypestr.get()!!.value,
      "hasVisiblePlan" to hasVisiblePlan
    ))
    // 获取缓存的开始时间
    val cachedStartTime = getStorageSync("startTime")
    if (cachedStartTime != null) {
      val cachedStartTimeStr = cachedStartTime.toString_number_nullable(10)
      // A non-empty cached startTime replaces the startTime ref before the display time is chosen.
      if (cachedStartTimeStr != null && cachedStartTimeStr !== "") {
        startTime.value = cachedStartTimeStr
      }
    }
    if (todaySelected || hasFutureDate) {

      // 控制日期选择器不弹出
      datePickerShow.value = false
      // 获取显示的开始时间
      var displayTime: String = ""
      // A usable startTime is cut to its first five characters, e.g. "08:30:00" becomes "08:30".
      // An empty value, or one containing "null", falls back to the local begin_time, and
      // otherwise displayTime stays empty.
      if (!(startTime.value == null || startTime.value === "" || startTime.value!!.includes("null"))) {
        displayTime = if (startTime.value.length >= 5) {
          startTime.value.substring(0, 5)
        } else {
          startTime.value
        }
      } else {
        val blockData = localTimeUpdates.value[type] as UTSJSONObject?
        if (blockData != null) {
          val beginTime = blockData["begin_time"] as String?
          if (beginTime != null && beginTime !== "") {
            displayTime = beginTime
          }
        }
      }
      // 根据锁定原因给出具体说明
      var message = ""
      // Three messages cover the lock reasons: both conditions, today's selection only, or the
      // future latest date only. The last one does not use displayTime.
      if (todaySelected && hasFutureDate) {
        // 情况1：今日已选 + 未到最晚时间（双重限制）
        message = "本专注挑战已锁定，至结束日24:00前不可修改或取消。\n\n" +
          "您已选择该类型挑战至" + latestPlanDate + "，请在挑战日" + displayTime + "前10分钟内，点击表盘进入监督界面。\n\n" +
          "未按时进入将判定当日挑战失败，保证金不予退还。\n\nAPP需全程联网，请自行设置监督开始提醒闹钟和结束提醒闹钟。"
      } else if (todaySelected) {
        // 情况2：仅今日已选（无未来预览计划）
        message = "本专注挑战已锁定，至结束日24:00前不可修改或取消。\n\n" +
          "请在挑战日" + displayTime + "前10分钟内，点击表盘进入监督界面。\n\n" +
          "未按时进入将判定当日挑战失败，保证金不予退还。\n\nAPP需全程联网，请自行设置监督开始提醒闹钟和结束提醒闹钟。"
      } else {
        // 情况3：仅未到最晚时间（有未来预览计划）
        message = "本专注挑战已锁定至" + latestPlanDate + "，结束日24:00前不可修改或取消，当前时间（" + today + "）尚未超过最晚计划日期，无法修改。请在" + latestPlanDate + "之后再进行操作。"
      }
      // The modal has no cancel button, and its result is only logged.
      showModal(ShowModalOptions(
        content = message,
        showCancel = false,
        success = fun(res: UniShowModalResult) { console.log("111111", res) }
      ))
      return
    }
    // 只有当今日未选且已过最晚日期时，才显示日期选择器
    datePickerShow.value = true
  }
}
