/*
 * Stand-in for the lottery back end (which can't be had): serves ApiService's paths over
 * loopback, in the app's process, from a small in-memory store seeded from standin-seed.json.
 * Requests come as {"body": AES(sessionKey, json)}; the session key is read from ApiManager, as
 * the real server reads it from the RSA-encrypted "key" header. Answers are plain JSON
 * {"code":0,"msg":"","data":...}. A request signed with the user's token must carry the token of
 * the user's latest login (Call.user). While it runs, each lottery's draws are pushed to the IM
 * stand-in's chat room as they fall due (BettingRoutes.pushDraws).
 */
package stubs.api;

import android.os.Handler;
import android.os.Looper;

import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.api.RequestConstants.RequestSigner;
import com.cp99.tz01.lottery.util.AesUtils;
import com.cp99.tz01.lottery.util.Md5Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubApiServer {
    private static final String CONTEXT = "/lottery-api/";
    private static StubApiServer instance;

    /** A path's answer: the data of a code-0 response; throw ApiError for another code. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** An error answer with its code and message. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path, headers, decrypted body and the store. */
    public static final class Call {
        public final String path;
        public final Map<String, String> headers;
        public final JsonObject body;
        public final JsonObject store;

        Call(String path, Map<String, String> headers, JsonObject body, JsonObject store) {
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.store = store;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /**
         * The signed-in user named by the userId header; code 110 where there is none. A request
         * signed with a token (not with the timestamp alone) must be signed with the user's current
         * one: code 110 where the user has none (logged out), 302 where a newer login replaced it.
         */
        public JsonObject user() throws ApiError {
            String id = header("userId");
            for (JsonElement u : store.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("userId").getAsString().equals(id)) {
                    String time = header("timestamp");
                    String token = user.has("token") ? user.get("token").getAsString() : "";
                    if (!Md5Util.md5(RequestSigner.signPrefix(time)).equals(header("sign"))
                            && !Md5Util.md5(RequestSigner.sign(time, token)).equals(header("sign"))) {
                        if (token.isEmpty()) throw new ApiError(110, "token invalid");
                        throw new ApiError(302, "账号已在其他设备登录");
                    }
                    return user;
                }
            }
            throw new ApiError(110, "token invalid");
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final Map<String, ApiError> failures = new HashMap<>();
    private JsonObject store;
    private Handler pushes;

    private StubApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(CONTEXT, this::serve);
        server.start();
        reset();
    }

    /** Starts the stand-in once and points the app's base-URL setting at it. */
    public static synchronized StubApiServer start() {
        if (instance == null) {
            try {
                instance = new StubApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiManager.BASE_URL_SETTING, instance.baseUrl());
        }
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    /**
     * Seeds the store again from the data file, forgets the calls, pushes draws from now on and
     * answers every path from its own route again.
     */
    public synchronized void reset() {
        InputStream in = StubApiServer.class.getResourceAsStream("/standin-seed.json");
        store = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        calls.clear();
        failures.clear();
        if (pushes != null) pushes.removeCallbacksAndMessages(null);
        pushes = new Handler(Looper.getMainLooper());
        BettingRoutes.pushDraws(store, pushes);
        AppRoutes.register(this);
        HomeRoutes.register(this);
        BettingRoutes.register(this);
        ResultsRoutes.register(this);
        AccountRoutes.register(this);
        MoneyRoutes.register(this);
        HelpRoutes.register(this);
    }

    /** Makes a path answer this error code and message (as a back end in trouble does) until reset. */
    public synchronized void fail(String path, int code, String msg) {
        failures.put(path, new ApiError(code, msg));
    }

    /** The path answers from its route again. */
    public synchronized void recover(String path) {
        failures.remove(path);
    }

    public JsonObject store() {
        return store;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route that answers a path now. */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    /** The calls received so far on a path, in order. */
    public synchronized List<Call> calls(String path) {
        List<Call> list = new ArrayList<>();
        for (Call c : calls) {
            if (c.path.equals(path)) list.add(c);
        }
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        JsonObject answer = new JsonObject();
        try {
            Route route = routes.get(path);
            if (route == null) throw new ApiError(404, "no such path: " + path);
            Call call;
            synchronized (this) {
                call = new Call(path, headers, decrypt(read(exchange.getRequestBody())), store);
                calls.add(call);
            }
            Object data;
            synchronized (this) {
                if (failures.containsKey(path)) throw failures.get(path);
                data = route.handle(call);
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
            answer.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
            answer.add("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
            answer.add("data", null);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The request's JSON: the envelope's body decrypted with the session key. */
    private JsonObject decrypt(String raw) throws ApiError {
        if (raw.isEmpty()) return new JsonObject();
        String cipher = JsonParser.parseString(raw).getAsJsonObject().get("body").getAsString();
        String json = AesUtils.decryptAes(ApiManager.getInstance().getSessionKey(), cipher);
        if (json == null) throw new ApiError(400, "body can't be decrypted");
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
