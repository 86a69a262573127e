/* Stand-in API server: the paths of the login, register, personal centre and settings. */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubApiServer server) {
        // 登录: the password comes as md5; a fresh token each time
        server.route("api/v2/user/login", call -> {
            JsonObject user = findUser(call.store, call.str("userCode"));
            if (user == null || !passwordMd5(user).equals(call.str("password"))) {
                throw new StubApiServer.ApiError(201, "用户名或密码错误");
            }
            user.addProperty("token", "t-" + str(user, "userId") + "-" + System.nanoTime());
            JsonObject answer = session(user);
            answer.addProperty("imgUrl", str(user, "imgUrl"));
            answer.addProperty("payPwdFlag", user.has("payPassword") ? "1" : "0");
            return answer;
        });

        // 注册 (userType "00") and the trial login (userType "09", a name from getPlayAccount)
        server.route("api/v2/user/register", call -> {
            String userCode = call.str("userCode");
            if (userCode == null || userCode.isEmpty() || call.str("password") == null || call.str("password").isEmpty()) {
                throw new StubApiServer.ApiError(202, "用户名和密码不能为空");
            }
            if (findUser(call.store, userCode) != null) {
                throw new StubApiServer.ApiError(203, "用户名已存在");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", nextUserId(call.store));
            user.addProperty("userCode", userCode);
            user.addProperty("passwordMd5", call.str("password"));
            user.addProperty("userType", call.str("userType"));
            user.addProperty("realName", call.str("realName") == null ? "" : call.str("realName"));
            user.addProperty("phone", call.str("phone"));
            user.addProperty("email", call.str("email"));
            user.addProperty("qq", call.str("qq"));
            user.addProperty("idCard", call.str("idCard"));
            user.addProperty("recommender", call.str("expandCode"));
            user.addProperty("levelName", "VIP0");
            boolean trial = "09".equals(call.str("userType"));
            user.addProperty("balance", trial ? call.store.get("trialBalance").getAsDouble() : 0.0);
            user.addProperty("expandCode", "");
            user.addProperty("minBonusGroupName", "1800");
            user.addProperty("bonusGroupName", "1800");
            user.addProperty("imgUrl", "");
            user.addProperty("token", "t-" + str(user, "userId") + "-" + System.nanoTime());
            call.store.getAsJsonArray("users").add(user);
            return session(user);
        });

        // 试玩账号: a new name each time
        server.route("api/v2/user/getPlayAccount", call -> {
            int seq = call.store.get("trialAccountSeq").getAsInt() + 1;
            call.store.addProperty("trialAccountSeq", seq);
            JsonObject answer = new JsonObject();
            answer.addProperty("playAccount", "sw" + seq);
            return answer;
        });

        // 余额和签到信息
        server.route("api/v2/user/balanceAdnSign", call -> {
            JsonObject user = call.user();
            String today = LocalDate.now().toString();
            String yesterday = LocalDate.now().minusDays(1).toString();
            String lastSign = str(user, "lastSignDate");
            JsonObject answer = new JsonObject();
            answer.addProperty("balance", user.get("balance").getAsDouble());
            answer.addProperty("signFlag", today.equals(lastSign) ? 1 : 0);
            // a streak broken before yesterday counts from zero again
            answer.addProperty("signDay", today.equals(lastSign) || yesterday.equals(lastSign) ? integer(user, "signDay") : 0);
            answer.addProperty("levelName", str(user, "levelName"));
            answer.addProperty("realName", str(user, "realName"));
            JsonElement icon = call.store.getAsJsonObject("levelIcons").get(str(user, "levelName"));
            answer.addProperty("userLevelIcon", icon == null ? "" : icon.getAsString());
            answer.addProperty("bonusGroupName", str(user, "bonusGroupName"));
            answer.addProperty("bonusGroupRebate", rebate(str(user, "bonusGroupName")));
            return answer;
        });

        // 签到: once a day
        server.route("api/v2/user/sign", call -> {
            JsonObject user = call.user();
            String today = LocalDate.now().toString();
            String lastSign = str(user, "lastSignDate");
            if (today.equals(lastSign)) {
                throw new StubApiServer.ApiError(204, "今日已签到");
            }
            boolean streak = LocalDate.now().minusDays(1).toString().equals(lastSign);
            user.addProperty("signDay", streak ? integer(user, "signDay") + 1 : 1);
            user.addProperty("lastSignDate", today);
            return new JsonObject();
        });

        // 修改登录密码
        server.route("api/v2/user/modifyPassword", call -> {
            JsonObject user = call.user();
            if (!passwordMd5(user).equals(call.str("oldPassword"))) {
                throw new StubApiServer.ApiError(205, "原密码错误");
            }
            user.remove("password");
            user.addProperty("passwordMd5", call.str("newPassword"));
            return new JsonObject();
        });

        // 修改真实姓名
        server.route("api/v2/user/updateName", call -> {
            JsonObject user = call.user();
            String name = call.str("newRealname");
            if (name == null || name.trim().isEmpty()) {
                throw new StubApiServer.ApiError(206, "姓名不能为空");
            }
            user.addProperty("realName", name.trim());
            return new JsonObject();
        });

        // 设置或修改资金密码: payPwdType "1" sets the first one, "2" changes it
        server.route("api/v2/user/setPayPwd", call -> {
            JsonObject user = call.user();
            if ("2".equals(call.str("payPwdType"))) {
                if (!user.has("payPassword")) {
                    throw new StubApiServer.ApiError(207, "尚未设置资金密码");
                }
                if (!str(user, "payPassword").equals(call.str("oldPayPwd"))) {
                    throw new StubApiServer.ApiError(208, "原资金密码错误");
                }
                user.addProperty("payPassword", call.str("newPayPwd"));
            } else {
                if (user.has("payPassword")) {
                    throw new StubApiServer.ApiError(209, "资金密码已设置");
                }
                if (call.str("payPwd") == null || call.str("payPwd").isEmpty()) {
                    throw new StubApiServer.ApiError(210, "资金密码不能为空");
                }
                user.addProperty("payPassword", call.str("payPwd"));
            }
            return new JsonObject();
        });

        // 银行卡号所属银行: an unknown number answers 228, the app then lets the user type the bank
        server.route("api/v2/user/queryBankFrom", call -> {
            call.user();
            String bankNo = call.str("bankNo");
            for (JsonElement e : call.store.getAsJsonArray("bankBins")) {
                JsonObject bin = e.getAsJsonObject();
                if (bankNo != null && bankNo.startsWith(str(bin, "prefix"))) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("bankName", str(bin, "bankName"));
                    return answer;
                }
            }
            throw new StubApiServer.ApiError(228, "未查询到所属银行，请手动输入银行名称");
        });

        // 绑定银行卡: kept on the user, comes back in queryLotUserBankInfo
        server.route("api/v2/user/bandingBankInfo", call -> {
            JsonObject user = call.user();
            String bankNo = call.str("bankNo");
            if (bankNo == null || bankNo.length() < 16 || bankNo.length() > 19) {
                throw new StubApiServer.ApiError(211, "银行卡号格式不正确");
            }
            if (!user.has("bankList")) {
                user.add("bankList", new JsonArray());
            }
            JsonArray banks = user.getAsJsonArray("bankList");
            for (JsonElement e : banks) {
                if (bankNo.equals(str(e.getAsJsonObject(), "bankNo"))) {
                    throw new StubApiServer.ApiError(212, "该银行卡已绑定");
                }
            }
            JsonObject bank = new JsonObject();
            bank.addProperty("userBankId", str(user, "userId") + "-" + (banks.size() + 1));
            bank.addProperty("accountName", call.str("accountName"));
            bank.addProperty("bankName", call.str("bankName"));
            bank.addProperty("openBankName", call.str("openBankName"));
            bank.addProperty("bankNo", bankNo);
            banks.add(bank);
            if (str(user, "realName").isEmpty()) {
                user.addProperty("realName", call.str("accountName"));
            }
            return new JsonObject();
        });

        // 用户的银行卡 (and the bet amounts the cash-out screen reads)
        server.route("api/v2/user/queryLotUserBankInfo", call -> {
            JsonObject user = call.user();
            JsonObject answer = new JsonObject();
            answer.addProperty("rechargeCodeQuantity", user.has("rechargeCodeQuantity") ? user.get("rechargeCodeQuantity").getAsDouble() : 0.0);
            answer.addProperty("playCodeQuantity", user.has("playCodeQuantity") ? user.get("playCodeQuantity").getAsDouble() : 0.0);
            answer.add("lotUserBankList", user.has("bankList") ? user.get("bankList") : new JsonArray());
            return answer;
        });

        // 投注设置: the play limits per lottery type; an empty type means all
        server.route("api/v2/lottery/queryLotteryPlayList", call -> {
            String type = call.str("lotteryType");
            JsonArray list = new JsonArray();
            for (JsonElement e : call.store.getAsJsonArray("betLimits")) {
                if (type == null || type.isEmpty() || type.equals(str(e.getAsJsonObject(), "lotteryType"))) {
                    list.add(e);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("lotteryTypeList", list);
            return answer;
        });

        // 玩法说明
        server.route("api/v2/lottery/queryLotteryTypeRuleList", call -> {
            JsonObject answer = new JsonObject();
            answer.add("lotteryTypeRuleList", call.store.get("gameRules"));
            return answer;
        });

        // 头像列表 and the chosen avatar
        server.route("api/v2/cms/headImg", call -> call.store.get("headImages"));
        server.route("api/v2/user/updateUserImg", call -> {
            JsonObject user = call.user();
            String url = call.str("imgUrl");
            if (url == null || url.isEmpty()) {
                throw new StubApiServer.ApiError(213, "请选择头像");
            }
            user.addProperty("imgUrl", url);
            return new JsonObject();
        });

        // 登出: the token stops being valid
        server.route("api/v2/user/loginOut", call -> {
            call.user().addProperty("token", "");
            return new JsonObject();
        });
    }

    private static JsonObject findUser(JsonObject store, String userCode) {
        for (JsonElement e : store.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userCode").getAsString().equals(userCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nextUserId(JsonObject store) {
        long max = 10000;
        for (JsonElement e : store.getAsJsonArray("users")) {
            max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("userId").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** The session fields login and register both answer (HomepageUser / RegisterResult). */
    private static JsonObject session(JsonObject user) {
        JsonObject answer = new JsonObject();
        for (String name : new String[]{"token", "userId", "userCode", "userType", "realName", "levelName",
                "expandCode", "minBonusGroupName", "bonusGroupName"}) {
            answer.addProperty(name, str(user, name));
        }
        answer.addProperty("balance", user.get("balance").getAsDouble());
        return answer;
    }

    /** Seeded users keep the plain password; users made here keep the md5 the app sent. */
    private static String passwordMd5(JsonObject user) {
        return user.has("passwordMd5") ? str(user, "passwordMd5") : md5(str(user, "password"));
    }

    /** The rebate of a bonus group: 1800 is 0, each 20 more is 1%. */
    private static float rebate(String bonusGroupName) {
        try {
            return (Integer.parseInt(bonusGroupName) - 1800) / 2000f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int integer(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
