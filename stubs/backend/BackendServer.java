/*
 * Backend replacement (the real server can't be had): a small HTTP server standing in for the
 * Belrolor event API, written for this project. It keeps its state in memory, seeded from
 * seed.json beside this file, and answers every endpoint that network/api/Service calls by
 * computing from that state and the request (see README.md beside this file).
 *
 * In-process: BackendServer.start(0) (any free port), port(), stop().
 * Own process: java -cp gson-2.10.1.jar stubs/backend/BackendServer.java
 *   (-Deventmanager.api.port=8089, -Deventmanager.backend.seed=<file>, both optional).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class BackendServer {

  public static final String PORT_PROPERTY = "eventmanager.api.port";
  public static final String SEED_PROPERTY = "eventmanager.backend.seed";
  public static final int DEFAULT_PORT = 8089;

  private static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private final HttpServer server;
  private final ExecutorService executor;
  private final State state;

  private BackendServer(HttpServer server, ExecutorService executor, State state) {
    this.server = server;
    this.executor = executor;
    this.state = state;
  }

  /** Starts on 127.0.0.1 with the default seed; port 0 picks any free port. */
  public static BackendServer start(int port) throws IOException {
    return start(port, System.getProperty(SEED_PROPERTY));
  }

  /** Starts on 127.0.0.1 with the seed at seedLocation (a file, or null for the default seed). */
  public static BackendServer start(int port, String seedLocation) throws IOException {
    State state = new State(loadSeed(seedLocation));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
      Thread thread = new Thread(r, "backend-http");
      thread.setDaemon(true);
      return thread;
    });
    BackendServer backend = new BackendServer(server, executor, state);
    server.createContext("/", backend::handle);
    server.setExecutor(executor);
    server.start();
    return backend;
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** The API root to give the app (Service's "eventmanager.api.url"). */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, String.valueOf(DEFAULT_PORT)));
    BackendServer backend = start(port);
    System.out.println("Backend replacement listening on " + backend.baseUrl());
  }

  // ---------------------------------------------------------------------------------------------
  // Views for tests (copies; the server's own state is not handed out)

  /** A ticket as the API shows it, with its custom answers (custom_fields), or null. */
  public JsonObject ticket(int ticketId) {
    synchronized (state) {
      Ticket ticket = state.tickets.get(ticketId);
      if (ticket == null) return null;
      JsonObject json = state.ticketJson(ticket);
      json.add("custom_fields", state.customFields(ticket, false));
      return json;
    }
  }

  /** The seats the seat map holds under a reservation token (not yet sold), as seat ids. */
  public JsonArray heldSeats(String reservationToken) {
    synchronized (state) {
      JsonArray array = new JsonArray();
      state.seats.values().stream().filter(seat -> reservationToken.equals(seat.heldBy)).forEach(seat -> array.add(seat.id));
      return array;
    }
  }

  /** A purchase with its lines and totals, or null. */
  public JsonObject purchase(String eventPurchaseId) {
    synchronized (state) {
      Purchase purchase = state.purchases.get(eventPurchaseId);
      return purchase == null ? null : state.purchaseJson(purchase);
    }
  }

  /** Receipts and badge lists "sent" by e-mail or SMS, oldest first. */
  public JsonArray outbox() {
    synchronized (state) {
      return state.outbox.deepCopy();
    }
  }

  /** The vendor badge and bib scans, oldest first. */
  public JsonArray scans() {
    synchronized (state) {
      JsonArray array = new JsonArray();
      state.scans.forEach(scan -> array.add(state.scanJson(scan)));
      return array;
    }
  }

  /** Makes every issued access token expired, so the next call gets a 401. */
  public void expireAccessTokens() {
    synchronized (state) {
      state.tokens.values().forEach(token -> token.expiresAt = 0);
    }
  }

  public void setAppVersions(String currentVersion, String minAcceptableVersion) {
    synchronized (state) {
      JsonObject android = new JsonObject();
      android.addProperty("current_version", currentVersion);
      android.addProperty("min_acceptable_version", minAcceptableVersion);
      state.appVersions.add("android", android);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // HTTP

  private void handle(HttpExchange exchange) throws IOException {
    int status;
    JsonElement body;
    try {
      Request request = Request.read(exchange);
      synchronized (state) {
        body = route(request);
      }
      status = request.status;
    } catch (ApiError error) {
      status = error.status;
      JsonObject json = new JsonObject();
      json.addProperty("error", error.getMessage());
      body = json;
    } catch (RuntimeException e) {
      status = 500;
      JsonObject json = new JsonObject();
      json.addProperty("error", String.valueOf(e));
      body = json;
    }
    byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    if (status == 401) {
      exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"belrolor\"");
    }
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** One place for every endpoint: method + path segments. */
  private JsonElement route(Request r) {
    String[] s = r.segments;
    String m = r.method;
    int n = s.length;
    if (m.equals("POST") && r.is("oauth", "token")) return state.token(r);
    if (m.equals("GET") && r.is("app_versions")) return state.appVersions.deepCopy();
    if (m.equals("POST") && r.is("vmt", "reservations")) { r.status = 201; return state.holdSeats(r.json()); }

    int userId = state.authenticate(r);
    if (m.equals("GET") && r.is("me")) return state.me(userId);
    if (m.equals("GET") && r.is("events")) return state.events(userId);
    if (m.equals("GET") && n == 4 && s[0].equals("v2") && s[1].equals("events") && s[3].equals("products")) {
      return state.products(userId, intSegment(s[2]));
    }
    if (n >= 3 && s[0].equals("events")) {
      int eventId = intSegment(s[1]);
      String what = s[2];
      if (n == 3) {
        if (m.equals("GET") && what.equals("totals")) return state.totals(userId, eventId);
        if (m.equals("POST") && what.equals("signatures")) return state.signatures(userId, eventId, r.json());
        if (m.equals("POST") && what.equals("bib_codes")) return state.assignBib(userId, eventId, r.json());
        if (m.equals("POST") && what.equals("scanned_badges")) return state.createScan(userId, eventId, r.json());
        if (m.equals("GET") && what.equals("scanned_badges")) return state.scannedBadges(userId, eventId);
        if (m.equals("GET") && what.equals("offline_scanning_data")) return state.offlineScanningData(userId, eventId, r);
        if (m.equals("POST") && what.equals("free_products")) return state.freeProducts(userId, eventId, r.json());
      }
      if (n == 4) {
        String sub = s[3];
        if (what.equals("tickets") && sub.equals("updated") && m.equals("GET")) return state.updatedTickets(userId, eventId, r);
        if (what.equals("tickets") && sub.equals("check_ins") && m.equals("POST")) return state.checkIns(userId, eventId, r.json());
        if (what.equals("tickets") && m.equals("PATCH")) return state.renameHolder(userId, eventId, intSegment(sub), r.json());
        if (what.equals("products") && m.equals("GET")) return state.productDetails(userId, eventId, intSegment(sub));
        if (what.equals("bib_codes") && sub.equals("destroy") && m.equals("POST")) return state.destroyBibs(userId, eventId, r.json());
        if (what.equals("bib_codes") && m.equals("GET")) return state.scanBib(userId, eventId, sub);
        if (what.equals("scanned_badges") && sub.equals("email") && m.equals("POST")) return state.emailBadges(userId, eventId, r.json());
        if (what.equals("scanned_badges") && sub.equals("batch") && m.equals("POST")) return state.batchScans(userId, eventId, r.json());
        if (what.equals("promo_codes") && m.equals("GET")) return state.promoCode(userId, eventId, sub);
        if (what.equals("reserved_seats") && sub.equals("release") && m.equals("POST")) return state.releaseSeats(userId, eventId, r.json());
        if (what.equals("form_fields") && sub.equals("check") && m.equals("POST")) return state.checkFormFields(userId, eventId, r.json());
      }
      if (n == 5) {
        String sub = s[3];
        String leaf = s[4];
        if (what.equals("tickets") && leaf.equals("custom_questions") && m.equals("GET")) return state.customQuestions(userId, eventId, intSegment(sub));
        if (what.equals("tickets") && leaf.equals("badge_print_template") && m.equals("GET")) return state.badgeTemplate(userId, eventId, intSegment(sub));
        if (what.equals("tickets") && leaf.equals("print_count") && m.equals("POST")) return state.printCount(userId, eventId, intSegment(sub));
        if (what.equals("purchases") && leaf.equals("tickets") && m.equals("GET")) return state.orderTickets(userId, eventId, sub);
        if (what.equals("products") && leaf.equals("validate_responses") && m.equals("POST")) return state.validateResponses(userId, eventId, intSegment(sub), r.json());
      }
    }
    if (m.equals("POST") && r.is("pos", "cash_purchases")) { r.status = 201; return state.purchase(userId, r.json(), false); }
    if (m.equals("POST") && r.is("pos", "stripe_purchases")) { r.status = 201; return state.purchase(userId, r.json(), true); }
    if (m.equals("POST") && r.is("pos", "stripe_purchases", "complete")) return state.completeStripe(userId, r.json());
    if (m.equals("POST") && r.is("stripe", "connection_token")) return state.connectionToken(userId, r.json());
    if (m.equals("POST") && r.is("purchases", "confirmation", "email")) return state.receipt(userId, r.json(), "email");
    if (m.equals("POST") && r.is("purchases", "confirmation", "sms")) return state.receipt(userId, r.json(), "sms");
    throw new ApiError(404, "No route for " + m + " /" + String.join("/", s));
  }

  private static int intSegment(String segment) {
    try {
      return Integer.parseInt(segment);
    } catch (NumberFormatException e) {
      throw new ApiError(404, "Not found: " + segment);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Seed

  static JsonObject loadSeed(String location) throws IOException {
    if (location != null && !location.isEmpty()) {
      return parseSeed(Files.readString(Paths.get(location)));
    }
    for (String resource : new String[] {"backend/seed.json", "seed.json"}) {
      try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(resource)) {
        if (in != null) return parseSeed(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
    }
    // Run from the source file or another folder: look for stubs/backend/seed.json upwards.
    Path dir = Paths.get("").toAbsolutePath();
    while (dir != null) {
      for (Path candidate : new Path[] {dir.resolve("stubs/backend/seed.json"), dir.resolve("backend/seed.json")}) {
        if (Files.isRegularFile(candidate)) return parseSeed(Files.readString(candidate));
      }
      dir = dir.getParent();
    }
    throw new IOException("seed.json not found (set -D" + SEED_PROPERTY + "=<file>)");
  }

  private static JsonObject parseSeed(String text) {
    return JsonParser.parseString(text).getAsJsonObject();
  }

  // ---------------------------------------------------------------------------------------------
  // Request parsing

  static final class Request {
    String method;
    String[] segments;
    Map<String, String> query = new HashMap<>();
    String contentType;
    String text;
    String authorization;
    int status = 200;

    static Request read(HttpExchange exchange) throws IOException {
      Request r = new Request();
      r.method = exchange.getRequestMethod().toUpperCase(Locale.US);
      String path = exchange.getRequestURI().getRawPath();
      r.segments = java.util.Arrays.stream(path.split("/"))
          .filter(part -> !part.isEmpty())
          .map(part -> URLDecoder.decode(part.replace("+", "%2B"), StandardCharsets.UTF_8))
          .toArray(String[]::new);
      parseForm(exchange.getRequestURI().getRawQuery(), r.query);
      r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
      r.authorization = exchange.getRequestHeaders().getFirst("Authorization");
      try (InputStream in = exchange.getRequestBody()) {
        r.text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      return r;
    }

    boolean is(String... parts) {
      return java.util.Arrays.equals(segments, parts);
    }

    /** The body as JSON; a form body becomes an object of strings. */
    JsonObject json() {
      if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(text, form);
        JsonObject object = new JsonObject();
        form.forEach(object::addProperty);
        return object;
      }
      if (text == null || text.isBlank()) return new JsonObject();
      try {
        JsonElement element = JsonParser.parseString(text);
        if (!element.isJsonObject()) throw new ApiError(400, "Body must be a JSON object");
        return element.getAsJsonObject();
      } catch (com.google.gson.JsonParseException e) {
        throw new ApiError(400, "Malformed JSON body");
      }
    }

    Integer queryInt(String name) {
      String value = query.get(name);
      if (value == null || value.isEmpty()) return null;
      try {
        return (int) Double.parseDouble(value);
      } catch (NumberFormatException e) {
        throw new ApiError(400, "Bad number for " + name);
      }
    }

    private static void parseForm(String raw, Map<String, String> into) {
      if (raw == null || raw.isEmpty()) return;
      for (String pair : raw.split("&")) {
        int eq = pair.indexOf('=');
        String key = eq < 0 ? pair : pair.substring(0, eq);
        String value = eq < 0 ? "" : pair.substring(eq + 1);
        into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
      }
    }
  }

  static final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;

    ApiError(int status, String message) {
      super(message);
      this.status = status;
    }
  }

  // ---------------------------------------------------------------------------------------------
  // State

  static final class User {
    int id;
    String email, password, firstName, lastName, defaultSubdomain, image;
  }

  static final class Token {
    String access, refresh;
    int userId;
    long createdAt, expiresAt;
  }

  static final class Ticket {
    int id, eventId, productId;
    Integer optionId, checkedInBy;
    String purchaseId, firstName, lastName, email, phone, barcode, bib, notes, deactivationReason;
    String checkingInOrOut, signature, typedSignature;
    boolean deactivated;
    Long checkedInAt, signatureCreatedAt;
    int printCount;
    BigDecimal pricePaid;
    JsonObject seat;
    Map<Integer, String> answers = new LinkedHashMap<>();
    long createdAt, updatedAt;
  }

  static final class Line {
    int productId, quantity, freeQuantity;
    Integer optionId;
    BigDecimal unitBase, unitDiscounted, unitFee;
  }

  static final class Purchase {
    String id, email, fullName, payment, status, promoCode, clientSecret, vmtToken;
    int eventId;
    Integer soldBy;
    long createdAt;
    List<Line> lines = new ArrayList<>();
    JsonArray formResponses = new JsonArray();
    BigDecimal subtotal = BigDecimal.ZERO, discount = BigDecimal.ZERO, fees = BigDecimal.ZERO, transactionFee = BigDecimal.ZERO, total = BigDecimal.ZERO;
  }

  /** A seat of an event's seat map: free, held under a reservation token, or sold to a ticket. */
  static final class Seat {
    int id, eventId, productId;
    String area, section, row, label, heldBy;
    Integer ticketId;
  }

  static final class Scan {
    int id, eventId, userId, ticketId;
    String kind, notes, bibCode;
    long scannedAt, updatedAt;
  }

  static final class State {
    final int pageSize;
    final long tokenLifetime;
    final JsonObject appVersions;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> events = new LinkedHashMap<>();
    final Map<Integer, Long[]> eventTimes = new HashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> options = new HashMap<>();
    final Map<Integer, Integer> optionProduct = new HashMap<>();
    final List<JsonObject> formFields = new ArrayList<>();
    final List<JsonObject> freeRules = new ArrayList<>();
    final Map<String, JsonObject> promos = new LinkedHashMap<>();
    final Map<String, Integer> promoUses = new HashMap<>();
    final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    final Map<String, Purchase> purchases = new LinkedHashMap<>();
    final Map<Integer, Seat> seats = new LinkedHashMap<>();
    final List<Scan> scans = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final JsonArray outbox = new JsonArray();
    final SecureRandom random = new SecureRandom();
    int nextTicketId, nextPurchaseSeq, nextScanId, nextReservedSeatId;

    State(JsonObject seed) {
      long now = now();
      pageSize = Math.max(1, intOr(seed, "page_size", 50));
      tokenLifetime = Long.getLong("eventmanager.backend.tokenLifetime", longOr(seed, "token_lifetime_seconds", 7200));
      appVersions = seed.getAsJsonObject("app_versions").deepCopy();
      for (JsonElement e : array(seed, "users")) {
        JsonObject o = e.getAsJsonObject();
        User user = new User();
        user.id = o.get("id").getAsInt();
        user.email = str(o, "email");
        user.password = str(o, "password");
        user.firstName = str(o, "first_name");
        user.lastName = str(o, "last_name");
        user.defaultSubdomain = str(o, "default_subdomain");
        user.image = str(o, "image");
        users.put(user.id, user);
      }
      long today = now - Math.floorMod(now, 86400L);
      for (JsonElement e : array(seed, "events")) {
        JsonObject o = e.getAsJsonObject();
        int id = o.get("id").getAsInt();
        long start = today + longOr(o, "start_day", 0) * 86400L + longOr(o, "start_hour", 12) * 3600L;
        long end = start + longOr(o, "length_hours", 8) * 3600L;
        Long archived = o.has("archived_days_ago") ? today - o.get("archived_days_ago").getAsLong() * 86400L + 12 * 3600L : null;
        events.put(id, o);
        eventTimes.put(id, new Long[] {start, end, archived});
        for (JsonElement se : array(o, "seat_map")) {
          JsonObject section = se.getAsJsonObject();
          int seatId = section.get("first_seat_id").getAsInt();
          for (JsonElement row : array(section, "rows")) {
            for (int n = 1; n <= intOr(section, "seats", 0); n++) {
              Seat seat = new Seat();
              seat.id = seatId++;
              seat.eventId = id;
              seat.productId = section.get("product_id").getAsInt();
              seat.area = str(section, "area");
              seat.section = str(section, "section");
              seat.row = row.getAsString();
              seat.label = String.valueOf(n);
              seats.put(seat.id, seat);
            }
          }
        }
      }
      for (JsonElement e : array(seed, "products")) {
        JsonObject o = e.getAsJsonObject();
        int id = o.get("id").getAsInt();
        products.put(id, o);
        for (JsonElement oe : array(o, "options")) {
          JsonObject option = oe.getAsJsonObject();
          options.put(option.get("id").getAsInt(), option);
          optionProduct.put(option.get("id").getAsInt(), id);
        }
      }
      array(seed, "form_fields").forEach(e -> formFields.add(e.getAsJsonObject()));
      array(seed, "free_products").forEach(e -> freeRules.add(e.getAsJsonObject()));
      for (JsonElement e : array(seed, "promo_codes")) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        if (o.has("expires_days") && !o.get("expires_days").isJsonNull()) {
          o.addProperty("_expires_at", now + o.get("expires_days").getAsLong() * 86400L);
        }
        promos.put(o.get("event_id").getAsInt() + ":" + str(o, "code").toUpperCase(Locale.US), o);
      }
      for (JsonElement e : array(seed, "purchases")) {
        JsonObject o = e.getAsJsonObject();
        Purchase purchase = new Purchase();
        purchase.id = str(o, "id");
        purchase.eventId = o.get("event_id").getAsInt();
        purchase.fullName = str(o, "full_name");
        purchase.email = str(o, "email");
        purchase.payment = str(o, "payment");
        purchase.status = "paid";
        purchase.createdAt = now - longOr(o, "created_days_ago", 1) * 86400L;
        purchases.put(purchase.id, purchase);
        nextPurchaseSeq = Math.max(nextPurchaseSeq, digits(purchase.id));
      }
      for (JsonElement e : array(seed, "tickets")) {
        JsonObject o = e.getAsJsonObject();
        Ticket t = new Ticket();
        t.id = o.get("id").getAsInt();
        t.productId = o.get("product_id").getAsInt();
        JsonObject product = products.get(t.productId);
        t.eventId = product.get("event_id").getAsInt();
        t.optionId = o.has("option_id") ? o.get("option_id").getAsInt() : null;
        t.purchaseId = str(o, "purchase_id");
        t.firstName = str(o, "first_name");
        t.lastName = str(o, "last_name");
        t.email = str(o, "email");
        t.phone = str(o, "phone_number");
        t.barcode = str(o, "barcode");
        t.bib = str(o, "bib");
        t.notes = str(o, "notes");
        t.deactivated = boolOr(o, "deactivated", false);
        t.deactivationReason = str(o, "deactivation_reason");
        t.printCount = intOr(o, "print_count", 0);
        t.seat = o.has("seat") ? o.getAsJsonObject("seat") : null;
        if (t.seat != null) {
          Seat seat = seats.get(intOr(t.seat, "seat_id", 0));
          if (seat != null) seat.ticketId = t.id;
          nextReservedSeatId = Math.max(nextReservedSeatId, intOr(t.seat, "purchase_reserved_seat_id", 0));
        }
        if (o.has("checked_in_minutes_ago")) {
          t.checkedInAt = now - o.get("checked_in_minutes_ago").getAsLong() * 60L;
          t.checkingInOrOut = "in";
        }
        JsonObject pricing = t.optionId != null ? options.get(t.optionId) : product;
        t.pricePaid = o.has("price_paid") ? money(o.get("price_paid")) : money(pricing.get("price")).add(moneyOr(pricing, "fee"));
        if (o.has("answers")) {
          o.getAsJsonObject("answers").entrySet().forEach(a -> t.answers.put(Integer.parseInt(a.getKey()), a.getValue().getAsString()));
        }
        Purchase purchase = purchases.get(t.purchaseId);
        t.createdAt = purchase != null ? purchase.createdAt : now - 86400L;
        t.updatedAt = Math.max(t.createdAt, t.checkedInAt == null ? 0 : t.checkedInAt);
        tickets.put(t.id, t);
        nextTicketId = Math.max(nextTicketId, t.id);
        if (purchase != null) {
          purchase.total = purchase.total.add(t.pricePaid);
          purchase.subtotal = purchase.subtotal.add(t.pricePaid);
        }
      }
      for (JsonElement e : array(seed, "badge_scans")) {
        JsonObject o = e.getAsJsonObject();
        Scan scan = new Scan();
        scan.id = o.get("id").getAsInt();
        scan.eventId = o.get("event_id").getAsInt();
        scan.userId = o.get("user_id").getAsInt();
        scan.ticketId = o.get("ticket_id").getAsInt();
        scan.kind = str(o, "kind");
        scan.notes = str(o, "notes");
        scan.bibCode = "bib".equals(scan.kind) ? tickets.get(scan.ticketId).bib : null;
        scan.scannedAt = now - longOr(o, "scanned_minutes_ago", 0) * 60L;
        scan.updatedAt = scan.scannedAt;
        scans.add(scan);
        nextScanId = Math.max(nextScanId, scan.id);
      }
    }

    // ------------------------------------------------------------------ auth

    JsonObject token(Request r) {
      JsonObject body = r.json();
      String grant = str(body, "grant_type");
      Token token;
      if ("refresh_token".equals(grant)) {
        Token old = refreshTokens.remove(str(body, "refresh_token"));
        if (old == null) throw new ApiError(400, "invalid_grant: unknown refresh token");
        tokens.remove(old.access);
        token = issueToken(old.userId);
      } else if (grant == null || "password".equals(grant)) {
        String login = str(body, "email") != null ? str(body, "email") : str(body, "username");
        String password = str(body, "password");
        if (login == null || login.isBlank() || password == null || password.isEmpty()) {
          throw new ApiError(400, "invalid_request: email and password are required");
        }
        User user = users.values().stream()
            .filter(u -> u.email.equalsIgnoreCase(login.trim()))
            .findFirst().orElse(null);
        if (user == null || !user.password.equals(password)) throw new ApiError(400, "invalid_grant: wrong e-mail or password");
        token = issueToken(user.id);
      } else {
        throw new ApiError(400, "unsupported_grant_type");
      }
      JsonObject json = new JsonObject();
      json.addProperty("access_token", token.access);
      json.addProperty("refresh_token", token.refresh);
      json.addProperty("token_type", "Bearer");
      json.addProperty("expires_in", token.expiresAt - token.createdAt);
      json.addProperty("created_at", token.createdAt);
      return json;
    }

    private Token issueToken(int userId) {
      Token token = new Token();
      token.userId = userId;
      token.access = randomToken();
      token.refresh = randomToken();
      token.createdAt = now();
      token.expiresAt = token.createdAt + tokenLifetime;
      tokens.put(token.access, token);
      refreshTokens.put(token.refresh, token);
      return token;
    }

    private String randomToken() {
      byte[] bytes = new byte[24];
      random.nextBytes(bytes);
      StringBuilder sb = new StringBuilder();
      for (byte b : bytes) sb.append(String.format("%02x", b));
      return sb.toString();
    }

    /** The user of the Bearer token; 401 when it is missing, unknown or expired. */
    int authenticate(Request r) {
      String header = r.authorization;
      if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) throw new ApiError(401, "missing token");
      Token token = tokens.get(header.substring(7).trim());
      if (token == null) throw new ApiError(401, "unknown token");
      if (now() >= token.expiresAt) throw new ApiError(401, "token expired");
      return token.userId;
    }

    JsonObject me(int userId) {
      JsonObject json = new JsonObject();
      json.add("user", userJson(users.get(userId)));
      return json;
    }

    JsonObject userJson(User user) {
      JsonObject json = new JsonObject();
      json.addProperty("id", user.id);
      json.addProperty("full_name", user.firstName + " " + user.lastName);
      json.addProperty("first_name", user.firstName);
      json.addProperty("last_name", user.lastName);
      json.addProperty("email", user.email);
      json.addProperty("default_subdomain", user.defaultSubdomain);
      json.addProperty("image", user.image);
      return json;
    }

    private String role(int userId, int eventId) {
      JsonObject event = events.get(eventId);
      if (event == null) return null;
      JsonObject staff = event.getAsJsonObject("staff");
      return staff != null && staff.has(String.valueOf(userId)) ? staff.get(String.valueOf(userId)).getAsString() : null;
    }

    /** The event when the user works on it; 404 otherwise (unknown or not theirs). */
    private JsonObject event(int userId, int eventId) {
      if (role(userId, eventId) == null) throw new ApiError(404, "Event " + eventId + " not found");
      return events.get(eventId);
    }

    private boolean isVendor(int userId, int eventId) {
      String role = role(userId, eventId);
      return role != null && role.toLowerCase(Locale.US).contains("vendor");
    }

    // ------------------------------------------------------------------ events and products

    JsonObject events(int userId) {
      JsonArray list = new JsonArray();
      for (Integer id : events.keySet()) {
        if (role(userId, id) != null) list.add(eventJson(id, userId));
      }
      JsonObject json = new JsonObject();
      json.add("events", list);
      json.add("viewType", JsonNull.INSTANCE);
      return json;
    }

    JsonObject eventJson(int eventId, int userId) {
      JsonObject src = events.get(eventId);
      Long[] times = eventTimes.get(eventId);
      JsonObject json = new JsonObject();
      json.addProperty("id", eventId);
      json.addProperty("title", str(src, "title"));
      json.addProperty("event_start", isoDate(times[0]));
      json.addProperty("event_end", isoDate(times[1]));
      json.addProperty("time_zone", str(src, "time_zone"));
      json.addProperty("time_zone_abbreviation", str(src, "time_zone_abbreviation"));
      json.addProperty("image", str(src, "image"));
      json.addProperty("event_status", str(src, "status"));
      json.addProperty("share_image", str(src, "share_image"));
      int available = 0;
      for (JsonObject p : eventProducts(eventId)) {
        if (isTicketType(p)) available += Math.max(0, available(p));
      }
      json.addProperty("tickets_available", available);
      json.addProperty("sold_out", available == 0);
      json.addProperty("over", times[1] < now());
      copy(src, json, "organizer_id", "event_hashtag", "currency", "currency_name", "transaction_fee",
          "pos_transaction_fee", "pos_enabled", "pos_cash_sales_enabled", "show_map", "payment_method",
          "vmt_token", "venue_id", "owner_id", "product_management_enabled", "bib_codes_enabled",
          "badge_printing_enabled", "show_pos_terms", "background_image");
      json.add("categories", src.has("categories") ? src.get("categories").deepCopy() : new JsonArray());
      json.addProperty("uuid", "evt-" + eventId);
      json.addProperty("event_start_time", localTime(times[0], str(src, "time_zone")));
      json.addProperty("event_end_time", localTime(times[1], str(src, "time_zone")));
      JsonElement location = src.get("location");
      if (location != null && location.isJsonObject()) {
        JsonObject loc = location.getAsJsonObject().deepCopy();
        loc.addProperty("event_page_id", eventId);
        json.add("event_location", loc);
      } else {
        json.add("event_location", JsonNull.INSTANCE);
      }
      json.addProperty("archived_at", times[2] == null ? null : archivedDate(times[2]));
      json.addProperty("current_user_collaborator_role", role(userId, eventId));
      json.addProperty("view_pos_terms_url", "events/" + eventId + "/pos_terms");
      return json;
    }

    List<JsonObject> eventProducts(int eventId) {
      return products.values().stream()
          .filter(p -> p.get("event_id").getAsInt() == eventId)
          .sorted(Comparator.comparingInt(p -> intOr(p, "position", 0)))
          .collect(Collectors.toList());
    }

    private static boolean isTicketType(JsonObject product) {
      return "Ticket".equals(str(product, "product_type"));
    }

    /** Units issued (valid tickets) plus units held by card purchases not yet paid. */
    int sold(int productId, Integer optionId) {
      int count = 0;
      for (Ticket t : tickets.values()) {
        if (t.deactivated) continue;
        if (optionId == null ? t.productId == productId : optionId.equals(t.optionId)) count++;
      }
      for (Purchase p : purchases.values()) {
        if (!"pending".equals(p.status)) continue;
        for (Line line : p.lines) {
          if (optionId == null ? line.productId == productId : optionId.equals(line.optionId)) count += line.quantity;
        }
      }
      return count;
    }

    int available(JsonObject product) {
      return intOr(product, "quantity", 0) - sold(product.get("id").getAsInt(), null);
    }

    int optionAvailable(JsonObject option) {
      return intOr(option, "quantity", 0) - sold(optionProduct.get(option.get("id").getAsInt()), option.get("id").getAsInt());
    }

    JsonObject productJson(JsonObject p) {
      int id = p.get("id").getAsInt();
      int eventId = p.get("event_id").getAsInt();
      BigDecimal price = money(p.get("price"));
      BigDecimal fee = moneyOr(p, "fee");
      BigDecimal posFee = moneyOr(p, "pos_fee");
      int sold = sold(id, null);
      int available = intOr(p, "quantity", 0) - sold;
      boolean ticket = isTicketType(p);
      JsonObject json = new JsonObject();
      json.addProperty("id", String.valueOf(id));
      json.addProperty("eventId", eventId);
      json.addProperty("event_page_id", eventId);
      json.addProperty("name", str(p, "name"));
      json.addProperty("description", str(p, "description"));
      json.addProperty("quantity", intOr(p, "quantity", 0));
      json.addProperty("max", intOr(p, "max", 10));
      json.addProperty("min", intOr(p, "min", 1));
      json.addProperty("step", intOr(p, "step", 1));
      json.addProperty("price", price);
      json.addProperty("price_with_fee", price.add(fee));
      json.addProperty("pos_price_with_fee", price.add(posFee));
      json.addProperty("total_fee_charges", fee);
      json.addProperty("total_fee_charges_for_pos", posFee);
      json.addProperty("currency", str(events.get(eventId), "currency"));
      json.addProperty("show_remaining", true);
      json.addProperty("show_description", str(p, "description") != null);
      json.addProperty("position", intOr(p, "position", 0));
      json.addProperty("bundle", false);
      json.addProperty("enabled", true);
      json.addProperty("archived_at", str(p, "archived_at"));
      json.addProperty("start_time", (String) null);
      json.addProperty("end_time", (String) null);
      json.addProperty("show_fee", fee.signum() > 0);
      json.addProperty("hidden", boolOr(p, "hidden", false));
      JsonArray optionArray = new JsonArray();
      for (JsonElement oe : array(p, "options")) optionArray.add(optionJson(oe.getAsJsonObject(), fee, posFee));
      json.add("product_options", optionArray);
      json.addProperty("product_image", str(p, "product_image"));
      json.addProperty("not_available_for_free_tickets", false);
      if (ticket) {
        json.addProperty("tickets_available", Math.max(0, available));
        json.addProperty("tickets_sold", sold);
      } else {
        json.addProperty("products_available", Math.max(0, available));
        json.addProperty("products_sold", sold);
      }
      json.addProperty("product_type", str(p, "product_type"));
      json.addProperty("sold_out", available <= 0);
      json.addProperty("show_on_mobile", boolOr(p, "show_on_mobile", true));
      json.addProperty("available_for_scanning", boolOr(p, "available_for_scanning", true));
      return json;
    }

    JsonObject optionJson(JsonObject o, BigDecimal productFee, BigDecimal productPosFee) {
      BigDecimal price = money(o.get("price"));
      BigDecimal fee = o.has("fee") ? money(o.get("fee")) : productFee;
      BigDecimal posFee = o.has("pos_fee") ? money(o.get("pos_fee")) : productPosFee;
      int available = optionAvailable(o);
      JsonObject json = new JsonObject();
      json.addProperty("id", String.valueOf(o.get("id").getAsInt()));
      json.addProperty("name", str(o, "name"));
      json.addProperty("value", str(o, "value"));
      json.addProperty("price", price);
      json.addProperty("quantity", intOr(o, "quantity", 0));
      json.addProperty("option_price_with_fee", price.add(fee));
      json.addProperty("option_total_fee_charges", fee);
      json.addProperty("pos_option_price_with_fee", price.add(posFee));
      json.addProperty("option_total_fee_charges_for_pos", posFee);
      json.addProperty("options_available", Math.max(0, available));
      json.addProperty("options_sold", intOr(o, "quantity", 0) - available);
      json.addProperty("hidden", boolOr(o, "hidden", false));
      json.addProperty("sold_out", available <= 0);
      return json;
    }

    JsonObject products(int userId, int eventId) {
      event(userId, eventId);
      JsonArray ticketTypes = new JsonArray();
      JsonArray merch = new JsonArray();
      for (JsonObject p : eventProducts(eventId)) (isTicketType(p) ? ticketTypes : merch).add(productJson(p));
      JsonObject json = new JsonObject();
      json.add("tickets", ticketTypes);
      json.add("products", merch);
      return json;
    }

    JsonObject productDetails(int userId, int eventId, int productId) {
      event(userId, eventId);
      JsonObject json = new JsonObject();
      json.add("product", productJson(product(eventId, productId)));
      return json;
    }

    private JsonObject product(int eventId, int productId) {
      JsonObject p = products.get(productId);
      if (p == null || p.get("event_id").getAsInt() != eventId) throw new ApiError(404, "Product " + productId + " not found");
      return p;
    }

    JsonObject totals(int userId, int eventId) {
      event(userId, eventId);
      JsonObject src = events.get(eventId);
      int free = 0, soldTickets = 0, soldProducts = 0, checkIns = 0, toScan = 0, posTickets = 0, offlineTickets = 0;
      BigDecimal sales = BigDecimal.ZERO, posSales = BigDecimal.ZERO, offlineSales = BigDecimal.ZERO;
      JsonArray byType = new JsonArray();
      for (JsonObject p : eventProducts(eventId)) {
        int productId = p.get("id").getAsInt();
        int sold = 0;
        for (Ticket t : tickets.values()) {
          if (t.productId != productId || t.deactivated) continue;
          sold++;
          boolean ticket = isTicketType(p);
          if (ticket) {
            toScan++;
            if (t.checkedInAt != null) checkIns++;
            if (t.pricePaid.signum() == 0) free++; else soldTickets++;
          } else {
            soldProducts++;
          }
          sales = sales.add(t.pricePaid);
          Purchase purchase = purchases.get(t.purchaseId);
          if (purchase != null && purchase.soldBy != null) {
            posSales = posSales.add(t.pricePaid);
            if (ticket) posTickets++;
            if ("cash".equals(purchase.payment)) {
              offlineSales = offlineSales.add(t.pricePaid);
              if (ticket) offlineTickets++;
            }
          }
        }
        JsonObject row = new JsonObject();
        row.addProperty("available", Math.max(0, intOr(p, "quantity", 0) - sold));
        row.addProperty("id", productId);
        row.addProperty("name", str(p, "name"));
        row.addProperty("quantity", intOr(p, "quantity", 0));
        row.addProperty("sold", sold);
        byType.add(row);
      }
      BigDecimal rate = BigDecimal.valueOf(0.95);
      JsonObject detail = new JsonObject();
      detail.addProperty("id", eventId);
      detail.addProperty("uuid", "evt-" + eventId);
      detail.addProperty("currency", str(src, "currency"));
      detail.addProperty("free_tickets_count", free);
      detail.addProperty("sold_tickets_count", soldTickets);
      detail.addProperty("sold_products_count", soldProducts);
      detail.addProperty("sales_total", plain(sales));
      detail.addProperty("total_payout", plain(sales.multiply(rate)));
      detail.add("sales_chart_data", new JsonArray());
      detail.add("sales_by_ticket_type", byType);
      detail.addProperty("offline_sales_total", plain(offlineSales));
      detail.addProperty("offline_ticket_count", offlineTickets);
      detail.addProperty("check_in_count", checkIns);
      detail.addProperty("total_to_scan", toScan);
      detail.addProperty("pos_sales_total", plain(posSales));
      detail.addProperty("pos_payout", plain(posSales.multiply(rate)));
      detail.addProperty("pos_active", boolOr(src, "pos_enabled", false));
      detail.addProperty("pos_ticket_count", posTickets);
      JsonObject json = new JsonObject();
      json.add("event", detail);
      return json;
    }

    // ------------------------------------------------------------------ tickets

    JsonObject ticketJson(Ticket t) {
      JsonObject product = products.get(t.productId);
      JsonObject option = t.optionId == null ? null : options.get(t.optionId);
      String productName = str(product, "name");
      JsonObject json = new JsonObject();
      json.addProperty("id", String.valueOf(t.id));
      json.addProperty("created_at", isoDate(t.createdAt));
      json.addProperty("updated_at", isoDate(t.updatedAt));
      json.addProperty("event_id", t.eventId);
      json.addProperty("first_name", t.firstName);
      json.addProperty("last_name", t.lastName);
      json.addProperty("email", t.email);
      json.addProperty("phone_number", t.phone);
      json.addProperty("ticket_type_id", t.productId);
      json.addProperty("ticket_type_name", productName);
      json.addProperty("ticket_type", productName);
      json.addProperty("checked_in_at", t.checkedInAt);
      json.addProperty("checked_in", t.checkedInAt != null);
      json.addProperty("checking_in_or_out", t.checkingInOrOut);
      json.addProperty("barcode", t.barcode);
      json.addProperty("barcode_url", "https://qr.belrolor.test/" + t.barcode + ".png");
      json.addProperty("price_paid", plain(t.pricePaid));
      json.add("user", JsonNull.INSTANCE);
      json.add("purchaser", purchaserJson(purchases.get(t.purchaseId)));
      json.addProperty("deactivated", t.deactivated);
      json.addProperty("deactivation_reason", t.deactivationReason);
      JsonArray seats = new JsonArray();
      if (t.seat != null) seats.add(t.seat.deepCopy());
      json.add("reserved_seat", seats);
      json.addProperty("product_type", str(product, "product_type"));
      json.addProperty("product_option_id", t.optionId);
      json.addProperty("product_image", str(product, "product_image"));
      json.addProperty("name", option == null ? productName : productName + " (" + str(option, "value") + ")");
      json.addProperty("bib_code_number", t.bib);
      json.addProperty("notes", t.notes);
      json.addProperty("print_count", t.printCount);
      json.addProperty("signature_created_at", t.signatureCreatedAt);
      return json;
    }

    JsonElement purchaserJson(Purchase p) {
      if (p == null) return JsonNull.INSTANCE;
      JsonObject json = new JsonObject();
      json.addProperty("id", digits(p.id));
      json.addProperty("full_name", p.fullName);
      json.addProperty("email", p.email);
      json.addProperty("status", p.status);
      json.addProperty("price_paid", plain(p.total));
      json.addProperty("total_quantity", (int) tickets.values().stream().filter(t -> p.id.equals(t.purchaseId)).count());
      json.add("latitude", JsonNull.INSTANCE);
      json.add("longitude", JsonNull.INSTANCE);
      return json;
    }

    private Ticket ticket(int eventId, int ticketId) {
      Ticket t = tickets.get(ticketId);
      if (t == null || t.eventId != eventId) throw new ApiError(404, "Ticket " + ticketId + " not found");
      return t;
    }

    /** Tickets changed at or after "after" (epoch seconds; 0 = all), a page at a time. */
    JsonObject updatedTickets(int userId, int eventId, Request r) {
      event(userId, eventId);
      long after = r.queryInt("after") == null ? 0 : r.queryInt("after");
      List<Ticket> changed = tickets.values().stream()
          .filter(t -> t.eventId == eventId && (after <= 0 || t.updatedAt >= after))
          .sorted(Comparator.comparingInt(t -> t.id))
          .collect(Collectors.toList());
      JsonObject json = new JsonObject();
      json.addProperty("fetched_data_on_server_at", now());
      JsonArray list = new JsonArray();
      Integer page = r.queryInt("page");
      List<Ticket> slice = page == null ? changed : page(changed, page, json);
      slice.forEach(t -> list.add(ticketJson(t)));
      json.add("updated_tickets", list);
      return json;
    }

    /** Cuts one page (pages count from 1; 0 reads as 1) and adds pagination_metadata. */
    private <T> List<T> page(List<T> all, int requested, JsonObject into) {
      int page = Math.max(1, requested);
      int totalPages = Math.max(1, (all.size() + pageSize - 1) / pageSize);
      JsonObject meta = new JsonObject();
      meta.addProperty("current_page", page);
      meta.addProperty("per_page", pageSize);
      meta.addProperty("total_pages", totalPages);
      into.add("pagination_metadata", meta);
      int from = Math.min(all.size(), (page - 1) * pageSize);
      return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** Applies queued check-ins / check-outs in the order sent. */
    JsonObject checkIns(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      JsonObject data = body.getAsJsonObject("updated_check_in_data");
      if (data == null) throw new ApiError(422, "updated_check_in_data is required");
      JsonArray applied = new JsonArray();
      JsonArray rejected = new JsonArray();
      for (JsonElement e : array(data, "tickets")) {
        JsonObject item = e.getAsJsonObject();
        int ticketId = intValue(item.get("id"));
        Ticket t = tickets.get(ticketId);
        if (t == null || t.eventId != eventId) {
          rejected.add(ticketId);
          continue;
        }
        String direction = str(item, "checking_in_or_out");
        long at = item.has("device_reported_scanning_event_time") ? item.get("device_reported_scanning_event_time").getAsLong() : now();
        if (at > 100_000_000_000L) at /= 1000; // milliseconds sent by some screens
        if ("out".equalsIgnoreCase(direction)) {
          t.checkedInAt = null;
          t.checkingInOrOut = "out";
        } else {
          t.checkedInAt = at;
          t.checkingInOrOut = "in";
        }
        t.checkedInBy = item.has("user_id") ? item.get("user_id").getAsInt() : userId;
        t.updatedAt = now();
        applied.add(String.valueOf(t.id));
      }
      JsonObject json = new JsonObject();
      json.addProperty("message", applied.size() + " check-in updates applied");
      json.add("updated", applied);
      json.add("rejected", rejected);
      return json;
    }

    JsonObject renameHolder(int userId, int eventId, int ticketId, JsonObject body) {
      event(userId, eventId);
      if (!"admin".equals(role(userId, eventId))) throw new ApiError(403, "Only event admins can rename ticket holders");
      Ticket t = ticket(eventId, ticketId);
      String first = str(body, "first_name");
      String last = str(body, "last_name");
      if (first == null || first.isBlank() || last == null || last.isBlank()) throw new ApiError(422, "first_name and last_name are required");
      t.firstName = first.trim();
      t.lastName = last.trim();
      t.updatedAt = now();
      return ticketJson(t);
    }

    /** The ticket's answers; a vendor sees only those marked visible to vendors. */
    JsonObject customQuestions(int userId, int eventId, int ticketId) {
      event(userId, eventId);
      JsonObject ticket = new JsonObject();
      ticket.add("custom_fields", customFields(ticket(eventId, ticketId), isVendor(userId, eventId)));
      JsonObject json = new JsonObject();
      json.add("ticket", ticket);
      return json;
    }

    JsonArray customFields(Ticket t, boolean vendorOnly) {
      JsonArray list = new JsonArray();
      for (Map.Entry<Integer, String> answer : t.answers.entrySet()) {
        JsonObject field = formFields.stream().filter(f -> f.get("id").getAsInt() == answer.getKey()).findFirst().orElse(null);
        if (field == null) continue;
        boolean visible = boolOr(field, "visible_to_vendors", false);
        if (vendorOnly && !visible) continue;
        JsonObject json = new JsonObject();
        json.addProperty("label", str(field, "label"));
        json.addProperty("response", answer.getValue());
        json.addProperty("visible_to_vendors", visible);
        list.add(json);
      }
      return list;
    }

    /** A 4x3 in. badge label in ZPL, built from the ticket and its event. */
    JsonObject badgeTemplate(int userId, int eventId, int ticketId) {
      JsonObject event = event(userId, eventId);
      if (!boolOr(event, "badge_printing_enabled", false)) throw new ApiError(422, "Badge printing is off for this event");
      Ticket t = ticket(eventId, ticketId);
      String name = zpl(((t.firstName == null ? "" : t.firstName) + " " + (t.lastName == null ? "" : t.lastName)).trim());
      StringBuilder zpl = new StringBuilder();
      zpl.append("^XA\n^CI28\n^PW812\n^LL609\n");
      zpl.append("^FO40,40^A0N,64,64^FB732,2,0,L^FD").append(name).append("^FS\n");
      zpl.append("^FO40,190^A0N,36,36^FD").append(zpl(str(products.get(t.productId), "name"))).append("^FS\n");
      zpl.append("^FO40,240^A0N,28,28^FD").append(zpl(str(event, "title"))).append("^FS\n");
      String company = t.answers.entrySet().stream()
          .filter(a -> formFields.stream().anyMatch(f -> f.get("id").getAsInt() == a.getKey() && "Company".equalsIgnoreCase(str(f, "label"))))
          .map(Map.Entry::getValue).filter(v -> v != null && !v.isBlank()).findFirst().orElse(null);
      if (company != null) zpl.append("^FO40,280^A0N,28,28^FD").append(zpl(company)).append("^FS\n");
      if (t.bib != null) zpl.append("^FO520,330^A0N,72,72^FDBIB ").append(zpl(t.bib)).append("^FS\n");
      zpl.append("^FO40,330^BQN,2,6^FDQA,").append(zpl(t.barcode)).append("^FS\n");
      zpl.append("^FO40,570^A0N,22,22^FDTicket #").append(t.id).append("  Print ").append(t.printCount + 1).append("^FS\n");
      zpl.append("^XZ\n");
      JsonObject json = new JsonObject();
      json.addProperty("zpl", zpl.toString());
      return json;
    }

    JsonObject printCount(int userId, int eventId, int ticketId) {
      event(userId, eventId);
      Ticket t = ticket(eventId, ticketId);
      t.printCount++;
      t.updatedAt = now();
      JsonObject json = new JsonObject();
      json.addProperty("ticket_id", String.valueOf(t.id));
      json.addProperty("print_count", t.printCount);
      return json;
    }

    /** Each signature signs one ticket, or every ticket of a purchase when no ticket is named. */
    JsonObject signatures(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      JsonArray signed = new JsonArray();
      for (JsonElement e : array(body, "signatures")) {
        JsonObject s = e.getAsJsonObject();
        List<Ticket> targets = new ArrayList<>();
        String ticketId = str(s, "ticket_id");
        String purchaseId = str(s, "event_purchase_id");
        if (ticketId != null && !ticketId.isEmpty()) {
          targets.add(ticket(eventId, intSegment(ticketId)));
        } else if (purchaseId != null) {
          tickets.values().stream().filter(t -> t.eventId == eventId && purchaseId.equals(t.purchaseId)).forEach(targets::add);
          if (targets.isEmpty()) throw new ApiError(404, "Purchase " + purchaseId + " not found");
        } else {
          throw new ApiError(422, "ticket_id or event_purchase_id is required");
        }
        if (str(s, "signature") == null && str(s, "typed_signature") == null) throw new ApiError(422, "signature or typed_signature is required");
        for (Ticket t : targets) {
          t.signature = str(s, "signature");
          t.typedSignature = str(s, "typed_signature");
          t.signatureCreatedAt = now();
          t.updatedAt = now();
          signed.add(String.valueOf(t.id));
        }
      }
      JsonObject json = new JsonObject();
      json.add("signed", signed);
      return json;
    }

    JsonObject orderTickets(int userId, int eventId, String purchaseId) {
      event(userId, eventId);
      Purchase purchase = purchases.get(purchaseId);
      if (purchase == null || purchase.eventId != eventId) throw new ApiError(404, "Purchase " + purchaseId + " not found");
      JsonArray list = new JsonArray();
      tickets.values().stream().filter(t -> purchaseId.equals(t.purchaseId)).forEach(t -> list.add(ticketJson(t)));
      JsonObject json = new JsonObject();
      json.add("tickets", list);
      return json;
    }

    // ------------------------------------------------------------------ bibs

    JsonObject scanBib(int userId, int eventId, String code) {
      JsonObject event = event(userId, eventId);
      if (!boolOr(event, "bib_codes_enabled", false)) throw new ApiError(422, "Bib codes are off for this event");
      Ticket t = tickets.values().stream()
          .filter(x -> x.eventId == eventId && code.equalsIgnoreCase(x.bib))
          .findFirst().orElseThrow(() -> new ApiError(404, "Bib " + code + " not found"));
      Scan scan = findScan(eventId, userId, t.id, "bib");
      JsonObject bib = new JsonObject();
      bib.addProperty("id", t.id);
      bib.addProperty("event_id", eventId);
      bib.addProperty("ticket_id", t.id);
      bib.addProperty("ticket_type", str(products.get(t.productId), "name"));
      bib.addProperty("bib_code_number", t.bib);
      bib.addProperty("ticket_holder", holder(t));
      bib.addProperty("email", t.email);
      bib.add("custom_fields", customFields(t, isVendor(userId, eventId)));
      bib.addProperty("notes", scan == null ? t.notes : scan.notes);
      JsonObject json = new JsonObject();
      json.add("bib_code", bib);
      return json;
    }

    JsonObject assignBib(int userId, int eventId, JsonObject body) {
      JsonObject event = event(userId, eventId);
      if (!boolOr(event, "bib_codes_enabled", false)) throw new ApiError(422, "Bib codes are off for this event");
      Ticket t = ticket(eventId, intValue(body.get("ticket_id")));
      String number = str(body, "number");
      if (number == null || number.isBlank()) throw new ApiError(422, "number is required");
      String bib = number.trim();
      Ticket holder = tickets.values().stream()
          .filter(x -> x.eventId == eventId && x.id != t.id && bib.equalsIgnoreCase(x.bib))
          .findFirst().orElse(null);
      if (holder != null) throw new ApiError(409, "Bib " + bib + " already belongs to ticket " + holder.id);
      t.bib = bib;
      t.updatedAt = now();
      JsonObject json = new JsonObject();
      json.addProperty("bib_code", bib);
      json.addProperty("ticket_holder", holder(t));
      return json;
    }

    JsonObject destroyBibs(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      JsonArray cleared = new JsonArray();
      for (JsonElement e : array(body, "ticket_ids")) {
        Ticket t = tickets.get(intValue(e));
        if (t != null && t.eventId == eventId && t.bib != null) {
          t.bib = null;
          t.updatedAt = now();
          cleared.add(String.valueOf(t.id));
        }
      }
      JsonObject json = new JsonObject();
      json.add("cleared", cleared);
      return json;
    }

    // ------------------------------------------------------------------ vendor scans

    private Scan findScan(int eventId, int userId, int ticketId, String kind) {
      return scans.stream()
          .filter(s -> s.eventId == eventId && s.userId == userId && s.ticketId == ticketId && s.kind.equals(kind))
          .findFirst().orElse(null);
    }

    /** Records (or updates) the user's scan of a ticket: a bib scan when a bib code comes along. */
    private Scan upsertScan(int userId, int eventId, String ticketIdText, String notes, String bibCode) {
      Ticket t = null;
      if (ticketIdText != null && !ticketIdText.isEmpty()) {
        try {
          t = tickets.get(Integer.parseInt(ticketIdText.trim()));
        } catch (NumberFormatException ignored) {
          final String code = ticketIdText.trim();
          t = tickets.values().stream().filter(x -> code.equals(x.barcode)).findFirst().orElse(null);
        }
      }
      if (t == null && bibCode != null) {
        t = tickets.values().stream().filter(x -> x.eventId == eventId && bibCode.equalsIgnoreCase(x.bib)).findFirst().orElse(null);
      }
      if (t == null || t.eventId != eventId) throw new ApiError(404, "Ticket " + ticketIdText + " not found");
      String kind = bibCode == null || bibCode.isEmpty() ? "badge" : "bib";
      Scan scan = findScan(eventId, userId, t.id, kind);
      if (scan == null) {
        scan = new Scan();
        scan.id = ++nextScanId;
        scan.eventId = eventId;
        scan.userId = userId;
        scan.ticketId = t.id;
        scan.kind = kind;
        scan.scannedAt = now();
        scans.add(scan);
      }
      if (notes != null) scan.notes = notes;
      if (scan.notes == null) scan.notes = "";
      if ("bib".equals(kind)) scan.bibCode = bibCode;
      scan.updatedAt = now();
      return scan;
    }

    JsonObject createScan(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      Scan scan = upsertScan(userId, eventId, str(body, "ticket_id"), str(body, "notes"), str(body, "bib_code"));
      JsonObject json = new JsonObject();
      json.addProperty("scanned_badge_id", scan.id);
      json.addProperty("message", "Scan of " + holder(tickets.get(scan.ticketId)) + " saved");
      return json;
    }

    JsonObject batchScans(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      int count = 0;
      for (JsonElement e : array(body, "scan_data")) {
        JsonObject item = e.getAsJsonObject();
        upsertScan(userId, eventId, str(item, "ticket_id"), str(item, "notes"), str(item, "bib_code"));
        count++;
      }
      JsonObject json = new JsonObject();
      json.addProperty("message", count + " scans saved");
      json.addProperty("count", count);
      return json;
    }

    JsonObject scanJson(Scan scan) {
      Ticket t = tickets.get(scan.ticketId);
      JsonObject json = new JsonObject();
      json.addProperty("id", scan.id);
      json.addProperty("ticket_holder", holder(t));
      json.addProperty("ticket_id", scan.ticketId);
      json.addProperty("event_id", scan.eventId);
      json.addProperty("notes", scan.notes);
      json.addProperty("ticket_type", str(products.get(t.productId), "name"));
      json.addProperty("email", t.email == null ? "" : t.email);
      json.addProperty("bib_code_number", t.bib);
      json.addProperty("kind", scan.kind);
      json.addProperty("user_id", scan.userId);
      json.addProperty("scanned_at", scan.scannedAt);
      return json;
    }

    JsonObject scannedBadges(int userId, int eventId) {
      event(userId, eventId);
      JsonArray list = new JsonArray();
      scans.stream().filter(s -> s.eventId == eventId && s.userId == userId).forEach(s -> list.add(scanJson(s)));
      JsonObject json = new JsonObject();
      json.add("scanned_badges", list);
      return json;
    }

    JsonObject emailBadges(int userId, int eventId, JsonObject body) {
      JsonObject event = event(userId, eventId);
      String email = str(body, "email");
      if (!isEmail(email)) throw new ApiError(422, "A valid e-mail is required");
      JsonArray badges = scannedBadges(userId, eventId).getAsJsonArray("scanned_badges");
      JsonObject message = new JsonObject();
      message.addProperty("channel", "email");
      message.addProperty("to", email);
      message.addProperty("subject", "Scanned badges - " + str(event, "title"));
      message.add("badges", badges);
      outbox.add(message);
      JsonObject json = new JsonObject();
      json.addProperty("message", badges.size() + " scanned badges sent to " + email);
      return json;
    }

    /** Tickets of the event with the user's badge / bib scan, changed at or after "after". */
    JsonObject offlineScanningData(int userId, int eventId, Request r) {
      event(userId, eventId);
      long after = r.queryInt("after") == null ? 0 : r.queryInt("after");
      List<Ticket> changed = new ArrayList<>();
      for (Ticket t : tickets.values()) {
        if (t.eventId != eventId) continue;
        long changedAt = t.updatedAt;
        for (Scan s : scans) if (s.ticketId == t.id && s.userId == userId) changedAt = Math.max(changedAt, s.updatedAt);
        if (after <= 0 || changedAt >= after) changed.add(t);
      }
      JsonObject json = new JsonObject();
      json.addProperty("fetched_data_on_server_at", now());
      Integer page = r.queryInt("page");
      JsonArray list = new JsonArray();
      for (Ticket t : page(changed, page == null ? 1 : page, json)) {
        JsonObject item = ticketJson(t);
        item.addProperty("ticket_id", String.valueOf(t.id));
        item.remove("id");
        item.addProperty("ticket_holder", holder(t));
        item.add("reserved_seat", t.seat == null ? JsonNull.INSTANCE : t.seat.deepCopy());
        item.add("badge_scan", scanBrief(findScan(eventId, userId, t.id, "badge")));
        item.add("bib_scan", scanBrief(findScan(eventId, userId, t.id, "bib")));
        list.add(item);
      }
      json.add("updated_data", list);
      return json;
    }

    private JsonElement scanBrief(Scan scan) {
      if (scan == null) return JsonNull.INSTANCE;
      JsonObject json = new JsonObject();
      json.addProperty("id", scan.id);
      json.addProperty("notes", scan.notes == null ? "" : scan.notes);
      json.addProperty("scanned_at", scan.scannedAt);
      return json;
    }

    // ------------------------------------------------------------------ promo codes and questions

    private JsonObject findPromo(int eventId, String code) {
      if (code == null || code.isBlank()) return null;
      JsonObject promo = promos.get(eventId + ":" + code.trim().toUpperCase(Locale.US));
      if (promo == null) return null;
      if (promo.has("_expires_at") && promo.get("_expires_at").getAsLong() < now()) return null;
      int maxUses = intOr(promo, "max_uses", Integer.MAX_VALUE);
      if (promoUses.getOrDefault(str(promo, "code").toUpperCase(Locale.US), 0) >= maxUses) return null;
      return promo;
    }

    private boolean promoApplies(JsonObject promo, JsonObject product) {
      if (promo == null) return false;
      JsonElement ids = promo.get("product_ids");
      if (ids == null || ids.isJsonNull()) return isTicketType(product);
      for (JsonElement id : ids.getAsJsonArray()) if (id.getAsInt() == product.get("id").getAsInt()) return true;
      return false;
    }

    private static BigDecimal discounted(JsonObject promo, BigDecimal price) {
      BigDecimal result = price;
      int percent = intOr(promo, "percent_off", 0);
      if (percent > 0) result = price.multiply(BigDecimal.valueOf(100 - percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
      String off = str(promo, "price_off");
      if (off != null) result = result.subtract(new BigDecimal(off));
      return result.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    JsonObject promoCode(int userId, int eventId, String code) {
      event(userId, eventId);
      JsonObject promo = findPromo(eventId, code);
      if (promo == null) throw new ApiError(404, "Promo code " + code + " is not valid for this event");
      JsonObject display = new JsonObject(), posDisplay = new JsonObject(), ids = new JsonObject(), fees = new JsonObject(), posFees = new JsonObject();
      for (JsonObject p : eventProducts(eventId)) {
        if (!promoApplies(promo, p)) continue;
        String id = String.valueOf(p.get("id").getAsInt());
        BigDecimal price = discounted(promo, money(p.get("price")));
        display.addProperty(id, plain(price));
        posDisplay.addProperty(id, plain(price));
        ids.addProperty(id, str(p, "name"));
        fees.addProperty(id, plain(moneyOr(p, "fee")));
        posFees.addProperty(id, plain(moneyOr(p, "pos_fee")));
      }
      JsonObject promotion = new JsonObject();
      promotion.add("display_prices", display);
      promotion.add("pos_display_prices", posDisplay);
      promotion.add("product_ids", ids);
      promotion.add("fees", fees);
      promotion.add("pos_fees", posFees);
      promotion.addProperty("percent_off", intOr(promo, "percent_off", 0));
      promotion.addProperty("currency", str(events.get(eventId), "currency"));
      promotion.addProperty("price_off", str(promo, "price_off"));
      promotion.addProperty("code", str(promo, "code"));
      JsonObject json = new JsonObject();
      json.add("promotion", promotion);
      return json;
    }

    private List<JsonObject> fields(int eventId, int productId) {
      return formFields.stream()
          .filter(f -> f.get("event_id").getAsInt() == eventId && f.get("product_id").getAsInt() == productId)
          .collect(Collectors.toList());
    }

    /** One entry per asked product, plus product 0 for the order-level questions. */
    JsonArray checkFormFields(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      List<Integer> ids = new ArrayList<>();
      for (JsonElement e : array(body, "product_ids")) ids.add(intValue(e));
      if (!ids.contains(0)) ids.add(0);
      JsonArray list = new JsonArray();
      for (int productId : ids) {
        if (productId != 0) product(eventId, productId);
        List<JsonObject> fields = fields(eventId, productId);
        JsonObject json = new JsonObject();
        json.addProperty("product_id", productId);
        json.addProperty("has_form_fields", !fields.isEmpty());
        json.addProperty("has_required_fields", fields.stream().anyMatch(f -> boolOr(f, "required", false)));
        list.add(json);
      }
      return list;
    }

    /** True when a required question of the product is left empty in any of the answer sets. */
    JsonObject validateResponses(int userId, int eventId, int productId, JsonObject body) {
      event(userId, eventId);
      if (productId != 0) product(eventId, productId);
      List<JsonObject> required = fields(eventId, productId).stream().filter(f -> boolOr(f, "required", false)).collect(Collectors.toList());
      JsonArray sets = array(body, "form_field_responses_array");
      int quantity = intOr(body, "quantity", sets.size());
      boolean missing = !required.isEmpty() && sets.size() < Math.max(1, quantity);
      for (JsonElement e : sets) {
        Map<Integer, String> answers = answers(e.getAsJsonObject());
        for (JsonObject field : required) {
          String answer = answers.get(field.get("id").getAsInt());
          if (answer == null || answer.isBlank()) missing = true;
        }
      }
      JsonObject json = new JsonObject();
      json.addProperty("at_least_one_required", missing);
      return json;
    }

    private static Map<Integer, String> answers(JsonObject formFieldResponse) {
      Map<Integer, String> answers = new LinkedHashMap<>();
      for (JsonElement r : array(formFieldResponse, "responses")) {
        JsonObject response = r.getAsJsonObject();
        if (response.has("form_field_id")) answers.put(intValue(response.get("form_field_id")), str(response, "response"));
      }
      return answers;
    }

    /** Every free-product rule of the event, with how many units this cart earns. */
    JsonArray freeProducts(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      Map<Integer, Integer> cart = new HashMap<>();
      for (JsonElement e : array(body, "ticket_types")) {
        JsonObject item = e.getAsJsonObject();
        if (item.has("product_id")) cart.merge(intValue(item.get("product_id")), intOr(item, "quantity", 0), Integer::sum);
      }
      Map<Integer, Integer> earned = earnedFree(eventId, cart);
      JsonArray list = new JsonArray();
      for (Map.Entry<Integer, Integer> entry : earned.entrySet()) {
        JsonObject product = products.get(entry.getKey());
        JsonObject json = new JsonObject();
        json.addProperty("product_id", entry.getKey());
        json.addProperty("name", str(product, "name"));
        json.addProperty("quantity", Math.min(entry.getValue(), Math.max(0, available(product))));
        list.add(json);
      }
      return list;
    }

    private Map<Integer, Integer> earnedFree(int eventId, Map<Integer, Integer> cart) {
      Map<Integer, Integer> earned = new LinkedHashMap<>();
      for (JsonObject rule : freeRules) {
        if (rule.get("event_id").getAsInt() != eventId) continue;
        int units = cart.getOrDefault(rule.get("with_product_id").getAsInt(), 0) * intOr(rule, "per_ticket", 1);
        earned.merge(rule.get("product_id").getAsInt(), units, Integer::sum);
      }
      return earned;
    }

    // ------------------------------------------------------------------ sales

    /**
     * Prices the cart (free units; on card sales the promo discount and card fees, as the app prices cash
     * without either), checks stock, and records the purchase. Cash purchases are paid and issue their
     * tickets at once; card purchases wait as "pending" (holding their stock) for pos/stripe_purchases/complete.
     */
    JsonObject purchase(int userId, JsonObject body, boolean card) {
      int eventId = intValue(body.get("event_id"));
      JsonObject event = event(userId, eventId);
      if (!boolOr(event, "pos_enabled", false)) throw new ApiError(403, "Point of sale is off for this event");
      if (card && !String.valueOf(str(event, "payment_method")).toLowerCase(Locale.US).contains("stripe")) {
        throw new ApiError(422, "Card payments are not set up for this event");
      }
      if (!card && !boolOr(event, "pos_cash_sales_enabled", false)) throw new ApiError(403, "Cash sales are off for this event");
      JsonArray items = array(body, "product_array");
      if (items.size() == 0) throw new ApiError(422, "product_array is empty");
      String code = str(body, "promo_code");
      JsonObject promo = findPromo(eventId, code);
      if (code != null && !code.isBlank() && promo == null) throw new ApiError(422, "Promo code " + code + " is not valid");

      Map<Integer, Integer> cart = new HashMap<>();
      for (JsonElement e : items) {
        JsonObject item = e.getAsJsonObject();
        int productId = intValue(item.get("product_id"));
        if (isTicketType(product(eventId, productId))) cart.merge(productId, intOr(item, "quantity", 0), Integer::sum);
      }
      Map<Integer, Integer> freeLeft = earnedFree(eventId, cart);

      Purchase purchase = new Purchase();
      purchase.id = String.valueOf(++nextPurchaseSeq);
      purchase.eventId = eventId;
      purchase.email = str(body, "email");
      purchase.fullName = null;
      purchase.payment = card ? "card" : "cash";
      purchase.status = card ? "pending" : "paid";
      purchase.promoCode = promo == null ? null : str(promo, "code");
      purchase.vmtToken = str(body, "vmt_reservation_token");
      purchase.soldBy = userId;
      purchase.createdAt = now();
      if (body.has("form_field_responses_array")) purchase.formResponses = array(body, "form_field_responses_array").deepCopy();

      Map<String, Integer> wanted = new HashMap<>();
      for (JsonElement e : items) {
        JsonObject item = e.getAsJsonObject();
        int productId = intValue(item.get("product_id"));
        JsonObject product = product(eventId, productId);
        int quantity = intOr(item, "quantity", 0);
        if (quantity <= 0) throw new ApiError(422, "Quantity must be positive for product " + productId);
        if (boolOr(product, "hidden", false) || str(product, "archived_at") != null) throw new ApiError(422, str(product, "name") + " is not on sale");
        Integer optionId = null;
        JsonObject pricing = product;
        String optionText = str(item, "product_option_id");
        if (optionText != null && !optionText.isEmpty()) {
          optionId = intSegment(optionText);
          JsonObject option = options.get(optionId);
          if (option == null || optionProduct.get(optionId) != productId) throw new ApiError(422, "Option " + optionText + " does not belong to product " + productId);
          if (boolOr(option, "hidden", false)) throw new ApiError(422, "Option " + optionText + " is not on sale");
          if (optionAvailable(option) < wanted.merge("o" + optionId, quantity, Integer::sum)) throw new ApiError(409, str(product, "name") + " (" + str(option, "value") + ") is sold out");
          pricing = option;
        }
        if (available(product) < wanted.merge("p" + productId, quantity, Integer::sum)) throw new ApiError(409, str(product, "name") + " has not enough left");
        Line line = new Line();
        line.productId = productId;
        line.optionId = optionId;
        line.quantity = quantity;
        line.unitBase = money(pricing.get("price"));
        line.unitDiscounted = card && promoApplies(promo, product) ? discounted(promo, line.unitBase) : line.unitBase;
        line.unitFee = card ? (pricing.has("pos_fee") ? money(pricing.get("pos_fee")) : moneyOr(product, "pos_fee")) : BigDecimal.ZERO;
        line.freeQuantity = Math.min(quantity, freeLeft.getOrDefault(productId, 0));
        freeLeft.computeIfPresent(productId, (k, v) -> v - line.freeQuantity);
        int paid = quantity - line.freeQuantity;
        purchase.lines.add(line);
        purchase.subtotal = purchase.subtotal.add(line.unitBase.multiply(BigDecimal.valueOf(quantity)));
        purchase.discount = purchase.discount.add(line.unitBase.subtract(line.unitDiscounted).multiply(BigDecimal.valueOf(paid)))
            .add(line.unitBase.multiply(BigDecimal.valueOf(line.freeQuantity)));
        purchase.fees = purchase.fees.add(line.unitFee.multiply(BigDecimal.valueOf(paid)));
      }
      // The event's POS transaction fee is added once per order, to cash and card totals alike (as the app's totals do).
      purchase.transactionFee = moneyOr(event, "pos_transaction_fee");
      purchase.total = purchase.subtotal.subtract(purchase.discount).add(purchase.fees).add(purchase.transactionFee).setScale(2, RoundingMode.HALF_UP);
      purchases.put(purchase.id, purchase);
      if (purchase.promoCode != null) promoUses.merge(purchase.promoCode.toUpperCase(Locale.US), 1, Integer::sum);

      JsonObject json = new JsonObject();
      json.addProperty("event_purchase_id", purchase.id);
      json.addProperty("total", plain(purchase.total));
      if (card) {
        long cents = purchase.total.movePointRight(2).longValue();
        purchase.clientSecret = "pi_" + purchase.id + "_secret_" + cents + "_" + randomToken().substring(0, 8);
        json.addProperty("client_secret", purchase.clientSecret);
      } else {
        issueTickets(purchase);
      }
      return json;
    }

    /** One ticket per unit; answers go to the matching units, order-level answers to all. */
    private void issueTickets(Purchase purchase) {
      Map<Integer, List<Map<Integer, String>>> answersByProduct = new HashMap<>();
      Map<Integer, String> orderAnswers = new LinkedHashMap<>();
      String firstName = null, lastName = null;
      for (JsonElement e : purchase.formResponses) {
        JsonObject response = e.getAsJsonObject();
        int productId = response.has("product_id") ? intValue(response.get("product_id")) : 0;
        Map<Integer, String> answers = answers(response);
        if (productId == 0) orderAnswers.putAll(answers); else answersByProduct.computeIfAbsent(productId, k -> new ArrayList<>()).add(answers);
        for (JsonElement r : array(response, "responses")) {
          String label = String.valueOf(str(r.getAsJsonObject(), "label")).toLowerCase(Locale.US);
          String value = str(r.getAsJsonObject(), "response");
          if (value == null || value.isBlank()) continue;
          if (label.contains("first name") && firstName == null) firstName = value.trim();
          if (label.contains("last name") && lastName == null) lastName = value.trim();
        }
      }
      if (firstName == null) firstName = "Walk-up";
      if (lastName == null) lastName = "Guest";
      Map<Integer, Integer> used = new HashMap<>();
      long now = now();
      for (Line line : purchase.lines) {
        for (int i = 0; i < line.quantity; i++) {
          Ticket t = new Ticket();
          t.id = ++nextTicketId;
          t.eventId = purchase.eventId;
          t.productId = line.productId;
          t.optionId = line.optionId;
          t.purchaseId = purchase.id;
          t.firstName = firstName;
          t.lastName = lastName;
          t.email = purchase.email;
          t.barcode = "BL" + purchase.eventId + "-" + t.id + "-" + randomToken().substring(0, 4).toUpperCase(Locale.US);
          t.pricePaid = i < line.freeQuantity ? BigDecimal.ZERO.setScale(2) : line.unitDiscounted.add(line.unitFee);
          t.seat = seatFor(purchase, t);
          t.answers.putAll(orderAnswers);
          int index = used.merge(line.productId, 1, Integer::sum) - 1;
          List<Map<Integer, String>> sets = answersByProduct.get(line.productId);
          if (sets != null && index < sets.size()) t.answers.putAll(sets.get(index));
          t.createdAt = now;
          t.updatedAt = now;
          tickets.put(t.id, t);
        }
      }
    }

    /**
     * The seat of a new ticket of a seat-map ticket type: one its purchase's reservation holds, else the
     * first free seat (best available); null when the type has no seats or none is left.
     */
    private JsonObject seatFor(Purchase purchase, Ticket t) {
      Seat seat = seats.values().stream()
          .filter(s -> s.productId == t.productId && s.ticketId == null && (s.heldBy == null || s.heldBy.equals(purchase.vmtToken)))
          .min(Comparator.comparing(s -> s.heldBy == null)).orElse(null);
      if (seat == null) return null;
      seat.ticketId = t.id;
      seat.heldBy = null;
      JsonObject json = new JsonObject();
      json.addProperty("purchase_reserved_seat_id", ++nextReservedSeatId);
      json.addProperty("seat_id", seat.id);
      json.addProperty("section", seat.section);
      json.addProperty("row_label", seat.row);
      json.addProperty("seat_label", seat.label);
      return json;
    }

    /**
     * The seat map page's hold (its host's call, not one of Service's): the event's vmt_token and venue_id,
     * the seats picked ({section, row, seat}) and, when the map was opened again, the reservation to
     * replace. Answers the cart the page hands the app: {token, tickets} as CheckoutResponse reads it.
     */
    JsonObject holdSeats(JsonObject body) {
      JsonObject event = events.values().stream()
          .filter(e -> str(e, "vmt_token") != null && str(e, "vmt_token").equals(str(body, "token")) && String.valueOf(str(e, "venue_id")).equals(str(body, "venue_id")))
          .findFirst().orElseThrow(() -> new ApiError(401, "unknown seat map token or venue"));
      int eventId = event.get("id").getAsInt();
      String previous = str(body, "reservation_id");
      String token = previous != null && !previous.isEmpty() ? previous : "rsv_" + randomToken().substring(0, 16);
      freeSeats(eventId, token);
      JsonArray tickets = new JsonArray();
      for (JsonElement e : array(body, "seats")) {
        JsonObject pick = e.getAsJsonObject();
        Seat seat = seats.values().stream()
            .filter(s -> s.eventId == eventId && s.section.equals(str(pick, "section")) && s.row.equals(str(pick, "row")) && s.label.equals(str(pick, "seat")))
            .findFirst().orElseThrow(() -> new ApiError(404, "No seat " + pick));
        if (seat.ticketId != null || (seat.heldBy != null && !seat.heldBy.equals(token))) throw new ApiError(409, "Seat " + pick + " is taken");
        seat.heldBy = token;
        JsonObject product = products.get(seat.productId);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket_type_name", str(product, "name"));
        ticket.addProperty("currency", str(event, "currency"));
        ticket.addProperty("price", plain(money(product.get("price"))));
        ticket.addProperty("is_general", false);
        ticket.addProperty("area", seat.area);
        ticket.addProperty("section", seat.section);
        ticket.addProperty("row", seat.row);
        ticket.addProperty("seat", seat.label);
        ticket.addProperty("quantity", 1);
        ticket.addProperty("vendor_ticket_type_id", String.valueOf(seat.productId));
        tickets.add(ticket);
      }
      JsonObject json = new JsonObject();
      json.addProperty("token", token);
      json.add("tickets", tickets);
      return json;
    }

    /** Frees the seats held under a reservation token; how many. */
    private int freeSeats(int eventId, String token) {
      int freed = 0;
      for (Seat seat : seats.values()) {
        if (seat.eventId == eventId && token.equals(seat.heldBy)) {
          seat.heldBy = null;
          freed++;
        }
      }
      return freed;
    }

    JsonObject completeStripe(int userId, JsonObject body) {
      String id = str(body, "event_purchase_id");
      Purchase purchase = id == null ? null : purchases.get(id);
      if (purchase == null) throw new ApiError(404, "Purchase " + id + " not found");
      event(userId, purchase.eventId);
      JsonObject json = new JsonObject();
      if ("pending".equals(purchase.status)) {
        purchase.status = "paid";
        issueTickets(purchase);
        json.addProperty("message", "Purchase " + purchase.id + " completed");
      } else {
        json.addProperty("message", "Purchase " + purchase.id + " was already " + purchase.status);
      }
      json.addProperty("status", purchase.status);
      return json;
    }

    JsonObject connectionToken(int userId, JsonObject body) {
      int eventId = intValue(body.get("event_id"));
      JsonObject event = event(userId, eventId);
      if (!String.valueOf(str(event, "payment_method")).toLowerCase(Locale.US).contains("stripe")) {
        throw new ApiError(422, "Card payments are not set up for this event");
      }
      JsonObject json = new JsonObject();
      json.addProperty("secret", "pst_test_" + eventId + "_" + randomToken().substring(0, 24));
      return json;
    }

    JsonObject releaseSeats(int userId, int eventId, JsonObject body) {
      event(userId, eventId);
      String token = str(body, "vmt_reservation_token");
      int released = 0;
      if (token != null && !token.isEmpty()) {
        released = freeSeats(eventId, token);
        for (Purchase p : purchases.values()) {
          if (p.eventId == eventId && token.equals(p.vmtToken) && "pending".equals(p.status)) {
            p.status = "canceled";
          }
        }
      }
      JsonObject json = new JsonObject();
      json.addProperty("released", released);
      return json;
    }

    JsonObject receipt(int userId, JsonObject body, String channel) {
      String id = str(body, "event_purchase_id");
      Purchase purchase = id == null ? null : purchases.get(id);
      if (purchase == null) throw new ApiError(404, "Purchase " + id + " not found");
      event(userId, purchase.eventId);
      String to = channel.equals("email") ? str(body, "email") : str(body, "mobile_number");
      if (channel.equals("email") ? !isEmail(to) : to == null || to.replaceAll("\\D", "").length() < 7) {
        throw new ApiError(422, "A valid " + (channel.equals("email") ? "e-mail" : "mobile number") + " is required");
      }
      JsonObject message = new JsonObject();
      message.addProperty("channel", channel);
      message.addProperty("to", to.trim());
      message.addProperty("subject", "Your receipt " + purchase.id + " - " + str(events.get(purchase.eventId), "title"));
      message.add("purchase", purchaseJson(purchase));
      outbox.add(message);
      JsonObject json = new JsonObject();
      json.addProperty("message", "Receipt sent to " + to.trim());
      return json;
    }

    JsonObject purchaseJson(Purchase p) {
      JsonObject json = new JsonObject();
      json.addProperty("event_purchase_id", p.id);
      json.addProperty("event_id", p.eventId);
      json.addProperty("email", p.email);
      json.addProperty("payment", p.payment);
      json.addProperty("status", p.status);
      json.addProperty("promo_code", p.promoCode);
      json.addProperty("subtotal", plain(p.subtotal));
      json.addProperty("discount", plain(p.discount));
      json.addProperty("fees", plain(p.fees));
      json.addProperty("transaction_fee", plain(p.transactionFee));
      json.addProperty("total", plain(p.total));
      JsonArray lines = new JsonArray();
      for (Line line : p.lines) {
        JsonObject l = new JsonObject();
        l.addProperty("product_id", line.productId);
        l.addProperty("product_option_id", line.optionId);
        l.addProperty("quantity", line.quantity);
        l.addProperty("free_quantity", line.freeQuantity);
        l.addProperty("unit_price", plain(line.unitDiscounted.add(line.unitFee)));
        lines.add(l);
      }
      json.add("lines", lines);
      JsonArray ticketIds = new JsonArray();
      tickets.values().stream().filter(t -> p.id.equals(t.purchaseId)).forEach(t -> ticketIds.add(String.valueOf(t.id)));
      json.add("ticket_ids", ticketIds);
      return json;
    }

    // ------------------------------------------------------------------ helpers

    private static String holder(Ticket t) {
      String name = ((t.firstName == null ? "" : t.firstName) + " " + (t.lastName == null ? "" : t.lastName)).trim();
      return name.isEmpty() ? t.email : name;
    }

    private static boolean isEmail(String text) {
      return text != null && text.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Field data for ZPL: the command characters ^ and ~ cannot appear inside ^FD. */
    private static String zpl(String text) {
      return text == null ? "" : text.replace('^', ' ').replace('~', ' ');
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Small helpers

  static long now() {
    return System.currentTimeMillis() / 1000L;
  }

  /** The app's event date format, e.g. 2024-05-01T18:00:00+0000. */
  static String isoDate(long epochSeconds) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(epochSeconds * 1000L));
  }

  /** archived_at, e.g. 2024-01-05T12:00:00+00:00 (the app reads the offset with the XXX pattern). */
  static String archivedDate(long epochSeconds) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(epochSeconds * 1000L));
  }

  static String localTime(long epochSeconds, String timeZone) {
    SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone(timeZone == null ? "UTC" : timeZone));
    return format.format(new Date(epochSeconds * 1000L));
  }

  static JsonArray array(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static int intOr(JsonObject o, String key, int fallback) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? fallback : intValue(e);
  }

  static long longOr(JsonObject o, String key, long fallback) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? fallback : e.getAsLong();
  }

  static boolean boolOr(JsonObject o, String key, boolean fallback) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
  }

  /** An id sent as a number or as a numeric string. */
  static int intValue(JsonElement e) {
    if (e == null || e.isJsonNull()) throw new ApiError(422, "A required id is missing");
    try {
      JsonPrimitive p = e.getAsJsonPrimitive();
      return p.isNumber() ? p.getAsInt() : Integer.parseInt(p.getAsString().trim());
    } catch (RuntimeException ex) {
      throw new ApiError(422, "Not a number: " + e);
    }
  }

  static BigDecimal money(JsonElement e) {
    return e == null || e.isJsonNull() ? BigDecimal.ZERO.setScale(2) : e.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
  }

  static BigDecimal moneyOr(JsonObject o, String key) {
    return money(o.get(key));
  }

  static String plain(BigDecimal value) {
    return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  static void copy(JsonObject from, JsonObject to, String... keys) {
    for (String key : keys) to.add(key, from.has(key) ? from.get(key).deepCopy() : JsonNull.INSTANCE);
  }

  static int digits(String text) {
    String digits = text == null ? "" : text.replaceAll("\\D", "");
    return digits.isEmpty() ? 0 : Integer.parseInt(digits);
  }
}
