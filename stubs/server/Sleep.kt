// Stands in for the backend's sleep service: paid early-bedtime plans, the status of each plan day, exits and summaries.
package server

import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth

class SleepPlan(
    val id: Long, val uid: String, val earlyTime: LocalTime, val start: LocalDate, val days: Int,
    val planType: String, val refundAmount: Double, val outTradeNo: String
) {
    /** Recorded day results: "done" or "failed"; a day without one is "todo", or "failed" once it has passed. */
    val statuses = HashMap<LocalDate, String>()
    val end: LocalDate get() = start.plusDays(days - 1L)
}

fun Backend.dayStatus(p: SleepPlan, d: LocalDate): String = p.statuses[d] ?: if (d.isBefore(now().toLocalDate())) "failed" else "todo"

fun Backend.sleepDays(uid: String): List<Pair<LocalDate, String>> = sleepPlans.filter { it.uid == uid }
    .flatMap { p -> (0L until p.days).map { p.start.plusDays(it) }.map { it to dayStatus(p, it) } }.sortedBy { it.first }

private fun Backend.runningPlan(uid: String?) = sleepPlans.lastOrNull { it.uid == uid && !it.end.isBefore(now().toLocalDate()) }

private fun Backend.planJson(p: SleepPlan) = mapOf(
    "id" to p.id, "early_time" to p.earlyTime.format(TIME),
    "begin_date" to p.start.format(DATE), "finish_date" to p.end.format(DATE), "days" to p.days,
    "plan_type" to p.planType, "refund_amount" to p.refundAmount, "out_trade_no" to p.outTradeNo,
    "today_status" to now().toLocalDate().let { if (it in p.start..p.end) dayStatus(p, it) else null }
)

/** Records that the user left supervision early: the sleep day or the focus session fails. */
fun Backend.writeExit(r: Req, defaultProject: String): Map<String, Any?> {
    val uid = r.str("uid") ?: return fail(400, "缺少uid")
    val project = r.str("project") ?: defaultProject
    val date = parseDate(r.str("date")) ?: now().toLocalDate()
    if (project == "sleep") {
        val p = sleepPlans.lastOrNull { it.uid == uid && date in it.start..it.end } ?: return fail(404, "当日没有早睡计划")
        p.statuses[date] = "failed"
    } else {
        val s = sessions.find { it.uid == uid && it.id.toString() == r.str("focus_plan_id") }
            ?: sessions.find { it.uid == uid && it.type == r.str("focus_type") && it.begin.toLocalDate() == date }
            ?: return fail(404, "没有对应的专注计划")
        s.failedAt = s.failedAt ?: now()
    }
    exits.add(mapOf("uid" to uid, "project" to project, "date" to date.format(DATE), "exit_time" to now().format(DATE_TIME), "focus_type" to r.str("focus_type"), "focus_plan_id" to r.str("focus_plan_id")))
    return ok(null, "已记录")
}

fun Backend.sleepRoutes(): Map<String, (Req) -> Any?> = mapOf(
    "/sleep/addSleepPlan" to { r ->
        val uid = r.str("uid")
        val early = parseTime(r.str("early_time"))
        val days = r.num("days")?.toInt() ?: 0
        val amount = r.num("refund_amount") ?: 0.0
        when {
            users[uid ?: ""] == null -> fail(404, "用户不存在")
            early == null || days <= 0 || amount <= 0 || r.str("plan_type").isNullOrEmpty() -> fail(400, "计划参数错误")
            runningPlan(uid) != null -> fail(400, "已有进行中的早睡计划")
            else -> takePaidOrder(r, uid!!, "sleep") { order ->
                val today = now().toLocalDate()
                val start = if (now().toLocalTime().isBefore(early)) today else today.plusDays(1)
                val p = SleepPlan(newId(), uid, early, start, days, r.str("plan_type")!!, amount, order.outTradeNo)
                sleepPlans.add(p)
                ok(planJson(p), "创建成功")
            }
        }
    },
    "/sleep/getSleepTime" to { r -> ok(runningPlan(r.str("uid"))?.let { planJson(it) }) },
    "/sleep/updateEarlyBedtimeStatus" to { r ->
        val date = parseDate(r.str("date")) ?: now().toLocalDate()
        val status = r.str("early_status")
        val p = sleepPlans.lastOrNull { it.uid == r.str("uid") && date in it.start..it.end }
        when {
            status != "done" && status != "failed" -> fail(400, "early_status 只能是 done 或 failed")
            p == null -> fail(404, "当日没有早睡计划")
            date.isAfter(now().toLocalDate()) -> fail(400, "日期未到")
            else -> { p.statuses[date] = status; ok(mapOf("date" to date.format(DATE), "early_status" to status)) }
        }
    },
    "/sleep/writeExitStatus" to { r -> writeExit(r, "sleep") },
    "/sleep/getEverydayStatistics" to { r ->
        ok(sleepDays(r.str("uid") ?: "").map { mapOf("date" to it.first.format(DATE), "early_status" to it.second) })
    },
    "/sleep/getMonthlyStatistics" to { r ->
        val year = r.num("year")?.toInt() ?: now().year
        val days = sleepDays(r.str("uid") ?: "").filter { it.first.year == year }
        ok((1..12).map { m ->
            val inMonth = days.filter { it.first.monthValue == m }
            mapOf("month" to "%d-%02d".format(year, m), "done" to inMonth.count { it.second == "done" }, "failed" to inMonth.count { it.second == "failed" })
        })
    },
    "/sleep/getYearlyStatistics" to { r ->
        ok(sleepDays(r.str("uid") ?: "").groupBy { it.first.year }.map { e ->
            mapOf("year" to e.key.toString(), "done" to e.value.count { it.second == "done" }, "failed" to e.value.count { it.second == "failed" })
        })
    },
    "/sleep/getStatistics" to { r ->
        val days = sleepDays(r.str("uid") ?: "")
        ok(mapOf("plans" to sleepPlans.count { it.uid == r.str("uid") }) + days.groupingBy { it.second }.eachCount())
    },
    "/focus/getEarlyBedtimeMonolithic" to { r ->
        val year = r.num("year")?.toInt() ?: now().year
        val status = sleepDays(r.str("uid") ?: "").toMap()
        // the year's months, then January to March of the next year
        ok(mapOf("monolithic" to mapOf("year" to year.toString(), "months" to (0L..14L).map { YearMonth.of(year, 1).plusMonths(it) }.map { ym ->
            val days = (1..ym.lengthOfMonth()).map { ym.atDay(it) }
            mapOf(
                "month" to ym.format(MONTH), "record_count" to days.count { status[it] == "done" },
                "days" to days.map { mapOf("date" to it.format(DATE), "early_status" to status[it]) }
            )
        })))
    }
)
