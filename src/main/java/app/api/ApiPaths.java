/*
 * Builds full request addresses by joining one of three static base URLs with a relative endpoint
 * path. The bases are public static and mutable, so reassigning one at runtime changes the result
 * of every getter that uses it, on every instance. The paths are instance fields, so changing one
 * affects only that object. Getters concatenate with no separator, so each path starts with "/"
 * and a base must not end with one. Most getters use apiUrl. Exchange, contract, kline,
 * hot-search, search-count and server-time lookups use quoteUrl, and the quote-address, IP, update
 * and broker lookups use svrUrl. BaseApi also reads svrUrl as its Retrofit base.
 */
package app.api;

public class ApiPaths {

    //svr url
    public static String svrUrl = "http://service.example:20190";
    /**
     * Base for account, order, position, watchlist, search-history, condition, analysis and
     * message requests. It is read on each getter call, so a new value takes effect on the next
     * call.
     */
    public static String apiUrl = "https://trade.example";
    /**
     * Base for market-side lookups: exchanges, contracts, kline data and time, hot search, search
     * counts and server time.
     */
    public static String quoteUrl = "http://203.0.113.10:60001";

    /**
     * Guest login endpoint, which getTouristLoginPath resolves against apiUrl.
     */
    public String touristLoginPath = "/v1/user/tourist/login";
    //verify code
    public String verifyCodeNewPath = "/v1/verifycode/new";
    /**
     * Unlike the other paths, this one ends in "/". The address from getVerifyCodeGetPath
     * therefore ends in a slash, and whatever a caller appends becomes the next path segment.
     */
    public String verifyCodeGetPath = "/v1/verifycode/get/";

    //登录
    public String loginPath = "/v1/user/login";

    //退出登录
    public String logoutPath = "/v1/user/loginout";

    //查询所有交易所
    public String exchangePath = "/v1/user/all/exchange";

    //所有合约
    public String contractsPath = "/v1/user/all/contracts";

    //自选合约-添加
    public String optionAddPath = "/v1/user/option/add";

    //自选合约-一次性添加
    public String optionAddManyPath = "/v1/user/option/add/many";

    //自选合约-删除
    public String optionDelPath = "/v1/user/option/del";

    //自选合约-查询
    public String optionQueryPath = "/v1/user/option/query";

    //自选合约-排序
    public String optionSortPath = "/v1/user/option/sort";

    //K 线-时间
    public String klineTimePath = "/v1/kline/time";

    //K 线-数据
    public String klineDataPath = "/v1/kline/data";

    //搜索-加入次数
    public String searchAddCountPath = "/v1/user/search/add/count";

    //热门搜索
    public String searchHotPath = "/v1/user/search/hot";

    //搜索-添加
    public String searchAddPath = "/v1/user/search/add";

    //搜索-查询
    public String searchQueryPath = "/v1/user/search/query";

    //搜索-清除
    public String searchClearPath = "/v1/user/search/clear";

    //查询资金费率
    public String feeFundQueryPath = "/v1/fee/fund/query";

    //查询资金结算单
    public String feeFundStatementPath = "/v1/fee/fund/statemen";

    //委托下单
    public String orderNewPath = "/v1/order/new";

    //一键反手
    public String orderReversePath = "/v1/order/reverse";

    /**
     * Order-lock endpoint, which getOrderLockPath resolves against apiUrl.
     */
    public String orderLockPath = "/v1/order/lock";

    //撤单
    public String orderCancelPath = "/v1/order/cancel";

    //当日委托一键全撤
    public String orderTodayCancelPath = "/v1/order/today/cancel";

    //用户持仓
    public String userPositionPath = "/v1/order/user/position";

    //历史持仓
    public String historyPositionPath = "/v1/order/history/position";

    //设置止盈止损
    public String setStopWinLossPath = "/v1/order/set/stopWinLoss";

    //查询止盈止损
    public String queryStopWinLossPath = "/v1/order/query/stopWinLoss";

    //修改止盈止损
    public String modifyStopWinLossPath = "/v1/order/modify/stopWinLoss";

