/* Stand-in API server: the paths of the buy tab and betting, and the draw pushes. */
package stubs.api;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Lotteries, their plays and periods, and bets. The lotteries and their play trees come from the
 * seed ("bettingLotteryTypes", "bettingLotteries"); periods follow each lottery's interval on the
 * Beijing clock (period number = day + number of the period in the day), and the numbers drawn
 * for a period come from a generator seeded with the lottery and period, so every call agrees. A
 * bet takes its total from the signed-in user's balance and is kept under "bets" for the orders
 * screens. The results routes read their draws from here too (pastDraws), so every screen agrees,
 * and each draw is pushed to the chat room of the system config when it falls due (pushDraws).
 */
final class BettingRoutes {
    private static final TimeZone BEIJING = TimeZone.getTimeZone("Asia/Shanghai");
    /** A period's numbers are drawn a minute after it closes. */
    private static final long DRAW_DELAY = 60 * 1000L;
    /** At most this many periods are listed ahead (tracking) or back (history). */
    private static final int MAX_PERIODS = 120;

    private BettingRoutes() {
    }

    static void register(StubApiServer server) {
        final Gson gson = server.gson;
        server.route("api/v2/lottery/queryLotteryList", BettingRoutes::lotteryTypes);
        server.route("api/v2/lottery/queryLottery", BettingRoutes::lotteries);
        server.route("api/v2/lottery/getLotteryDetailV2", call -> playInfo(call, gson));
        server.route("api/v2/lottery/queryPlayLayoutByBettingId", call -> playDetail(call, gson));
        server.route("api/v2/lottery/queryLotteryRecordListV2", BettingRoutes::currentRecord);
        server.route("api/v2/lottery/queryLotteryRecordList", BettingRoutes::nextRecords);
        server.route("api/v2/lottery/queryLotteryNumberByPeriod", BettingRoutes::numbersByPeriod);
        server.route("api/v2/lottery/betting", BettingRoutes::betting);
    }

    // ---- lotteries ----

