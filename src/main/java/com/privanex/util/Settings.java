/*
 * Holds the app's process-wide settings for talking to the server. These are the server address
 * list and the selected index, the message-header values, the session token, the result codes, and
 * a table mapping each interface key to its businType and pack selection. getAPIAddress must run
 * before any getter that reads APIAddress, because the map starts empty; it also re-reads the
 * server list. All fields are static and unsynchronized, so every thread and caller shares the
 * same values.
 */
package com.privanex.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局配置：服务器地址、报文头参数、接口编号及其业务类型(businType)和加密包选择(packSelect)
 *
 * 服务器地址取自系统属性 privanex.server（多个地址用逗号分隔，调试模式下可在首页切换），
 * 未设置时指向本机的替身服务器 http://127.0.0.1:18080/api 。
 */
public class Settings {

	/** 调试模式：首页显示服务器切换按钮，异常时弹出提示 */
	public static boolean isDebug = false;

	/** 服务器地址的系统属性名 */
	public static final String SERVER_PROPERTY = "privanex.server";
	/** 未设置系统属性时使用的本机地址 */
	public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/api";

	/** 可选的服务器地址 */
	public static String[] ServerAddressList = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).split(",");
	/** 当前选中的服务器地址下标 */
	public static int SelectPositionForSerAdr = 0;

	/** 报文头：报文编号、版本、机构号 */
	public static String Id = "privanex-android";
	/**
	 * Id, Version and InstId are public and not final, so other code may replace them at runtime;
	 * the values written here are only the start-up defaults.
	 */
	public static String Version = "1";
	public static String InstId = "PRIVANEX";
	/** 会话令牌，登录后由服务器返回 */
	public static String Sstoken = "";

	/** 业务返回码：成功 / 无数据 */
	public static String onResponseSuccess = "0000";
	/**
	 * These result codes are kept as text, so comparisons against them need equals rather than ==.
	 */
	public static String onResponseEmptyData = "0003";

	/** 活动页面签名用的RSA私钥（PKCS8，Base64） */
	public static String INTEREST_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgIWIhWNFRRPwkEixwzxijMPHqkEOUHvTjMK6U0wWiZ2YUbRpTdM+u3/chqpBhl6MPpzTH4Twpnm6vYVA2vnuGnDiAN+qMMsGvciYF7R0ydbLeH5ZXSDiv1IZfRo6beiMhrjY3+4ATPlpfB2B/810MZlc0JeRlfRGwGZDo0kzOLf7qoTunp5InYXGTRShVJ551yHqYY9O+5iXzsEtaxNAV8lnM7LF8ciFrT4SSDGSYrhs3sEw49IuWPnUoVEgj8sxAXVGPn3KLaokIOhKkkPV+5nLbUpTvwH8bk2gmkY4NGjp+0VD3hqS9BRgs35GC65I8mGRgd5/08VKbaTP76AuC7z++w98EPrS+io6ofybJERUXuScuaTS89IPeqmXm+vyhSEsXRr/D+KxzZWry1uJuKjYeN7sTQ/UjRkLwrbR3h5PL/bzMqe46MF3TlqAsoSJn1NOEGBpbYTz+cm0Q+/CWjRSrH4lnJAebI8GpqRLvAYH+PoHmPjq3+xKYoxXhqc9ILZOdhbicLkJzzDluIjrfPEf4uGVdOJlEJqo6x3g/K2CjFhzz4uhj+4/y5qrDegaw+rQF0fZI8fbZlK/rrhPWO5iE5xw4h2WfChbYtttvlg9onw0lT8CTWUGD1PhlI/ySi2MHqUfqTnE/tXzVLL1u81gbYPJsgxMRIQwAOLqvDXFssNMt/kl0xdoyT7bSuf+1R+g+3yj7lV9CAIDtknaGNxekVFef/BtIqXRNojcHmsmqYCnRPFQZv7HJyLdl9ljNNPM2pgIa51f9NgYlh249GmOd/hQtXBpa1wGn==";

	/** 报文加密包选择：请求加密,请求签名,返回解密,返回验签 */
	static final String PACK_SELECT = "1,2,1,3";

	/** 接口编号 -> {businType, packSelect} */
	public static Map<String, Map<String, Object>> APIAddress = new HashMap<String, Map<String, Object>>();

	/** 接口编号 */
	public static final String mAccumulativeProfitTrendDataCode = "AccumulativeProfitTrendDataCode";
	/**
	 * Every key's value is its own field name without the leading m, and it serves only as a
	 * lookup key into APIAddress. Adding an interface means adding both a constant here and a
	 * putAPI call in getAPIAddress. For example, getBusinTypeAPI(mBannerCode) returns "banner"
	 * once getAPIAddress has run.
	 */
	public static final String mActivitiesListCode = "ActivitiesListCode";
	public static final String mAddNewTouFriend = "AddNewTouFriend";
	public static final String mAddUpdateRemarkNameCode = "AddUpdateRemarkNameCode";
	public static final String mBannerCode = "BannerCode";
	public static final String mBranchesCode = "BranchesCode";
	public static final String mCanUseCouponsNumCode = "CanUseCouponsNumCode";
	public static final String mChangPasswordCode = "ChangPasswordCode";
	public static final String mCityInfoCode = "CityInfoCode";
	public static final String mClearDynamicMessageCode = "ClearDynamicMessageCode";
	public static final String mCodeGroupCode = "CodeGroupCode";
	public static final String mCombAccProfitInfo = "CombAccProfitInfo";
	public static final String mCombRechargePromptCode = "CombRechargePromptCode";
	public static final String mCombinationActivityDataCode = "CombinationActivityDataCode";
	public static final String mCombinationInfos = "CombinationInfos";
	public static final String mCommentReviewCode = "CommentReviewCode";
	public static final String mCommodityListCode = "CommodityListCode";
	public static final String mCompanyFundCode = "CompanyFundCode";
	public static final String mCompanyInfoCode = "CompanyInfoCode";
	public static final String mCoupleEbaoAccumulateProfitCode = "CoupleEbaoAccumulateProfitCode";
	public static final String mCoupleEbaoConfigCode = "CoupleEbaoConfigCode";
	public static final String mCoupleEbaoConfigDetailCode = "CoupleEbaoConfigDetailCode";
	public static final String mCoupleEbaoHomeCode = "CoupleEbaoHomeCode";
	public static final String mCoupleEbaoPersonInfoCode = "CoupleEbaoPersonInfoCode";
	public static final String mCoupleEbaoPurchaseCode = "CoupleEbaoPurchaseCode";
	public static final String mCoupleEbaoRedempCode = "CoupleEbaoRedempCode";
	public static final String mCoupleEbaoRedempInfoCode = "CoupleEbaoRedempInfoCode";
	public static final String mCouponInterestFundListCode = "CouponInterestFundListCode";
	public static final String mCouponInterestProfitDetailCode = "CouponInterestProfitDetailCode";
	public static final String mCouponInterestUseCode = "CouponInterestUseCode";
	public static final String mCouponInterestUseConfirmCode = "CouponInterestUseConfirmCode";
	public static final String mCouponInterestUseDetailCode = "CouponInterestUseDetailCode";
	public static final String mCouponsDetailCode = "CouponsDetailCode";
	public static final String mCouponsUseCanOrNotCode = "CouponsUseCanOrNotCode";
	public static final String mCreateTradePasswordCode = "CreateTradePasswordCode";
	public static final String mCreateUnionCode = "CreateUnionCode";
	public static final String mCreateUnionPowerCode = "CreateUnionPowerCode";
	public static final String mDeleteCommentCode = "DeleteCommentCode";
	public static final String mExperienceProfitInfo = "ExperienceProfitInfo";
	public static final String mFanaticListCode = "FanaticListCode";
	public static final String mFansGroupBaseInfoCode = "FansGroupBaseInfoCode";
	public static final String mFansGroupDisbandCode = "FansGroupDisbandCode";
	public static final String mFansGroupMembersCode = "FansGroupMembersCode";
	public static final String mFansGroupPropertyCode = "FansGroupPropertyCode";
	public static final String mFansGroupTradeDynamicCode = "FansGroupTradeDynamicCode";
	public static final String mFeedbackCode = "FeedbackCode";
	public static final String mFindPasswordOneStepCode = "FindPasswordOneStepCode";
	public static final String mFindPasswordThreeStepCode = "FindPasswordThreeStepCode";
	public static final String mFindPasswordTwoStepCode = "FindPasswordTwoStepCode";
	public static final String mFindPasswordVerificationCode = "FindPasswordVerificationCode";
	public static final String mFriendCircle = "FriendCircle";
	public static final String mFundDividentDetailCode = "FundDividentDetailCode";
	public static final String mFundHotUserReviewCode = "FundHotUserReviewCode";
	public static final String mFundPropertyStructureDataCode = "FundPropertyStructureDataCode";
	public static final String mFundSearchRecommendCode = "FundSearchRecommendCode";
	public static final String mFundStageGrowthCode = "FundStageGrowthCode";
	public static final String mFundTopicPraiseListCode = "FundTopicPraiseListCode";
	public static final String mFundTopicReviewListCode = "FundTopicReviewListCode";
	public static final String mGetVerificationCode = "GetVerificationCode";
	public static final String mHistoryDynamicListCode = "HistoryDynamicListCode";
	public static final String mHistoryProfitCode = "HistoryProfitCode";
	public static final String mHistoryValueCode = "HistoryValueCode";
	public static final String mHotInvestFundListCode = "HotInvestFundListCode";
	public static final String mInvestStrategyInfosCode = "InvestStrategyInfosCode";
	public static final String mInvestmentHotCode = "InvestmentHotCode";
	public static final String mIsCanSeeMasterPositionsDataCode = "IsCanSeeMasterPositionsDataCode";
	public static final String mIsExitDynamicMessageCode = "IsExitDynamicMessageCode";
	public static final String mIsShakeBonusTimeCode = "IsShakeBonusTimeCode";
	public static final String mJoinUnionCode = "JoinUnionCode";
	/**
	 * Keys without a Code suffix, such as Logout, map to their value with only the first letter
	 * lowered, which gives logout.
	 */
	public static final String mLogout = "Logout";
	public static final String mMarkNetDataCode = "MarkNetDataCode";
	public static final String mMentionNow = "MentionNow";
	public static final String mMyAssetsAndStateCode = "MyAssetsAndStateCode";
	public static final String mMyCoupleEbaoCode = "MyCoupleEbaoCode";
	public static final String mMySubscribeContentCode = "MySubscribeContentCode";
	public static final String mMyTouFriendListCode = "MyTouFriendListCode";
	public static final String mNewMarkNetDataCode = "NewMarkNetDataCode";
	public static final String mNewSubscribeListCode = "NewSubscribeListCode";
	public static final String mOnlyCode = "OnlyCode";
	public static final String mOpenAccIden = "OpenAccIden";
	public static final String mOpenAccount = "OpenAccount";
	public static final String mPerfectBankInfo = "PerfectBankInfo";
	public static final String mPersonMasterPositionsDataCode = "PersonMasterPositionsDataCode";
	public static final String mPersonMasterPositionsProfitRateDataCode = "PersonMasterPositionsProfitRateDataCode";
	public static final String mPersonProduct = "PersonProduct";
	public static final String mPersonProperty = "PersonProperty";
	public static final String mPersonTopicInfo = "PersonTopicInfo";
	public static final String mPersonUnionTopicListCode = "PersonUnionTopicListCode";
	public static final String mPersonUploadPhotoCode = "PersonUploadPhotoCode";
	public static final String mPersonalIconCode = "PersonalIconCode";
	public static final String mPraiseInfo = "PraiseInfo";
	public static final String mProductApplyInfoCode = "ProductApplyInfoCode";
	public static final String mProductApplyToBuy = "ProductApplyToBuy";
	public static final String mProductApplyToSell = "ProductApplyToSell";
	public static final String mProductApplyToSellInfoCode = "ProductApplyToSellInfoCode";
	public static final String mProductCommentCountCode = "ProductCommentCountCode";
	public static final String mProductDetailInfoCode = "ProductDetailInfoCode";
	public static final String mProductSearch = "ProductSearch";
	public static final String mProfitDataCode = "ProfitDataCode";
	public static final String mProfitTrendDataCode = "ProfitTrendDataCode";
	public static final String mPublicAssetsFundIfnoCode = "PublicAssetsFundIfnoCode";
	public static final String mRecharge = "Recharge";
	public static final String mRegisterUserCode = "RegisterUserCode";
	public static final String mReviewInfo = "ReviewInfo";
	public static final String mScreeningInfosCode = "ScreeningInfosCode";
	public static final String mSetPersonBaseInfoCode = "SetPersonBaseInfoCode";
	public static final String mShakeBonusDoingCode = "ShakeBonusDoingCode";
	public static final String mShakeFindTalentCode = "ShakeFindTalentCode";
	public static final String mSubscribeIgnoreCode = "SubscribeIgnoreCode";
	public static final String mSubscribeManageListCode = "SubscribeManageListCode";
	public static final String mSubscribeOperateCode = "SubscribeOperateCode";
	public static final String mTalentListCode = "TalentListCode";
	public static final String mTalentSearchListCode = "TalentSearchListCode";
	public static final String mTenShigekuraCode = "TenShigekuraCode";
	public static final String mTongDunLoginRegisterCode = "TongDunLoginRegisterCode";
	public static final String mTopicCommentInfo = "TopicCommentInfo";
	public static final String mTopicDelInfo = "TopicDelInfo";
	public static final String mTopicPraiseCode = "TopicPraiseCode";
	public static final String mTopicPraiseListCode = "TopicPraiseListCode";
	public static final String mTopicPubInSquareInfo = "TopicPubInSquareInfo";
	public static final String mTopicPubInfo = "TopicPubInfo";
	public static final String mTopicReportCode = "TopicReportCode";
	public static final String mTopicReviewCode = "TopicReviewCode";
	public static final String mTopicScanCountAddCode = "TopicScanCountAddCode";
	public static final String mTouFriendDynamicListCode = "TouFriendDynamicListCode";
	public static final String mTouFriendSearchCode = "TouFriendSearchCode";
	public static final String mTouTouCurrencyCode = "TouTouCurrencyCode";
	public static final String mTouTouCurrencyDetailsCode = "TouTouCurrencyDetailsCode";
	public static final String mTouTouCurrencyConvertCode = "TouTouCurrencyConvertCode";
	public static final String mLastestInviteListCode = "LastestInviteListCode";
	public static final String mMessageListCode = "MessageListCode";
	public static final String mDeleteMessageCode = "DeleteMessageCode";
	public static final String mMessageDetailCode = "MessageDetailCode";
	public static final String mTouTouTalentListCode = "TouTouTalentListCode";
	public static final String mUnionDetailInfoCode = "UnionDetailInfoCode";
	public static final String mUnionIconCode = "UnionIconCode";
	public static final String mUnionListCode = "UnionListCode";
	public static final String mUnionMemberApproveListCode = "UnionMemberApproveListCode";
	public static final String mUnionMemberListCode = "UnionMemberListCode";
	public static final String mUnionOperateCode = "UnionOperateCode";
	public static final String mUnionSquareInfo = "UnionSquareInfo";
	public static final String mUnionTopicPulltopCode = "UnionTopicPulltopCode";
	public static final String mUpdateNewsActivitiesCode = "UpdateNewsActivitiesCode";
	public static final String mUserBaseInfoCode = "UserBaseInfoCode";
	public static final String mUserCouponsListCode = "UserCouponsListCode";
	public static final String mUserLoginCode = "UserLoginCode";
	public static final String mUserPropertyInfos = "UserPropertyInfos";
	public static final String mVerificationCode = "VerificationCode";
	public static final String mVersionUpgradeCode = "VersionUpgradeCode";
	public static final String mWechatLoginCode = "WechatLoginCode";
	public static final String mtradeDetailInfo = "tradeDetailInfo";
	public static final String mtradeRecord = "tradeRecord";

	/** 初始化接口表，并按系统属性重新读取服务器地址 */
	public static void getAPIAddress() {
		// The property is read again on every call, so a value set after class loading takes
		// effect here; the field initializer only sees the value present when Settings was first
		// loaded. split keeps spaces, so the addresses must be listed without spaces around the
		// commas.
		ServerAddressList = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).split(",");
		// Clamping keeps getServerAddressAPI from indexing past the end of a shorter new list. For
		// example, an index of 2 with a one-address list is reset to 0.
		if (SelectPositionForSerAdr >= ServerAddressList.length) {
			SelectPositionForSerAdr = 0;
		}
		// Clearing first makes the method safe to repeat: a second call rebuilds the same table
		// and leaves no entry for a key that is no longer registered below.
		APIAddress.clear();
		// Keys ending in Code drop that suffix and lowercase their first letter, so
		// AccumulativeProfitTrendDataCode becomes accumulativeProfitTrendData.
		putAPI(mAccumulativeProfitTrendDataCode, "accumulativeProfitTrendData");
		putAPI(mActivitiesListCode, "activitiesList");
		putAPI(mAddNewTouFriend, "addNewTouFriend");
		putAPI(mAddUpdateRemarkNameCode, "addUpdateRemarkName");
		putAPI(mBannerCode, "banner");
		putAPI(mBranchesCode, "branches");
		putAPI(mCanUseCouponsNumCode, "canUseCouponsNum");
		putAPI(mChangPasswordCode, "changPassword");
		putAPI(mCityInfoCode, "cityInfo");
		putAPI(mClearDynamicMessageCode, "clearDynamicMessage");
		putAPI(mCodeGroupCode, "codeGroup");
		putAPI(mCombAccProfitInfo, "combAccProfitInfo");
		putAPI(mCombRechargePromptCode, "combRechargePrompt");
		putAPI(mCombinationActivityDataCode, "combinationActivityData");
		putAPI(mCombinationInfos, "combinationInfos");
		putAPI(mCommentReviewCode, "commentReview");
		putAPI(mCommodityListCode, "commodityList");
		putAPI(mCompanyFundCode, "companyFund");
		putAPI(mCompanyInfoCode, "companyInfo");
		putAPI(mCoupleEbaoAccumulateProfitCode, "coupleEbaoAccumulateProfit");
		putAPI(mCoupleEbaoConfigCode, "coupleEbaoConfig");
		putAPI(mCoupleEbaoConfigDetailCode, "coupleEbaoConfigDetail");
		putAPI(mCoupleEbaoHomeCode, "coupleEbaoHome");
		putAPI(mCoupleEbaoPersonInfoCode, "coupleEbaoPersonInfo");
		putAPI(mCoupleEbaoPurchaseCode, "coupleEbaoPurchase");
		putAPI(mCoupleEbaoRedempCode, "coupleEbaoRedemp");
		putAPI(mCoupleEbaoRedempInfoCode, "coupleEbaoRedempInfo");
		putAPI(mCouponInterestFundListCode, "couponInterestFundList");
		putAPI(mCouponInterestProfitDetailCode, "couponInterestProfitDetail");
		putAPI(mCouponInterestUseCode, "couponInterestUse");
		putAPI(mCouponInterestUseConfirmCode, "couponInterestUseConfirm");
		putAPI(mCouponInterestUseDetailCode, "couponInterestUseDetail");
		putAPI(mCouponsDetailCode, "couponsDetail");
		putAPI(mCouponsUseCanOrNotCode, "couponsUseCanOrNot");
		putAPI(mCreateTradePasswordCode, "createTradePassword");
		putAPI(mCreateUnionCode, "createUnion");
		putAPI(mCreateUnionPowerCode, "createUnionPower");
		putAPI(mDeleteCommentCode, "deleteComment");
		putAPI(mExperienceProfitInfo, "experienceProfitInfo");
		putAPI(mFanaticListCode, "fanaticList");
		putAPI(mFansGroupBaseInfoCode, "fansGroupBaseInfo");
		putAPI(mFansGroupDisbandCode, "fansGroupDisband");
		putAPI(mFansGroupMembersCode, "fansGroupMembers");
		putAPI(mFansGroupPropertyCode, "fansGroupProperty");
		putAPI(mFansGroupTradeDynamicCode, "fansGroupTradeDynamic");
		putAPI(mFeedbackCode, "feedback");
		putAPI(mFindPasswordOneStepCode, "findPasswordOneStep");
		putAPI(mFindPasswordThreeStepCode, "findPasswordThreeStep");
		putAPI(mFindPasswordTwoStepCode, "findPasswordTwoStep");
		putAPI(mFindPasswordVerificationCode, "findPasswordVerification");
		putAPI(mFriendCircle, "friendCircle");
		putAPI(mFundDividentDetailCode, "fundDividentDetail");
		putAPI(mFundHotUserReviewCode, "fundHotUserReview");
		putAPI(mFundPropertyStructureDataCode, "fundPropertyStructureData");
		putAPI(mFundSearchRecommendCode, "fundSearchRecommend");
		putAPI(mFundStageGrowthCode, "fundStageGrowth");
		putAPI(mFundTopicPraiseListCode, "fundTopicPraiseList");
		putAPI(mFundTopicReviewListCode, "fundTopicReviewList");
		// The Get prefix stays in this businType, giving getVerification, which differs from the
		// verification businType of mVerificationCode.
		putAPI(mGetVerificationCode, "getVerification");
		putAPI(mHistoryDynamicListCode, "historyDynamicList");
		putAPI(mHistoryProfitCode, "historyProfit");
		putAPI(mHistoryValueCode, "historyValue");
		putAPI(mHotInvestFundListCode, "hotInvestFundList");
		putAPI(mInvestStrategyInfosCode, "investStrategyInfos");
		putAPI(mInvestmentHotCode, "investmentHot");
		putAPI(mIsCanSeeMasterPositionsDataCode, "isCanSeeMasterPositionsData");
		putAPI(mIsExitDynamicMessageCode, "isExitDynamicMessage");
		putAPI(mIsShakeBonusTimeCode, "isShakeBonusTime");
		putAPI(mJoinUnionCode, "joinUnion");
		putAPI(mLogout, "logout");
		putAPI(mMarkNetDataCode, "markNetData");
		putAPI(mMentionNow, "mentionNow");
		putAPI(mMyAssetsAndStateCode, "myAssetsAndState");
		putAPI(mMyCoupleEbaoCode, "myCoupleEbao");
		putAPI(mMySubscribeContentCode, "mySubscribeContent");
		putAPI(mMyTouFriendListCode, "myTouFriendList");
		putAPI(mNewMarkNetDataCode, "newMarkNetData");
		putAPI(mNewSubscribeListCode, "newSubscribeList");
		// Under the suffix rule, OnlyCode leaves only the word only as its businType.
		putAPI(mOnlyCode, "only");
		putAPI(mOpenAccIden, "openAccIden");
		putAPI(mOpenAccount, "openAccount");
		putAPI(mPerfectBankInfo, "perfectBankInfo");
		putAPI(mPersonMasterPositionsDataCode, "personMasterPositionsData");
		putAPI(mPersonMasterPositionsProfitRateDataCode, "personMasterPositionsProfitRateData");
		putAPI(mPersonProduct, "personProduct");
		putAPI(mPersonProperty, "personProperty");
		putAPI(mPersonTopicInfo, "personTopicInfo");
		putAPI(mPersonUnionTopicListCode, "personUnionTopicList");
		putAPI(mPersonUploadPhotoCode, "personUploadPhoto");
		putAPI(mPersonalIconCode, "personalIcon");
		putAPI(mPraiseInfo, "praiseInfo");
		putAPI(mProductApplyInfoCode, "productApplyInfo");
		putAPI(mProductApplyToBuy, "productApplyToBuy");
		putAPI(mProductApplyToSell, "productApplyToSell");
		putAPI(mProductApplyToSellInfoCode, "productApplyToSellInfo");
		putAPI(mProductCommentCountCode, "productCommentCount");
		putAPI(mProductDetailInfoCode, "productDetailInfo");
		putAPI(mProductSearch, "productSearch");
		putAPI(mProfitDataCode, "profitData");
		putAPI(mProfitTrendDataCode, "profitTrendData");
		// The businType keeps the key's spelling as it stands, Ifno included, so renaming one
		// without the other changes what getBusinTypeAPI returns.
		putAPI(mPublicAssetsFundIfnoCode, "publicAssetsFundIfno");
		putAPI(mRecharge, "recharge");
		putAPI(mRegisterUserCode, "registerUser");
		putAPI(mReviewInfo, "reviewInfo");
		putAPI(mScreeningInfosCode, "screeningInfos");
		putAPI(mSetPersonBaseInfoCode, "setPersonBaseInfo");
		putAPI(mShakeBonusDoingCode, "shakeBonusDoing");
		putAPI(mShakeFindTalentCode, "shakeFindTalent");
		putAPI(mSubscribeIgnoreCode, "subscribeIgnore");
		putAPI(mSubscribeManageListCode, "subscribeManageList");
		putAPI(mSubscribeOperateCode, "subscribeOperate");
		putAPI(mTalentListCode, "talentList");
		putAPI(mTalentSearchListCode, "talentSearchList");
		putAPI(mTenShigekuraCode, "tenShigekura");
		putAPI(mTongDunLoginRegisterCode, "tongDunLoginRegister");
		putAPI(mTopicCommentInfo, "topicCommentInfo");
		putAPI(mTopicDelInfo, "topicDelInfo");
		putAPI(mTopicPraiseCode, "topicPraise");
		putAPI(mTopicPraiseListCode, "topicPraiseList");
		putAPI(mTopicPubInSquareInfo, "topicPubInSquareInfo");
		putAPI(mTopicPubInfo, "topicPubInfo");
		putAPI(mTopicReportCode, "topicReport");
		putAPI(mTopicReviewCode, "topicReview");
		putAPI(mTopicScanCountAddCode, "topicScanCountAdd");
		putAPI(mTouFriendDynamicListCode, "touFriendDynamicList");
		putAPI(mTouFriendSearchCode, "touFriendSearch");
		putAPI(mTouTouCurrencyCode, "touTouCurrency");
		putAPI(mTouTouCurrencyDetailsCode, "touTouCurrencyDetails");
		putAPI(mTouTouCurrencyConvertCode, "touTouCurrencyConvert");
		// These four keys break the alphabetical order of the calls. The order has no effect,
		// because each call only adds a distinct key to a HashMap.
		putAPI(mLastestInviteListCode, "lastestInviteList");
		putAPI(mMessageListCode, "messageList");
		putAPI(mDeleteMessageCode, "deleteMessage");
		putAPI(mMessageDetailCode, "messageDetail");
		putAPI(mTouTouTalentListCode, "touTouTalentList");
		putAPI(mUnionDetailInfoCode, "unionDetailInfo");
		putAPI(mUnionIconCode, "unionIcon");
		putAPI(mUnionListCode, "unionList");
		putAPI(mUnionMemberApproveListCode, "unionMemberApproveList");
		putAPI(mUnionMemberListCode, "unionMemberList");
		putAPI(mUnionOperateCode, "unionOperate");
		putAPI(mUnionSquareInfo, "unionSquareInfo");
		putAPI(mUnionTopicPulltopCode, "unionTopicPulltop");
		putAPI(mUpdateNewsActivitiesCode, "updateNewsActivities");
		putAPI(mUserBaseInfoCode, "userBaseInfo");
		putAPI(mUserCouponsListCode, "userCouponsList");
		putAPI(mUserLoginCode, "userLogin");
		putAPI(mUserPropertyInfos, "userPropertyInfos");
		putAPI(mVerificationCode, "verification");
		putAPI(mVersionUpgradeCode, "versionUpgrade");
		putAPI(mWechatLoginCode, "wechatLogin");
		// These two keys already start in lowercase, so their businType strings are exactly equal
		// to the key strings.
		putAPI(mtradeDetailInfo, "tradeDetailInfo");
		putAPI(mtradeRecord, "tradeRecord");
	}

	/**
	 * Builds a new inner map for each key, so no two entries share state. Calling it again with
	 * the same operation replaces the earlier entry, because HashMap.put overwrites.
	 */
	private static void putAPI(String operation, String businType) {
		// The values are typed Object, so both getters must cast back to String.
		Map<String, Object> api = new HashMap<String, Object>();
		api.put("businType", businType);
		// Every interface gets the same PACK_SELECT string, so getPackSelectValue returns
		// "1,2,1,3" for every registered key.
		api.put("packSelect", PACK_SELECT);
		// The table is keyed by the operation constant, not by the businType, so lookups must pass
		// the m-constants declared above.
		APIAddress.put(operation, api);
	}

	/** 接口的业务类型 */
	public static String getBusinTypeAPI(String operation) {
		// Throws NullPointerException when the operation was never registered or getAPIAddress has
		// not yet run, because the outer get then returns null. The cast relies on putAPI having
		// stored a String.
		return (String) APIAddress.get(operation).get("businType");
	}

	/** 接口的加密包选择，如 "1,2,1,3" */
	public static String getPackSelectValue(String operation) {
		// Returns the whole comma-separated selection; the overload below picks a single entry out
		// of it.
		return (String) APIAddress.get(operation).get("packSelect");
	}

	/** 加密包选择中的第index个包编号：0请求加密 1请求签名 2返回解密 3返回验签 */
	public static int getPackSelectValue(String operation, int index) {
		// Splits on commas and parses the entry at the given index: for "1,2,1,3", index 1 yields
		// 2 and index 3 yields 3. An index of 4 or more throws ArrayIndexOutOfBoundsException, and
		// an entry that is not a number throws NumberFormatException.
		return Integer.parseInt(getPackSelectValue(operation).split(",")[index]);
	}

	/** 接口所用的服务器地址（当前选中的地址） */
	public static String getServerAddressAPI(String operation) {
		// The result depends only on SelectPositionForSerAdr, so changing that index moves every
		// interface to another address at once. An index outside ServerAddressList throws
		// ArrayIndexOutOfBoundsException.
		return ServerAddressList[SelectPositionForSerAdr];
	}
}
