package com.cp99.tz01.lottery.api;

import com.cp99.tz01.lottery.entity.ApiResponse;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.RongyunToken;
import com.cp99.tz01.lottery.entity.agent.AgencyReportEntity;
import com.cp99.tz01.lottery.entity.agent.AgentBalanceDetailResult;
import com.cp99.tz01.lottery.entity.agent.AgentBettingInfo;
import com.cp99.tz01.lottery.entity.agent.AgentExpandResult;
import com.cp99.tz01.lottery.entity.agent.AgentInfoEntity;
import com.cp99.tz01.lottery.entity.agent.AgentQrCodeInfo;
import com.cp99.tz01.lottery.entity.agent.AgentRebateResult;
import com.cp99.tz01.lottery.entity.agent.AgentTotalSummary;
import com.cp99.tz01.lottery.entity.agent.AgentUserListEntity;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.betting.BetLotteryTypeResult;
import com.cp99.tz01.lottery.entity.betting.BetPlay;
import com.cp99.tz01.lottery.entity.betting.BetPlayInfo;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.entity.betting.BetRecordListResult;
import com.cp99.tz01.lottery.entity.betting.BetRecordResult;
import com.cp99.tz01.lottery.entity.betting.BetSlip;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;
import com.cp99.tz01.lottery.entity.betting2.BettingDetail;
import com.cp99.tz01.lottery.entity.betting2.BettingItemPage;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.entity.lottery.LotteryListResult;
import com.cp99.tz01.lottery.entity.lottery.LotteryPrizeDetail;
import com.cp99.tz01.lottery.entity.charge.PayTopType;
import com.cp99.tz01.lottery.entity.feedback.ConfigItemEntity;
import com.cp99.tz01.lottery.entity.feedback.FeedbackPage;
import com.cp99.tz01.lottery.entity.helpCenter.AdvisoryEssayList;
import com.cp99.tz01.lottery.entity.helpCenter.AppReleaseResult;
import com.cp99.tz01.lottery.entity.helpCenter.HelpEssayEntity;
import com.cp99.tz01.lottery.entity.helpCenter.HelpGuideEntity;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.entity.homepage.AnnounceEssayList;
import com.cp99.tz01.lottery.entity.homepage.BalanceDetailPageEntity;
import com.cp99.tz01.lottery.entity.homepage.BankFromList;
import com.cp99.tz01.lottery.entity.homepage.ChargeOrderEntity;
import com.cp99.tz01.lottery.entity.homepage.ConfirmPrizeResult;
import com.cp99.tz01.lottery.entity.homepage.CustomerServiceEntity;
import com.cp99.tz01.lottery.entity.homepage.DiscountActivity;
import com.cp99.tz01.lottery.entity.homepage.DiscountActivityList;
import com.cp99.tz01.lottery.entity.homepage.HeadImage;
import com.cp99.tz01.lottery.entity.homepage.HomePageEntity;
import com.cp99.tz01.lottery.entity.homepage.HomepageUser;
import com.cp99.tz01.lottery.entity.homepage.ItemListEntity;
import com.cp99.tz01.lottery.entity.homepage.LatestVersion;
import com.cp99.tz01.lottery.entity.homepage.LotteryTypeListEntity;
import com.cp99.tz01.lottery.entity.homepage.LotteryTypeRuleListEntity;
import com.cp99.tz01.lottery.entity.homepage.MessageListResponse;
import com.cp99.tz01.lottery.entity.homepage.PlayAccountEntity;
import com.cp99.tz01.lottery.entity.homepage.PrizeRankingListEntity;
import com.cp99.tz01.lottery.entity.homepage.RechargeListEntity;
import com.cp99.tz01.lottery.entity.homepage.RegisterResult;
import com.cp99.tz01.lottery.entity.homepage.TakeFeeListEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankQuantityEntity;
import com.cp99.tz01.lottery.entity.homepage.UserInfoEntity;
import com.cp99.tz01.lottery.entity.request.AdvisoryEssayRequest;
import com.cp99.tz01.lottery.entity.request.AgentBalanceRequest;
import com.cp99.tz01.lottery.entity.request.AgentUserQueryRequest;
import com.cp99.tz01.lottery.entity.request.AnnounceEssayRequest;
import com.cp99.tz01.lottery.entity.request.AvailableIdRequest;
import com.cp99.tz01.lottery.entity.request.BankBindRequest;
import com.cp99.tz01.lottery.entity.request.BankNoRequest;
import com.cp99.tz01.lottery.entity.request.BaseRequest;
import com.cp99.tz01.lottery.entity.request.BettingRecordIdRequest;
import com.cp99.tz01.lottery.entity.request.BettingRecordQuery;
import com.cp99.tz01.lottery.entity.request.BettingSummary;
import com.cp99.tz01.lottery.entity.request.BonusGroupInfo;
import com.cp99.tz01.lottery.entity.request.BonusGroupRequest;
import com.cp99.tz01.lottery.entity.request.BuyTimePageQuery;
import com.cp99.tz01.lottery.entity.request.ChannelPackRequest;
import com.cp99.tz01.lottery.entity.request.DictQuery;
import com.cp99.tz01.lottery.entity.request.DiscountActivityByIdRequest;
import com.cp99.tz01.lottery.entity.request.DiscountActivityListRequest;
import com.cp99.tz01.lottery.entity.request.ExpandBonusGroupInfo;
import com.cp99.tz01.lottery.entity.request.ExpandQuery;
import com.cp99.tz01.lottery.entity.request.FeedbackListRequest;
import com.cp99.tz01.lottery.entity.request.FeedbackRequest;
import com.cp99.tz01.lottery.entity.request.GuideQueryRequest;
import com.cp99.tz01.lottery.entity.request.HelpGuideIdRequest;
import com.cp99.tz01.lottery.entity.request.ImageUrlRequest;
import com.cp99.tz01.lottery.entity.request.LoginRequest;
import com.cp99.tz01.lottery.entity.request.LoginRequest2;
import com.cp99.tz01.lottery.entity.request.LotteryBettingPageQuery;
import com.cp99.tz01.lottery.entity.request.LotteryCategoryRequest;
import com.cp99.tz01.lottery.entity.request.LotteryDisplayRequest;
import com.cp99.tz01.lottery.entity.request.LotteryIdQuery;
import com.cp99.tz01.lottery.entity.request.LotteryNumRequest;
import com.cp99.tz01.lottery.entity.request.LotteryPageRequest;
import com.cp99.tz01.lottery.entity.request.LotteryPeriodRequest;
import com.cp99.tz01.lottery.entity.request.LotteryPlayRequest;
import com.cp99.tz01.lottery.entity.request.LotteryRequest;
import com.cp99.tz01.lottery.entity.request.LotteryTypeRequest;
import com.cp99.tz01.lottery.entity.request.MessageListRequest;
import com.cp99.tz01.lottery.entity.request.ModifyPasswordRequest;
import com.cp99.tz01.lottery.entity.request.PackNameRequest;
import com.cp99.tz01.lottery.entity.request.PageQuery;
import com.cp99.tz01.lottery.entity.request.PayPasswordRequest;
import com.cp99.tz01.lottery.entity.request.PayRequest;
import com.cp99.tz01.lottery.entity.request.PlayListRequest;
import com.cp99.tz01.lottery.entity.request.RealnameRequest;
import com.cp99.tz01.lottery.entity.request.RecordFilter;
import com.cp99.tz01.lottery.entity.request.RechargeRequest;
import com.cp99.tz01.lottery.entity.request.RegisterRequest;
import com.cp99.tz01.lottery.entity.request.TeamReportRequest;
import com.cp99.tz01.lottery.entity.request.TimeRangeRequest;
import com.cp99.tz01.lottery.entity.request.UserBettingPageQuery;
import com.cp99.tz01.lottery.entity.request.UserExpandListRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 接口调用
 */

