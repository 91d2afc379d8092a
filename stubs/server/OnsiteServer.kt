/*
 * Keeps all of one event's state in memory: start loads the seed into the type, segment and
 * attendee maps and turns it into a numbered message log, and later changes (check-ins sent up,
 * new registrations, segment scans, device deletions) are appended to that log, which the messages
 * download pages through by id. Request handling, the registration site and the organiser's calls
 * all hold the server's lock, so none of them run at the same time. Tokens live in two collections
 * that login, refresh, expireAccessTokens and revokeTokens change.
 */
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import onsite.v1.Badge
import onsite.v1.BadgeType
import onsite.v1.CheckedInToScheduleItem
import onsite.v1.CustomAnswer
import onsite.v1.CustomQuestion
import onsite.v1.Device
import onsite.v1.Event
import onsite.v1.KioskMode
import onsite.v1.OnsiteMessage
import onsite.v1.OnsiteMessageWrapper
import onsite.v1.OnsiteMessagesList
import onsite.v1.RegistrationCreated
import onsite.v1.RegistrationType
import onsite.v1.ScheduleItem
import onsite.v1.ScheduleItemRegistration
import onsite.v1.Status
import onsite.v1.SyncUpMessageList
import onsite.v1.CheckedInToEvent
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.zip.GZIPInputStream

/**
 * Stand-in for the onsite API server that the app calls under `<base>/api/mobile/v1/` (the real
 * one can't be had here). It runs on 127.0.0.1 with the JDK's HTTP server, keeps one event with
 * its check-in area, ticket types, attendees, segments, kiosk modes, badges and questions from a
 * seed data file (stubs/server/seed.json by default), and answers from that data:
 * - POST v1/login `{"checkin_area_qr": code, "device_uuid": id}` checks the event code and returns
 *   tokens, the check-in area and the event; a wrong code gets HTTP 400 `{"status","data":{"checkin_area_qr":[..]}}`.
 * - POST v1/token/refresh `{"refresh": token}` swaps a valid refresh token for a new pair; an
 *   unknown one gets HTTP 403 `{"status","data":{"detail"}}`.
 * - Every other call needs `Authorization: Token <live access token>`, else HTTP 401.
 * - GET v1/events/{id}/checkin_areas/{externalId}, GET v1/events/{id}/messages?since_id=&page_size=
 *   (protobuf OnsiteMessagesList), POST v1/events/{id}/messages (gzipped protobuf
 *   SyncUpMessageList: check-ins/outs are applied and appended to the message log), POST
 *   v1/events/{id}/schedule_items/{segmentId}/registrations `{"registration", "checkin_area"}`
 *   (capacity and double scans checked).
 * - The event's registration site under `/widgets/registration/{slug}` (see registrationForm).
 * While it runs, the organiser's changes can be made: the check-in area's status
 * ([setCheckInAreaStatus]) and a signed-in device's deletion ([deleteDevice]).
 */
class OnsiteServer(private val seedFile: File = File(DEFAULT_SEED)) {

    private class Attendee(val data: Map<String, Any?>) {
        var checkedIn = data.b("checked_in")
        val checkedInSegments = data.strs("checked_in_segments").toMutableSet()
        val registeredSegments = data.strs("registered_segments").toMutableSet()
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var http: HttpServer? = null
    private lateinit var event: Map<String, Any?>
    private lateinit var area: Map<String, Any?>
    private var areaStatus = ""
    private var tokenLifetimeMs = 3_600_000L
    private val types = LinkedHashMap<String, Map<String, Any?>>()
    private val segments = LinkedHashMap<String, Map<String, Any?>>()
    private val attendees = LinkedHashMap<String, Attendee>()
    private val log = ArrayList<OnsiteMessageWrapper>()
    private val accessTokens = HashMap<String, Long>()
    private val refreshTokens = HashSet<String>()
    private val devices = LinkedHashMap<String, String>()

    var port = 0
        private set

    /** The base URL the app's calls go to, e.g. `http://127.0.0.1:PORT/api/mobile/`. */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/mobile/"

    /** The code typed at sign-in (the seed's check-in area event_code). */
    val eventCode: String get() = area.s("event_code")

