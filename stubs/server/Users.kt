// Stands in for the backend's user service: SMS sign-in (codes go to the log), profiles, invitations, feedback, focus totals.
package server

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.random.Random

class User(val uid: String, val phone: String) {
    var userName = "用户" + phone.takeLast(4)
    var signature = ""
    var headPortrait = ""
    var avatarFrameUrl = ""
    val inviteCode = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[Random.nextInt(32)] }.joinToString("")
    var invitedBy: String? = null
    var deviceId: String? = null
    var logins = 0
}

class Suggestion(val uid: String?, val type: String?, val content: String, val contactWay: String?, val time: String)

/** Takes the code sent to this phone, once; false when it is wrong or expired. */
private fun Backend.takeCode(phone: String?, code: String?): Boolean {
    val sent = smsCodes[phone ?: return false] ?: return false
    if (sent.first != code || now().isAfter(sent.second)) return false
    smsCodes.remove(phone)
    return true
}

fun Backend.user(r: Req): User? = users[r.str("uid") ?: ""]

fun Backend.userDetails(u: User): Map<String, Any?> {
    val done = sessions.filter { it.uid == u.uid && state(it) == "succeed" }
    return mapOf(
        "uid" to u.uid, "phone" to u.phone, "user_name" to u.userName, "signature" to u.signature,
        "head_portrait" to u.headPortrait, "avatar_frame_url" to u.avatarFrameUrl, "invite_code" to u.inviteCode,
        "focuses_degree" to done.size, "focuses_total_time" to Math.round(done.sumOf { it.minutes } / 6.0) / 10.0,
        "early_bedtime_done" to sleepDays(u.uid).count { it.second == "done" }
    )
}

/** Minutes of succeeded focus per day, for the statistics calls. */
private fun Backend.focusByDay(uid: String): Map<LocalDate, Long> =
    sessions.filter { it.uid == uid && state(it) == "succeed" }.groupBy { it.begin.toLocalDate() }
        .mapValues { e -> e.value.sumOf { it.minutes } }.toSortedMap()

fun Backend.userRoutes(): Map<String, (Req) -> Any?> = mapOf(
    "/user/getCode" to { r ->
        val phone = r.str("phone") ?: ""
        if (!Regex("1\\d{10}").matches(phone)) mapOf("status" to 400, "message" to "手机号格式错误")
        else {
            val code = "%06d".format(Random.nextInt(1_000_000))
            smsCodes[phone] = code to now().plusMinutes(5)
            println("SMS to $phone: sign-in code $code")
            mapOf("status" to 200, "message" to "验证码已发送")
        }
    },
    "/user/login" to { r ->
        val phone = r.str("phone")
        if (!takeCode(phone, r.str("code"))) mapOf("message" to "验证码错误或已过期")
        else {
            val u = users.values.find { it.phone == phone } ?: User(newId().toString(), phone!!).also { users[it.uid] = it }
            u.logins++
            u.deviceId = r.str("device_id") ?: u.deviceId
            mapOf("message" to "登录成功", "uid" to u.uid, "is_firstly" to (u.logins == 1))
        }
    },
    "/user/createUser" to { r ->
        val phone = r.str("phone")
        when {
            users.values.any { it.phone == phone } -> fail(400, "该手机号已注册")
            !takeCode(phone, r.str("code")) -> fail(400, "验证码错误或已过期")
            else -> User(newId().toString(), phone!!).let { users[it.uid] = it; ok(mapOf("uid" to it.uid), "注册成功") }
        }
    },
    "/user/getAvatarframe" to { r ->
        val u = user(r)
        val inviter = users.values.find { it.inviteCode.equals(r.str("invite_code")?.trim(), true) }
        when {
            u == null -> fail(404, "用户不存在")
            inviter == null || inviter === u -> fail(400, "推广码无效")
            u.invitedBy != null -> fail(400, "已领取过头像框")
            else -> {
                u.invitedBy = inviter.uid
                u.avatarFrameUrl = "http://${r.host}/frame/invited.png"
                ok(mapOf("avatar_frame" to u.avatarFrameUrl), "领取成功")
            }
        }
    },
    "/user/getUserDetails" to { r -> user(r)?.let { ok(userDetails(it)) } ?: fail(404, "用户不存在") },
    "/user/updateInfo" to { r ->
        user(r)?.let { u ->
            r.str("user_name")?.let { u.userName = it }
            r.str("signature")?.let { u.signature = it }
            r.str("head_portrait")?.let { u.headPortrait = it }
            ok(userDetails(u), "修改成功")
        } ?: fail(404, "用户不存在")
    },
    "/user/deactivateUser" to { r ->
        user(r)?.let { u ->
            users.remove(u.uid)
            ok(null, "注销成功")
        } ?: fail(404, "用户不存在")
    },
    "/user/createSuggest" to { r ->
        val content = r.str("content")?.trim() ?: ""
        if (content.isEmpty() || r.str("contact_way").isNullOrBlank()) fail(400, "请填写问题描述和联系方式")
        else {
            suggestions.add(Suggestion(r.str("uid"), r.str("feedback_type"), content, r.str("contact_way"), now().format(DATE_TIME)))
            ok(mapOf("id" to suggestions.size), "提交成功，感谢您的反馈")
        }
    },
    "/user/getFocusStatistics" to { r ->
        val mine = sessions.filter { it.uid == r.str("uid") }
        ok(mine.groupingBy { state(it) }.eachCount() + ("total_duration" to focusByDay(r.str("uid") ?: "").values.sum()))
    },
    "/user/getProjectAll" to { r ->
        ok(focusByDay(r.str("uid") ?: "").map { mapOf("date" to it.key.format(DATE), "duration" to it.value) })
    },
    "/user/getProjectYears" to { r ->
        ok(focusByDay(r.str("uid") ?: "").entries.groupBy { it.key.year }
            .map { e -> mapOf("year" to e.key.toString(), "duration" to e.value.sumOf { it.value }) })
    },
    "/user/getProjectMonths" to { r ->
        val year = r.num("year")?.toInt() ?: now().year
        val byDay = focusByDay(r.str("uid") ?: "")
        ok((1..12).map { m ->
            mapOf("month" to "%d-%02d".format(year, m), "duration" to byDay.filterKeys { it.year == year && it.monthValue == m }.values.sum())
        })
    },
    "/user/getProjectWeekdays" to { r ->
        val byDay = focusByDay(r.str("uid") ?: "")
        val monday = now().toLocalDate().let { it.minusDays(it.dayOfWeek.value - 1L) }
        ok((0L..6L).map { monday.plus(it, ChronoUnit.DAYS) }.map { mapOf("date" to it.format(DATE), "duration" to (byDay[it] ?: 0L)) })
    },
    "/user/getUserBillDetails" to { r -> ok(bills(r.str("uid"))) }
)
