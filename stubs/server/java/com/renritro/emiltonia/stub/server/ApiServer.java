/*
 * A small in-memory stand-in for the app's API server, used by the tests and the start command.
 * It serves the paths of the app's Retrofit services (AuthService, UserService, BabyService,
 * ScaleService, ShareScaleService, SharedBabiesService, ShareService, InviteService,
 * PercentileService) on the JDK's HTTP server. JSON keys are snake_case, as the app's "basic" Gson
 * writes and reads them; answers are wrapped as {"status": ..., "message": ...}, errors are HTTP
 * 4xx with {"error_description": ...} (authentication) or {"message": ...}. Everything is kept in
 * memory and is gone after stop().
 */
package com.renritro.emiltonia.stub.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** WHO weight-for-age, boys, months 0..12: P3, P15, P50, P85, P97 in kg. */
    private static final double[][] WHO_BOYS = {
            {2.5, 2.9, 3.3, 3.9, 4.3}, {3.4, 3.9, 4.5, 5.1, 5.7}, {4.4, 4.9, 5.6, 6.3, 7.0},
            {5.1, 5.6, 6.4, 7.2, 7.9}, {5.6, 6.2, 7.0, 7.9, 8.6}, {6.1, 6.7, 7.5, 8.4, 9.2},
            {6.4, 7.1, 7.9, 8.9, 9.7}, {6.7, 7.4, 8.3, 9.3, 10.2}, {7.0, 7.7, 8.6, 9.6, 10.5},
            {7.2, 7.9, 8.9, 9.9, 10.9}, {7.5, 8.2, 9.2, 10.2, 11.2}, {7.7, 8.4, 9.4, 10.5, 11.5},
            {7.8, 8.6, 9.6, 10.8, 11.8}};

    /** WHO weight-for-age, girls, months 0..12: P3, P15, P50, P85, P97 in kg. */
    private static final double[][] WHO_GIRLS = {
            {2.4, 2.8, 3.2, 3.7, 4.2}, {3.2, 3.6, 4.2, 4.8, 5.4}, {4.0, 4.5, 5.1, 5.9, 6.5},
            {4.6, 5.1, 5.8, 6.7, 7.4}, {5.1, 5.6, 6.4, 7.3, 8.1}, {5.5, 6.1, 6.9, 7.8, 8.7},
            {5.8, 6.4, 7.3, 8.3, 9.2}, {6.1, 6.7, 7.6, 8.7, 9.6}, {6.3, 7.0, 7.9, 9.0, 10.0},
            {6.6, 7.3, 8.2, 9.3, 10.4}, {6.8, 7.5, 8.5, 9.6, 10.7}, {7.0, 7.7, 8.7, 9.9, 11.0},
            {7.1, 7.9, 8.9, 10.2, 11.3}};

    private static final String[] PERCENTILES = {"p3", "p15", "p50", "p85", "p97"};
    private static final double DAYS_PER_MONTH = 30.4375;

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<Integer, Baby> babies = new LinkedHashMap<>();
    private final Map<Integer, Scale> scales = new LinkedHashMap<>();
    private final Map<Integer, Sharing> sharings = new LinkedHashMap<>();
    private final Map<Integer, Invite> invites = new LinkedHashMap<>();
    /** One counter for every kind of record, so an id of one kind never names a record of another. */
    private int nextId = 1;

    private static final class User {
        int id;
        String email;
        String name;
        transient String password;
        String isMidwife;
        String createdAt;
        String updatedAt;
    }

    private static final class Baby {
        int id;
        int userId;
        String name;
        String birthday;
        float birthWeight;
        float birthSize;
        float headSize;
        String calcBirthDate;
        String gender;
        Integer lastUpdatedBy;
    }

    private static final class Scale {
        int id;
        float weight;
        Float bodySize;
        Float headSize;
        Float bodyTemperature;
        int babyId;
        String createdAt;
        String updatedAt;
        int lastEventBy;
    }

    /** A baby of ownerId shared with userId; its id is the shared_baby_id the receiver sees. */
    private static final class Sharing {
        int id;
        int userId;
        int babyId;
        Boolean inviteAccepted;
        String locale;
        transient int ownerId;
        transient boolean revoked;
    }

    private static final class Invite {
        int id;
        int userId;
        int sentToUserId;
        int babyId;
        Boolean accept;
        transient int sharingId;
    }

    private static final class ApiError extends RuntimeException {
        final int code;
        final String field;

        ApiError(int code, String field, String text) {
            super(text);
            this.code = code;
            this.field = field;
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    /** Serves on the port given; 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server stand-in at " + apiServer.baseUrl());
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String body = read(exchange.getRequestBody());
            JsonObject in = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (this) {
                out = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), in,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (ApiError e) {
            code = e.code;
            out = error(e.field, e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            code = 400;
            out = error("message", "Malformed request: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        // Every answer depends on the caller's token.
        exchange.getResponseHeaders().set("Vary", "Authorization");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private JsonElement route(String method, String path, JsonObject in, String authorization) {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        if (p.length < 2 || p.length > 3) throw notFound("Route");
        String route = method + " /" + p[0] + "/" + p[1] + (p.length == 3 ? "/{id}" : "");
        if (route.equals("POST /oauth/token")) return login(in);
        if (route.equals("POST /oauth/revoke")) {
            tokens.remove(str(in, "token"));
            return ok("Token revoked");
        }
        if (route.equals("POST /v1/users")) return ok(register(in));
        User me = authenticate(authorization);
        int id = p.length == 3 ? parseId(p[2]) : 0;
        switch (route) {
            case "GET /v1/users":
                return ok(me);
            case "GET /v1/users/{id}":
                return ok(found(users.get(id), "User"));
            case "PUT /v1/users/{id}":
                if (id != me.id) throw new ApiError(403, "message", "Only your own name can be changed");
                if (isBlank(str(in, "name"))) throw invalid("name is required");
                me.name = str(in, "name");
                me.updatedAt = now();
                return ok(me);
            case "POST /v1/confirm_users":
                return ok(found(userByEmail(str(in, "email")), "User"));

            case "GET /v1/babies": {
                List<JsonObject> list = new ArrayList<>();
                for (Baby b : babies.values()) if (b.userId == me.id) list.add(babyJson(b, null));
                return ok(list);
            }
            case "POST /v1/babies": {
                Baby b = new Baby();
                b.id = nextId++;
                b.userId = me.id;
                babies.put(b.id, fillBaby(b, in, me));
                return ok(babyJson(b, null));
            }
            case "GET /v1/babies/{id}":
                return ok(babyJson(ownBaby(id, me), null));
            case "PUT /v1/babies/{id}":
                return ok(babyJson(fillBaby(ownBaby(id, me), in, me), null));
            case "DELETE /v1/babies/{id}": {
                Baby b = ownBaby(id, me);
                babies.remove(b.id);
                scales.values().removeIf(s -> s.babyId == b.id);
                sharings.values().removeIf(s -> s.babyId == b.id);
                invites.values().removeIf(i -> i.babyId == b.id);
                return ok("Baby deleted");
            }

            case "GET /v1/scaling_events/{id}":
                return ok(scalesJson(ownBaby(id, me), false));
            case "POST /v1/scaling_events": {
                Baby b = ownBaby(intOf(in, "baby_id"), me);
                return ok(scaleJson(addScale(in, b, me), b, false));
            }
            case "DELETE /v1/scaling_events/{id}": {
                Scale s = found(scales.get(id), "Scaling event");
                ownBaby(s.babyId, me);
                scales.remove(s.id);
                return ok("Scaling event deleted");
            }

            case "GET /v1/shared_scaling_events/{id}": {
                Sharing sharing = receivedSharing(id, me);
                return ok(scalesJson(babies.get(sharing.babyId), sharing.revoked));
            }
            case "POST /v1/shared_scaling_events": {
                if (!in.has("scaling_event") || !in.get("scaling_event").isJsonObject()) {
                    throw invalid("scaling_event is required");
                }
                JsonObject event = in.getAsJsonObject("scaling_event");
                Sharing sharing = writable(receivedSharing(intOf(event, "baby_id"), me));
                Baby b = babies.get(sharing.babyId);
                return ok(scaleJson(addScale(event, b, me), b, false));
            }
            case "DELETE /v1/shared_scaling_events/{id}": {
                Scale s = found(scales.get(id), "Scaling event");
                writable(receivedSharing(s.babyId, me));
                if (s.lastEventBy != me.id) throw new ApiError(403, "message", "Only your own scaling events can be deleted");
                scales.remove(s.id);
                return ok("Scaling event deleted");
            }

            case "GET /v1/sharings": {
                List<JsonObject> list = new ArrayList<>();
                for (Sharing s : sharings.values()) if (s.ownerId == me.id && !s.revoked) list.add(sharingJson(s));
                return ok(list);
            }
            case "POST /v1/sharings": {
                Baby b = ownBaby(intOf(in, "baby_id"), me);
                User to = found(userByEmail(str(in, "email")), "User");
                Sharing s = new Sharing();
                s.id = nextId++;
                s.ownerId = me.id;
                s.userId = to.id;
                s.babyId = b.id;
                s.locale = str(in, "locale");
                sharings.put(s.id, s);
                Invite invite = new Invite();
                invite.id = nextId++;
                invite.userId = me.id;
                invite.sentToUserId = to.id;
                invite.babyId = b.id;
                invite.sharingId = s.id;
                invites.put(invite.id, invite);
                return ok(sharingJson(s));
            }
            case "DELETE /v1/sharings/{id}": {
                Sharing s = found(sharings.get(id), "Sharing");
                if (s.ownerId != me.id || s.revoked) throw notFound("Sharing");
                // An accepted sharing stays with its receiver, revoked; any other is withdrawn.
                if (Boolean.TRUE.equals(s.inviteAccepted)) {
                    s.revoked = true;
                } else {
                    removeSharing(s);
                }
                return ok("Sharing deleted");
            }

            case "GET /v1/invites": {
                List<JsonObject> list = new ArrayList<>();
                for (Invite i : invites.values()) if (i.sentToUserId == me.id) list.add(inviteJson(i));
                return ok(list);
            }
            case "GET /v1/invites/{id}":
                return ok(Collections.singletonList(inviteJson(receivedInvite(id, me))));
            case "PUT /v1/invites/{id}": {
                Invite i = receivedInvite(id, me);
                i.accept = in.has("accept") && !in.get("accept").isJsonNull() ? in.get("accept").getAsBoolean() : null;
                sharings.get(i.sharingId).inviteAccepted = i.accept;
                return ok(inviteJson(i));
            }
            case "DELETE /v1/invites/{id}": {
                Invite i = receivedInvite(id, me);
                invites.remove(i.id);
                sharings.get(i.sharingId).inviteAccepted = false;
                return ok("Invite declined");
            }

            case "GET /v1/shared_babies": {
                List<JsonObject> list = new ArrayList<>();
                for (Sharing s : sharings.values()) {
                    if (s.userId == me.id && Boolean.TRUE.equals(s.inviteAccepted)) list.add(babyJson(babies.get(s.babyId), s));
                }
                return ok(list);
            }
            case "GET /v1/shared_babies/{id}": {
                Sharing s = receivedSharing(id, me);
                return ok(babyJson(babies.get(s.babyId), s));
            }
            case "PUT /v1/shared_babies/{id}": {
                Sharing s = writable(receivedSharing(id, me));
                if (!in.has("baby") || !in.get("baby").isJsonObject()) throw invalid("baby is required");
                return ok(babyJson(fillBaby(babies.get(s.babyId), in.getAsJsonObject("baby"), me), s));
            }
            case "DELETE /v1/shared_babies/{id}": {
                Sharing s = found(sharings.get(id), "Shared baby");
                if (s.userId != me.id || !Boolean.TRUE.equals(s.inviteAccepted)) throw notFound("Shared baby");
                removeSharing(s);
                return ok("Shared baby deleted");
            }

            case "POST /v1/percentiles": {
                JsonObject percentile = in.has("percentile") && in.get("percentile").isJsonObject()
                        ? in.getAsJsonObject("percentile") : new JsonObject();
                int babyId = intOf(percentile, "baby_id");
                Baby b = babies.get(babyId);
                if (b == null || b.userId != me.id) b = babies.get(receivedSharing(babyId, me).babyId);
                return ok(percentiles(b));
            }
            default:
                throw notFound("Route");
        }
    }

    // ---- users ----

    private JsonObject login(JsonObject in) {
        User user = userByEmail(str(in, "email"));
        if (user == null || !user.password.equals(str(in, "password"))) {
            throw new ApiError(401, "error_description", "Invalid email or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        out.addProperty("message", "Logged in");
        out.addProperty("access_token", token);
        out.addProperty("user_name", user.name);
        out.addProperty("user_id", user.id);
        return out;
    }

    private User register(JsonObject in) {
        User user = new User();
        user.name = str(in, "name");
        user.email = str(in, "email");
        user.password = str(in, "password");
        if (isBlank(user.name) || isBlank(user.email) || isBlank(user.password)) {
            throw invalid("name, email and password are required");
        }
        if (userByEmail(user.email) != null) throw invalid("Email has already been taken");
        user.id = nextId++;
        user.isMidwife = str(in, "is_midwife");
        user.createdAt = user.updatedAt = now();
        users.put(user.id, user);
        return user;
    }

    private User authenticate(String authorization) {
        Integer id = authorization != null && authorization.startsWith("Bearer ")
                ? tokens.get(authorization.substring("Bearer ".length()).trim()) : null;
        if (id == null) throw new ApiError(401, "error_description", "The access token is missing, invalid or revoked");
        return users.get(id);
    }

    private User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    // ---- babies, weighings, sharings ----

    private Baby ownBaby(int id, User me) {
        Baby b = babies.get(id);
        if (b == null || b.userId != me.id) throw notFound("Baby");
        return b;
    }

    /** The newest accepted sharing of this baby with the caller. */
    private Sharing receivedSharing(int babyId, User me) {
        Sharing found = null;
        for (Sharing s : sharings.values()) {
            if (s.babyId == babyId && s.userId == me.id && Boolean.TRUE.equals(s.inviteAccepted)) found = s;
        }
        return found(found, "Shared baby");
    }

    private Sharing writable(Sharing s) {
        if (s.revoked) throw new ApiError(403, "message", "The sharing of this baby was revoked");
        return s;
    }

    private Invite receivedInvite(int id, User me) {
        Invite i = invites.get(id);
        if (i == null || i.sentToUserId != me.id) throw notFound("Invite");
        return i;
    }

    private void removeSharing(Sharing s) {
        sharings.remove(s.id);
        invites.values().removeIf(i -> i.sharingId == s.id);
    }

    private Baby fillBaby(Baby b, JsonObject in, User me) {
        Baby given = gson.fromJson(in, Baby.class);
        if (isBlank(given.name) || isBlank(given.gender) || isBlank(given.calcBirthDate) || date(given.birthday) == null) {
            throw invalid("name, birthday (yyyy-MM-dd), calc_birth_date and gender are required");
        }
        b.name = given.name;
        b.birthday = given.birthday;
        b.birthWeight = given.birthWeight;
        b.birthSize = given.birthSize;
        b.headSize = given.headSize;
        b.calcBirthDate = given.calcBirthDate;
        b.gender = given.gender;
        b.lastUpdatedBy = me.id;
        return b;
    }

    private Scale addScale(JsonObject in, Baby b, User me) {
        if (!in.has("weight")) throw invalid("weight is required");
        Scale s = gson.fromJson(in, Scale.class);
        s.id = nextId++;
        s.babyId = b.id;
        s.lastEventBy = me.id;
        s.createdAt = s.updatedAt = now();
        scales.put(s.id, s);
        return s;
    }

    private List<Scale> scalesOf(Baby b) {
        List<Scale> list = new ArrayList<>();
        for (Scale s : scales.values()) if (s.babyId == b.id) list.add(s);
        return list;
    }

    /** Age in days at the given day, from a birthday in yyyy-MM-dd. */
    private static long ageAt(Baby b, LocalDate day) {
        return ChronoUnit.DAYS.between(date(b.birthday), day);
    }

    private static long ageAt(Baby b, Scale s) {
        return ageAt(b, Instant.parse(s.createdAt).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    private JsonObject babyJson(Baby b, Sharing sharing) {
        JsonObject o = gson.toJsonTree(b).getAsJsonObject();
        List<Scale> list = scalesOf(b);
        o.addProperty("age", ageAt(b, LocalDate.now()));
        o.addProperty("last_weight", list.isEmpty() ? b.birthWeight : list.get(list.size() - 1).weight);
        o.addProperty("revoked", sharing != null && sharing.revoked);
        if (sharing != null) {
            o.addProperty("shared_baby_id", sharing.id);
            o.addProperty("is_shared_for_me", true);
        }
        return o;
    }

    private JsonObject scaleJson(Scale s, Baby b, boolean revoked) {
        JsonObject o = gson.toJsonTree(s).getAsJsonObject();
        o.addProperty("age", ageAt(b, s));
        o.addProperty("baby_author", b.userId);
        o.addProperty("is_revoke", revoked);
        return o;
    }

    /** The baby's weighings, oldest first. */
    private List<JsonObject> scalesJson(Baby b, boolean revoked) {
        List<JsonObject> list = new ArrayList<>();
        for (Scale s : scalesOf(b)) list.add(scaleJson(s, b, revoked));
        return list;
    }

    private JsonObject sharingJson(Sharing s) {
        JsonObject o = gson.toJsonTree(s).getAsJsonObject();
        User to = users.get(s.userId);
        o.addProperty("email", to.email);
        o.addProperty("name", to.name);
        return o;
    }

    private JsonObject inviteJson(Invite i) {
        JsonObject o = gson.toJsonTree(i).getAsJsonObject();
        Baby b = babies.get(i.babyId);
        o.addProperty("user_name", users.get(i.userId).name);
        o.addProperty("baby_name", b.name);
        o.addProperty("gender", b.gender);
        o.addProperty("baby_birthday", b.birthday);
        o.addProperty("age", ageAt(b, LocalDate.now()));
        return o;
    }

    /**
     * For each weighing: its age in days, its weight and the WHO P3..P97 in grams for the baby's
     * gender, interpolated between the monthly rows; ages past the table take its last row.
     */
    private List<JsonObject> percentiles(Baby b) {
        double[][] table = "male".equals(b.gender) ? WHO_BOYS : WHO_GIRLS;
        List<JsonObject> list = new ArrayList<>();
        for (Scale s : scalesOf(b)) {
            long age = ageAt(b, s);
            double months = Math.max(0, Math.min(age / DAYS_PER_MONTH, table.length - 1));
            int row = (int) Math.min(months, table.length - 2);
            double fraction = months - row;
            JsonObject o = new JsonObject();
            o.addProperty("age", age);
            for (int k = 0; k < PERCENTILES.length; k++) {
                double kg = table[row][k] + fraction * (table[row + 1][k] - table[row][k]);
                o.addProperty(PERCENTILES[k], Math.round(kg * 1000));
            }
            o.addProperty("scaling_event", s.weight);
            list.add(o);
        }
        return list;
    }

    // ---- helpers ----

    private JsonObject ok(Object message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("message", gson.toJsonTree(message));
        return o;
    }

    private static JsonObject error(String field, String text) {
        JsonObject o = new JsonObject();
        o.addProperty(field, text);
        return o;
    }

    private static <T> T found(T item, String what) {
        if (item == null) throw notFound(what);
        return item;
    }

    private static ApiError notFound(String what) {
        return new ApiError(404, "message", what + " not found");
    }

    private static ApiError invalid(String text) {
        return new ApiError(422, "message", text);
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw notFound("Record");
        }
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null;
    }

    private static int intOf(JsonObject in, String key) {
        if (!in.has(key) || in.get(key).isJsonNull()) throw invalid(key + " is required");
        return in.get(key).getAsInt();
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** ISO 8601 in UTC, to the millisecond. */
    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
