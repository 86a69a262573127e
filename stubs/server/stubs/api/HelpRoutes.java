/* Stand-in API server: the paths of the help, messages, feedback, promotions and the agent centre. */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * The store keys read and written here (seeded by standin-seed.json):
 * helpGuides (guide groups by id), helpEssays (articles: guide essays by guide name, questions by
 * type), userMessages, feedbacks, discountActivities, activityPrizes / claimedPrizes,
 * agentSubusers (sub-users with a parentId: the tree under the users of "users"), agentBets (the
 * team's bets, with the order screen's fields; "rebate" is a share of buyMoney, as in "bets"),
 * agentTransactions (the team's account movements), agentRebates (commissions of an agent) and
 * agentExpands (invitation codes). The reports also count the users' own "bets" (BettingRoutes)
 * and "rechargeRecords" / "takeFeeRecords" (MoneyRoutes). Seeded rows give their time as "daysAgo"
 * and "time" (HH:mm), so that today's screens have rows; rows saved by a call carry "createTime"
 * (epoch ms, or a bet's Beijing time) or MoneyRoutes' local times.
 * Dates in requests are days (yyyy-MM-dd), both bounds included; current is 1-based.
 * queryAnnounceEssayList (notices) is left to HomeRoutes.
 */
final class HelpRoutes {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private HelpRoutes() {
    }

    static void register(StubApiServer server) {
        // help centre
        server.route("api/v2/cms/queryHelpCenterByIdGuideList", HelpRoutes::guides);
        server.route("api/v2/cms/queryHelpCenterByNameGuideList", HelpRoutes::guideEssays);
        server.route("api/v2/cms/queryAdvisoryEssayList", HelpRoutes::advisoryEssays);
        server.route("api/v2/cms/queryAdvisoryEssayById", HelpRoutes::advisoryEssay);
        // messages and feedback
        server.route("api/user/queryUserMessage", HelpRoutes::userMessages);
        server.route("api/v2/user/addCustomerFeedback", HelpRoutes::addFeedback);
        server.route("api/v2/user/queryCustomerFeedbackList", HelpRoutes::feedbacks);
        // promotions
        server.route("api/v2/cms/queryDiscountActivityList", HelpRoutes::discountActivities);
        server.route("api/v2/cms/queryDiscountActivityById", HelpRoutes::discountActivity);
        server.route("api/v2/cms/confirmActivityPrize", HelpRoutes::confirmPrize);
        // agent centre
        server.route("api/v2/agent/queryAgentBonusGroup", HelpRoutes::bonusGroups);
        server.route("api/v2/agent/subuser/list", HelpRoutes::subuserList);
        server.route("api/v2/agent/addSubuser", HelpRoutes::addSubuser);
        server.route("api/v2/agent/updateSubuser", HelpRoutes::updateSubuser);
        server.route("api/v2/agent/subuser/rebate", HelpRoutes::subuserRebate);
        server.route("api/v2/agent/subuser/oneReport", HelpRoutes::oneReport);
        server.route("api/v2/agent/subuser/teamReport", HelpRoutes::teamSummary);
        server.route("api/v2/agent/queryTeamReport", HelpRoutes::teamReport);
        server.route("api/v2/agent/queryAgentBettingList", HelpRoutes::agentBettingList);
        server.route("api/v2/agent/queryAgentBalanceDetailList", HelpRoutes::agentBalanceDetails);
        server.route("api/v2/user/addExpand", HelpRoutes::addExpand);
        server.route("api/v2/user/queryUserExpandList", HelpRoutes::expandList);
        server.route("api/v2/user/deleteExpand", HelpRoutes::deleteExpand);
        server.route("api/v2/user/modifyExpand", HelpRoutes::modifyExpand);
        server.route("api/v2/user/randomExpand", HelpRoutes::randomExpand);
    }

    // ---- help centre ----

    /** The guide tiles of a guide group (List<HelpGuideEntity>). */
    private static Object guides(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject groups = call.store.getAsJsonObject("helpGuides");
        String id = call.str("id");
        if (id == null || !groups.has(id)) {
            throw new StubApiServer.ApiError(400, "引导分组不存在");
        }
        return groups.get(id);
    }

    /** The essays of a guide, by the guide's name (List<HelpEssayEntity>). */
    private static Object guideEssays(StubApiServer.Call call) {
        String name = call.str("name");
        JsonArray list = new JsonArray();
        for (JsonObject essay : objects(call.store, "helpEssays")) {
            if (name != null && name.equals(text(essay, "guide"))) {
                list.add(essayHead(essay));
            }
        }
        return list;
    }

    /** One page of the essays of a type (AdvisoryEssayList). */
    private static Object advisoryEssays(StubApiServer.Call call) throws StubApiServer.ApiError {
        String type = call.str("type");
        JsonArray all = new JsonArray();
        for (JsonObject essay : objects(call.store, "helpEssays")) {
            if (isEmpty(type) || type.equals(text(essay, "type"))) {
                all.add(essayHead(essay));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", page(call, all));
        result.addProperty("total", all.size());
        return result;
    }

    /** One essay with its content (HelpQuestionEntity). */
    private static Object advisoryEssay(StubApiServer.Call call) throws StubApiServer.ApiError {
        String id = call.str("id");
        for (JsonObject essay : objects(call.store, "helpEssays")) {
            if (text(essay, "essayId").equals(id)) {
                JsonObject result = essayHead(essay);
                result.add("content", essay.get("content"));
                return result;
            }
        }
        throw new StubApiServer.ApiError(400, "文章不存在");
    }

    private static JsonObject essayHead(JsonObject essay) {
        JsonObject head = new JsonObject();
        head.add("essayId", essay.get("essayId"));
        head.add("title", essay.get("title"));
        return head;
    }

    // ---- messages and feedback ----

    /** One page of the signed-in user's messages, newest first (MessageListResponse). */
    private static Object userMessages(StubApiServer.Call call) throws StubApiServer.ApiError {
        String userId = userId(call);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : objects(call.store, "userMessages")) {
            if (userId.equals(text(message, "userId"))) {
                mine.add(message);
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject message : newestFirst(mine)) {
            JsonObject item = new JsonObject();
            item.add("title", message.get("title"));
            item.add("content", message.get("content"));
            item.addProperty("createTime", timeOf(message));
            all.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("messageList", page(call, all));
        result.addProperty("total", all.size());
        return result;
    }

    /** Saves a feedback of the signed-in user, not yet replied ("00"). */
    private static Object addFeedback(StubApiServer.Call call) throws StubApiServer.ApiError {
        String userId = userId(call);
        String title = call.str("title");
        String content = call.str("content");
        if (isEmpty(title) || isEmpty(content)) {
            throw new StubApiServer.ApiError(400, "标题和内容不能为空");
        }
        if (title.length() > 25 || content.length() > 100) {
            throw new StubApiServer.ApiError(400, "标题不超过25字，内容不超过100字");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", userId);
        feedback.addProperty("title", title);
        feedback.addProperty("content", content);
        feedback.addProperty("reply", "");
        feedback.addProperty("stauts", "00");
        feedback.addProperty("createTime", System.currentTimeMillis());
        array(call.store, "feedbacks").add(feedback);
        return new JsonObject();
    }

    /** One page of the signed-in user's feedback, newest first, by status and day (FeedbackPage). */
    private static Object feedbacks(StubApiServer.Call call) throws StubApiServer.ApiError {
        String userId = userId(call);
        String status = call.str("stauts");
        String from = call.str("startTime");
        String to = call.str("endTime");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject feedback : objects(call.store, "feedbacks")) {
            long time = timeOf(feedback);
            if (userId.equals(text(feedback, "userId"))
                    && (isEmpty(status) || status.equals(text(feedback, "stauts")))
                    && inDays(time, from, to)) {
                mine.add(feedback);
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject feedback : newestFirst(mine)) {
            JsonObject item = new JsonObject();
            item.add("title", feedback.get("title"));
            item.add("content", feedback.get("content"));
            item.add("reply", feedback.get("reply"));
            item.add("stauts", feedback.get("stauts"));
            item.addProperty("createTime", timeOf(feedback));
            all.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("userFeedbackList", page(call, all));
        result.addProperty("total", all.size());
        return result;
    }

    // ---- promotions ----

    /** One page of the promotions shown on a front end (DiscountActivityList). */
    private static Object discountActivities(StubApiServer.Call call) throws StubApiServer.ApiError {
        String frontType = call.str("frontType");
        JsonArray all = new JsonArray();
        for (JsonObject activity : objects(call.store, "discountActivities")) {
            if (isEmpty(frontType) || frontType.equals(text(activity, "frontType"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"resourceId", "name", "netUrl", "targetUrl", "contentType", "isShow"}) {
                    item.add(key, activity.get(key));
                }
                all.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", page(call, all));
        result.addProperty("total", all.size());
        return result;
    }

    /** A promotion's page (DiscountActivity). */
    private static Object discountActivity(StubApiServer.Call call) throws StubApiServer.ApiError {
        String id = call.str("resourceId");
        for (JsonObject activity : objects(call.store, "discountActivities")) {
            if (text(activity, "resourceId").equals(id)) {
                JsonObject result = new JsonObject();
                result.add("name", activity.get("name"));
                result.add("content", activity.get("content"));
                return result;
            }
        }
        throw new StubApiServer.ApiError(400, "活动不存在");
    }

    /** Pays a promotion's prize into the signed-in user's balance, once per user (ConfirmPrizeResult). */
    private static Object confirmPrize(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject user = call.user();
        String userId = text(user, "userId");
        String availableId = call.str("availableId");
        JsonObject prize = null;
        for (JsonObject p : objects(call.store, "activityPrizes")) {
            if (text(p, "availableId").equals(availableId)) {
                prize = p;
            }
        }
        if (prize == null) {
            throw new StubApiServer.ApiError(400, "奖励不存在");
        }
        for (JsonObject claim : objects(call.store, "claimedPrizes")) {
            if (text(claim, "availableId").equals(availableId) && text(claim, "userId").equals(userId)) {
                throw new StubApiServer.ApiError(1001, "您已领取过该奖励");
            }
        }
        double balance = number(user, "balance") + number(prize, "amount");
        user.addProperty("balance", balance);
        JsonObject claim = new JsonObject();
        claim.addProperty("availableId", availableId);
        claim.addProperty("userId", userId);
        array(call.store, "claimedPrizes").add(claim);
        JsonObject result = new JsonObject();
        result.addProperty("balance", balance);
        return result;
    }

    // ---- agent centre: sub-users ----

    /**
     * The bonus groups the signed-in agent may give: from the lowest group to the agent's own, the
     * rebate of a group g being (g - 1800) / 2000 (List<BonusGroupEntity>).
     */
    private static Object bonusGroups(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        list.add(bonusGroup(intOf(user, "minBonusGroupName", 1800)));
        list.add(bonusGroup(intOf(user, "bonusGroupName", 1800)));
        return list;
    }

    private static JsonObject bonusGroup(int group) {
        JsonObject entity = new JsonObject();
        entity.addProperty("bonusGroupName", group);
        entity.addProperty("rebate", (group - 1800) / 2000.0);
        return entity;
    }

    /**
     * One page of sub-users (AgentUserListEntity): the direct sub-users of userId (which must be the
     * signed-in agent or one of his team), else of the signed-in agent; a user code searches the
     * whole team for codes that contain it; a user type ("10" agent, "00" member) filters.
     */
    private static Object subuserList(StubApiServer.Call call) throws StubApiServer.ApiError {
        String me = userId(call);
        String parent = call.str("userId");
        String userType = call.str("userType");
        String userCode = call.str("userCode");
        List<JsonObject> team = team(call.store, me);
        List<JsonObject> found = new ArrayList<>();
        if (!isEmpty(parent) && !parent.equals(me)) {
            if (find(team, "userId", parent) == null) {
                throw new StubApiServer.ApiError(1001, "该用户不是您的下级");
            }
        } else {
            parent = me;
        }
        for (JsonObject sub : team) {
            boolean match = isEmpty(userCode) ? parent.equals(text(sub, "parentId"))
                    : text(sub, "userCode").contains(userCode);
            if (match && (isEmpty(userType) || userType.equals(text(sub, "userType")))) {
                found.add(sub);
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject sub : found) {
            all.add(agentEntity(call.store, sub));
        }
        JsonObject result = new JsonObject();
        result.add("list", page(call, all));
        result.addProperty("total", all.size());
        return result;
    }

    private static JsonObject agentEntity(JsonObject store, JsonObject sub) {
        JsonObject entity = new JsonObject();
        entity.add("userId", sub.get("userId"));
        entity.add("userCode", sub.get("userCode"));
        entity.addProperty("userTypeText", "10".equals(text(sub, "userType")) ? "代理" : "会员");
        entity.addProperty("bonusGroupName", intOf(sub, "bonusGroupName", 1800));
        entity.addProperty("balance", number(sub, "balance"));
        entity.addProperty("totalFee", number(sub, "totalFee"));
        entity.addProperty("takeFee", number(sub, "takeFee"));
        int count = 0;
        for (JsonObject other : objects(store, "agentSubusers")) {
            if (text(sub, "userId").equals(text(other, "parentId"))) {
                count++;
            }
        }
        entity.addProperty("subuserCount", count);
        entity.addProperty("onlineStatus", text(sub, "onlineStatus"));
        entity.addProperty("offLineDay", intOf(sub, "offLineDay", 0));
        entity.addProperty("loginTime", sub.has("loginDaysAgo")
                ? startOfToday() - intOf(sub, "loginDaysAgo", 0) * DAY + 9 * 60 * 60 * 1000L : 0L);
        return entity;
    }

    /**
     * Opens an account under the signed-in agent (LoginRequest: userType, userCode, md5 password,
     * bonusGroupName); a taken user code answers an error.
     */
    private static Object addSubuser(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject agent = call.user();
        String userCode = call.str("userCode");
        String password = call.str("password");
        String userType = call.str("userType");
        if (isEmpty(userCode) || userCode.length() < 6 || userCode.length() > 14) {
            throw new StubApiServer.ApiError(400, "用户名须为6-14位");
        }
        if (isEmpty(password)) {
            throw new StubApiServer.ApiError(400, "密码不能为空");
        }
        if (!"10".equals(userType) && !"00".equals(userType)) {
            throw new StubApiServer.ApiError(400, "用户类型错误");
        }
        if (find(objects(call.store, "users"), "userCode", userCode) != null
                || find(objects(call.store, "agentSubusers"), "userCode", userCode) != null) {
            throw new StubApiServer.ApiError(1001, "用户名已存在");
        }
        int group = checkedGroup(call, agent);
        JsonObject sub = new JsonObject();
        sub.addProperty("userId", nextId(call.store));
        sub.add("parentId", agent.get("userId"));
        sub.addProperty("userCode", userCode);
        sub.addProperty("password", password);
        sub.addProperty("userType", userType);
        sub.addProperty("bonusGroupName", group);
        sub.addProperty("balance", 0.0);
        sub.addProperty("totalFee", 0.0);
        sub.addProperty("takeFee", 0.0);
        sub.addProperty("onlineStatus", "00");
        sub.addProperty("offLineDay", 0);
        array(call.store, "agentSubusers").add(sub);
        return new JsonObject();
    }

    /** Changes the bonus group of one of the signed-in agent's direct sub-users (BonusGroupRequest). */
    private static Object updateSubuser(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject agent = call.user();
        String userCode = call.str("userCode");
        JsonObject sub = null;
        for (JsonObject s : objects(call.store, "agentSubusers")) {
            if (text(s, "userCode").equals(userCode) && text(s, "parentId").equals(text(agent, "userId"))) {
                sub = s;
            }
        }
        if (sub == null) {
            throw new StubApiServer.ApiError(1001, "该用户不是您的直属下级");
        }
        sub.addProperty("bonusGroupName", checkedGroup(call, agent));
        return new JsonObject();
    }

    /** The request's bonusGroupName, which must lie between the agent's lowest group and his own. */
    private static int checkedGroup(StubApiServer.Call call, JsonObject agent) throws StubApiServer.ApiError {
        int group;
        try {
            group = Integer.parseInt(call.str("bonusGroupName"));
        } catch (RuntimeException e) {
            throw new StubApiServer.ApiError(400, "奖金组错误");
        }
        if (group < intOf(agent, "minBonusGroupName", 1800) || group > intOf(agent, "bonusGroupName", 1800)) {
            throw new StubApiServer.ApiError(1002, "奖金组超出可分配范围");
        }
        return group;
    }

    // ---- agent centre: reports ----

    /** One page of the signed-in agent's commissions over a range of days, with the totals (AgentRebateResult). */
    private static Object subuserRebate(StubApiServer.Call call) throws StubApiServer.ApiError {
        String me = userId(call);
        String from = call.str("gtBuyTime");
        String to = call.str("ltBuyTime");
        List<JsonObject> rows = new ArrayList<>();
        double buyMoneyTotal = 0;
        double rebateSumTotal = 0;
        for (JsonObject rebate : objects(call.store, "agentRebates")) {
            if (me.equals(text(rebate, "parentId")) && inDays(timeOf(rebate), from, to)) {
                rows.add(rebate);
                buyMoneyTotal += number(rebate, "buyMoney");
                rebateSumTotal += number(rebate, "rebateSum");
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject rebate : newestFirst(rows)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"periodNo", "buyMoney", "rebateSum", "bettingUserCount", "status",
                    "lotteryName", "lotteryRecordId"}) {
                item.add(key, rebate.get(key));
            }
            all.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.addProperty("buyMoneyTotal", round(buyMoneyTotal));
        result.addProperty("rebateSumTotal", round(rebateSumTotal));
        result.add("rebateList", page(call, all));
        return result;
    }

    /** The totals of one user (the signed-in agent or one of his team) over a range of days (AgentTotalSummary). */
    private static Object oneReport(StubApiServer.Call call) throws StubApiServer.ApiError {
        String me = userId(call);
        String userId = isEmpty(call.str("userId")) ? me : call.str("userId");
        if (!userId.equals(me) && find(team(call.store, me), "userId", userId) == null) {
            throw new StubApiServer.ApiError(1001, "该用户不是您的下级");
        }
        Set<String> users = new HashSet<>();
        users.add(userId);
        return summary(call, users);
    }

    /** The totals of the signed-in agent's whole team over a range of days (AgentTotalSummary). */
    private static Object teamSummary(StubApiServer.Call call) throws StubApiServer.ApiError {
        return summary(call, ids(team(call.store, userId(call))));
    }

    /**
     * Bets of the team and the users' own (buy, prize, rebate; cancelled bets left out), deposits
     * ("01") and withdrawals ("02") of the team and the users' own recharges and withdrawals (failed
     * ones left out), and the commissions they earned as agents (fanli); the profit is
     * prize + rebate + fanli - buy.
     */
    private static JsonObject summary(StubApiServer.Call call, Set<String> users) {
        String from = call.str("gtBuyTime");
        String to = call.str("ltBuyTime");
        double buy = 0, prize = 0, rebate = 0, fanli = 0;
        List<JsonObject> bets = objects(call.store, "agentBets");
        bets.addAll(objects(call.store, "bets"));
        for (JsonObject bet : bets) {
            if (users.contains(text(bet, "userId")) && !"05".equals(text(bet, "status")) && inDays(timeOf(bet), from, to)) {
                buy += number(bet, "buyMoney");
                prize += number(bet, "prize");
                rebate += number(bet, "buyMoney") * number(bet, "rebate");
            }
        }
        double recharge = own(call, users, "rechargeRecords", "totalFee", "createTime");
        double takeFee = own(call, users, "takeFeeRecords", "takeFee", "takeFeeTime");
        for (JsonObject trade : objects(call.store, "agentTransactions")) {
            if (users.contains(text(trade, "userId")) && inDays(timeOf(trade), from, to)) {
                if ("01".equals(text(trade, "tradeType"))) {
                    recharge += number(trade, "amount");
                } else if ("02".equals(text(trade, "tradeType"))) {
                    takeFee -= number(trade, "amount");
                }
            }
        }
        for (JsonObject commission : objects(call.store, "agentRebates")) {
            if (users.contains(text(commission, "parentId")) && inDays(timeOf(commission), from, to)) {
                fanli += number(commission, "rebateSum");
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("profitLossTotal", round(prize + rebate + fanli - buy));
        result.addProperty("buyTotal", round(buy));
        result.addProperty("prizeTotal", round(prize));
        result.addProperty("rebateTotal", round(rebate));
        result.addProperty("rechargeTotal", round(recharge));
        result.addProperty("takeFeeTotal", round(takeFee));
        result.addProperty("fanliTotal", round(fanli));
        return result;
    }

    /** The sum of an amount over the users' records of a MoneyRoutes list on the request's days, failed ones ("02") left out. */
    private static double own(StubApiServer.Call call, Set<String> users, String key, String amount, String timeKey) {
        double sum = 0;
        for (JsonObject row : objects(call.store, key)) {
            if (users.contains(text(row, "userId")) && !"02".equals(text(row, "status"))
                    && inDays(millis(text(row, timeKey), ZoneId.systemDefault()), call.str("gtBuyTime"), call.str("ltBuyTime"))) {
                sum += number(row, amount);
            }
        }
        return sum;
    }

    /**
     * The team report cells (List<AgencyReportEntity>) of the signed-in agent's team, or of the
     * team under one of its members when a user code is given, over a range of days.
     */
    private static Object teamReport(StubApiServer.Call call) throws StubApiServer.ApiError {
        String me = userId(call);
        String userCode = call.str("userCode");
        String head = me;
        if (!isEmpty(userCode)) {
            JsonObject sub = find(team(call.store, me), "userCode", userCode);
            if (sub == null) {
                throw new StubApiServer.ApiError(1001, "该用户不是您的下级");
            }
            head = text(sub, "userId");
        }
        List<JsonObject> members = team(call.store, head);
        Set<String> users = ids(members);
        if (!head.equals(me)) {
            users.add(head);
        }
        JsonObject totals = summary(call, users);
        Set<String> bettors = new HashSet<>();
        for (JsonObject bet : objects(call.store, "agentBets")) {
            if (users.contains(text(bet, "userId")) && !"05".equals(text(bet, "status"))
                    && inDays(timeOf(bet), call.str("gtBuyTime"), call.str("ltBuyTime"))) {
                bettors.add(text(bet, "userId"));
            }
        }
        JsonArray cells = new JsonArray();
        cells.add(cell("团队人数", String.valueOf(users.size())));
        cells.add(cell("投注人数", String.valueOf(bettors.size())));
        cells.add(cell("投注总额", money(totals, "buyTotal")));
        cells.add(cell("中奖总额", money(totals, "prizeTotal")));
        cells.add(cell("返点总额", money(totals, "rebateTotal")));
        cells.add(cell("佣金总额", money(totals, "fanliTotal")));
        cells.add(cell("充值总额", money(totals, "rechargeTotal")));
        cells.add(cell("提款总额", money(totals, "takeFeeTotal")));
        cells.add(cell("团队盈亏", money(totals, "profitLossTotal")));
        return cells;
    }

    private static JsonObject cell(String name, String value) {
        JsonObject cell = new JsonObject();
        cell.addProperty("name", name);
        cell.addProperty("value", value);
        return cell;
    }

    // ---- agent centre: the team's bets and account movements ----

    /** One page of the team's bets, newest first, by status, lottery, user code and day (AgentBettingInfo). */
    private static Object agentBettingList(StubApiServer.Call call) throws StubApiServer.ApiError {
        Set<String> users = ids(team(call.store, userId(call)));
        String status = call.str("status");
        String lotteryId = call.str("lotteryId");
        String userCode = call.str("userCode");
        String from = call.str("gtBuyTime");
        String to = call.str("ltBuyTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bet : objects(call.store, "agentBets")) {
            if (users.contains(text(bet, "userId"))
                    && (isEmpty(status) || status.equals(text(bet, "status")))
                    && (isEmpty(lotteryId) || lotteryId.equals(text(bet, "lotteryId")))
                    && (isEmpty(userCode) || userCode.equals(text(bet, "userCode")))
                    && inDays(timeOf(bet), from, to)) {
                rows.add(bet);
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject bet : newestFirst(rows)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"userBettingInfoId", "userBettingRecordId", "userCode", "lotteryId",
                    "lotteryName", "periodNo", "playName", "buyMoney", "prize", "status"}) {
                item.add(key, bet.get(key));
            }
            item.addProperty("statusDesc", betStatus(text(bet, "status")));
            item.addProperty("createTime", stamp(timeOf(bet)));
            all.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("bettingInfoList", page(call, all));
        result.addProperty("total", all.size());
        return result;
    }

    private static String betStatus(String status) {
        switch (status) {
            case "00":
                return "待开奖";
            case "01":
                return "未中奖";
            case "02":
                return "已中奖";
            case "05":
                return "已撤单";
            default:
                return "";
        }
    }

    /** A bet of the signed-in agent's team by its record id, as the order screen reads it (BettingInfo); null when there is none. */
    static JsonObject teamBet(StubApiServer.Call call, String recordId) throws StubApiServer.ApiError {
        Set<String> users = ids(team(call.store, userId(call)));
        for (JsonObject bet : objects(call.store, "agentBets")) {
            if (users.contains(text(bet, "userId")) && text(bet, "userBettingRecordId").equals(recordId)) {
                JsonObject info = bet.deepCopy();
                info.addProperty("statusDesc", betStatus(text(bet, "status")));
                info.addProperty("createTime", stamp(timeOf(bet)));
                return info;
            }
        }
        return null;
    }

    /** One page of the team's account movements, newest first, by trade type, user code and day (AgentBalanceDetailResult). */
    private static Object agentBalanceDetails(StubApiServer.Call call) throws StubApiServer.ApiError {
        List<JsonObject> team = team(call.store, userId(call));
        Set<String> users = ids(team);
        Set<String> types = new HashSet<>();
        JsonElement typeArray = call.body.get("tradeTypeArray");
        if (typeArray != null && typeArray.isJsonArray()) {
            for (JsonElement t : typeArray.getAsJsonArray()) {
                types.add(t.getAsString());
            }
        }
        String userCode = call.str("userCode");
        String from = call.str("startTime");
        String to = call.str("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trade : objects(call.store, "agentTransactions")) {
            JsonObject member = find(team, "userId", text(trade, "userId"));
            if (users.contains(text(trade, "userId"))
                    && (types.isEmpty() || types.contains(text(trade, "tradeType")))
                    && (isEmpty(userCode) || userCode.equals(text(member, "userCode")))
                    && inDays(timeOf(trade), from, to)) {
                rows.add(trade);
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject trade : newestFirst(rows)) {
            JsonObject item = new JsonObject();
            item.add("userCode", find(team, "userId", text(trade, "userId")).get("userCode"));
            item.add("amount", trade.get("amount"));
            item.addProperty("tradeTime", stamp(timeOf(trade)));
            item.addProperty("tradeTypeDesc", tradeType(text(trade, "tradeType")));
            all.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("balanceDetailList", page(call, all));
        result.addProperty("total", all.size());
        return result;
    }

    private static String tradeType(String type) {
        switch (type) {
            case "01":
                return "充值";
            case "02":
                return "提款";
            case "03":
                return "投注";
            case "04":
                return "派奖";
            case "05":
                return "返点";
            default:
                return "其他";
        }
    }

    // ---- agent centre: invitation codes ----

    /** Saves a new invitation code of the signed-in agent and answers its registration link (AgentQrCodeInfo). */
    private static Object addExpand(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject agent = call.user();
        String code = checkedCode(call, null);
        JsonObject expand = new JsonObject();
        expand.addProperty("expandId", "E" + System.nanoTime());
        expand.add("userId", agent.get("userId"));
        expand.addProperty("expandCode", code);
        fillExpand(call, agent, expand);
        array(call.store, "agentExpands").add(expand);
        JsonObject result = new JsonObject();
        result.addProperty("expandQrCode", link(code));
        return result;
    }

    /** Changes one of the signed-in agent's invitation codes (ExpandBonusGroupInfo). */
    private static Object modifyExpand(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject agent = call.user();
        JsonObject expand = ownExpand(call, text(agent, "userId"));
        expand.addProperty("expandCode", checkedCode(call, text(expand, "expandId")));
        fillExpand(call, agent, expand);
        return new JsonObject();
    }

    /** Deletes one of the signed-in agent's invitation codes. */
    private static Object deleteExpand(StubApiServer.Call call) throws StubApiServer.ApiError {
        JsonObject expand = ownExpand(call, userId(call));
        array(call.store, "agentExpands").remove(expand);
        return new JsonObject();
    }

    /** One page of the signed-in agent's invitation codes (AgentExpandResult). */
    private static Object expandList(StubApiServer.Call call) throws StubApiServer.ApiError {
        String me = userId(call);
        JsonArray all = new JsonArray();
        for (JsonObject expand : objects(call.store, "agentExpands")) {
            if (me.equals(text(expand, "userId"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"expandId", "expandCode", "type", "status", "bonusGroupName"}) {
                    item.add(key, expand.get(key));
                }
                item.addProperty("typeDesc", "10".equals(text(expand, "type")) ? "代理" : "会员");
                item.addProperty("statusDesc", "1".equals(text(expand, "status")) ? "启用" : "停用");
                all.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("expandList", page(call, all));
        return result;
    }

    /** A free invitation code of 8 letters and digits (AgentInfoEntity). */
    private static Object randomExpand(StubApiServer.Call call) throws StubApiServer.ApiError {
        call.user();
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        Random random = new Random();
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            code = sb.toString();
        } while (find(objects(call.store, "agentExpands"), "expandCode", code) != null);
        JsonObject result = new JsonObject();
        result.addProperty("expand", code);
        return result;
    }

    /** The request's code: at least 5 letters or digits and used by no other invitation code. */
    private static String checkedCode(StubApiServer.Call call, String ownId) throws StubApiServer.ApiError {
        String code = call.str("expandCode");
        if (code == null || !code.matches("[A-Za-z0-9]{5,}")) {
            throw new StubApiServer.ApiError(400, "邀请码须为至少5位字母或数字");
        }
        JsonObject other = find(objects(call.store, "agentExpands"), "expandCode", code);
        if (other != null && !text(other, "expandId").equals(ownId)) {
            throw new StubApiServer.ApiError(1001, "邀请码已被使用");
        }
        return code;
    }

    /** Type ("00" member, "10" agent), status ("1" on, "0" off) and bonus group of an invitation code. */
    private static void fillExpand(StubApiServer.Call call, JsonObject agent, JsonObject expand) throws StubApiServer.ApiError {
        String type = call.str("type");
        String status = call.str("status");
        if (!"00".equals(type) && !"10".equals(type)) {
            throw new StubApiServer.ApiError(400, "请选择用户类型");
        }
        if (!"1".equals(status) && !"0".equals(status)) {
            throw new StubApiServer.ApiError(400, "状态错误");
        }
        expand.addProperty("type", type);
        expand.addProperty("status", status);
        expand.addProperty("bonusGroupName", checkedGroup(call, agent));
    }

    private static JsonObject ownExpand(StubApiServer.Call call, String userId) throws StubApiServer.ApiError {
        String id = call.str("expandId");
        for (JsonObject expand : objects(call.store, "agentExpands")) {
            if (text(expand, "expandId").equals(id) && text(expand, "userId").equals(userId)) {
                return expand;
            }
        }
        throw new StubApiServer.ApiError(1001, "邀请码不存在");
    }

    private static String link(String code) {
        return "http://m.lottery.local/register?expandCode=" + code;
    }

    // ---- helpers ----

    private static String userId(StubApiServer.Call call) throws StubApiServer.ApiError {
        return text(call.user(), "userId");
    }

    /** Every sub-user below a user, at any depth. */
    private static List<JsonObject> team(JsonObject store, String userId) {
        List<JsonObject> team = new ArrayList<>();
        List<String> heads = new ArrayList<>();
        heads.add(userId);
        List<JsonObject> subs = objects(store, "agentSubusers");
        for (int i = 0; i < heads.size(); i++) {
            for (JsonObject sub : subs) {
                if (heads.get(i).equals(text(sub, "parentId"))) {
                    team.add(sub);
                    heads.add(text(sub, "userId"));
                }
            }
        }
        return team;
    }

    private static Set<String> ids(List<JsonObject> users) {
        Set<String> ids = new HashSet<>();
        for (JsonObject user : users) {
            ids.add(text(user, "userId"));
        }
        return ids;
    }

    /** A user id no user or sub-user has yet. */
    private static String nextId(JsonObject store) {
        int max = 10000;
        for (String key : new String[]{"users", "agentSubusers"}) {
            for (JsonObject user : objects(store, key)) {
                try {
                    max = Math.max(max, Integer.parseInt(text(user, "userId")));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part
                }
            }
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject find(List<JsonObject> objects, String key, String value) {
        for (JsonObject object : objects) {
            if (value != null && value.equals(text(object, key))) {
                return object;
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject store, String key) {
        if (!store.has(key)) {
            store.add(key, new JsonArray());
        }
        return store.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonObject store, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(store, key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** One page of a list, by the request's 1-based current and its size. */
    private static JsonArray page(StubApiServer.Call call, JsonArray all) throws StubApiServer.ApiError {
        int current = intParam(call, "current", 1);
        int size = intParam(call, "size", 20);
        if (current < 1 || size < 1) {
            throw new StubApiServer.ApiError(400, "分页参数错误");
        }
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) {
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

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(timeOf(b), timeOf(a));
            }
        });
        return sorted;
    }

    /** A row's time: its createTime (epoch ms, or a bet's Beijing time), or its seeded day (daysAgo) and time of day (HH:mm). */
    private static long timeOf(JsonObject row) {
        String createTime = text(row, "createTime");
        if (!createTime.isEmpty()) {
            return createTime.contains(" ") ? millis(createTime, ZoneId.of("Asia/Shanghai")) : Long.parseLong(createTime);
        }
        long time = startOfToday() - intOf(row, "daysAgo", 0) * DAY;
        String hm = text(row, "time");
        if (hm.length() == 5) {
            time += (Integer.parseInt(hm.substring(0, 2)) * 60 + Integer.parseInt(hm.substring(3))) * 60 * 1000L;
        }
        return time;
    }

    /** The time of a "yyyy-MM-dd HH:mm:ss" text in a zone. */
    private static long millis(String text, ZoneId zone) {
        return LocalDateTime.parse(text.replace(' ', 'T')).atZone(zone).toInstant().toEpochMilli();
    }

    private static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /** Whether a time falls on the days from..to (yyyy-MM-dd, both included; an empty bound is open). */
    private static boolean inDays(long time, String from, String to) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
        return (isEmpty(from) || day.compareTo(from) >= 0) && (isEmpty(to) || day.compareTo(to) <= 0);
    }

    private static String stamp(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(JsonObject totals, String key) {
        return String.format(Locale.US, "%.2f", totals.get(key).getAsDouble());
    }

    private static double number(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? fallback : Integer.parseInt(e.getAsString());
    }

    private static String text(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
