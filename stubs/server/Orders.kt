// Stands in for the backend's order service: WeChat orders (created unpaid; no payment is ever reported), refunds of completed plans, bills.
package server

import java.security.MessageDigest
import kotlin.random.Random

class Order(
    val outTradeNo: String, val uid: String, val amount: Double, val type: String, val packageType: String?,
    val days: Int, val created: String
) {
    /** Set only by a payment notice, which this stand-in never receives (tests may set it). */
    var payTime: String? = null
    var used = false
}

/** Runs [create] with the caller's paid, still unused order named by out_trade_no, and marks it used. */
fun Backend.takePaidOrder(r: Req, uid: String, type: String, create: (Order) -> Map<String, Any?>): Map<String, Any?> {
    val order = orders[r.str("out_trade_no") ?: ""]
    return when {
        order == null || order.uid != uid || order.type != type -> fail(402, "未找到支付订单")
        order.payTime == null -> fail(402, "订单未支付")
        order.used -> fail(400, "订单已使用")
        else -> create(order).also { if (it["code"] == 200) order.used = true }
    }
}

fun Backend.bills(uid: String?) = mapOf(
    "refund" to refunds.filter { it["uid"] == uid }.reversed(),
    "consume" to orders.values.filter { it.uid == uid && it.payTime != null }.sortedByDescending { it.payTime }.map {
        mapOf("out_trade_no" to it.outTradeNo, "order_type" to it.type, "pay_time" to it.payTime, "amount" to it.amount, "days" to it.days, "package_type" to it.packageType)
    }
)

private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

fun Backend.orderRoutes(): Map<String, (Req) -> Any?> = mapOf(
    "/refundOrder/createWechatPayment" to { r ->
        val uid = r.str("uid") ?: ""
        val amount = r.num("amount") ?: 0.0
        val type = r.str("type") ?: ""
        if (users[uid] == null) fail(404, "用户不存在")
        else if (amount <= 0 || (type != "sleep" && type != "focus")) fail(400, "订单参数错误")
        else {
            val no = "T" + now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + newId()
            orders[no] = Order(no, uid, amount, type, r.str("package_type"), r.num("days")?.toInt() ?: 1, now().format(DATE_TIME))
            val fields = sortedMapOf(
                "appid" to "YOUR_WECHAT_APP_ID", "partnerid" to "stand-in-merchant", "prepayid" to "wx" + hex(Random.nextBytes(12)),
                "package" to "Sign=WXPay", "noncestr" to hex(Random.nextBytes(16)), "timestamp" to (System.currentTimeMillis() / 1000).toString()
            )
            // Unlike WeChat Pay, the prepayid here is random rather than issued by WeChat Pay's
            // order API, and the sign is a plain SHA-256 of the sorted fields with no merchant
            // key, so these pay_info fields cannot start a real payment.
            val sign = hex(MessageDigest.getInstance("SHA-256").digest(fields.entries.joinToString("&") { "${it.key}=${it.value}" }.toByteArray()))
            ok(mapOf("out_trade_no" to no, "pay_info" to fields + mapOf("sign" to sign, "order_no" to no)), "下单成功")
        }
    },
    "/refundOrder/createRefundOrder" to { r ->
        val s = sessions.find { it.id.toString() == r.str("focus_plan_id") && it.uid == r.str("uid") }
        val order = orders[r.str("out_trade_no") ?: ""]
        when {
            r.str("project") != "focus" || s == null || s.outTradeNo == null || s.outTradeNo != order?.outTradeNo -> fail(404, "没有对应的专注计划")
            state(s) != "succeed" -> fail(400, "计划未完成")
            s.refunded -> fail(400, "已退款")
            order.payTime == null -> fail(500, "订单未支付，无法退款")
            else -> {
                s.refunded = true
                val refund = mapOf(
                    "uid" to s.uid, "project" to "focus", "focus_plan_id" to s.id, "out_trade_no" to order.outTradeNo,
                    "refund_amount" to s.refundAmount, "refund_time" to now().format(DATE_TIME)
                )
                refunds.add(refund)
                ok(refund, "退款成功")
            }
        }
    },
    "/refundOrder/getRefundOrder" to { r -> ok(bills(r.str("uid"))["refund"]) },
    "/refundOrder/getConsumeOrder" to { r -> ok(bills(r.str("uid"))["consume"]) },
    "/refundOrder/getUserBillDetails" to { r -> ok(bills(r.str("uid"))) }
)
