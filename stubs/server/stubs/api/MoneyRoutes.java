/* Stand-in API server: the paths of the charge, recharge records, withdraw and statements. */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * Store keys (seed: standin-seed.json):
 *   payTypes        the pay types and their channels (PayTopType with onAndOffList); a channel
 *                   with "payMode": "transfer" answers its orders with an order number
 *   dictItems       dictName -> [{itemKey, itemValue}] (RECHARGE_USER_TYPE, RECHARGE_TYPE,
 *                   TAKE_FEE, TRADE_TYPE)
 *   rechargeRecords [{userId, userRechargeId, createTime, rechargeType, rechargeTypeDesc, totalFee,
 *                   totalFeeDetail, status, statusDesc}]
 *   takeFeeRecords  [{userId, userTakeFeeId, takeFee, accountName, bankName, bankNo, status,
 *                   statusDesc, takeFeeTime, remark}]
 *   balanceDetails  the statement: [{userId, tradeType, tradeTypeDesc, tradeTime, amount}];
 *                   tradeType 01 recharge, 02 withdrawal, 03 bet, 04 prize. takeFee adds its row
 *                   here; a bet route may add its own (tradeType "03", amount negative).
 * The user's balance, pay password (the MD5 the app sends, set by the account routes' setPayPwd)
 * and bank cards are the "balance", "payPassword" and "bankList" of the user object in "users".
 */