    /**
     * This is a separate route from modifyStopWinLossPath ("mod" versus "modify"), and each has
     * its own getter, so keep them distinct when changing either.
     */
    public String modStopWinLossPath = "/v1/order/mod/stopWinLoss";

    //删除止盈止损
    public String delStopWinLossPath = "/v1/order/del/stopWinLoss";

    //当日委托
    public String todayOrderPath = "/v1/order/today/order";

    //历史委托
    public String historyOrderPath = "/v1/order/history/order";

    //当日成交
    public String todayFillPath = "/v1/order/today/fill";

    //历史成交
    public String historyFillPath = "/v1/order/history/fill";

    //历史平仓
    public String historyClosePath = "/v1/order/history/close";

    //查询条件单
    public String conditionQueryPath = "/v1/order/condition/qry";

    //新增条件单
    public String conditionAddPath = "/v1/order/condition/add";

    //修改条件单
    public String conditionUpdatePath = "/v1/order/condition/update";

    //条件委托-删除
    public String conditionDelPath = "/v1/order/condition/del";

    //添加预埋单的止损单
    public String addPrepareStoplossPath = "/v1/order/add/prepareStoploss";

    //查询预埋单的止损单
    public String qryPrepareStoplossPath = "/v1/order/qry/prepareStoploss";

    //获取系统时间
    public String updateTimePath = "/v1/user/updatetime";

    //分析
    public String analysisPath = "/v1/analysis/dataAnalysis/analysis";

    //资产变动历史查询
    public String assetChangePath = "/v1/analysis/dataAnalysis/assetChange";

    //统计
    public String statisticsPath = "/v1/analysis/dataAnalysis/statistics";

    //合约保证金
    public String contractMarginPath = "/v1/user/contract/margin";

    //消息查询
    public String msgQueryPath = "/v1/user/msg/query";

    //订单状态消息
    public String msgOrderStatusPath = "/v1/user/msg/orderstatus";

    //查询升级包
    public String softwareUpdatePath = "/v1/software/get/update";

    //经纪商信息
    public String brokerInfoPath = "/v1/environmental/get/brokerinfo/v1";

    //自定义k线API
    public String klineCustomPath = "/v1/kline/custom";

    //IP 信息
    public String ipInfoPath = "/v1/software/get/ipinfo";

    //查询行情地址
    public String quoteAddrPath = "/v1/software/qry/quoteaddr";

    /**
     * Example: with loginPath unchanged, the result is the current apiUrl followed by
     * "/v1/user/login". Every getter below follows the same base-plus-path pattern.
     */
    public String getLoginPath () {
        return apiUrl + loginPath;
    }

    /**
     * Uses svrUrl rather than quoteUrl, so this lookup does not depend on what quoteUrl holds.
     */
    public String getQuoteAddrPath () {
        return svrUrl + quoteAddrPath;
    }

    public String getTouristLoginPath () {
        return apiUrl + touristLoginPath;
    }

    /**
     * The IP information lookup also uses svrUrl.
     */
    public String getIpInfoPath () {
        return svrUrl + ipInfoPath;
    }

    public  String getVerifyCodeNewPath () {
        return apiUrl + verifyCodeNewPath;
    }

    public String getVerifyCodeGetPath () {
        return apiUrl + verifyCodeGetPath;
    }

    public String getLogoutPath () {
        return apiUrl + logoutPath;
    }

    /**
     * The exchange list comes from quoteUrl, as do the contract and kline getters.
     */
    public String getExchangePath () {
        return quoteUrl + exchangePath;
    }

    public String getKlineCustomPath () {
        return quoteUrl + klineCustomPath;
    }

    public String getContractsPath () {
        return quoteUrl + contractsPath;
    }

    public String getOptionAddPath () {
        return apiUrl + optionAddPath;
    }

    public String getOptionAddManyPath () {
        return apiUrl + optionAddManyPath;
    }

    public String getOptionDelPath () {
        return apiUrl + optionDelPath;
    }

    public String getOptionQueryPath () {
        return apiUrl + optionQueryPath;
    }

    public String getOptionSortPath () {
        return apiUrl + optionSortPath;
    }

    public String getKlineTimePath () {
        return quoteUrl + klineTimePath;
    }

