// Stands in for the service's panel server: an Xboard / XiaoV2b style HTTP API under /api/v1/ on
// 127.0.0.1, serving from in-memory state (users, sessions, e-mail codes, orders, invites) and the
// data file stubs/panel/plans.json. E-mail codes are written to standard output, not mailed. Orders
// stay unpaid until a test calls markPaid(tradeNo).
package panel

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class PanelServer private constructor(private val data: PanelData) {
    private val lock = Any()
    private val http = HttpServer.create()
    private lateinit var pool: ExecutorService
    private val routes = HashMap<String, (Call) -> Reply>()
    private val users = mutableListOf<User>()
    private val sessions = LinkedHashMap<String, Session>()
    private val emailCodes = HashMap<String, Pair<String, Long>>()
    private val orders = mutableListOf<Order>()
    private val inviteCodes = mutableListOf<InviteCode>()
    private val commissionLogs = mutableListOf<CommissionLog>()
    private val redeemedCards = HashSet<String>()
    private val nodes = data.servers.map(::NodePort)
    private var emailVerify = data.site.int("is_email_verify") == 1
    private var inviteForce = data.site.int("is_invite_force") == 1
    private var withdrawClose = data.site.int("withdraw_close") == 1

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    val apiUrl: String get() = "${baseUrl}api/v1/"

    // ---- test hooks ----

    /** Sets a pending order paid (status 3) and opens its plan for the user; false if no such pending order. */
    fun markPaid(tradeNo: String): Boolean = synchronized(lock) {
        val order = orders.find { it.tradeNo == tradeNo && it.status == 0 } ?: return false
        val user = userById(order.userId)
        if (paymentMethod(order.paymentId)?.str("payment") == "balance") user.balance -= order.total.coerceAtMost(user.balance)
        order.status = 3
        order.paidAt = nowSec()
        order.updatedAt = nowSec()
        openPlan(user, order)
        payCommission(order)
        println("[panel] order $tradeNo paid")
        true
    }

    fun setEmailVerify(on: Boolean) = synchronized(lock) { emailVerify = on }
    fun setInviteForce(on: Boolean) = synchronized(lock) { inviteForce = on }
    fun setWithdrawClosed(closed: Boolean) = synchronized(lock) { withdrawClose = closed }

    /** Closes the node's port, so a TCP connect to it is refused; [markServerUp] opens it again. */
    fun markServerDown(serverId: Int) = node(serverId).down()
    fun markServerUp(serverId: Int) = node(serverId).up()
    fun serverPort(serverId: Int): Int = node(serverId).port

    /** The last e-mail code sent to [email] (also logged as `[panel] email code for EMAIL: CODE`). */
    fun lastEmailCode(email: String): String? = synchronized(lock) { emailCodes[email.trim().lowercase()]?.first }

    fun addUser(email: String, password: String): Unit = synchronized(lock) {
        if (findUser(email) == null) users += User(users.size + 1, email.trim(), password, null)
    }

    fun setBalance(email: String, cents: Int) = synchronized(lock) { findUser(email)?.balance = cents }
    fun setCommission(email: String, cents: Int) = synchronized(lock) { findUser(email)?.commissionBalance = cents }
    fun addTraffic(email: String, upload: Long, download: Long) = synchronized(lock) {
        findUser(email)?.let { it.upload += upload; it.download += download }
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
        nodes.forEach(NodePort::down)
    }

    // ---- routes ----

    init {
        // Guest and passport
        api("POST", "passport/auth/login") { c ->
            val user = findUser(c.str("email").orEmpty())?.takeIf { it.password == c.str("password") } ?: fail("邮箱或密码错误")
            if (user.banned) fail("该账户已被停止使用")
            ok(loginData(user, c))
        }
        api("POST", "passport/auth/register") { c -> ok(register(c)) }
        api("POST", "passport/comm/sendEmailVerify") { c ->
            val email = validEmail(c.str("email"))
            if (c.int("isforget", "isForget") == 1 && findUser(email) == null) fail("该邮箱不存在系统中")
            val code = randomDigits(6)
            emailCodes[email.lowercase()] = code to nowSec() + 300
            println("[panel] email code for $email: $code")
            ok(JsonPrimitive(true))
        }
        api("POST", "passport/auth/forget") { c ->
            val email = validEmail(c.str("email"))
            checkEmailCode(email, c.str("email_code", "emailCode"))
            val user = findUser(email) ?: fail("该邮箱不存在系统中")
            user.password = validPassword(c.str("password"))
            sessions.values.removeIf { it.userId == user.id }
            emailCodes.remove(email.lowercase())
            ok(JsonPrimitive(true))
        }
        api("GET", "guest/comm/config") { _ ->
            ok(buildJsonObject {
                put("tos_url", data.site.str("tos_url")); put("is_email_verify", if (emailVerify) 1 else 0)
                put("is_invite_force", if (inviteForce) 1 else 0); put("email_whitelist_suffix", 0)
                // The captcha and e-mail whitelist settings are fixed at 0 here. The panel reports
                // its configured settings, so this stub never asks a client for a captcha or
                // restricts e-mail suffixes.
                put("is_recaptcha", 0); put("recaptcha_site_key", null as String?)
                put("app_description", data.site.str("app_description")); put("app_url", baseUrl); put("logo", null as String?)
            })
        }
        api("GET", "user/plan/fetch") { c ->
            user(c)
            ok(JsonArray(data.plans.filter { it.shown }.map { it.json }))
        }

        // Account
        api("GET", "user/info") { c -> ok(user(c).infoJson()) }
        api("GET", "user/getSubscribe") { c -> ok(subscribeJson(user(c))) }
        api("POST", "user/update") { c ->
            val user = user(c)
            c.int("remind_expire", "remindExpire")?.let { user.remindExpire = if (it != 0) 1 else 0 }
            c.int("remind_traffic", "remindTraffic")?.let { user.remindTraffic = if (it != 0) 1 else 0 }
            ok(JsonPrimitive(true))
        }
        api("POST", "user/changePassword") { c ->
            val user = user(c)
            if (c.str("old_password", "oldPassword") != user.password) fail("旧密码有误")
            user.password = validPassword(c.str("new_password", "newPassword"))
            ok(JsonPrimitive(true))
        }
        api("GET", "user/getActiveSession") { c ->
            val user = user(c)
            val mine = sessions.values.filter { it.userId == user.id }.sortedBy { it.authData == c.authData() }
            ok(JsonObject(mine.associate { it.id to it.toJson() }))
        }
        api("POST", "user/removeActiveSession") { c ->
            val user = user(c)
            val id = c.str("session_id", "sessionId") ?: fail("参数错误", 422)
            ok(JsonPrimitive(sessions.values.removeIf { it.userId == user.id && it.id == id }))
        }

        // Servers and notices
        api("GET", "user/server/fetch") { c ->
            ok(JsonArray(if (user(c).active) nodes.map(::serverJson) else emptyList()))
        }
        api("GET", "user/notice/fetch") { c ->
            user(c)
            val shown = data.notices.filter { (it.int("show") ?: 1) == 1 }.sortedByDescending { it.long("created_at") ?: 0 }
            page(c, shown, c.int("pageSize", "page_size") ?: 5)
        }

        // Orders and payment
        api("GET", "user/order/getPaymentMethod") { c ->
            user(c)
            ok(JsonArray(data.paymentMethods.filter { (it.int("enable") ?: 1) == 1 }))
        }
        api("POST", "user/order/save") { c -> ok(JsonPrimitive(saveOrder(user(c), c))) }
        api("GET", "user/order/fetch") { c ->
            val user = user(c)
            val status = c.int("status")
            ok(JsonArray(orders.filter { it.userId == user.id && (status == null || it.status == status) }.reversed().map { it.toJson() }))
        }
        api("GET", "user/order/detail") { c ->
            val order = order(user(c), c.str("trade_no"))
            ok(JsonObject(order.toJson() + mapOf("try_out_plan_id" to JsonPrimitive(0), "surplus_orders" to JsonArray(emptyList()))))
        }
        api("GET", "user/order/check") { c -> ok(JsonPrimitive(order(user(c), c.str("trade_no")).status)) }
        api("POST", "user/order/checkout") { c -> checkout(user(c), c) }
        api("POST", "user/order/cancel") { c ->
            val order = order(user(c), c.str("trade_no", "tradeNo"))
            if (order.status != 0) fail("只可以取消待支付订单")
            order.status = 2
            order.updatedAt = nowSec()
            ok(JsonPrimitive(true))
        }
        api("POST", "user/coupon/check") { c ->
            user(c)
            val code = c.str("code")?.takeIf { it.isNotBlank() } ?: fail("优惠券不能为空", 422)
            ok(coupon(code, c.int("plan_id", "planId")).toJson())
        }
        // Gift cards: Xboard path (body `code`, answers what was credited), XiaoV2b path (body `giftcard`, answers true)
        api("POST", "user/gift-card/redeem") { c ->
            val user = user(c)
            val value = redeem(user, c.str("code", "giftcard"))
            ok(buildJsonObject { put("type", 1); put("value", value); put("balance", user.balance) })
        }
        api("POST", "user/redeemgiftcard") { c ->
            redeem(user(c), c.str("giftcard", "code"))
            ok(JsonPrimitive(true))
        }

        // Invites and commission
        api("GET", "user/comm/config") { c ->
            user(c)
            ok(buildJsonObject {
                put("is_telegram", 0); put("telegram_discuss_link", null as String?); put("stripe_pk", null as String?)
                put("withdraw_methods", JsonArray(withdrawMethods().map(::JsonPrimitive))); put("withdraw_close", if (withdrawClose) 1 else 0)
                put("currency", data.site.str("currency") ?: "CNY"); put("currency_symbol", data.site.str("currency_symbol") ?: "¥")
                put("commission_distribution_enable", 0)
            })
        }
        api("GET", "user/invite/fetch") { c ->
            val user = user(c)
            ok(buildJsonObject {
                put("codes", JsonArray(inviteCodes.filter { it.userId == user.id && it.status == 0 }.map { it.toJson() }))
                put("stat", JsonArray(inviteStat(user).map(::JsonPrimitive)))
            })
        }
        api("GET", "user/invite/save") { c ->
            val user = user(c)
            val limit = data.site.int("invite_gen_limit") ?: 5
            if (inviteCodes.count { it.userId == user.id && it.status == 0 } >= limit) fail("已达到创建数量上限")
            inviteCodes += InviteCode(inviteCodes.size + 1, user.id, randomHex(4))
            ok(JsonPrimitive(true))
        }
        api("GET", "user/invite/details") { c ->
            val user = user(c)
            page(c, commissionLogs.filter { it.inviteUserId == user.id }.reversed().map { it.toJson() }, c.int("page_size", "pageSize") ?: 10)
        }
        api("POST", "user/transfer") { c ->
            val user = user(c)
            val amount = c.int("transfer_amount", "transferAmount")?.takeIf { it > 0 } ?: fail("参数错误", 422)
            if (amount > user.commissionBalance) fail("推广佣金余额不足")
            user.commissionBalance -= amount
            user.balance += amount
            ok(JsonPrimitive(true))
        }
        api("POST", "user/ticket/withdraw") { c ->
            val user = user(c)
            val method = c.str("withdraw_method", "withdrawMethod") ?: fail("提现方式不能为空", 422)
            val account = c.str("withdraw_account", "withdrawAccount") ?: fail("提现账号不能为空", 422)
            if (withdrawClose) fail("不支持提现")
            if (method !in withdrawMethods()) fail("不支持的提现方式")
            val limit = data.site.int("withdraw_limit") ?: 100
            if (user.commissionBalance < limit * 100) fail("当前系统要求的提现门槛佣金需为：$limit${data.site.str("currency") ?: "CNY"}")
            // Only logs the withdrawal and answers true. No ticket is stored, and the commission
            // balance is left as it is. In the panel, this endpoint opens a support ticket that
            // carries the withdrawal details.
            println("[panel] withdraw ticket from ${user.email}: ${user.commissionBalance} cents to $method $account")
            ok(JsonPrimitive(true))
        }

        // The subscription profile, the payment page, the exit-IP look-up and a delay-test target
        route("GET", "api/v1/client/subscribe") { c -> profile(c) }
        route("GET", "pay") { c -> payPage(c.str("trade_no")) }
        route("GET", "ip") { c -> Reply(200, c.ip + "\n", "text/plain; charset=utf-8", mapOf("X-Country-Code" to country())) }
        route("GET", "ip.json") { c -> json(200, buildJsonObject { put("ip", c.ip); put("country", country()) }) }
        route("GET", "generate_204") { _ -> Reply(204, "") }
    }

    private fun api(method: String, path: String, handler: (Call) -> Reply) = route(method, "api/v1/$path", handler)

    private fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes["$method /$path"] = handler
    }

    // ---- passport ----

    private fun register(c: Call): JsonObject {
        val email = validEmail(c.str("email"))
        val password = validPassword(c.str("password"))
        val code = c.str("invite_code", "inviteCode")?.takeIf { it.isNotBlank() }
        if (inviteForce && code == null) fail("必须使用邀请码才可以注册")
        if (emailVerify) checkEmailCode(email, c.str("email_code", "emailCode"))
        if (findUser(email) != null) fail("邮箱已在系统中存在")
        val invite = code?.let { inviteCodes.find { i -> i.code == it && i.status == 0 } ?: if (inviteForce) fail("邀请码无效") else null }
        val user = User(users.size + 1, email, password, invite?.userId)
        users += user
        invite?.let { it.pv++ }
        emailCodes.remove(email.lowercase())
        return loginData(user, c)
    }

    private fun loginData(user: User, c: Call): JsonObject {
        val session = Session(randomHex(8), randomHex(24), user.id, c.ip, c.header("User-Agent").orEmpty())
        sessions[session.authData] = session
        user.lastLoginAt = nowSec()
        return buildJsonObject { put("token", user.token); put("is_admin", 0); put("auth_data", session.authData) }
    }

    private fun validEmail(email: String?): String =
        email?.trim()?.takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) } ?: fail("邮箱格式不正确", 422)

    private fun validPassword(password: String?): String =
        password?.takeIf { it.length >= 8 } ?: fail("密码必须大于8个字符", 422)

    private fun checkEmailCode(email: String, code: String?) {
        val (sent, until) = emailCodes[email.lowercase()] ?: fail("邮箱验证码有误")
        if (sent != code?.trim() || until < nowSec()) fail("邮箱验证码有误")
    }

    // ---- user ----

    /** The user of the session named by the `Authorization` header (optionally `Bearer `-prefixed) or `auth_data` query. */
    private fun user(c: Call): User {
        val session = c.authData()?.let(sessions::get) ?: fail("未登录或登陆已过期", 403)
        return userById(session.userId).also { if (it.banned) fail("该账户已被停止使用", 403) }
    }

    private fun userById(id: Int) = users.first { it.id == id }
    private fun findUser(email: String) = users.find { it.email.equals(email.trim(), ignoreCase = true) }

    private fun subscribeJson(user: User) = buildJsonObject {
        val plan = user.planId?.let { id -> data.plans.find { it.id == id } }
        put("plan_id", user.planId); put("token", user.token); put("expired_at", user.expiredAt)
        put("u", user.upload); put("d", user.download); put("transfer_enable", user.transferEnable)
        put("device_limit", null as Int?); put("email", user.email); put("uuid", user.uuid)
        put("plan", plan?.json ?: JsonNull); put("subscribe_url", "${apiUrl}client/subscribe?token=${user.token}")
        // Traffic resets on the first of each month; a one-time plan has no reset.
        val today = LocalDate.now()
        put("reset_day", if (user.active && user.expiredAt != null) ChronoUnit.DAYS.between(today, today.withDayOfMonth(1).plusMonths(1)) else null)
    }

    private fun serverJson(node: NodePort): JsonObject {
        val up = node.isUp
        return JsonObject(node.server.json + mapOf(
            "host" to JsonPrimitive("127.0.0.1"), "port" to JsonPrimitive(node.port), "server_port" to JsonPrimitive(node.port),
            "is_online" to JsonPrimitive(if (up) 1 else 0), "cache_key" to JsonPrimitive("${node.server.type}-${node.server.id}-${node.port}"),
            "last_check_at" to if (up) JsonPrimitive(nowSec()) else JsonNull,
        ))
    }

    private fun node(serverId: Int) = nodes.find { it.server.id == serverId } ?: error("no server $serverId")

    /** The Clash profile for the user whose subscribe token is given; no servers while the user has no active plan. */
    private fun profile(c: Call): Reply {
        val user = users.find { it.token == c.str("token") } ?: return Reply(403, "token is error", "text/plain; charset=utf-8")
        // Always answers with a Clash profile, whatever client makes the request. The panel picks
        // the subscription format from the client's flag or User-Agent.
        val yaml = clashProfile(if (user.active) nodes else emptyList(), user.uuid, "${baseUrl}generate_204")
        return Reply(200, yaml, "text/yaml; charset=utf-8", mapOf(
            "subscription-userinfo" to "upload=${user.upload}; download=${user.download}; total=${user.transferEnable}; expire=${user.expiredAt ?: 0}",
            "profile-update-interval" to "24",
            "content-disposition" to "attachment;filename*=UTF-8''${data.site.str("app_name") ?: "panel"}",
        ))
    }

    private fun country() = data.site.str("ip_country") ?: "US"

    // ---- orders ----

    private fun saveOrder(user: User, c: Call): String {
        val plan = data.plans.find { it.id == c.int("plan_id", "planId") && it.shown } ?: fail("该订阅不存在")
        val periodName = c.str("period")
        val period = periodOf(periodName) ?: fail("该订阅周期无法进行购买")
        val price = plan.price(period) ?: fail("该订阅周期无法进行购买")
        if (period.months == 0 && !(user.active && user.planId == plan.id)) fail("订阅已过期或无有效订阅，无法购买重置包")
        if (orders.any { it.userId == user.id && it.status in 0..1 }) fail("您有未付款或开通中的订单，请稍后再试或将其取消")
        val coupon = c.str("coupon_code", "couponCode")?.takeIf { it.isNotBlank() }?.let { coupon(it, plan.id) }
        coupon?.let { it.limitUse = it.limitUse?.minus(1) }
        val discount = coupon?.discount(price) ?: 0
        val type = when {
            period.months == 0 -> 4
            !user.active -> 1
            user.planId == plan.id -> 2
            else -> 3
        }
        val tradeNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + randomDigits(8)
        orders += Order(orders.size + 1, user.id, plan, periodName!!, tradeNo, type, coupon, discount, price - discount, user.inviteUserId)
        return tradeNo
    }

    private fun order(user: User, tradeNo: String?): Order =
        orders.find { it.userId == user.id && it.tradeNo == tradeNo } ?: fail("订单不存在")

    private fun paymentMethod(id: Int?) = data.paymentMethods.find { it.int("id") == id && (it.int("enable") ?: 1) == 1 }

    /**
     * Checkout never pays: by balance it answers `{"type": 2, "data": false}` (not paid) once the balance covers
     * the order; otherwise `{"type": 1, "data": PAYMENT_URL}`, a page on this server that shows the order unpaid.
     */
    private fun checkout(user: User, c: Call): Reply {
        val order = order(user, c.str("trade_no", "tradeNo")).takeIf { it.status == 0 } ?: fail("订单已支付或已取消")
        val method = paymentMethod(c.int("method")) ?: fail("支付方式不可用")
        order.paymentId = method.int("id")
        order.handling = (method.int("handling_fee_fixed") ?: 0) +
            ((method.str("handling_fee_percent")?.toDoubleOrNull() ?: 0.0) * order.total / 100).toInt()
        order.updatedAt = nowSec()
        if (method.str("payment") == "balance") {
            if (user.balance < order.total) fail("余额不足")
            return json(200, buildJsonObject { put("type", 2); put("data", false) })
        }
        return json(200, buildJsonObject { put("type", 1); put("data", "${baseUrl}pay?trade_no=${order.tradeNo}") })
    }

    private fun payPage(tradeNo: String?): Reply {
        val order = orders.find { it.tradeNo == tradeNo } ?: return Reply(404, "order not found", "text/plain; charset=utf-8")
        val state = listOf("unpaid", "processing", "cancelled", "paid", "discounted")[order.status]
        return Reply(200, "<html><body><h1>Order ${order.tradeNo}</h1><p>${order.plan.name}: ${order.total + order.handling} cents</p>" +
            "<p id=\"status\">$state</p></body></html>", "text/html; charset=utf-8")
    }

    private fun openPlan(user: User, order: Order) {
        val period = periodOf(order.period) ?: return
        if (period.months == 0) {
            user.upload = 0; user.download = 0
            return
        }
        val renew = order.type == 2 && user.active
        val from = Instant.ofEpochSecond(user.expiredAt.takeIf { renew } ?: nowSec()).atZone(ZoneId.systemDefault())
        user.expiredAt = if (period.months < 0) null else from.plusMonths(period.months.toLong()).toEpochSecond()
        if (!renew) { user.upload = 0; user.download = 0 }
        user.planId = order.plan.id
        user.transferEnable = order.plan.transferBytes
    }

    private fun payCommission(order: Order) {
        val inviter = order.inviteUserId?.let(::userById) ?: return
        val amount = order.total * (inviter.commissionRate ?: data.site.int("commission_rate") ?: 10) / 100
        if (amount <= 0) return
        order.commissionBalance = amount
        order.commissionStatus = 2
        inviter.commissionBalance += amount
        commissionLogs += CommissionLog(commissionLogs.size + 1, inviter.id, order.userId, order, amount)
    }

    private fun coupon(code: String, planId: Int?): Coupon {
        val coupon = data.coupons.find { it.code == code.trim() } ?: fail("优惠券无效")
        if ((coupon.limitUse ?: 1) <= 0) fail("优惠券已无可用次数")
        if ((coupon.endedAt ?: Long.MAX_VALUE) < nowSec()) fail("优惠券已过期")
        if (planId != null && coupon.planIds?.contains(planId) == false) fail("该订阅无法使用此优惠码")
        return coupon
    }

    private fun redeem(user: User, code: String?): Int {
        val value = data.giftCards[code?.trim()] ?: fail("兑换码无效")
        if (!redeemedCards.add(code!!.trim())) fail("兑换码已被使用")
        user.balance += value
        return value
    }

    // ---- invites ----

    private fun withdrawMethods() = (data.site["withdraw_methods"] as? JsonArray)?.map { (it as JsonPrimitive).content } ?: emptyList()

    /** Panel order: invited users, commission earned, commission pending, commission rate, commission available. */
    private fun inviteStat(user: User) = listOf(
        users.count { it.inviteUserId == user.id },
        commissionLogs.filter { it.inviteUserId == user.id }.sumOf { it.amount },
        orders.filter { it.inviteUserId == user.id && it.status == 3 && it.commissionStatus == 0 }.sumOf { it.commissionBalance },
        user.commissionRate ?: data.site.int("commission_rate") ?: 10,
        user.commissionBalance,
    )

    // ---- HTTP ----

    private fun ok(value: JsonElement) = json(200, envelope(value))
    private fun json(status: Int, body: JsonObject) = Reply(status, body.toString())

    /** `{"data": [page], "total": n}` for `current` (1-based) and the given page size. */
    private fun page(c: Call, all: List<JsonElement>, size: Int): Reply {
        val from = ((c.int("current") ?: 1).coerceAtLeast(1) - 1) * size.coerceAtLeast(1)
        return json(200, buildJsonObject {
            put("data", JsonArray(all.drop(from).take(size.coerceAtLeast(1))))
            put("total", all.size)
        })
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val reply = try {
            val handler = routes["${ex.requestMethod} $path"]
                ?: if (routes.keys.any { it.endsWith(" $path") }) fail("Method Not Allowed", 405) else fail("Not Found", 404)
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val call = Call(ex, parseForm(ex.requestURI.rawQuery), parseBody(body, ex.requestHeaders.getFirst("Content-Type")))
            synchronized(lock) { handler(call) }
        } catch (e: PanelError) {
            json(e.status, buildJsonObject { put("message", e.message) })
        } catch (e: SerializationException) {
            json(422, buildJsonObject { put("message", "请求体格式错误") })
        } catch (e: Exception) {
            json(500, buildJsonObject { put("message", e.toString()) })
        }
        println("[panel] ${ex.requestMethod} $path -> ${reply.status}")
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", reply.type)
        val bytes = reply.body.toByteArray()
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun open(port: Int) {
        nodes.forEach(NodePort::up)
        http.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/", ::handle)
        pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "panel-http").apply { isDaemon = true } }
        http.executor = pool
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and never keeps the JVM alive.
        Thread { http.start() }.apply { isDaemon = true; start(); join() }
        println("[panel] listening on $baseUrl (api ${apiUrl})")
    }

    companion object {
        /** Starts a panel on 127.0.0.1:[port] (0: any free port) with the data file [dataFile] (default stubs/panel/plans.json). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataFile: File? = null): PanelServer = PanelServer(PanelData.load(dataFile)).also { it.open(port) }
    }
}

/** One request: its query string and body (JSON or form) read as JSON objects. */
internal class Call(private val ex: HttpExchange, val query: JsonObject, val body: JsonObject) {
    val ip: String get() = ex.remoteAddress.address.hostAddress
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun authData(): String? = (header("Authorization") ?: query.str("auth_data"))?.trim()?.removePrefix("Bearer ")?.trim()
    fun str(vararg keys: String): String? = body.str(*keys) ?: query.str(*keys)
    fun int(vararg keys: String): Int? = body.int(*keys) ?: query.int(*keys)
}

internal class Reply(val status: Int, val body: String, val type: String = "application/json", val headers: Map<String, String> = emptyMap())

/** Runs a panel until the process ends: `main [port] [data-file]`. */
fun main(args: Array<String>) {
    val server = PanelServer.start(args.getOrNull(0)?.toInt() ?: 0, args.getOrNull(1)?.let(::File))
    println("[panel] base url ${server.baseUrl}")
    Thread.currentThread().join()
}