public interface ApiService {

    //基础服务
    //初始化用户签到信息
    @POST("api/v2/user/balanceAdnSign")
    Observable<ApiResponse<UserInfoEntity>> balanceAndSign(@HeaderMap Map<String,String> headers);

    //用户签到按钮(签按钮)
    @POST("api/v2/user/sign")
    Observable<ApiResponse<LotteryBase>> sign(@HeaderMap Map<String,String> headers);
    //修改用户登录密码
    @POST("api/v2/user/modifyPassword")
    Observable<ApiResponse<LotteryBase>> modifyPassword(@HeaderMap Map<String,String> headers,@Body ModifyPasswordRequest request);

    //用户注册
    @POST("api/v2/user/register")
    Observable<ApiResponse<RegisterResult>> register(@HeaderMap Map<String,String> headers, @Body RegisterRequest request);

    //用户登录
    @POST("api/v2/user/login")
    Observable<ApiResponse<HomepageUser>> login(@HeaderMap Map<String,String> headers,@Body LoginRequest2 request);

    /**
     * 首页
     */
    //获取首页信息
    @POST("api/v2/home/index")
    Observable<ApiResponse<HomePageEntity>> getHomeIndex(@HeaderMap Map<String,String> headers);
    //获取全部彩种
    @POST("api/v2/lottery/queryLotteryList")
    Observable<ApiResponse<BetLotteryTypeResult>> queryLotteryList(@HeaderMap Map<String,String> headers, @Body LotteryTypeRequest request);
    //获取彩种玩法类型
    @POST("api/v2/lottery/queryLotteryTypeRuleList")
    Observable<ApiResponse<LotteryTypeRuleListEntity>> queryLotteryTypeRuleList(@HeaderMap Map<String,String> headers);
    //获取公告
    @POST("api/v2/cms/queryAnnounceEssayList")
    Observable<ApiResponse<AnnounceEssayList>> queryAnnounceEssayList(@HeaderMap Map<String,String> headers, @Body AnnounceEssayRequest request);
    //获取彩站数据
    @POST("api/v2/lottery/queryLottery")
    Observable<ApiResponse<List<LotteryItem>>> queryLottery(@HeaderMap Map<String,String> headers, @Body LotteryRequest request);
    //获取彩种不同类型玩法
    @POST("api/v2/lottery/queryLotteryPlayList")
    Observable<ApiResponse<LotteryTypeListEntity>> queryLotteryPlayList(@HeaderMap Map<String,String> headers, @Body PlayListRequest request);
    //获取玩法资讯
    @POST("api/v2/lottery/getLotteryDetailV2")
    Observable<ApiResponse<BetPlayInfo>> getLotteryDetailV2(@HeaderMap Map<String,String> headers, @Body LotteryCategoryRequest request);
    //获取彩种开奖号码
    @POST("api/v2/lottery/queryPrizeList")
    Observable<ApiResponse<LotteryListResult>> queryPrizeList(@HeaderMap Map<String,String> headers);
    //投注
    @POST("api/v2/lottery/betting")
    Observable<ApiResponse<Double>> betting(@HeaderMap Map<String,String> headers, @Body BettingSummary request);
    //查询彩种支持的历史期数开奖号码
    @POST("api/v2/lottery/queryLotteryNumberByPeriod")
    Observable<ApiResponse<List<BetPrizeHistory>>> queryLotteryNumberByPeriod(@HeaderMap Map<String,String> headers, @Body LotteryPeriodRequest request);
    //查询历史开奖,合买,追号列表
    @POST("api/v2/lottery/queryLotteryRecordList")
    Observable<ApiResponse<BetRecordListResult>> queryLotteryRecordList(@HeaderMap Map<String,String> headers, @Body LotteryNumRequest request);
    //查询历史开奖,合买,追号列表(V2)
    @POST("api/v2/lottery/queryLotteryRecordListV2")
    Observable<ApiResponse<BetRecordResult>> queryLotteryRecordListV2(@HeaderMap Map<String,String> headers, @Body LotteryNumRequest request);
    //查询全站所有的历史开奖记录
    @POST("api/v2/lottery/queryPrizeHistoryList")
    Observable<ApiResponse<LotteryPrizeDetail>> queryPrizeHistoryList(@HeaderMap Map<String,String> headers, @Body LotteryPageRequest request);