    /** Loads the seed, then listens on 127.0.0.1 on a free port, which it returns. */
    fun start(): Int {
        load()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/mobile/") { exchange -> handle(exchange) }
        server.createContext("/widgets/registration/") { exchange -> registrationForm(exchange) }
        server.start()
        http = server
        port = server.address.port
        return port
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    /** Makes every access token stale (the next call gets 401 and the app refreshes). */
    @Synchronized
    fun expireAccessTokens() = accessTokens.replaceAll { _, _ -> 0L }

    /** Drops every access and refresh token (the next call gets 401, the refresh 403). */
    @Synchronized
    fun revokeTokens() {
        accessTokens.clear()
        refreshTokens.clear()
    }

    /** The organiser sets the check-in area's status (e.g. "INACTIVE"); its next answer gives it. */
    @Synchronized
    fun setCheckInAreaStatus(status: String) {
        areaStatus = status
    }

    /** The organiser deletes a signed-in device (by its uuid): a device message, DELETED, joins the message log. */
    @Synchronized
    fun deleteDevice(uuid: String) =
        append(OnsiteMessage(device = Device(devices.getValue(uuid), Status.DELETED, uuid = uuid)))

    @Suppress("UNCHECKED_CAST")
    private fun load() {
        val seed = json.fromJson(seedFile.readText()) as Map<String, Any?>
        event = seed.map("event")
        area = seed.map("checkin_area")
        areaStatus = area.s("status")
        tokenLifetimeMs = (seed["token_lifetime_seconds"] as? Number)?.toLong()?.times(1000) ?: tokenLifetimeMs
        seed.maps("registration_types").forEach { types[it.s("external_id")] = it }
        seed.maps("segments").forEach { segments[it.s("external_id")] = it }
        seed.maps("attendees").forEach { attendees[it.s("external_id")] = Attendee(it) }
        val badgeTypes = seed.maps("badge_types").associateBy { it.s("external_id") }

        append(OnsiteMessage(event = Event(
            event_external_id = event.s("external_id"), name = event.s("name"),
            starts_at = Instant.parse(event.s("starts_at")), ends_at = Instant.parse(event.s("ends_at")),
            slug = event.s("slug"), registration_qr_version = event.s("registration_qr_version"),
            venue_address = event.s("venue_address"), venue_type = event.s("venue_type"),
            organization_external_id = event.s("organization_external_id"),
            payment_plan_features = event.strs("payment_plan_features"),
            is_advanced_add_on_enabled = event.b("is_advanced_add_on_enabled"),
        )))
        seed.maps("custom_questions").forEach {
            append(OnsiteMessage(question = CustomQuestion(
                custom_question_external_id = it.s("external_id"), field_type = it.s("field_type"),
                name = it.s("name"), required = it.b("required"),
            )))
        }
        types.keys.forEach { append(OnsiteMessage(registration_type = registrationType(it))) }
        segments.values.forEach {
            append(OnsiteMessage(schedule_item = ScheduleItem(
                schedule_item_external_id = it.s("external_id"), name = it.s("name"),
                description = it.s("description"), starts_at = Instant.parse(it.s("starts_at")),
                ends_at = Instant.parse(it.s("ends_at")), capacity = (it["capacity"] as Number).toInt(),
                room_name = it.s("room"),
                restricted_registration_type_external_ids = it.strs("restricted_registration_types"),
            )))
        }
        seed.maps("badges").forEach {
            val type = badgeTypes.getValue(it.s("badge_type"))
            append(OnsiteMessage(badge = Badge(
                badge_external_id = it.s("external_id"), name = it.s("name"), html = it.s("html"),
                badge_type = BadgeType(
                    badge_type_external_id = type.s("external_id"), name = type.s("name"),
                    printer_name = type.s("printer_name"), width = type.d("width"), height = type.d("height"),
                    is_width_customizable = type.b("is_width_customizable"),
                    is_height_customizable = type.b("is_height_customizable"), dpi = type.l("dpi"),
                    paper_type_name = type.s("paper_type_name"), paper_type_layout = type.l("paper_type_layout"),
                ),
                registration_type_filters = it.strs("registration_types").map(::registrationType),
                custom_width = it.d("custom_width"), custom_height = it.d("custom_height"),
                rotation = it.l("rotation"), data_ = it.s("data"), rear_side_type = it.s("rear_side_type"),
            )))
        }
        seed.maps("kiosk_modes").forEach {
            append(OnsiteMessage(kiosk_mode = KioskMode(
                kiosk_mode_external_id = it.s("external_id"), name = it.s("name"),
                welcome_message = it.s("welcome_message"), password = it.s("password"),
                background_color = it.s("background_color"), search_key_option = it.s("search_key_option"),
                is_default = it.b("is_default"), is_customized = it.b("is_customized"),
                is_scan_enabled = it.b("is_scan_enabled"), is_search_enabled = it.b("is_search_enabled"),
                is_search_auto_complete_enabled = it.b("is_search_auto_complete_enabled"),
                is_start_button_visible = it.b("is_start_button_visible"),
                start_button_color = it.s("start_button_color"),
                is_details_visible_at_checkin = it.b("is_details_visible_at_checkin"),
                search_result_message = it.s("search_result_message"),
                final_message_title = it.s("final_message_title"),
                final_message_content = it.s("final_message_content"),
                final_message_display_time = it.l("final_message_display_time"),
                post_checkin_settings = json.toJson(it["post_checkin_settings"]),
                registration_type_filters = it.strs("registration_types").map(::registrationType),
                details_visibility_filters = it.strs("details_visibility_types").map(::registrationType),
            )))
        }
        attendees.values.forEach { append(registrationCreated(it.data)) }
        val now = Instant.now()
        attendees.forEach { (id, attendee) ->
            if (attendee.checkedIn) append(OnsiteMessage(checked_in_to_event = CheckedInToEvent(id, area.s("external_id"), now)))
            attendee.registeredSegments.forEach { append(registration(id, it)) }
            attendee.checkedInSegments.forEach { append(segmentCheckIn(id, it, false)) }
        }
    }

    /**
     * The event's registration site (the app shows `<site>/widgets/registration/<slug>`): GET gives
     * a small form, POST (form-encoded first_name, last_name, email) completes an order. The new
     * attendee joins the event's data and a registration_created message is logged, so the next
     * download brings it; the answer is the order summary `{"orderSlug"}` the page hands to the app.
     */
    @Synchronized
    private fun registrationForm(exchange: HttpExchange) {
        try {
            val slug = exchange.requestURI.path.removePrefix("/widgets/registration/").trimEnd('/')
            if (slug != event.s("slug")) return sendJson(exchange, 404, "error", mapOf("detail" to "Not found."))
            if (exchange.requestMethod != "POST") return send(exchange, 200, FORM.toByteArray(), "text/html; charset=utf-8")
            val form = String(body(exchange)).split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8").trim() }
            if (form["first_name"].isNullOrEmpty() || form["last_name"].isNullOrEmpty()) {
                return sendJson(exchange, 400, "error", mapOf("detail" to "First and last name are required."))
            }
            val number = attendees.size + 1
            val order = "ord-" + UUID.randomUUID().toString().take(8)
            val data = mapOf(
                "external_id" to "reg-%03d".format(number), "first_name" to form["first_name"],
                "last_name" to form["last_name"], "email" to form["email"].orEmpty(),
                "registration_type" to types.keys.first(), "barcode" to "HTE-%04d".format(number), "order_slug" to order,
            )
            attendees[data.s("external_id")] = Attendee(data)
            append(registrationCreated(data))
            send(exchange, 200, json.toJson(mapOf("orderSlug" to order)).toByteArray(), JSON)
        } finally {
            exchange.close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun registrationCreated(it: Map<String, Any?>) = OnsiteMessage(registration_created = RegistrationCreated(
        registration_external_id = it.s("external_id"), first_name = it.s("first_name"),
        last_name = it.s("last_name"), email = it.s("email"), headline = it.s("headline"),
        registration_type = it.s("registration_type"), profile_picture_url = it.s("profile_picture_url"),
        qr_code_text = it.s("barcode"), barcode = it.s("barcode"),
        registration_type_external_id = it.s("registration_type"), order_slug = it.s("order_slug"),
        answers = (it["answers"] as? Map<String, Any?>).orEmpty()
            .map { (question, answer) -> CustomAnswer(question, answer.toString()) },
        is_blocked = it.b("blocked"), is_refunded = it.b("refunded"),
    ))

    private fun registrationType(id: String): RegistrationType = types.getValue(id).let {
        RegistrationType(
            registration_type_external_id = id, name = it.s("name"), description = it.s("description"),
            access_type = it.s("access_type"), price = it.s("price"),
        )
    }

    private fun registration(attendeeId: String, segmentId: String) = OnsiteMessage(
        schedule_item_registration = ScheduleItemRegistration(
            schedule_item_registration_external_id = "sir-$segmentId-$attendeeId",
            schedule_item_external_id = segmentId, registration_external_id = attendeeId,
        )
    )

    private fun segmentCheckIn(attendeeId: String, segmentId: String, register: Boolean) = OnsiteMessage(
        checked_in_to_schedule_item = CheckedInToScheduleItem(
            attendeeId, area.s("external_id"), segmentId, Instant.now(), register,
        )
    )

    private fun append(message: OnsiteMessage) {
        log += OnsiteMessageWrapper(log.size + 1L, (System.currentTimeMillis() / 1000).toInt(), message)
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.removePrefix("/api/mobile/").trimEnd('/')
            val parts = path.split("/")
            val post = exchange.requestMethod == "POST"
            when {
                post && path == "v1/login" -> login(exchange)
                post && path == "v1/token/refresh" -> refresh(exchange)
                !authorized(exchange) -> sendJson(exchange, 401, "error", mapOf("detail" to "Invalid or expired token."))
                parts.size < 4 || parts[1] != "events" || parts[2] != event.s("external_id") ->
                    sendJson(exchange, 404, "error", mapOf("detail" to "Not found."))
                !post && parts.size == 5 && parts[3] == "checkin_areas" -> checkInArea(exchange, parts[4])
                !post && parts.size == 4 && parts[3] == "messages" -> messagesDown(exchange)
                post && parts.size == 4 && parts[3] == "messages" -> messagesUp(exchange)
                post && parts.size == 6 && parts[3] == "schedule_items" && parts[5] == "registrations" ->
                    register(exchange, parts[4])
                else -> sendJson(exchange, 404, "error", mapOf("detail" to "Not found."))
            }
        } catch (e: Exception) {
            sendJson(exchange, 500, "error", mapOf("detail" to e.toString()))
        } finally {
            exchange.close()
        }
    }

    private fun login(exchange: HttpExchange) {
        val body = bodyJson(exchange)
        val code = (body?.get("checkin_area_qr") as? String)?.trim().orEmpty()
        if (code == eventCode) devices.getOrPut(body?.get("device_uuid") as? String ?: "") { "dev-${devices.size + 1}" }
        when {
            code.isEmpty() -> sendJson(exchange, 400, "error", mapOf("checkin_area_qr" to listOf("This field may not be blank.")))
            code != eventCode -> sendJson(exchange, 400, "error", mapOf("checkin_area_qr" to listOf("No check-in area matches this code.")))
            else -> sendJson(exchange, 200, "success", tokens() + mapOf(
                "checkin_area" to mapOf(
                    "id" to area.s("id"), "name" to area.s("name"), "external_id" to area.s("external_id"),
                    "event" to mapOf(
                        "external_id" to event.s("external_id"), "name" to event.s("name"), "slug" to event.s("slug"),
                        "starts_at" to event.s("starts_at"), "ends_at" to event.s("ends_at"),
                        "is_advanced_add_on_enabled" to event.b("is_advanced_add_on_enabled"),
                        "online_jwt_public_key" to event["online_jwt_public_key"],
                        "organization_external_id" to event.s("organization_external_id"),
                    ),
                ),
                "payment_plan_features" to event.strs("payment_plan_features"),
            ))
        }
    }

    private fun refresh(exchange: HttpExchange) {
        val token = bodyJson(exchange)?.get("refresh") as? String
        if (token == null || !refreshTokens.remove(token)) {
            sendJson(exchange, 403, "error", mapOf("detail" to "Refresh token is invalid or expired."))
        } else {
            sendJson(exchange, 200, "success", tokens())
        }
    }

    private fun tokens(): Map<String, Any?> {
        val access = UUID.randomUUID().toString().replace("-", "")
        val refresh = UUID.randomUUID().toString().replace("-", "")
        accessTokens[access] = System.currentTimeMillis() + tokenLifetimeMs
        refreshTokens += refresh
        return mapOf("token" to access, "refresh" to refresh)
    }

    private fun authorized(exchange: HttpExchange): Boolean {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")
        return (accessTokens[token] ?: 0L) > System.currentTimeMillis()
    }

    private fun checkInArea(exchange: HttpExchange, id: String) {
        if (id != area.s("external_id")) return sendJson(exchange, 404, "error", mapOf("detail" to "Not found."))
        sendJson(exchange, 200, "success", mapOf("status" to areaStatus, "name" to area.s("name")))
    }

    private fun messagesDown(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val sinceId = query["since_id"]?.toLongOrNull() ?: 0L
        val pageSize = query["page_size"]?.toIntOrNull()?.coerceAtLeast(1) ?: 500
        val after = log.filter { it.id > sinceId }
        val page = after.take(pageSize)
        val list = OnsiteMessagesList(page, page.lastOrNull()?.id ?: sinceId, after.size > page.size)
        send(exchange, 200, OnsiteMessagesList.ADAPTER.encode(list), "application/x-protobuf")
    }

    private fun messagesUp(exchange: HttpExchange) {
        SyncUpMessageList.ADAPTER.decode(body(exchange)).message.forEach { message ->
            message.checked_in_to_event?.let { attendees[it.registration_external_id] }
                ?.let { it.checkedIn = true; append(message) }
            message.checked_out_from_event?.let { attendees[it.registration_external_id] }
                ?.let { it.checkedIn = false; append(message) }
            message.checked_in_to_schedule_item?.let {
                val attendee = attendees[it.registration_external_id] ?: return@let
                if (it.schedule_item_external_id !in segments) return@let
                if (it.does_register && attendee.registeredSegments.add(it.schedule_item_external_id)) {
                    append(registration(it.registration_external_id, it.schedule_item_external_id))
                }
                attendee.checkedInSegments += it.schedule_item_external_id
                append(message)
            }
            message.checked_out_from_schedule_item?.let {
                attendees[it.registration_external_id]?.checkedInSegments?.remove(it.schedule_item_external_id) ?: return@let
                append(message)
            }
        }
        send(exchange, 200, ByteArray(0), null)
    }

    private fun register(exchange: HttpExchange, segmentId: String) {
        val body = bodyJson(exchange)
        val attendeeId = body?.get("registration") as? String
        val attendee = attendees[attendeeId]
        val segment = segments[segmentId]
        val capacity = (segment?.get("capacity") as? Number)?.toInt() ?: 0
        val error = when {
            segment == null -> listOf("not_found", "Unknown session", "This session does not exist.")
            attendee == null -> listOf("code_error", "Invalid code", "No attendee has this registration.")
            segmentId in attendee.checkedInSegments ->
                listOf("already_scanned", "Already scanned", "This attendee is already checked in to this session.")
            capacity > 0 && segmentId !in attendee.registeredSegments &&
                attendees.values.count { segmentId in it.registeredSegments } >= capacity ->
                listOf("capacity_reached", "Session is full", "All $capacity places are taken.")
            else -> null
        }
        if (error != null) {
            val detail = mapOf("code" to error[0], "title" to error[1], "description" to error[2])
            return send(exchange, 400, json.toJson(mapOf(
                "status" to "error", "data" to emptyMap<String, Any>(),
                "errors" to mapOf("non_field_errors" to listOf(detail)),
            )).toByteArray(), JSON)
        }
        val registers = attendee!!.registeredSegments.add(segmentId)
        if (registers) append(registration(attendeeId!!, segmentId))
        attendee.checkedInSegments += segmentId
        append(segmentCheckIn(attendeeId!!, segmentId, registers))
        sendJson(exchange, 201, "success", mapOf("registration" to attendeeId, "checkin_area" to area.s("external_id")))
    }

    /** The request body, un-gzipped when the app's GzipInterceptor compressed it. */
    private fun body(exchange: HttpExchange): ByteArray {
        val raw = exchange.requestBody.readBytes()
        val gzip = exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", ignoreCase = true)
        return if (gzip) GZIPInputStream(raw.inputStream()).readBytes() else raw
    }

    private fun bodyJson(exchange: HttpExchange): Map<*, *>? =
        body(exchange).takeIf { it.isNotEmpty() }?.let { json.fromJson(String(it)) as? Map<*, *> }

    private fun sendJson(exchange: HttpExchange, code: Int, status: String, data: Any) =
        send(exchange, code, json.toJson(mapOf("status" to status, "data" to data)).toByteArray(), JSON)

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String?) {
        type?.let { exchange.responseHeaders.set("Content-Type", it) }
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    companion object {
        const val DEFAULT_SEED = "stubs/server/seed.json"
        private const val JSON = "application/json; charset=utf-8"
        private val FORM = """<!doctype html><form id="f"><input name="first_name"><input name="last_name">
            <input name="email" type="email"><button>Register</button></form><script>
            f.onsubmit = e => { e.preventDefault(); fetch(location.href, {method: "POST", body: new URLSearchParams(new FormData(f))})
              .then(r => r.ok && r.text()).then(t => t && Android.onRegistrationComplete(t)) }</script>""".trimIndent()

        private fun Map<*, *>.s(key: String) = this[key] as? String ?: ""
        private fun Map<*, *>.b(key: String) = this[key] as? Boolean ?: false
        private fun Map<*, *>.d(key: String) = (this[key] as? Number)?.toDouble() ?: 0.0
        private fun Map<*, *>.l(key: String) = (this[key] as? Number)?.toLong() ?: 0L
        private fun Map<*, *>.strs(key: String) = (this[key] as? List<*>).orEmpty().map { it.toString() }
        @Suppress("UNCHECKED_CAST")
        private fun Map<*, *>.map(key: String) = this[key] as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        private fun Map<*, *>.maps(key: String) = (this[key] as? List<Map<String, Any?>>).orEmpty()
    }
}
