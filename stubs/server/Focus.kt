// Stands in for the backend's focus service: focus sessions with time ranges, their states and durations, and the day/month/year summaries.
package server

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth

/** One focus time range on one day; a paid multi-day plan is one session per chosen day. */
class FocusSession(
    val id: Long, val uid: String, val type: String, var begin: LocalDateTime, var finish: LocalDateTime,
    val planType: String?, val refundAmount: Double, val outTradeNo: String?
) {
    /** Set when the user left supervision before the end. */
    var failedAt: LocalDateTime? = null
    var refunded = false
    val minutes: Long get() = Duration.between(begin, finish).toMinutes()
}

val FOCUS_TYPES = setOf("circle", "triangle", "square", "lozenge")

fun Backend.state(s: FocusSession): String = when {
    s.failedAt != null -> "failure"
    now().isBefore(s.begin) -> "not_start"
    now().isBefore(s.finish) -> "underway"
    else -> "succeed"
}

private fun Backend.sessionJson(s: FocusSession): Map<String, Any?> {
    val total = Duration.between(s.begin, s.finish).seconds.coerceAtLeast(1)
    val elapsed = Duration.between(s.begin, minOf(now(), s.failedAt ?: now())).seconds.coerceIn(0, total)
    return mapOf(
        "id" to s.id, "type" to s.type, "date" to s.begin.format(DATE),
        "begin_time" to s.begin.format(ISO_DATE_TIME), "finish_time" to s.finish.format(ISO_DATE_TIME),
        "duration" to s.minutes, "percent" to elapsed * 100 / total, "state" to state(s),
        "plan_type" to s.planType, "refund_amount" to s.refundAmount, "out_trade_no" to s.outTradeNo
    )
}

private fun Backend.sessionsOn(uid: String?, date: LocalDate) =
    sessions.filter { it.uid == uid && it.begin.toLocalDate() == date }.sortedBy { it.begin }

/** Every day of the month with the user's sessions of that day. */
private fun Backend.monthDays(uid: String?, ym: YearMonth, key: String) = (1..ym.lengthOfMonth()).map { ym.atDay(it) }.map { d ->
    mapOf("day" to "%02d".format(d.dayOfMonth), "date" to d.format(DATE), key to sessionsOn(uid, d).map { sessionJson(it) })
}

/** The year's twelve months, then January to March of the next year; record_count counts the days with a succeeded session. */
private fun Backend.yearMonths(uid: String?, year: Int) = (0L..14L).map { YearMonth.of(year, 1).plusMonths(it) }.map { ym ->
    val days = monthDays(uid, ym, "types")
    val count = (1..ym.lengthOfMonth()).count { d -> sessionsOn(uid, ym.atDay(d)).any { state(it) == "succeed" } }
    mapOf("month" to ym.format(MONTH), "record_count" to count, "tip" to count, "days" to days)
}

private fun Backend.overlaps(uid: String, begin: LocalDateTime, finish: LocalDateTime, except: FocusSession? = null) =
    sessions.any { it !== except && it.uid == uid && it.failedAt == null && begin.isBefore(it.finish) && it.begin.isBefore(finish) }

fun Backend.focusRoutes(): Map<String, (Req) -> Any?> = mapOf(
    "/focus/createPlan" to create@{ r ->
        val uid = r.str("uid") ?: ""
        val type = r.str("focus_type") ?: ""
        val paid = r.has("time_ranges")
        val ranges = (r.list("time_ranges") ?: listOf(r.body)).map { parseDateTime(it["begin_time"]?.toString()) to parseDateTime(it["finish_time"]?.toString()) }
        val amount = r.num("refund_amount") ?: 0.0
        when {
            users[uid] == null -> return@create fail(404, "用户不存在")
            if (paid) type !in FOCUS_TYPES || amount <= 0 else type != "once" -> return@create fail(400, "计划类型错误")
            ranges.isEmpty() || ranges.any { (b, f) -> b == null || f == null || !f.isAfter(b) } -> return@create fail(400, "时间段错误")
            ranges.any { (b, f) -> overlaps(uid, b!!, f!!) } -> return@create fail(409, "该专注计划时间段与已有的其他类型计划重叠")
        }
        val add = { order: Order? ->
            val made = ranges.map { (b, f) -> FocusSession(newId(), uid, type, b!!, f!!, r.str("plan_type"), amount, order?.outTradeNo) }
            sessions.addAll(made)
            ok(mapOf("ids" to made.map { it.id }), "创建成功")
        }
        if (paid) takePaidOrder(r, uid, "focus") { add(it) } else add(null)
    },
    "/focus/getPlanDetails" to { r ->
        val today = now().toLocalDate()
        ok(mapOf(
            "today" to sessionsOn(r.str("uid"), today).map { sessionJson(it) },
            "the_same_month" to monthDays(r.str("uid"), YearMonth.from(today), "details")
        ))
    },
    "/focus/getMonolithic" to { r ->
        val year = r.num("year")?.toInt() ?: now().year
        ok(mapOf("monolithic" to mapOf("year" to year.toString(), "months" to yearMonths(r.str("uid"), year))))
    },
    "/focus/getDesignatedPlan" to { r ->
        // The day's sessions at the given moment: those still to come or running first, then the finished ones.
        val at = parseDateTime(r.str("CurrentDay")) ?: now()
        ok(sessionsOn(r.str("uid"), at.toLocalDate()).sortedBy { !it.finish.isAfter(at) }.map { sessionJson(it) })
    },
    "/focus/getPlanId" to { r ->
        val date = parseDate(r.str("datetime")) ?: now().toLocalDate()
        sessionsOn(r.str("uid"), date).find { it.type == r.str("focus_type") }
            ?.let { ok(mapOf("focus_plan_id" to it.id, "out_trade_no" to it.outTradeNo)) } ?: fail(404, "没有对应的专注计划")
    },
    "/focus/writePlan" to { r ->
        val s = sessions.find { it.uid == r.str("uid") && it.id.toString() == (r.str("focus_plan_id") ?: r.str("id")) }
        val b = parseDateTime(r.str("begin_time"))
        val f = parseDateTime(r.str("finish_time"))
        when {
            s == null -> fail(404, "没有对应的专注计划")
            state(s) != "not_start" -> fail(400, "计划已开始")
            b == null || f == null || !f.isAfter(b) -> fail(400, "时间段错误")
            overlaps(s.uid, b, f, s) -> fail(409, "该专注计划时间段与已有的其他类型计划重叠")
            else -> { s.begin = b; s.finish = f; ok(sessionJson(s), "修改成功") }
        }
    },
    "/focus/writeExitStatus" to { r -> writeExit(r, "focus") },
    "/focus/getExitStatus" to { r ->
        ok(exits.filter { it["uid"] == r.str("uid") && (r.str("date") == null || it["date"] == r.str("date")) })
    }
)
