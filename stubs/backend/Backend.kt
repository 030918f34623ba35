// Stand-in for the Wally REST backend behind app/network/ApiService.kt, which can't be had here: an
// in-process HTTP server on 127.0.0.1 that serves every endpoint ApiService names, with the app's
// own models as its JSON, from in-memory data that the calls themselves create. A Google ID token
// is read as the JWT it is (its payload's email and names make the user; no signature is checked).
// Apart from sign-in and the app version, a request with a session token the server doesn't know
// is answered 401 with the header "Token expired: expired"; one without a token is served.
package backend

import app.expense.model.AppVersion
import app.expense.model.Contact
import app.expense.model.Currency
import app.expense.model.Expense
import app.expense.model.ExpenseRequest
import app.expense.model.Group
import app.expense.model.Statistics
import app.expense.model.StatisticsResponse
import app.expense.model.User
import app.model.HomePagerResponse
import app.model.PagedResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.Base64
import java.util.Locale
import java.util.UUID

/**
 * Start it with [start], which answers the base URL to give the app (system property
 * `wally.api.url`); [appVersion] is the latest release it reports.
 */
class Backend(private val appVersion: String = "3.3.8") {

    private val gson = Gson()
    private val users = mutableMapOf<Long, User>()
    private val sessions = mutableMapOf<String, Long>()
    private val groups = mutableMapOf<Long, Group>()
    private val expenses = mutableMapOf<Long, Expense>()
    private var lastId = 0L
    private val currencies = java.util.Currency.getAvailableCurrencies().sortedBy { it.currencyCode }
        .mapIndexed { i, c -> Currency(i + 1L, c.getSymbol(Locale.ENGLISH), c.getDisplayName(Locale.ENGLISH)) }
    private val open = setOf("users/google", "app_version/version")
    private lateinit var server: HttpServer

    fun start(): String {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { handle(it) }
        server.start()
        return "http://127.0.0.1:${server.address.port}/"
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val token = exchange.requestHeaders.getFirst("Authorization")
        var status = 200
        val answer = if (path !in open && !token.isNullOrEmpty() && token !in sessions) {
            exchange.responseHeaders.add("Token expired", "expired")
            status = 401
            "session expired"
        } else try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            gson.toJson(answer(exchange, path, query, exchange.requestBody.reader().readText()))
        } catch (e: NoSuchElementException) {
            status = 404
            e.message.orEmpty()
        } catch (e: RuntimeException) {
            status = 400
            e.toString()
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange, path: String, query: Map<String, String>, body: String): Any? {
        fun text(name: String) = query[name] ?: throw IllegalArgumentException("$name is missing")
        fun id(name: String) = text(name).toLong()
        return when (path) {
            "currency/all" -> page(currencies.filter { c ->
                listOfNotNull(c.name, c.symbol).any { it.contains(text("text"), ignoreCase = true) }
            }, query)
            "expense/all" -> page(expensesOf(id("userId")), query)
            "expense/all_within" -> {
                val days = day(text("startDateTime"))..day(text("endDateTime"))
                page(expensesOf(id("userId")).filter { day(it.createdAt) in days }, query)
            }
            "expense/group" -> page(newestFirst(expenses.values.filter { it.group?.id == id("groupId") }), query)
            "expense/yesterday/v1" -> {
                val userId = id("userId")
                val yesterday = day(text("date")).minusDays(1)
                HomePagerResponse(
                    expensesOf(userId).filter { day(it.createdAt) == yesterday }.map { share(it, userId) }.sum(),
                    dueRepeats(userId, day(text("date"))).size
                )
            }
            "expense/add/v1" -> gson.fromJson(body, ExpenseRequest::class.java).let {
                add(it.expense.apply { repeatedAt = it.repeatedAt })
            }
            "expense/update" -> gson.fromJson(body, Expense::class.java).also {
                it.createdAt = stored(expenses, it.id).createdAt
                it.updatedAt = now()
                expenses[it.id!!] = it
            }
            "expense/remove" -> id("id").also { stored(expenses, it); expenses.remove(it) }
            "expense/statistics" -> {
                val userId = id("userId")
                val month = YearMonth.from(day(text("date")))
                val spent = expensesOf(userId).filter { YearMonth.from(day(it.createdAt)) == month }
                    .groupBy { it.subCategory?.id }.mapValues { (_, list) -> list.map { share(it, userId) }.sum() }
                    .filterValues { it > 0F }
                StatisticsResponse(spent.values.sum().toDouble(), spent.map { (id, amount) -> Statistics(id, amount) })
            }
            "repeat_expense/all" -> ArrayList(dueRepeats(id("userId"), LocalDate.now(ZoneOffset.UTC)))
            "repeat_expense/skip" -> id("id").also { stored(expenses, it).repeatedAt = nextMonth(stored(expenses, it).repeatedAt) }
            "repeat_expense/add" -> gson.fromJson(body, ExpenseRequest::class.java).let {
                stored(expenses, it.expense.id).repeatedAt = nextMonth(it.repeatedAt)
                add(it.expense.copy(id = null, repeatedAt = null))
            }
            "users/google" -> {
                val idToken = gson.fromJson(body, String::class.java)
                val claims = gson.fromJson(String(Base64.getUrlDecoder().decode(idToken.split('.')[1])), JsonObject::class.java)
                fun claim(name: String) = claims[name]?.asString
                val user = users.values.find { it.email == claim("email") } ?: User().apply {
                    id = ++lastId
                    email = claim("email")
                    firstName = claim("given_name") ?: claim("name")
                    lastName = claim("family_name")
                    profileUrl = claim("picture")
                    createdAt = now()
                    users[id] = this
                }
                val session = UUID.randomUUID().toString()
                sessions[session] = user.id
                exchange.responseHeaders.add("Authorization", session)
                user
            }
            "users/phoneNumber" -> stored(users, id("userId")).apply {
                phoneNumber = text("phoneNumber")
                updatedAt = now()
            }
            "users/fcmToken" -> stored(users, id("userId")).apply {
                phoneNumber = text("phoneNumber")
                token = text("token")
                updatedAt = now()
            }
            "users/registered" -> {
                val numbers = gson.fromJson(body, Array<Contact>::class.java).map { it.phoneNumber }.toSet()
                ArrayList(users.values.filter { it.phoneNumber in numbers })
            }
            "group/all" -> groups.values.filter { g -> g.createdBy?.id == id("userId") || g.members.any { it.id == id("userId") } }
            "group/add" -> gson.fromJson(body, Group::class.java).apply {
                id = ++lastId
                createdAt = now()
                groups[id] = this
            }
            "group/update" -> gson.fromJson(body, Group::class.java).apply {
                createdAt = stored(groups, id).createdAt
                updatedAt = now()
                groups[id] = this
            }
            // The one who made the group deletes it; any other member leaves it.
            "group/remove" -> stored(groups, id("id")).also { g ->
                if (g.createdBy?.id == id("userId")) groups.remove(g.id) else g.members = g.members.filter { it.id != id("userId") }
            }
            "app_version/version" -> AppVersion(1, appVersion)
            else -> throw NoSuchElementException("no endpoint $path")
        }
    }

