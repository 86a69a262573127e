/* Stand-in API server: the paths of the results tab, trends and bet orders. */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The lotteries shown are the store's "resultsLotteries" (name, code, official link, ball positions
 * and numbers); their periods, draws and status come from BettingRoutes (pastDraws, the same clock
 * and generator the betting screen reads), and trends are computed from those draws. Bet orders
 * are the store's "bets" (saved by the betting route); an agent may also open an order of his
 * team (HelpRoutes.teamBet) but cancels only his own. queryLottery is left to BettingRoutes.
 */
final class ResultsRoutes {
    /** Draws a trend chart covers. */
    private static final int TREND_ROWS = 30;
    /** Closed periods the draw history goes back. */
    private static final int HISTORY_PERIODS = 50;

    private ResultsRoutes() {
    }

    static void register(StubApiServer server) {
        server.route("api/v2/lottery/queryPrizeList", ResultsRoutes::prizeList);
        server.route("api/v2/lottery/queryPrizeHistoryList", ResultsRoutes::prizeHistory);
        server.route("api/v2/trend/queryDisplays", ResultsRoutes::displays);
        server.route("api/v2/trend/queryTrend", ResultsRoutes::trend);
        server.route("api/v2/betting/queryBettingInfoList", ResultsRoutes::bettingList);
        server.route("api/v2/betting/queryBettingInfoById", ResultsRoutes::bettingById);
        server.route("api/v2/betting/cancleBettingRecord", ResultsRoutes::cancelBetting);
    }

    // ---- draw results ----

