/*
 * Requests plan details for uid and, on code 200, rebuilds two lists. blockList gets one entry per
 * non-"once" plan of today, plus a filler entry for each of circle, triangle, square and lozenge
 * that is not already present. focusPlanList gets one calendar row per dated entry of
 * the_same_month. Times come from localTimeUpdates first, then from the server as HH:mm, and then
 * from latestTypePlanMap when a server time is missing or 00:00. A null or string result, or a
 * rejected request, shows the expiry warning only when isDataExpired returns true. A non-200 code
 * changes nothing.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Set
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString_number_nullable

/**
 * invoke returns the promise chain without awaiting it, so the lists are filled when the request
 * settles rather than before invoke returns.
 */
internal class GenPagesFocusFocusGetFocusDetailsClosure(private val uid: Ref<String>, private val isDataExpired: (() -> Boolean), private val showDataExpiredWarning: (() -> Unit), private val lastUpdateTime: Ref<Number>, private val blockList: Ref<UTSArray<BlockItem>>, private val focusPlanList: Ref<UTSArray<Any?>>, private val localTimeUpdates: Ref<UTSJSONObject>, private val latestTypePlanMap: Ref<Map<String, UTSJSONObject>>) : suspend () -> UTSPromise<Unit> {
  override suspend fun invoke(): UTSPromise<Unit> {
    return useFocus().getPlanDetails(_uO("uid" to uid.value)).then(fun(result: Any?) {
      if (result == null || UTSAndroid.`typeof`(result) == "string") {
        // 无有效结果时检查数据是否过期
        if (isDataExpired()) showDataExpiredWarning();
        return
      }
      val response = result as UTSJSONObject
      if (numberEquals(response.get("code") as Number, 200)) {
        // 记录更新时间
        lastUpdateTime.value = Date.now();
        
        // data and today are cast without a null check.
        val data = response.get("data") as UTSJSONObject
        val calendarList = UTSArray<Any?>();
        val today = data.get("today") as UTSArray<Any?>;
        val list = UTSArray<BlockItem>();
        
        // Process today's focus plans
        val _this = GenPagesFocusFocus.Companion;
        
        for(index in today.indices){
          val item = today[index] as UTSJSONObject;
          val type = item.get("type");
          // Plans of type "once" are left out of blockList entirely.
          if (type == "once") {
            continue;
          }
          
          // 保存原始时间
          val originalBeginTime = item.get("begin_time");
          val originalFinishTime = item.get("finish_time");
          
          // 获取计划ID
          val planId = item.get("id");
          var duration = item.get("duration");
          var percent = item.get("percent");
          
          // 检查是否有本地更新的时间
          val typeKey = if (type != null) type.toString_number_nullable(10) else "";
          val localTime = localTimeUpdates.value.get(typeKey) as UTSJSONObject?;
          
          // 处理时间格式
          var formattedBeginTime: String
          var formattedFinishTime: String
          
          // 优先使用本地更新的时间
          if (localTime != null) {
            // A local override must hold both times as strings, because these casts do not allow
            // null.
            formattedBeginTime = localTime.get("begin_time") as String;
            formattedFinishTime = localTime.get("finish_time") as String;
          } else {
            // 没有本地更新时间，使用API提供的时间
            formattedBeginTime = if (originalBeginTime != null) dayuts(originalBeginTime as String).format("HH:mm") else "--:--";
            formattedFinishTime = if (originalFinishTime != null) dayuts(originalFinishTime as String).format("HH:mm") else "--:--";
            
            // 检查latestTypePlanMap中是否有更完整的数据
            val latestPlan = latestTypePlanMap.value.get(typeKey.toLowerCase());
            // The fallback runs when either time is missing or 00:00, and then it replaces both
            // times wherever the latest plan has them. Example: server "--:--" and "09:30" with
            // latest plan "08:00" and "10:00" gives "08:00" and "10:00".
            if (latestPlan != null && 
                (formattedBeginTime == "--:--" || formattedBeginTime == "00:00" || 
                 formattedFinishTime == "--:--" || formattedFinishTime == "00:00")) {
              // 使用latestTypePlanMap中的数据补充
              val latestBeginTime = latestPlan.get("begin_time") as String?;
              val latestFinishTime = latestPlan.get("finish_time") as String?;
              if (latestBeginTime != null && latestBeginTime != "") {
                formattedBeginTime = latestBeginTime;
              }
              if (latestFinishTime != null && latestFinishTime != "") {
                formattedFinishTime = latestFinishTime;
              }
              // duration and percent are taken from the latest plan only when they are missing or
              // zero.
              if ((duration == null || numberEquals(duration as Number, 0)) && latestPlan.get("duration") != null) {
                duration = latestPlan.get("duration") as Number;
              }
              if ((percent == null || numberEquals(percent as Number, 0)) && latestPlan.get("percent") != null) {
                percent = latestPlan.get("percent") as Number;
              }
            }
          }
          
          // Keep the full BlockItem structure
          list.push(BlockItem(id = if (planId != null) planId.toString_number_nullable(10) else "", type = typeKey, duration = (duration ?: 0) as Number, percent = (percent ?: 0) as Number, begin_time = formattedBeginTime, finish_time = formattedFinishTime));
        }
        
        // 补全今日计划中缺少的类型
        val existingTypes = Set<String>();
        // Types are lowercased here, so a server type "Circle" counts as the circle shape and gets
        // no filler entry.
        for(index in list.indices){
          existingTypes.add((list[index].type ?: "").toString().toLowerCase());
        }
        val allTypes = _uA("circle", "triangle", "square", "lozenge");
        for(typeIndex in allTypes.indices){
          val shape = allTypes[typeIndex];
          // Filler times come from the local override, else the latest plan, else "--:--". A local
          // override that lacks a field ends up as "--:--", not as the latest plan's value.
          if (!existingTypes.has(shape)) {
            val localTime = localTimeUpdates.value.get(shape) as UTSJSONObject?;
            val latestPlan = latestTypePlanMap.value.get(shape);
            val beginTime = if (localTime != null) localTime.get("begin_time") as String? else if (latestPlan != null) latestPlan.get("begin_time") as String? else "--:--";
            val finishTime = if (localTime != null) localTime.get("finish_time") as String? else if (latestPlan != null) latestPlan.get("finish_time") as String? else "--:--";
            val duration = if (latestPlan != null) latestPlan.get("duration") as Number? else 0;
            val percent = if (latestPlan != null) latestPlan.get("percent") as Number? else 0;
            val date = if (latestPlan != null) latestPlan.get("date") as String? else "";
            // With no latest plan, date is "" and the id becomes "-square". A latest plan without
            // a date gives "default-square".
            list.push(BlockItem(id = "${date ?: "default"}-${shape}", type = shape, duration = duration ?: 0, percent = percent ?: 0, begin_time = beginTime ?: "--:--", finish_time = finishTime ?: "--:--"));
          }
        }
        
        // 将整理好的计划写入blockList
        blockList.value = list;
        console.log("blockList.value", blockList.value);
        
        // 处理这个月的数据
        val the_same_month = data.get("the_same_month") as UTSArray<Any?>?
        
        // Always process the_same_month data even if empty
        if (the_same_month != null) {
          val _thethe_same_month = GenPagesFocusFocus.Companion;
          for(dayIndex in the_same_month.indices){
            val monthObj = the_same_month[dayIndex] as UTSJSONObject;
            val details = monthObj.get("details") as UTSArray<Any?>?;
            val date = monthObj.get("date") as String?;
            
            if (date != null) {
              // isFocus is true only when details is present and non-empty. Rows without a date
              // are skipped.
              calendarList.push(_uO("day" to date.split("-")[2], "isFocus" to (details != null && (details.length > 0)), "date" to date, "details" to (details ?: UTSArray<Any?>())))
            }
          }
        }
        
        // Assigned even when the_same_month is null, in which case focusPlanList becomes empty.
        focusPlanList.value = calendarList;
      }
    }).`catch`(fun(error: Any?) {
      console.error("getPlanDetails failed", error);
      // 请求失败时检查数据是否过期
      if (isDataExpired()) showDataExpiredWarning();
    })
  }
}