final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register(StubApiServer server) {
        // the pay types the signed-in user may charge with, each with its channels
        server.route("api/v2/user/getUsablePayType", call -> {
            call.user();
            return call.store.getAsJsonArray("payTypes");
        });

        // a dictionary's items: payer types, recharge types, withdrawal states, trade types
        server.route("api/v2/sysDict/queryItemList", call -> {
            String dictName = call.str("dictName");
            if (dictName == null || dictName.isEmpty()) throw new StubApiServer.ApiError(1, "字典名称不能为空");
            JsonElement items = call.store.getAsJsonObject("dictItems").get(dictName);
            JsonObject answer = new JsonObject();
            answer.add("itemList", items == null ? new JsonArray() : items);
            return answer;
        });

        // a recharge: stored as a pending record of the user; answers the order to pay
        server.route("api/v2/user/recharge", call -> {
            JsonObject user = call.user();
            double fee = amountOf(call.str("totalFee"), "充值金额不正确");
            String rechargeType = call.str("rechargeType");
            if (rechargeType == null || rechargeType.isEmpty()) throw new StubApiServer.ApiError(1, "充值方式不能为空");
            JsonObject channel;
            if ("01".equals(rechargeType)) {
                channel = findChannel(call.store, "companyAccountId", call.str("companyAccountId"));
                if (channel == null) throw new StubApiServer.ApiError(1, "收款账户不存在");
            } else {
                channel = findChannel(call.store, "channelId", call.str("channelId"));
                if (channel == null) throw new StubApiServer.ApiError(1, "充值渠道不存在");
                if (channel.has("bankList") && channel.getAsJsonArray("bankList").size() > 0
                        && findBank(channel, call.str("bankCode")) == null) {
                    throw new StubApiServer.ApiError(1, "请选择付款银行");
                }
            }
            JsonArray records = call.store.getAsJsonArray("rechargeRecords");
            String id = "R" + stamp() + String.format(Locale.ROOT, "%03d", records.size() + 1);
            String name = channel.has("channelName") ? channel.get("channelName").getAsString()
                    : channel.get("bankName").getAsString();
            JsonObject record = new JsonObject();
            record.addProperty("userId", user.get("userId").getAsString());
            record.addProperty("userRechargeId", id);
            record.addProperty("createTime", now());
            record.addProperty("rechargeType", rechargeType);
            record.addProperty("rechargeTypeDesc", name);
            record.addProperty("totalFee", money(fee));
            record.addProperty("totalFeeDetail", name + "充值" + money(fee) + "元");
            record.addProperty("status", "00");
            record.addProperty("statusDesc", "待审核");
            records.add(record);

            JsonObject order = new JsonObject();
            if (!"01".equals(rechargeType)) {
                order.addProperty("url", "https://pay.example/qr?order=" + id);
                if (channel.has("payMode") && "transfer".equals(channel.get("payMode").getAsString())) {
                    order.addProperty("order", id);
                }
            }
            return order;
        });

        // the user's recharges, newest first, filtered by type and date, paged
        server.route("api/v2/user/queryRechargeList", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = filter(call, user, "rechargeRecords", "rechargeTypeArray", "rechargeType", "createTime");
            JsonObject answer = new JsonObject();
            answer.add("rechargeList", page(call, rows));
            answer.addProperty("total", rows.size());
            return answer;
        });

        // a withdrawal: checks the fund password, the card and the balance; deducts and stores it
        server.route("api/v2/user/takeFee", call -> {
            JsonObject user = call.user();
            if (!user.has("payPassword")) throw new StubApiServer.ApiError(1, "请先设置资金密码");
            if (!user.get("payPassword").getAsString().equalsIgnoreCase(String.valueOf(call.str("payPwd")))) {
                throw new StubApiServer.ApiError(1, "资金密码错误");
            }
            JsonObject card = findCard(user, call.str("userBankId"));
            if (card == null) throw new StubApiServer.ApiError(1, "请选择提现银行卡");
            double fee = amountOf(call.str("totalFee"), "提现金额不正确");
            double balance = user.get("balance").getAsDouble();
            if (fee > balance) throw new StubApiServer.ApiError(1, "余额不足");
            user.addProperty("balance", Math.round((balance - fee) * 100) / 100.0);

            JsonArray records = call.store.getAsJsonArray("takeFeeRecords");
            String time = now();
            JsonObject record = new JsonObject();
            record.addProperty("userId", user.get("userId").getAsString());
            record.addProperty("userTakeFeeId", "T" + stamp() + String.format(Locale.ROOT, "%03d", records.size() + 1));
            record.addProperty("takeFee", fee);
            record.add("accountName", card.get("accountName"));
            record.add("bankName", card.get("bankName"));
            record.add("bankNo", card.get("bankNo"));
            record.addProperty("status", "00");
            record.addProperty("statusDesc", "审核中");
            record.addProperty("takeFeeTime", time);
            record.addProperty("remark", "");
            records.add(record);

            JsonObject detail = new JsonObject();
            detail.addProperty("userId", user.get("userId").getAsString());
            detail.addProperty("tradeType", "02");
            detail.addProperty("tradeTypeDesc", "提现");
            detail.addProperty("tradeTime", time);
            detail.addProperty("amount", "-" + money(fee));
            call.store.getAsJsonArray("balanceDetails").add(detail);
            return new JsonObject();
        });

        // the user's withdrawals, newest first, filtered by state and date, paged
        server.route("api/v2/user/queryTakeFeeList", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = filter(call, user, "takeFeeRecords", "statusArray", "status", "takeFeeTime");
            JsonObject answer = new JsonObject();
            answer.add("takeFeeList", page(call, rows));
            answer.addProperty("total", rows.size());
            return answer;
        });

        // the statement: the user's recharges, withdrawals, bets and prizes, filtered by trade type
        // and date, newest first, paged
        server.route("api/v2/user/queryBalanceDetailList", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = filter(call, user, "balanceDetails", "tradeTypeArray", "tradeType", "tradeTime");
            JsonObject answer = new JsonObject();
            answer.add("balanceDetailList", page(call, rows));
            answer.addProperty("total", rows.size());
            return answer;
        });
    }

    /** The rows of a store list that belong to the user and pass the request's type and date filters. */
    private static List<JsonObject> filter(StubApiServer.Call call, JsonObject user, String key,
                                           String typesField, String typeField, String timeField)
            throws StubApiServer.ApiError {
        List<String> types = new ArrayList<>();
        JsonElement typeArray = call.body.get(typesField);
        if (typeArray != null && typeArray.isJsonArray()) {
            for (JsonElement t : typeArray.getAsJsonArray()) types.add(t.getAsString());
        }
        String start = call.str("startTime");
        String end = call.str("endTime");
        if (start != null && end != null && !start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
            throw new StubApiServer.ApiError(1, "开始日期不能晚于结束日期");
        }
        String userId = user.get("userId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.store.getAsJsonArray(key)) {
            JsonObject row = e.getAsJsonObject();
            String day = row.get(timeField).getAsString().substring(0, 10);
            if (!userId.equals(row.get("userId").getAsString())) continue;
            if (!types.isEmpty() && !types.contains(row.get(typeField).getAsString())) continue;
            if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
            rows.add(row);
        }
        rows.sort((a, b) -> b.get(timeField).getAsString().compareTo(a.get(timeField).getAsString()));
        return rows;
    }

    /** The page the request's current (from 1) and size ask for. */
    private static JsonArray page(StubApiServer.Call call, List<JsonObject> rows) throws StubApiServer.ApiError {
        int current = intOf(call.body.get("current"), 1);
        int size = intOf(call.body.get("size"), 20);
        if (current < 1 || size < 1) throw new StubApiServer.ApiError(1, "分页参数错误");
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The channel or company account of any pay type whose field has the value. */
    private static JsonObject findChannel(JsonObject store, String field, String value) {
        if (value == null) return null;
        for (JsonElement type : store.getAsJsonArray("payTypes")) {
            for (JsonElement c : type.getAsJsonObject().getAsJsonArray("onAndOffList")) {
                JsonObject channel = c.getAsJsonObject();
                if (channel.has(field) && value.equals(channel.get(field).getAsString())) return channel;
            }
        }
        return null;
    }

    private static JsonObject findBank(JsonObject channel, String bankCode) {
        for (JsonElement b : channel.getAsJsonArray("bankList")) {
            if (b.getAsJsonObject().get("bankCode").getAsString().equals(bankCode)) return b.getAsJsonObject();
        }
        return null;
    }

    /** The user's bank card with that id (bound through the account routes' bandingBankInfo). */
    private static JsonObject findCard(JsonObject user, String userBankId) {
        if (userBankId == null || !user.has("bankList")) return null;
        for (JsonElement e : user.getAsJsonArray("bankList")) {
            if (userBankId.equals(e.getAsJsonObject().get("userBankId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A positive amount in yuan from the request's text; an error with the message otherwise. */
    private static double amountOf(String text, String message) throws StubApiServer.ApiError {
        try {
            double amount = Double.parseDouble(text);
            if (amount > 0) return amount;
        } catch (NumberFormatException | NullPointerException e) {
            // answered below
        }
        throw new StubApiServer.ApiError(1, message);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    private static int intOf(JsonElement e, int otherwise) {
        return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
    }
}