    /** The latest draw of every lottery (LotteryListResult). */
    private static Object prizeList(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.getAsJsonArray("resultsLotteries")) {
            JsonObject lottery = e.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("lotteryId", lottery.get("lotteryId"));
            info.add("lotteryName", lottery.get("lotteryName"));
            info.add("lotteryIcon", lottery.get("lotteryIcon"));
            info.add("code", lottery.get("code"));
            info.addProperty("selfFlag", Integer.parseInt(lottery.get("selfFlag").getAsString()));
            JsonArray history = history(call, lottery.get("lotteryId").getAsString());
            if (history.size() > 0) {
                JsonObject last = history.get(0).getAsJsonObject();
                info.add("periodNo", last.get("periodNo"));
                info.add("lotteryNumber", last.get("lotteryNumber"));
                info.add("lastPrizeTime", last.get("prizeTime"));
            }
            list.add(info);
        }
        JsonObject result = new JsonObject();
        result.add("lotteryList", list);
        return result;
    }

    /** One page of a lottery's draws, newest first, after the period now on sale (LotteryPrizeDetail). */
    private static Object prizeHistory(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        int pageNum = intParam(call, "pageNum", 1);
        int pageSize = intParam(call, "pageSize", 20);
        if (pageNum < 1 || pageSize < 1) {
            throw new StubApiServer.ApiError(400, "分页参数错误");
        }
        JsonObject betting = BettingRoutes.lottery(call, lottery.get("lotteryId").getAsString());
        long now = System.currentTimeMillis();
        String periodNo = BettingRoutes.openPeriodNo(betting, now);
        JsonArray all = new JsonArray();
        JsonObject opening = new JsonObject();
        opening.addProperty("periodNo", periodNo);
        opening.addProperty("lotteryNumber", "");
        opening.addProperty("prizeTime", 0);
        all.add(opening);
        all.addAll(BettingRoutes.pastDraws(betting, HISTORY_PERIODS, now));

        JsonObject detail = new JsonObject();
        for (String key : new String[]{"lotteryId", "lotteryName", "lotteryIcon", "selfFlag", "officialUrl", "code"}) {
            detail.add(key, lottery.get(key));
        }
        detail.addProperty("periodNo", periodNo);
        detail.add("status", betting.get("status"));
        JsonObject result = new JsonObject();
        result.add("lottery", detail);
        result.add("prizeHistoryList", page(all, pageNum, pageSize));
        return result;
    }

    // ---- trends ----

    /** The trend charts of a lottery: one per ball position, and the distribution of all numbers. */
    private static Object displays(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        JsonArray positions = lottery.getAsJsonArray("positions");
        JsonArray basic = new JsonArray();
        for (int i = 0; i < positions.size(); i++) {
            basic.add(display("pos" + (i + 1), positions.get(i).getAsString(), null));
        }
        JsonArray distribution = new JsonArray();
        distribution.add(display("dist", "号码分布", null));
        JsonArray groups = new JsonArray();
        groups.add(display("basic", "基本走势", basic));
        groups.add(display("distribution", "号码分布", distribution));
        return groups;
    }

    private static JsonObject display(String id, String name, JsonArray children) {
        JsonObject display = new JsonObject();
        display.addProperty("displayId", id);
        display.addProperty("displayName", name);
        if (children != null) {
            display.add("children", children);
        }
        return display;
    }

    /**
     * One chart (BetSlip): the last draws oldest first; per number column a ball where it was drawn,
     * else the number of draws since it last was; then the count, average and longest misses, and
     * the longest run of each column.
     */
    private static Object trend(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        String displayId = call.str("displayId");
        int positionCount = lottery.getAsJsonArray("positions").size();
        int position = -1;
        if (displayId != null && displayId.startsWith("pos")) {
            try {
                position = Integer.parseInt(displayId.substring(3)) - 1;
            } catch (NumberFormatException e) {
                position = -2;
            }
        }
        if (!"dist".equals(displayId) && (position < 0 || position >= positionCount)) {
            throw new StubApiServer.ApiError(400, "走势类型不存在");
        }
        List<String> numbers = strings(lottery.getAsJsonArray("numbers"));
        JsonArray history = history(call, lottery.get("lotteryId").getAsString());
        List<JsonObject> draws = new ArrayList<>();
        for (int i = Math.min(TREND_ROWS, history.size()) - 1; i >= 0; i--) {
            draws.add(history.get(i).getAsJsonObject());
        }

        int columns = numbers.size();
        int[] miss = new int[columns];
        int[] hits = new int[columns];
        int[] maxMiss = new int[columns];
        int[] run = new int[columns];
        int[] maxRun = new int[columns];
        JsonArray body = new JsonArray();
        for (JsonObject draw : draws) {
            String number = draw.get("lotteryNumber").getAsString();
            String[] balls = number.split("[,+]");
            List<String> drawn = new ArrayList<>();
            if (position >= 0) {
                drawn.add(balls[position]);
            } else {
                Collections.addAll(drawn, balls);
            }
            JsonArray normal = new JsonArray();
            normal.add(draw.get("periodNo"));
            normal.add(number);
            JsonArray content = new JsonArray();
            for (int c = 0; c < columns; c++) {
                JsonObject cell = new JsonObject();
                boolean hit = drawn.contains(numbers.get(c));
                if (hit) {
                    hits[c]++;
                    miss[c] = 0;
                    run[c]++;
                    cell.addProperty("value", numbers.get(c));
                } else {
                    miss[c]++;
                    run[c] = 0;
                    cell.addProperty("value", String.valueOf(miss[c]));
                }
                maxMiss[c] = Math.max(maxMiss[c], miss[c]);
                maxRun[c] = Math.max(maxRun[c], run[c]);
                cell.addProperty("hit", hit);
                content.add(cell);
            }
            JsonObject row = new JsonObject();
            row.add("normal", normal);
            row.add("content", content);
            body.add(row);
        }

        JsonArray calculate = new JsonArray();
        calculate.add(calculateRow("出现次数", hits));
        int[] average = new int[columns];
        for (int c = 0; c < columns; c++) {
            average[c] = (draws.size() - hits[c]) / (hits[c] + 1);
        }
        calculate.add(calculateRow("平均遗漏", average));
        calculate.add(calculateRow("最大遗漏", maxMiss));
        calculate.add(calculateRow("最大连出", maxRun));

        JsonObject head = new JsonObject();
        JsonArray headNormal = new JsonArray();
        headNormal.add("期号");
        headNormal.add("开奖号码");
        head.add("normal", headNormal);
        head.add("content", lottery.getAsJsonArray("numbers"));
        JsonObject config = new JsonObject();
        config.addProperty("showLine", position >= 0);

        JsonObject result = new JsonObject();
        result.add("config", config);
        result.add("head", head);
        result.add("bodyList", body);
        result.add("calculateList", calculate);
        return result;
    }

    private static JsonObject calculateRow(String name, int[] values) {
        JsonArray content = new JsonArray();
        for (int value : values) {
            content.add(String.valueOf(value));
        }
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.add("content", content);
        return row;
    }

    // ---- bet orders ----

    /**
     * The user's bets, newest first, filtered by status, lottery and buy date (gtBuyTime and
     * ltBuyTime are days, both included), one page (current is 1-based) (BettingItemPage).
     */
    private static Object bettingList(StubApiServer.Call call) throws StubApiServer.ApiError {
        String userId = call.user().get("userId").getAsString();
        String status = call.str("status");
        String lotteryId = call.str("lotteryId");
        String from = call.str("gtBuyTime");
        String to = call.str("ltBuyTime");
        int current = intParam(call, "current", 1);
        int size = intParam(call, "size", 20);
        if (current < 1 || size < 1) {
            throw new StubApiServer.ApiError(400, "分页参数错误");
        }
        List<JsonObject> bets = new ArrayList<>();
        for (JsonElement e : bets(call)) {
            JsonObject bet = e.getAsJsonObject();
            String day = text(bet, "createTime");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (userId.equals(text(bet, "userId"))
                    && (isEmpty(status) || status.equals(text(bet, "status")))
                    && (isEmpty(lotteryId) || lotteryId.equals(text(bet, "lotteryId")))
                    && (isEmpty(from) || day.compareTo(from) >= 0)
                    && (isEmpty(to) || day.compareTo(to) <= 0)) {
                bets.add(bet);
            }
        }
        Collections.sort(bets, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "createTime").compareTo(text(a, "createTime"));
            }
        });
        JsonArray all = new JsonArray();
        for (JsonObject bet : bets) {
            all.add(bet);
        }
        JsonObject result = new JsonObject();
        result.add("bettingInfoList", page(all, current, size));
        result.addProperty("total", all.size());
        return result;
    }

    /** One of the user's bets, or of his team's (BettingDetail). */
    private static Object bettingById(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject teamBet = HelpRoutes.teamBet(call, call.str("userBettingRecordId"));
        JsonObject result = new JsonObject();
        result.add("bettingInfo", teamBet != null ? teamBet : userBet(call));
        return result;
    }

    /** Cancels a bet still waiting for its draw and gives its stake back to the user's balance. */
    private static Object cancelBetting(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject user = call.user();
        JsonObject bet = userBet(call);
        if (!"00".equals(text(bet, "status"))) {
            throw new StubApiServer.ApiError(1001, "该注单已开奖或已撤单，不能撤销");
        }
        bet.addProperty("status", "05");
        bet.addProperty("statusDesc", "已撤单");
        double balance = user.has("balance") ? user.get("balance").getAsDouble() : 0;
        user.addProperty("balance", balance + bet.get("buyMoney").getAsDouble());
        return new JsonObject();
    }

    private static JsonObject userBet(StubApiServer.Call call) throws StubApiServer.ApiError {
        String userId = call.user().get("userId").getAsString();
        String id = call.str("userBettingRecordId");
        for (JsonElement e : bets(call)) {
            JsonObject bet = e.getAsJsonObject();
            if (id != null && id.equals(text(bet, "userBettingRecordId")) && userId.equals(text(bet, "userId"))) {
                return bet;
            }
        }
        throw new StubApiServer.ApiError(1002, "注单不存在");
    }

    private static JsonArray bets(StubApiServer.Call call) {
        if (!call.store.has("bets")) {
            call.store.add("bets", new JsonArray());
        }
        return call.store.getAsJsonArray("bets");
    }

    // ---- helpers ----

    /** The lottery of an id (or of an id the app knows it by); code 400 when there is none. */
    private static JsonObject lottery(StubApiServer.Call call, String lotteryId) throws StubApiServer.ApiError {
        JsonObject aliases = call.store.getAsJsonObject("resultsLotteryAliases");
        if (lotteryId != null && aliases != null && aliases.has(lotteryId)) {
            lotteryId = aliases.get(lotteryId).getAsString();
        }
        for (JsonElement e : call.store.getAsJsonArray("resultsLotteries")) {
            if (e.getAsJsonObject().get("lotteryId").getAsString().equals(lotteryId)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubApiServer.ApiError(400, "彩种不存在");
    }

    /** The drawn periods of a lottery, newest first (those still waiting for their numbers left out). */
    private static JsonArray history(StubApiServer.Call call, String lotteryId) throws StubApiServer.ApiError {
        JsonArray drawn = new JsonArray();
        for (JsonElement e : BettingRoutes.pastDraws(BettingRoutes.lottery(call, lotteryId), HISTORY_PERIODS,
                System.currentTimeMillis())) {
            if (!e.getAsJsonObject().get("lotteryNumber").getAsString().isEmpty()) {
                drawn.add(e);
            }
        }
        return drawn;
    }

    private static JsonArray page(JsonArray all, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < all.size() && i < pageNum * pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int intParam(StubApiServer.Call call, String name, int fallback) throws StubApiServer.ApiError {
        String value = call.str(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StubApiServer.ApiError(400, "参数错误: " + name);
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