    /** Lottery groups with their lotteries (BetLotteryTypeResult); lotteryType "" gives them all. */
    private static Object lotteryTypes(StubApiServer.Call call) throws StubApiServer.ApiError {
        String type = call.str("lotteryType");
        long now = System.currentTimeMillis();
        JsonArray groups = new JsonArray();
        for (JsonElement e : call.store.getAsJsonArray("bettingLotteryTypes")) {
            JsonObject group = e.getAsJsonObject();
            if (!isEmpty(type) && !type.equals(text(group, "lotteryType"))) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("lotteryType", text(group, "lotteryType"));
            out.addProperty("lotteryTypeName", text(group, "lotteryTypeName"));
            out.addProperty("code", text(group, "code"));
            JsonArray list = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("lotteryIds")) {
                JsonObject lottery = lottery(call, id.getAsString());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"lotteryId", "lotteryName", "lotteryIcon", "code", "status", "prizeIntervalDesc"}) {
                    item.addProperty(key, text(lottery, key));
                }
                item.addProperty("nextPrizeTime", period(lottery, now).end);
                item.addProperty("sysDate", now);
                list.add(item);
            }
            out.add("lotteryList", list);
            groups.add(out);
        }
        if (groups.size() == 0 && !isEmpty(type)) {
            throw new StubApiServer.ApiError(400, "彩种分类不存在");
        }
        JsonObject result = new JsonObject();
        result.add("lotteryTypeList", groups);
        return result;
    }

    /** Every lottery by id, name and code (List<LotteryItem>); a lotteryId picks one. */
    private static Object lotteries(StubApiServer.Call call) throws StubApiServer.ApiError {
        String lotteryId = call.str("lotteryId");
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.getAsJsonArray("bettingLotteries")) {
            JsonObject lottery = e.getAsJsonObject();
            if (isEmpty(lotteryId) || lotteryId.equals(text(lottery, "lotteryId"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"lotteryId", "lotteryName", "code", "lotteryIcon"}) {
                    item.addProperty(key, text(lottery, key));
                }
                list.add(item);
            }
        }
        if (list.size() == 0 && !isEmpty(lotteryId)) {
            throw new StubApiServer.ApiError(400, "彩种不存在");
        }
        return list;
    }

    // ---- plays ----

    /** The lottery's play tree and its default play (BetPlayInfo); layouts go out as JSON text. */
    private static Object playInfo(StubApiServer.Call call, Gson gson) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        String lotteryId = text(lottery, "lotteryId");
        JsonArray plays = new JsonArray();
        for (JsonElement e : lottery.getAsJsonArray("plays")) {
            plays.add(outPlay(e.getAsJsonObject(), lotteryId, gson));
        }
        JsonObject info = new JsonObject();
        JsonObject about = new JsonObject();
        about.addProperty("lotteryId", lotteryId);
        about.addProperty("code", text(lottery, "code"));
        info.add("lottery", about);
        info.add("lotteryPlayList", plays);
        info.add("defaulPlay", outPlay(leaf(lottery, text(lottery, "defaultPlayId")), lotteryId, gson));
        return info;
    }

    /** One play with its layout and betting id (BetPlay). */
    private static Object playDetail(StubApiServer.Call call, Gson gson) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        return outPlay(leaf(lottery, call.str("lotteryPlayId")), text(lottery, "lotteryId"), gson);
    }

    /** A copy of a play node as the app reads it: layout as text, betting id on the leaves. */
    private static JsonObject outPlay(JsonObject play, String lotteryId, Gson gson) {
        JsonObject out = new JsonObject();
        for (String key : play.keySet()) {
            if ("layout".equals(key)) {
                out.addProperty("layout", gson.toJson(play.get(key)));
            } else if (!"lotteryPlayList".equals(key)) {
                out.add(key, play.get(key).deepCopy());
            }
        }
        if (play.has("lotteryPlayList")) {
            JsonArray children = new JsonArray();
            for (JsonElement e : play.getAsJsonArray("lotteryPlayList")) {
                children.add(outPlay(e.getAsJsonObject(), lotteryId, gson));
            }
            out.add("lotteryPlayList", children);
        } else {
            out.addProperty("lotteryBettingId", lotteryId + "_" + text(play, "lotteryPlayId"));
        }
        return out;
    }

    /** The leaf play of an id; code 400 when the lottery has none. */
    private static JsonObject leaf(JsonObject lottery, String playId) throws StubApiServer.ApiError {
        List<String> names = new ArrayList<>();
        JsonObject found = findLeaf(lottery.getAsJsonArray("plays"), playId, names);
        if (found == null) {
            throw new StubApiServer.ApiError(400, "玩法不存在");
        }
        return found;
    }

    /** Depth-first search for a leaf; names collects the names on the way down. */
    private static JsonObject findLeaf(JsonArray plays, String playId, List<String> names) {
        for (JsonElement e : plays) {
            JsonObject play = e.getAsJsonObject();
            names.add(text(play, "playName"));
            if (play.has("lotteryPlayList")) {
                JsonObject found = findLeaf(play.getAsJsonArray("lotteryPlayList"), playId, names);
                if (found != null) {
                    return found;
                }
            } else if (text(play, "lotteryPlayId").equals(playId)) {
                return play;
            }
            names.remove(names.size() - 1);
        }
        return null;
    }

    /** The play's name as the orders show it: first level and leaf, e.g. "五星-复式". */
    private static String playName(JsonObject lottery, String playId) {
        List<String> names = new ArrayList<>();
        findLeaf(lottery.getAsJsonArray("plays"), playId, names);
        if (names.size() > 1) {
            return names.get(0) + "-" + names.get(names.size() - 1);
        }
        return names.isEmpty() ? "" : names.get(0);
    }

    // ---- periods ----

    /** The open period and the latest draws (BetRecordResult). */
    private static Object currentRecord(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        long now = System.currentTimeMillis();
        Period current = period(lottery, now);
        JsonArray records = new JsonArray();
        records.add(record(lottery, current, now));
        JsonArray history = new JsonArray();
        int num = Math.min(Math.max(intParam(call, "num", 10), 1), MAX_PERIODS);
        Period past = current;
        for (int i = 0; i < num; i++) {
            past = period(lottery, past.begin - 1);
            history.add(draw(lottery, past, now));
        }
        JsonObject result = new JsonObject();
        result.add("recordList", records);
        result.add("prizeHistoryList", history);
        return result;
    }

    /** The open period and the ones after it, num in all (BetRecordListResult). */
    private static Object nextRecords(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        int num = intParam(call, "num", 1);
        if (num < 1) {
            throw new StubApiServer.ApiError(400, "期数错误");
        }
        long now = System.currentTimeMillis();
        JsonArray records = new JsonArray();
        Period next = period(lottery, now);
        for (int i = 0; i < Math.min(num, MAX_PERIODS); i++) {
            records.add(record(lottery, next, now));
            next = period(lottery, next.end);
        }
        JsonObject result = new JsonObject();
        result.add("recordList", records);
        return result;
    }

    /** The draws of the periods asked for (List<BetPrizeHistory>); an undrawn one has no number. */
    private static Object numbersByPeriod(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject lottery = lottery(call, call.str("lotteryId"));
        long now = System.currentTimeMillis();
        JsonArray result = new JsonArray();
        JsonElement periods = call.body.get("periodNo");
        if (periods == null || !periods.isJsonArray()) {
            throw new StubApiServer.ApiError(400, "期号不能为空");
        }
        for (JsonElement e : periods.getAsJsonArray()) {
            result.add(draw(lottery, period(lottery, e.getAsString()), now));
        }
        return result;
    }

    private static JsonObject record(JsonObject lottery, Period period, long now) {
        JsonObject record = new JsonObject();
        record.addProperty("lotteryRecordId", text(lottery, "lotteryId") + "-" + period.no);
        record.addProperty("periodNo", period.no);
        record.addProperty("beginTime", period.begin);
        record.addProperty("endTime", period.end);
        record.addProperty("prizeTime", period.end + DRAW_DELAY);
        record.addProperty("sysDate", now);
        return record;
    }

    private static JsonObject draw(JsonObject lottery, Period period, long now) {
        JsonObject draw = new JsonObject();
        draw.addProperty("periodNo", period.no);
        long prizeTime = period.end + DRAW_DELAY;
        draw.addProperty("lotteryNumber", prizeTime <= now ? numbers(lottery, period) : "");
        draw.addProperty("prizeTime", prizeTime);
        return draw;
    }

    /** The number of the period open now; the results routes show it as the one on sale. */
    static String openPeriodNo(JsonObject lottery, long now) {
        return period(lottery, now).no;
    }

    /**
     * The draws of the periods closed before now, newest first, count in all (an undrawn one has
     * no number): the one source of draws for the results tab, the draw history and the trends.
     */
    static JsonArray pastDraws(JsonObject lottery, int count, long now) {
        JsonArray draws = new JsonArray();
        Period past = period(lottery, now);
        for (int i = 0; i < count; i++) {
            past = period(lottery, past.begin - 1);
            draws.add(draw(lottery, past, now));
        }
        return draws;
    }

    /**
     * Pushes each lottery's draws, from the first falling due after now, to the chat room the
     * system config names, as the IM back end does: each when it falls due on the handler's clock
     * (the main looper's, which a test runs on with idleFor).
     */
    static void pushDraws(JsonObject store, Handler handler) {
        String room = null;
        for (JsonElement e : store.getAsJsonArray("systemConfig")) {
            if ("chatRoomId".equals(text(e.getAsJsonObject(), "key"))) room = text(e.getAsJsonObject(), "value");
        }
        for (JsonElement e : store.getAsJsonArray("bettingLotteries")) {
            pushDraw(e.getAsJsonObject(), room, System.currentTimeMillis(), handler);
        }
    }

    /** Posts the push of the lottery's first draw falling due after the time, which posts the next. */
    private static void pushDraw(JsonObject lottery, String room, long after, Handler handler) {
        JsonObject draw = draw(lottery, period(lottery, after - DRAW_DELAY), Long.MAX_VALUE);
        long due = draw.get("prizeTime").getAsLong();
        draw.addProperty("lotteryId", text(lottery, "lotteryId"));
        handler.postDelayed(() -> {
            RongIMClient.deliver(Message.obtain(room, TextMessage.obtain(draw.toString())));
            pushDraw(lottery, room, due, handler);
        }, due - after);
    }

    /** The numbers drawn for a period, in the form the lottery's code writes them. */
    private static String numbers(JsonObject lottery, Period period) {
        Random random = new Random((text(lottery, "lotteryId") + period.no).hashCode());
        List<String> balls = new ArrayList<>();
        switch (text(lottery, "code")) {
            case "pk10":
                for (int i = 1; i <= 10; i++) {
                    balls.add(String.format(Locale.ROOT, "%02d", i));
                }
                Collections.shuffle(balls, random);
                return String.join(",", balls);
            case "6hc":
                for (int i = 1; i <= 49; i++) {
                    balls.add(String.format(Locale.ROOT, "%02d", i));
                }
                Collections.shuffle(balls, random);
                return String.join(",", balls.subList(0, 6)) + "+" + balls.get(6);
            case "ksan":
                for (int i = 0; i < 3; i++) {
                    balls.add(String.valueOf(1 + random.nextInt(6)));
                }
                Collections.sort(balls);
                return String.join(",", balls);
            case "pcdd":
                for (int i = 0; i < 3; i++) {
                    balls.add(String.valueOf(random.nextInt(10)));
                }
                return String.join(",", balls);
            default:
                for (int i = 0; i < 5; i++) {
                    balls.add(String.valueOf(random.nextInt(10)));
                }
                return String.join(",", balls);
        }
    }

    /** One period of a lottery: its number and when it opens and closes. */
    private static final class Period {
        final String no;
        final long begin;
        final long end;

        Period(String no, long begin, long end) {
            this.no = no;
            this.begin = begin;
            this.end = end;
        }
    }

    /** The period open at a time. */
    private static Period period(JsonObject lottery, long time) {
        long interval = lottery.get("intervalMinutes").getAsLong() * 60 * 1000L;
        Calendar day = Calendar.getInstance(BEIJING);
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long index = (time - day.getTimeInMillis()) / interval;
        long begin = day.getTimeInMillis() + index * interval;
        return new Period(dayFormat().format(new Date(day.getTimeInMillis()))
                + String.format(Locale.ROOT, "%03d", index + 1), begin, begin + interval);
    }

    /** The period of a number; code 400 for a number that is not one. */
    private static Period period(JsonObject lottery, String periodNo) throws StubApiServer.ApiError {
        try {
            Date day = dayFormat().parse(periodNo.substring(0, 8));
            int index = Integer.parseInt(periodNo.substring(8)) - 1;
            long interval = lottery.get("intervalMinutes").getAsLong() * 60 * 1000L;
            if (index < 0 || index * interval >= 24 * 3600 * 1000L) {
                throw new StubApiServer.ApiError(400, "期号错误：" + periodNo);
            }
            return period(lottery, day.getTime() + index * interval);
        } catch (ParseException | NumberFormatException | IndexOutOfBoundsException e) {
            throw new StubApiServer.ApiError(400, "期号错误：" + periodNo);
        }
    }

    private static SimpleDateFormat dayFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setTimeZone(BEIJING);
        return format;
    }

    // ---- bets ----

    /**
     * Places the bets of a BettingSummary: every entry in every period listed (num = multiple).
     * The periods must still be open, the plays the lottery's, and the total within the balance,
     * which is then reduced by it. Answers the new balance.
     */
    private static Object betting(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject user = call.user();
        JsonArray entries = array(call.body, "bettingInfoList");
        JsonArray records = array(call.body, "bettingRecordList");
        if (entries.size() == 0 || records.size() == 0) {
            throw new StubApiServer.ApiError(400, "投注内容为空");
        }
        double total = call.body.has("totalMoney") ? call.body.get("totalMoney").getAsDouble() : 0;
        if (total <= 0) {
            throw new StubApiServer.ApiError(400, "投注金额错误");
        }
        double balance = user.has("balance") ? user.get("balance").getAsDouble() : 0;
        if (total > balance) {
            throw new StubApiServer.ApiError(1004, "余额不足");
        }
        long now = System.currentTimeMillis();
        List<JsonObject> bets = new ArrayList<>();
        for (JsonElement r : records) {
            JsonObject record = r.getAsJsonObject();
            int num = record.has("num") ? record.get("num").getAsInt() : 1;
            if (num < 1) {
                throw new StubApiServer.ApiError(400, "倍数错误");
            }
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject lottery = lottery(call, text(entry, "lotteryId"));
                if ("0".equals(text(lottery, "status"))) {
                    throw new StubApiServer.ApiError(1005, text(lottery, "lotteryName") + "维护中，暂停投注");
                }
                leaf(lottery, text(entry, "lotteryPlayId"));
                Period period = period(lottery, text(record, "periodNo"));
                if (period.end <= now) {
                    throw new StubApiServer.ApiError(1003, "第" + period.no + "期已截止投注");
                }
                if (isEmpty(text(entry, "lotteryNumber"))) {
                    throw new StubApiServer.ApiError(400, "投注号码为空");
                }
                bets.add(bet(call, user, lottery, entry, period.no, num, now, bets.size()));
            }
        }
        JsonArray stored = bets(call);
        for (JsonObject bet : bets) {
            stored.add(bet);
        }
        double left = Math.round((balance - total) * 100) / 100.0;
        user.addProperty("balance", left);
        return left;
    }

    /** One stored bet, with the fields of BettingItem and BettingInfo. */
    private static JsonObject bet(StubApiServer.Call call, JsonObject user, JsonObject lottery, JsonObject entry,
                                  String periodNo, int num, long now, int index) {
        SimpleDateFormat stamp = new SimpleDateFormat("yyMMdd", Locale.ROOT);
        stamp.setTimeZone(BEIJING);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        time.setTimeZone(BEIJING);
        String seq = stamp.format(new Date(now)) + String.format(Locale.ROOT, "%05d", bets(call).size() + index + 1);
        double money = entry.has("bettingMoney") ? entry.get("bettingMoney").getAsDouble() : 0;
        JsonObject bet = new JsonObject();
        bet.addProperty("userBettingInfoId", "B" + seq);
        bet.addProperty("userBettingRecordId", "R" + seq);
        bet.addProperty("userId", text(user, "userId"));
        bet.addProperty("userCode", text(user, "userCode"));
        bet.addProperty("lotteryId", text(lottery, "lotteryId"));
        bet.addProperty("lotteryName", text(lottery, "lotteryName"));
        bet.addProperty("periodNo", periodNo);
        bet.addProperty("playName", playName(lottery, text(entry, "lotteryPlayId")));
        bet.addProperty("buyLotteryNumber", text(entry, "lotteryNumber"));
        bet.addProperty("buyNum", entry.has("bettingNum") ? entry.get("bettingNum").getAsInt() : 1);
        bet.addProperty("buyMoney", Math.round(money * num * 100) / 100.0);
        bet.addProperty("odds", text(entry, "odds"));
        bet.addProperty("rebate", entry.has("rebate") ? entry.get("rebate").getAsDouble() : 0);
        bet.addProperty("prize", 0.0);
        bet.addProperty("status", "00");
        bet.addProperty("statusDesc", "待开奖");
        bet.addProperty("lotteryNumber", "");
        bet.addProperty("createTime", time.format(new Date(now)));
        return bet;
    }

    private static JsonArray bets(StubApiServer.Call call) {
        if (!call.store.has("bets")) {
            call.store.add("bets", new JsonArray());
        }
        return call.store.getAsJsonArray("bets");
    }

    // ---- helpers ----

    /** The lottery of an id; code 400 when there is none. */
    static JsonObject lottery(StubApiServer.Call call, String lotteryId) throws StubApiServer.ApiError {
        for (JsonElement e : call.store.getAsJsonArray("bettingLotteries")) {
            if (e.getAsJsonObject().get("lotteryId").getAsString().equals(lotteryId)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubApiServer.ApiError(400, "彩种不存在");
    }

    private static JsonArray array(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int intParam(StubApiServer.Call call, String name, int defaultValue) throws StubApiServer.ApiError {
        JsonElement e = call.body.get(name);
        if (e == null || e.isJsonNull()) {
            return defaultValue;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new StubApiServer.ApiError(400, name + "参数错误");
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
