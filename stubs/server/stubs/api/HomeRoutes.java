/* Stand-in API server: the paths of the home tab, main screen and web pages. */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubApiServer server) {
        // the home page: banners, hot lotteries (the last cell, with no lotteryId, leads to all lotteries)
        server.route("api/v2/home/index", call -> call.store.getAsJsonObject("homeIndex"));

        // the prize ranking shown in the home tab's winners list
        server.route("api/v2/lottery/queryPrizeRankingList", call -> {
            JsonObject answer = new JsonObject();
            answer.add("prizeRankingList", call.store.getAsJsonArray("prizeRanking"));
            return answer;
        });

        // notices of the given types ("02", or several as "01,03"), newest first, paged by current/size
        server.route("api/v2/cms/queryAnnounceEssayList", call -> {
            String type = call.str("type");
            int current = intOf(call.body.get("current"), 1);
            int size = intOf(call.body.get("size"), 20);
            if (type == null || type.isEmpty()) throw new StubApiServer.ApiError(1, "公告类型不能为空");
            if (current < 1 || size < 1) throw new StubApiServer.ApiError(1, "分页参数错误");
            List<String> types = Arrays.asList(type.split(","));
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : call.store.getAsJsonArray("notices")) {
                if (types.contains(e.getAsJsonObject().get("type").getAsString())) matching.add(e.getAsJsonObject());
            }
            matching.sort((a, b) -> Long.compare(b.get("effectTime").getAsLong(), a.get("effectTime").getAsLong()));
            JsonArray page = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(matching.size(), current * size); i++) {
                page.add(matching.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("list", page);
            return answer;
        });

        // the system parameters (home: red packet, chat room, activity; register: referral code, fields)
        server.route("api/v2/sysDict/querySystemConfig", call -> call.store.getAsJsonArray("systemConfig"));

        // an IM token for the signed-in user
        server.route("api/v2/rongyun/getToken", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("token", "rong-" + call.user().get("userId").getAsString());
            return answer;
        });

        // the online service link and the QR codes
        server.route("api/v2/cms/queryQrcodesAndServicer", call -> call.store.getAsJsonObject("customerService"));

        // the newest build of a package
        server.route("api/v2/app/getLatestVersion", call -> {
            String packName = call.str("packName");
            JsonElement version = packName == null ? null : call.store.getAsJsonObject("latestVersion").get(packName);
            if (version == null) throw new StubApiServer.ApiError(1, "未知的应用包名");
            return version;
        });
    }

    private static int intOf(JsonElement e, int otherwise) {
        return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
    }
}
