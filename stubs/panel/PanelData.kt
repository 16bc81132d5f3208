// Stands in for the service's panel server (an Xboard / XiaoV2b style HTTP API): its data file
// (plans, coupons, gift cards, payment methods, servers, notices) and its in-memory records.
package panel

import java.io.File
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class PanelData(root: JsonObject) {
    val site = root["site"] as? JsonObject ?: JsonObject(emptyMap())
    val plans = root.objects("plans").map(::Plan)
    val coupons = root.objects("coupons").map(::Coupon)
    val giftCards = root.objects("gift_cards").associate { (it.str("code") ?: "") to (it.int("value") ?: 0) }
    val paymentMethods = root.objects("payment_methods")
    val servers = root.objects("servers").map(::ServerDef)
    val notices = root.objects("notices")

    companion object {
        /** [file], else the `panel.data` system property, else the resource `panel/plans.json`, else stubs/panel/plans.json. */
        fun load(file: File?): PanelData {
            val text = (file ?: System.getProperty("panel.data")?.let(::File))?.readText()
                ?: PanelData::class.java.classLoader?.getResource("panel/plans.json")?.readText()
                ?: generateSequence(File("").absoluteFile) { it.parentFile }
                    .map { File(it, "stubs/panel/plans.json") }.firstOrNull { it.isFile }?.readText()
                ?: error("panel data file stubs/panel/plans.json not found")
            return PanelData(Json.parseToJsonElement(text) as JsonObject)
        }

        private fun JsonObject.objects(key: String) = (this[key] as? JsonArray)?.filterIsInstance<JsonObject>() ?: emptyList()
    }
}

/** A plan as the data file gives it; served as is. Prices are in cents, transfer_enable in GB. */
internal class Plan(val json: JsonObject) {
    val id = json.int("id") ?: 0
    val name = json.str("name") ?: ""
    val shown get() = (json.int("show") ?: 1) == 1
    val transferBytes get() = (json.long("transfer_enable") ?: 0) * GIB
    fun price(period: Period): Int? = json.int(period.key)
}

/** An order period: the panel's price key, the newer Xboard name, and months (-1 one-time, 0 traffic reset). */
internal class Period(val key: String, val alias: String, val months: Int)

internal val PERIODS = listOf(
    Period("month_price", "monthly", 1), Period("quarter_price", "quarterly", 3),
    Period("half_year_price", "half_yearly", 6), Period("year_price", "yearly", 12),
    Period("two_year_price", "two_yearly", 24), Period("three_year_price", "three_yearly", 36),
    Period("onetime_price", "onetime", -1), Period("reset_price", "reset_traffic", 0),
)

internal fun periodOf(name: String?): Period? = PERIODS.find { it.key == name || it.alias == name }

/** A coupon: type 1 takes [value] cents off, type 2 takes [value] percent off. */
internal class Coupon(private val json: JsonObject) {
    val id = json.int("id") ?: 0
    val code = json.str("code") ?: ""
    val type = json.int("type") ?: 1
    val value = json.int("value") ?: 0
    var limitUse = json.int("limit_use")
    val planIds = json.ints("limit_plan_ids")
    val endedAt = json.long("ended_at")

    fun discount(price: Int) = (if (type == 2) price * value / 100 else value).coerceIn(0, price)
    fun toJson() = JsonObject(json + ("limit_use" to JsonPrimitive(limitUse)))
}

/** A proxy server of the panel; its node listens on 127.0.0.1 (see [NodePort]). */
internal class ServerDef(val json: JsonObject) {
    val id = json.int("id") ?: 0
    val name = json.str("name") ?: "node-$id"
    val type = json.str("type") ?: "shadowsocks"
}