    private fun <T> stored(table: Map<Long, T>, id: Long?) = table[id] ?: throw NoSuchElementException("no item $id")

    private fun now() = LocalDateTime.now(ZoneOffset.UTC).toString()

    private fun day(dateTime: String?) = LocalDateTime.parse(dateTime).toLocalDate()

    private fun nextMonth(dateTime: String?) = LocalDateTime.parse(dateTime).plusMonths(1).toString()

    private fun add(expense: Expense) = expense.apply {
        id = ++lastId
        members.forEach { it.id = ++lastId }
        createdAt = now()
        expenses[id!!] = this
    }

    private fun newestFirst(list: Collection<Expense>) = list.sortedByDescending { it.createdAt }

    /** The expenses a user made or takes part in. */
    private fun expensesOf(userId: Long) =
        newestFirst(expenses.values.filter { e -> e.user?.id == userId || e.members.any { it.member?.id == userId } })

    /** A user's part of an expense: all of an unshared one they made, else an equal share if they take part. */
    private fun share(expense: Expense, userId: Long): Float {
        if (expense.members.isEmpty()) return if (expense.user?.id == userId) expense.amount ?: 0F else 0F
        val sharing = expense.members.filter { it.participating }
        return if (sharing.any { it.member?.id == userId }) (expense.amount ?: 0F) / sharing.size else 0F
    }

    /** A user's repeat expenses that are due by the day given. */
    private fun dueRepeats(userId: Long, day: LocalDate) =
        expenses.values.filter { it.user?.id == userId && it.repeatedAt != null && day(it.repeatedAt) <= day }

    private fun <T> page(list: List<T>, query: Map<String, String>): PagedResponse<T> {
        val size = query.getValue("size").toInt()
        return PagedResponse(list.drop(query.getValue("page").toInt() * size).take(size), list.size.toLong())
    }
}