    public String getKlineDataPath() {
        return quoteUrl + klineDataPath;
    }

    /**
     * Search count and hot search go to quoteUrl, whereas adding, querying and clearing search
     * history below go to apiUrl.
     */
    public String getSearchAddCountPath () {
        return quoteUrl + searchAddCountPath;
    }

    public String getSearchHotPath () {
        return quoteUrl + searchHotPath;
    }

    public String getSearchAddPath () {
        return apiUrl + searchAddPath;
    }

    public String getSearchQueryPath () {
        return apiUrl + searchQueryPath;
    }

    public String getSearchClearPath () {
        return apiUrl + searchClearPath;
    }

    public String getFeeFundQueryPath () {
        return apiUrl + feeFundQueryPath;
    }

    public String getFeeFundStatementPath () {
        return apiUrl + feeFundStatementPath;
    }

    /**
     * The order placement, reversal, lock and cancel getters all resolve against apiUrl.
     */
    public String getOrderNewPath () {
        return apiUrl + orderNewPath;
    }

    public String getOrderReversePath() {
        return apiUrl + orderReversePath;
    }

    public String getOrderLockPath () {
        return apiUrl + orderLockPath;
    }

    public String getOrderCancelPath () {
        return apiUrl + orderCancelPath;
    }

    public String getOrderTodayCancelPath() {
        return apiUrl + orderTodayCancelPath;
    }

    public String getUserPositionPath () {
        return apiUrl + userPositionPath;
    }

    public String getHistoryPositionPath () {
        return apiUrl + historyPositionPath;
    }

    public String getSetStopWinLossPath() {
        return apiUrl + setStopWinLossPath;
    }

    public String getQueryStopWinLossPath () {
        return apiUrl + queryStopWinLossPath;
    }

    public String getModifyStopWinLossPath () {
        return apiUrl + modifyStopWinLossPath;
    }

    public String getModStopWinLossPath() {
        return apiUrl + modStopWinLossPath;
    }

    public String getDelStopWinLossPath () {
        return apiUrl + delStopWinLossPath;
    }

    public String getTodayOrderPath() {
        return apiUrl + todayOrderPath;
    }

    public String getHistoryOrderPath () {
        return apiUrl + historyOrderPath;
    }

    public String getTodayFillPath() {
        return apiUrl + todayFillPath;
    }

    public String getHistoryFillPath() {
        return apiUrl + historyFillPath;
    }

    public String getHistoryClosePath () {
        return apiUrl + historyClosePath;
    }

    public String getConditionQueryPath () {
        return apiUrl +conditionQueryPath;
    }

    public String getConditionAddPath() {
        return apiUrl +conditionAddPath;
    }

    public String getConditionUpdatePath() {
        return apiUrl +conditionUpdatePath;
    }

    public String getConditionDelPath() {
        return apiUrl +conditionDelPath;
    }

    public String getAddPrepareStoplossPath() {
        return apiUrl +addPrepareStoplossPath;
    }

    public String getQryPrepareStoplossPath() {
        return apiUrl +qryPrepareStoplossPath;
    }

    /**
     * The server-time lookup goes to quoteUrl, even though its path sits under /v1/user like the
     * apiUrl account routes.
     */
    public String getUpdateTimePath () {
        return quoteUrl + updateTimePath;
    }

    public String getAnalysisPath () {
        return apiUrl + analysisPath;
    }

    public String getAssetChangePath () {
        return apiUrl + assetChangePath;
    }

    public String getStatisticsPath() {
        return apiUrl + statisticsPath;
    }

    public String getContractMarginPath () {
        return apiUrl + contractMarginPath;
    }

    public String getMsgQueryPath() {
        return apiUrl + msgQueryPath;
    }

    public String getMsgOrderStatusPath() {
        return apiUrl +msgOrderStatusPath;
    }

    /**
     * The update check uses svrUrl, as do the broker-info, IP and quote-address lookups.
     */
    public String getSoftwareUpdatePath() {
        return svrUrl + softwareUpdatePath;
    }

    public String getBrokerInfoPath () {
        return svrUrl + brokerInfoPath;
    }
}