    //查询开奖结果排行榜
    @POST("api/v2/lottery/queryPrizeRankingList")
    Observable<ApiResponse<PrizeRankingListEntity>> queryPrizeRankingList(@HeaderMap Map<String,String> headers);
    //通过投注ID查询用户投注玩法
    @POST("api/v2/lottery/queryPlayLayoutByBettingId")
    Observable<ApiResponse<BetPlay>> queryPlayLayoutByBettingId(@HeaderMap Map<String,String> headers,@Body LotteryPlayRequest request);

    /**
     * 个人页
     */
    //获取充值渠道
    @POST("api/v2/user/getUsablePayType")
    Observable<ApiResponse<List<PayTopType>>> getUsablePayType(@HeaderMap Map<String,String> headers);
    //信息修改(更新姓名)
    @POST("api/v2/user/updateName")
    Observable<ApiResponse<LotteryBase>> updateName(@HeaderMap Map<String,String> headers, @Body RealnameRequest request);
    //获取客服连接,微信微信二维码,qq二维码
    @POST("api/v2/cms/queryQrcodesAndServicer")
    Observable<ApiResponse<CustomerServiceEntity>> queryQrcodesAndServicer(@HeaderMap Map<String,String> headers);
    //查询提现银行
    @POST("api/v2/user/queryBankFrom")
    Observable<ApiResponse<BankFromList>> queryBankFrom(@HeaderMap Map<String,String> headers, @Body BankNoRequest request);
    //绑定银行卡信息
    @POST("api/v2/user/bandingBankInfo")
    Observable<ApiResponse<LotteryBase>> bindBankInfo(@HeaderMap Map<String,String> headers, @Body BankBindRequest request);
    //更新用户头像
    @POST("api/v2/user/updateUserImg")
    Observable<ApiResponse<LotteryBase>> updateUserImg(@HeaderMap Map<String,String> headers, @Body ImageUrlRequest request);
    //设置提款密码
    @POST("api/v2/user/setPayPwd")
    Observable<ApiResponse<LotteryBase>> setPayPwd(@HeaderMap Map<String,String> headers, @Body PayPasswordRequest request);
    //获取游戏账户信息
    @POST("api/v2/user/getPlayAccount")
    Observable<ApiResponse<PlayAccountEntity>> getPlayAccount(@HeaderMap Map<String,String> headers);
    //用户充值
    @POST("api/v2/user/recharge")
    Observable<ApiResponse<ChargeOrderEntity>> recharge(@HeaderMap Map<String,String> headers, @Body RechargeRequest request);
    //充值记录
    @POST("api/v2/user/queryRechargeList")
    Observable<ApiResponse<RechargeListEntity>> queryRechargeList(@HeaderMap Map<String,String> headers, @Body PageQuery request);
    //用户取款
    @POST("api/v2/user/takeFee")
    Observable<ApiResponse<LotteryBase>> takeFee(@HeaderMap Map<String,String> headers, @Body PayRequest request);
    //取款记录
    @POST("api/v2/user/queryTakeFeeList")
    Observable<ApiResponse<TakeFeeListEntity>> queryTakeFeeList(@HeaderMap Map<String,String> headers, @Body RecordFilter request);
    //账户明细
    @POST("api/v2/user/queryBalanceDetailList")
    Observable<ApiResponse<BalanceDetailPageEntity>> queryBalanceDetailList(@HeaderMap Map<String,String> headers, @Body BaseRequest request);
    //新增推广二维码
    @POST("api/v2/user/addExpand")
    Observable<ApiResponse<AgentQrCodeInfo>> addExpand(@HeaderMap Map<String,String> headers, @Body BonusGroupInfo request);
    //查看推广二维码
    @POST("api/v2/user/queryUserExpandList")
    Observable<ApiResponse<AgentExpandResult>> queryUserExpandList(@HeaderMap Map<String,String> headers, @Body UserExpandListRequest request);
    //删除推广二维码
    @POST("api/v2/user/deleteExpand")
    Observable<ApiResponse<LotteryBase>> deleteExpand(@HeaderMap Map<String,String> headers, @Body ExpandQuery request);
    //查询用户绑定的银行卡信息
    @POST("api/v2/user/queryLotUserBankInfo")
    Observable<ApiResponse<UserBankQuantityEntity>> queryLotUserBankInfo(@HeaderMap Map<String,String> headers);
    //查询代理奖金组
    @POST("api/v2/agent/queryAgentBonusGroup")
    Observable<ApiResponse<List<BonusGroupEntity>>> queryAgentBonusGroup(@HeaderMap Map<String,String> headers);
    //随机生成推广信息
    @POST("api/v2/user/randomExpand")
    Observable<ApiResponse<AgentInfoEntity>> randomExpand(@HeaderMap Map<String,String> headers);
    //修改推广二维码
    @POST("api/v2/user/modifyExpand")
    Observable<ApiResponse<LotteryBase>> modifyExpand(@HeaderMap Map<String,String> headers, @Body ExpandBonusGroupInfo request);