internal class User(val id: Int, val email: String, var password: String, val inviteUserId: Int?) {
    val uuid = UUID.randomUUID().toString()
    val token = randomHex(16)
    val createdAt = nowSec()
    var lastLoginAt: Long? = null
    var balance = 0
    var commissionBalance = 0
    var commissionRate: Int? = null
    var planId: Int? = null
    var expiredAt: Long? = null
    var transferEnable = 0L
    var upload = 0L
    var download = 0L
    var remindExpire = 1
    var remindTraffic = 1
    var banned = false

    /** Has a plan that is not expired: only then are servers listed and the profile filled. */
    val active get() = planId != null && transferEnable > 0 && !banned && (expiredAt ?: Long.MAX_VALUE) > nowSec()

    fun infoJson() = buildJsonObject {
        put("email", email); put("transfer_enable", transferEnable); put("device_limit", null as Int?)
        put("last_login_at", lastLoginAt); put("created_at", createdAt); put("banned", if (banned) 1 else 0)
        put("auto_renewal", 0); put("remind_expire", remindExpire); put("remind_traffic", remindTraffic)
        put("expired_at", expiredAt); put("balance", balance); put("commission_balance", commissionBalance)
        put("plan_id", planId); put("discount", null as Int?); put("commission_rate", commissionRate)
        // avatar_url is always empty here, where the panel gives a Gravatar image URL derived from
        // the email; telegram_id, discount and device_limit are always null in this stub.
        put("telegram_id", null as Long?); put("uuid", uuid); put("avatar_url", "")
    }
}

internal class Session(val id: String, val authData: String, val userId: Int, val ip: String, val ua: String) {
    val loginAt = nowSec()
    fun toJson() = buildJsonObject { put("ip", ip); put("login_at", loginAt); put("ua", ua) }
}

/** Order status as the panel numbers it: 0 pending, 1 processing, 2 cancelled, 3 completed, 4 discounted. */
internal class Order(
    val id: Int, val userId: Int, val plan: Plan, val period: String, val tradeNo: String,
    val type: Int, val coupon: Coupon?, val discount: Int, val total: Int, val inviteUserId: Int?,
) {
    val createdAt = nowSec()
    var updatedAt = createdAt
    var paymentId: Int? = null
    var handling = 0
    var status = 0
    var paidAt: Long? = null
    var commissionBalance = 0
    var commissionStatus = 0

    fun toJson() = buildJsonObject {
        put("id", id); put("invite_user_id", inviteUserId); put("user_id", userId); put("plan_id", plan.id)
        put("coupon_id", coupon?.id); put("payment_id", paymentId); put("type", type); put("period", period)
        put("trade_no", tradeNo); put("callback_no", null as String?); put("total_amount", total)
        // surplus_amount, refund_amount and balance_amount are always 0 and callback_no is always
        // null here, whereas the panel records the credit carried over from an old plan, the
        // amount refunded, and the part of the total paid from the user's balance.
        put("handling_amount", handling); put("discount_amount", discount); put("surplus_amount", 0)
        put("refund_amount", 0); put("balance_amount", 0); put("status", status)
        put("commission_status", commissionStatus); put("commission_balance", commissionBalance)
        put("paid_at", paidAt); put("created_at", createdAt); put("updated_at", updatedAt)
        put("plan", plan.json)
    }
}

internal class InviteCode(val id: Int, val userId: Int, val code: String) {
    val createdAt = nowSec()
    var pv = 0
    var status = 0
    fun toJson() = buildJsonObject {
        put("id", id); put("user_id", userId); put("code", code); put("status", status)
        put("pv", pv); put("created_at", createdAt); put("updated_at", createdAt)
    }
}

internal class CommissionLog(val id: Int, val inviteUserId: Int, val userId: Int, val order: Order, val amount: Int) {
    val createdAt = nowSec()
    fun toJson() = buildJsonObject {
        put("id", id); put("order_id", order.id); put("trade_no", order.tradeNo)
        put("order_amount", order.total); put("get_amount", amount); put("created_at", createdAt)
    }
}

internal const val GIB = 1L shl 30