    /**
     * 注单页
     */
    //查询注单记录列表
    @POST("api/v2/betting/queryBettingInfoList")
    Observable<ApiResponse<BettingItemPage>> queryBettingInfoList(@HeaderMap Map<String,String> headers, @Body LotteryBettingPageQuery request);

    //查询注单详情
    @POST("api/v2/betting/queryBettingInfoById")
    Observable<ApiResponse<BettingDetail>> queryBettingInfoById(@HeaderMap Map<String,String> headers, @Body BettingRecordIdRequest request);

    //注单撤销
    @POST("api/v2/betting/cancleBettingRecord")
    Observable<ApiResponse<LotteryBase>> cancelBettingRecord(@HeaderMap Map<String,String> headers, @Body BettingRecordQuery request);


    /**
     * 团队
     */

    //查询彩种下级返点
    @POST("api/v2/agent/subuser/rebate")
    Observable<ApiResponse<AgentRebateResult>> querySubuserRebate(@HeaderMap Map<String,String> headers, @Body BuyTimePageQuery request);
    //查询会员列表
    @POST("api/v2/agent/subuser/list")
    Observable<ApiResponse<AgentUserListEntity>> querySubuserList(@HeaderMap Map<String,String> headers, @Body AgentUserQueryRequest request);
    //查询下级个人报表
    @POST("api/v2/agent/subuser/oneReport")
    Observable<ApiResponse<AgentTotalSummary>> querySubuserOneReport(@HeaderMap Map<String,String> headers, @Body TimeRangeRequest request);
    //查询下级团队报表
    @POST("api/v2/agent/subuser/teamReport")
    Observable<ApiResponse<AgentTotalSummary>> querySubuserTeamReport(@HeaderMap Map<String,String> headers, @Body TimeRangeRequest request);
    //查询团队报表
    @POST("api/v2/agent/queryTeamReport")
    Observable<ApiResponse<List<AgencyReportEntity>>> queryTeamReport(@HeaderMap Map<String,String> headers, @Body TeamReportRequest request);
    //修改下级会员返点
    @POST("api/v2/agent/updateSubuser")
    Observable<ApiResponse<LotteryBase>> updateSubuser(@HeaderMap Map<String,String> headers, @Body BonusGroupRequest request);
    //查询代理投注记录
    @POST("api/v2/agent/queryAgentBettingList")
    Observable<ApiResponse<AgentBettingInfo>> queryAgentBettingList(@HeaderMap Map<String,String> headers, @Body UserBettingPageQuery request);
    //查询代理账户明细
    @POST("api/v2/agent/queryAgentBalanceDetailList")
    Observable<ApiResponse<AgentBalanceDetailResult>> queryAgentBalanceDetailList(@HeaderMap Map<String,String> headers, @Body AgentBalanceRequest request);
    /**
     * 注册
     */
    //新增子会员
    @POST("api/v2/agent/addSubuser")
    Observable<ApiResponse<LotteryBase>> addSubuser(@HeaderMap Map<String,String> headers, @Body LoginRequest  request);

    /**
     * 系统
     */
    //意见反馈
    @POST("api/v2/user/addCustomerFeedback")
    Observable<ApiResponse<LotteryBase>> addCustomerFeedback(@HeaderMap Map<String,String> headers, @Body FeedbackRequest request);
    //系统参数
    @POST("api/v2/sysDict/querySystemConfig")
    Observable<ApiResponse<List<ConfigItemEntity>>> querySystemConfig(@HeaderMap Map<String,String> headers);
    //查询字典项列表
    @POST("api/v2/sysDict/queryItemList")
    Observable<ApiResponse<ItemListEntity>> queryItemList(@HeaderMap Map<String,String> headers, @Body DictQuery request);
    //获取应用发布信息
    @POST("api/v2/app/getAppRlease")
    Observable<ApiResponse<AppReleaseResult>> getAppRelease(@HeaderMap Map<String,String> headers, @Body ChannelPackRequest request);

    /**
     * 活动
     */
    //获取优惠活动列表
    @POST("api/v2/cms/queryDiscountActivityList")
    Observable<ApiResponse<DiscountActivityList>> queryDiscountActivityList(@HeaderMap Map<String,String> headers, @Body DiscountActivityListRequest request);
    //获取活动详情
    @POST("api/v2/cms/queryDiscountActivityById")
    Observable<ApiResponse<DiscountActivity>> queryDiscountActivityById(@HeaderMap Map<String,String> headers, @Body DiscountActivityByIdRequest request);
    //获取头像列表
    @POST("api/v2/cms/headImg")
    Observable<ApiResponse<List<HeadImage>>> queryHeadImg(@HeaderMap Map<String,String> headers);
    //领取活动奖励
    @POST("api/v2/cms/confirmActivityPrize")
    Observable<ApiResponse<ConfirmPrizeResult>> confirmActivityPrize(@HeaderMap Map<String,String> headers, @Body AvailableIdRequest request);

    /**
     * 帮助
     */
    //按名称查询帮助引导列表
    @POST("api/v2/cms/queryHelpCenterByNameGuideList")
    Observable<ApiResponse<List<HelpEssayEntity>>> queryHelpCenterByNameGuideList(@HeaderMap Map<String,String> headers, @Body GuideQueryRequest request);
    //通过ID获取指定咨询引导列表
    @POST("api/v2/cms/queryHelpCenterByIdGuideList")
    Observable<ApiResponse<List<HelpGuideEntity>>> queryHelpCenterByIdGuideList(@HeaderMap Map<String,String> headers, @Body HelpGuideIdRequest request);
    //获取咨询指南
    @POST("api/v2/cms/queryAdvisoryEssayList")
    Observable<ApiResponse<AdvisoryEssayList>> queryAdvisoryEssayList(@HeaderMap Map<String,String> headers, @Body AdvisoryEssayRequest request);
    //通过ID查询引导项详情内容
    @POST("api/v2/cms/queryAdvisoryEssayById")
    Observable<ApiResponse<HelpQuestionEntity>> queryAdvisoryEssayById(@HeaderMap Map<String,String> headers, @Body HelpGuideIdRequest request);

    /**
     * 走势
     */
    //查询走势
    @POST("api/v2/trend/queryTrend")
    Observable<ApiResponse<BetSlip>> queryTrend(@HeaderMap Map<String,String> headers, @Body LotteryDisplayRequest request);
    //查询下拉选择列表
    @POST("api/v2/trend/queryDisplays")
    Observable<ApiResponse<List<TrendItemEntity>>> queryDisplays(@HeaderMap Map<String,String> headers, @Body LotteryIdQuery request);


    /**
     * 消息
     */
    //查询消息数据
    @POST("api/user/queryUserMessage")
    Observable<ApiResponse<MessageListResponse>> queryUserMessage(@HeaderMap Map<String,String> headers, @Body MessageListRequest request);

    /**
     * 更新
     */
    //查询更新信息
    @POST("api/v2/app/getLatestVersion")
    Observable<ApiResponse<LatestVersion>> getLatestVersion(@HeaderMap Map<String,String> headers, @Body PackNameRequest request);

    /**
     * 反馈
     */
    //查询反馈列表
    @POST("api/v2/user/queryCustomerFeedbackList")
    Observable<ApiResponse<FeedbackPage>> queryCustomerFeedbackList(@HeaderMap Map<String,String> headers, @Body FeedbackListRequest request);

    //获取融云令牌
    @POST("api/v2/rongyun/getToken")
    Observable<ApiResponse<RongyunToken>> getRongyunToken(@HeaderMap Map<String,String> headers);
    //用户登出
    @POST("api/v2/user/loginOut")
    Observable<ApiResponse<LotteryBase>> loginOut(@HeaderMap Map<String,String> headers);

}
