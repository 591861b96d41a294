/*
 * Process-wide state built in onCreate: a greenDAO session on WF250415.db, a NoHttp queue wrapped
 * by TradeApi, login data, quote addresses, currency rates and two contract caches.
 * contractListMap holds cloned per-exchange lists. contractCache holds single contracts keyed by
 * exCode, code and comType concatenated into one string. getContract reads contractCache first and
 * falls back to the database. updateContract merges live quote fields into the cached instances.
 * The collections are created in onCreate, so every accessor assumes it has run.
 */
package com.pellatec.future.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.LoginData;
import com.pellatec.future.bean.QuoteAddr;
import com.pellatec.future.bean.ResRate;
import com.pellatec.future.chart.view.GridChart;
import com.pellatec.future.db.ContractDao;
import com.pellatec.future.db.DaoMaster;
import com.pellatec.future.db.DaoSession;
import com.pellatec.future.netobserver.NetStateChangeReceiver;

import org.greenrobot.greendao.query.QueryBuilder;

import app.api.TradeApi;
import app.trade.core.skin.CustomSkinLoader;
import app.trade.core.skin.DefaultSkinLoader;
import app.kline.DecimalUtils;
import app.trade.core.util.FileUtils;
import app.kline.StoragePaths;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import skin.support.SkinCompatManager;
import skin.support.utils.Slog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.weishu.reflection.Reflection;

public class MyApplication extends Application {

    private DaoSession daoSession;
    private RequestQueue requestQueue;
    private TradeApi httpHelper;
    private LoginData loginData;
    private List<QuoteAddr> quoteAddrs;
    private HashMap<String, List<Contract>> contractListMap;
    private HashMap<String, Contract> contractCache;
    private HashMap<String, Double> rateMap;
    private List<Contract> mainContracts;

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
        Reflection.unseal(base);
    }

    /**
     * The list is new but holds the same objects as contractListMap, so setExpand(false) also
     * resets the cached ones. An unknown exCode gives an empty list.
     */
    public List<Contract> getContractsByExCode(String exCode) {
        List<Contract> list = new ArrayList<>();
        if (contractListMap.get(exCode) != null) {
            list.addAll(contractListMap.get(exCode));
        }
        for (Contract contract : list) {
            contract.setExpand(false);
        }
        return list;
    }

    /**
     * The Double is unboxed, so a currency not loaded through cacheRates or setResRates throws
     * NullPointerException rather than returning 0.
     */
    public double getRate(String currency) {
        double rate = rateMap.get(currency);
        return rateMap.get(currency);
    }

    public TradeApi getHttpHelper() {
        return httpHelper;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public List<Contract> getMainContracts() {
        return mainContracts;
    }

    public List<QuoteAddr> getQuoteAddrs() {
        return quoteAddrs;
    }

    /*
    通过品种ID获取品种信息
     */
    public Contract getContract(String exCode, String code, int comType) {
        // Cache keys join the parts with no separator, e.g. exCode "EX", code "AB12", comType 1
        // gives "EXAB121".
        Contract curContract;
        //先去缓存里选，如果没有再去数据库里选。
        if (contractCache.containsKey(exCode + code + comType)) {
            curContract = contractCache.get(exCode + code + comType);
        } else {
            // A miss needs a row matching all three columns, and qb.unique() gives null when none
            // does. A found contract gets a fresh level2 list before caching. cacheContract skips
            // empty codes, so those are queried again each call.
            QueryBuilder<Contract> qb = getDaoSession().getContractDao().queryBuilder();
            qb.where(ContractDao.Properties.ExCode.eq(exCode),
                    ContractDao.Properties.Code.eq(code),
                    ContractDao.Properties.ComType.eq(comType));
            curContract = qb.unique();
            if (curContract != null) {
                curContract.setLevel2List(DecimalUtils.createLevel2List());
                cacheContract(curContract);
            }
        }

        /*
        返回数据副本。
         */
        if (curContract != null) {
            // Both paths return a clone with main cleared, so setting fields on the result leaves
            // the cached object unchanged.
            Contract contract = (Contract) curContract.clone();
            contract.setMain(false);
            return contract;
        } else {
            return null;
        }
    }

    /**
     * Each contract is cloned twice, once into the per-exchange list and once into contractCache,
     * so the two caches hold separate objects. An empty input keeps the old list for exCode.
     * Unlike cacheContract, this overwrites existing entries and accepts empty codes.
     */
    public void cacheContracts(String exCode, List<Contract> contracts) {
        List<Contract> cContracts = new ArrayList<>();
        //做数据副本
        for (Contract contract : contracts) {
            cContracts.add((Contract) contract.clone());
        }
        boolean flag = cContracts.size() > 0;
        if (flag) {
            contractListMap.put(exCode, cContracts);
        }
        if (flag) {
            for (Contract contract : cContracts) {
                Contract contract1 = (Contract) contract.clone();
                if (contract1 != null && contract1.getCode() != null) {
                    contractCache.put(contract1.getExCode() + contract1.getCode() + contract1.getComType(), contract1);
                }
            }
        }
    }

    /**
     * A null list is ignored, and a repeated currency keeps its later rate.
     */
    public void cacheRates(List<LoginData.RatesBean> list) {
        if (list != null) {
            for (LoginData.RatesBean rate : list) {
                rateMap.put(rate.getCurrency(), rate.getRate());
            }
        }
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    /**
     * Contents are replaced in place so lists already handed out by the getters see the new
     * entries; setQuoteAddrs does the same.
     */
    public void setMainContracts(List<Contract> list) {
        this.mainContracts.clear();
        this.mainContracts.addAll(list);
    }

    public void setQuoteAddrs(List<QuoteAddr> addrs) {
        this.quoteAddrs.clear();
        this.quoteAddrs.addAll(addrs);
    }

    /**
     * An existing entry wins: if the key is already cached, the new clone is dropped. Null or
     * empty codes are skipped.
     */
    public void cacheContract(Contract contract) {
        Contract contract1 = (Contract) contract.clone();
        if (contract1 != null && contract1.getCode() != null && contract1.getCode().length() > 0 && !contractCache.containsKey(contract1.getExCode() + contract1.getCode() + contract1.getComType())) {
            contractCache.put(contract1.getExCode() + contract1.getCode() + contract1.getComType(), contract1);
        }
    }


    /**
     * Overwrites only these six keys and leaves other rates from cacheRates as they were.
     */
    public void setResRates(ResRate resRates) {
        rateMap.put("USD", resRates.getUSD());
        rateMap.put("HKD", resRates.getHKD());
        rateMap.put("EUR", resRates.getEUR());
        rateMap.put("JPY", resRates.getJPY());
        rateMap.put("GBP", resRates.getGBP());
        rateMap.put("CNH", resRates.getCNH());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // 注册网络监听
        NetStateChangeReceiver.register(this);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this.getApplicationContext(), "WF250415.db", null);
        //获取Dao对象管理者
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
        com.orhanobut.hawk.Hawk.init(this).build();
        GridChart.setTextSizeFromContext(this);
        NoHttp.initialize(this);
        requestQueue = NoHttp.newRequestQueue(5);
        com.yanzhenjie.nohttp.Logger.setDebug(true);
        com.yanzhenjie.nohttp.Logger.setTag("NoHttpSample");
        httpHelper = new TradeApi(this, requestQueue, this);

        contractListMap = new HashMap<>();
        rateMap = new HashMap<>();
        quoteAddrs = new ArrayList<>();
        contractCache = new HashMap<>(256);
        mainContracts = new ArrayList<>();
        loginData = new LoginData();

        Slog.DEBUG = true;
        // 换肤框架初始化:
        SkinCompatManager a = SkinCompatManager.withoutActivity(this);
        a.addStrategy(new DefaultSkinLoader());
        a.addStrategy(new CustomSkinLoader());
        a.addInflater(new skin.support.design.app.SkinMaterialViewInflater());
        // 添加控件换肤支持:
        a.addInflater(new skin.support.constraint.app.SkinConstraintViewInflater());
        a.addInflater(new skin.support.app.SkinAppCompatViewInflater());
        a.setSkinStatusBarColorEnable(false);
        a.setSkinWindowBackgroundEnable(false);
        a.loadSkin();
        FileUtils.createDir(StoragePaths.APP_DIR);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetStateChangeReceiver.unregister(this);
    }

    /**
     * Updates without a code, or with lastPrice not above 0, are ignored. An unseen key stores the
     * passed object itself, not a clone.
     */
    public void updateContract(Contract contract) {
        if (contract != null && contract.getCode() != null && contract.getLastPrice() > 0) {
            if (contractCache.containsKey(contract.getExCode() + contract.getCode() + contract.getComType())) {
                Contract contract1 = contractCache.get(contract.getExCode() + contract.getCode() + contract.getComType());
                if (contract1.getLastPrice() == 0 || contract.getLastPrice() != 0) {
                    contract1.setLastPrice(contract.getLastPrice());
                } else {
                    contract.setLastPrice(contract1.getLastPrice());
                }
                // Open and previous prices ignore non-positive updates once a value is cached. A
                // cached open of 3500 with an incoming 0 stays 3500, while a cached 0 takes any
                // value.
                if (contract1.getOpenPrice() == 0 || contract.getOpenPrice() > 0) {
                    contract1.setOpenPrice(contract.getOpenPrice());
                }
                if (contract1.getPrePrice() == 0 || contract.getPrePrice() > 0) {
                    contract1.setPrePrice(contract.getPrePrice());
                }
                if (contract.getBuyPrice() > 0) contract1.setBuyPrice(contract.getBuyPrice());
                if (contract.getSalePrice() > 0) contract1.setSalePrice(contract.getSalePrice());
                if (contract.getPreSettlePrice() > 0) contract1.setPreSettlePrice(contract.getPreSettlePrice());
                // Volume and position only grow: a cached volume of 1200 with an incoming 1150
                // stays 1200.
                if (contract.getVolume() > contract1.getVolume())
                    contract1.setVolume(contract.getVolume());
                if (contract.getPosition() > contract1.getPosition())
                    contract1.setPosition(contract.getPosition());

                contract1.setTimeStr(contract.getTimeStr());
                // High and low take any nonzero incoming value, not the extreme: a cached high of
                // 3520 with an incoming 3510 becomes 3510.
                if (contract1.getHighPrice() == 0 || (contract.getHighPrice() != 0 && contract.getHighPrice() != contract1.getHighPrice())) {
                    contract1.setHighPrice(contract.getHighPrice());
                }
                if (contract1.getLowPrice() == 0 || (contract.getLowPrice() != 0 && contract.getLowPrice() != contract1.getLowPrice())) {
                    contract1.setLowPrice(contract.getLowPrice());
                }
                if (contract1.getName() == null || contract1.getName().length() == 0) {
                    contract1.setName(contract.getName());
                }
                // Level2 entries are copied index by index, so the incoming list must be non-null.
                for (int i = 0; i < contract.getLevel2List().size(); i++) {
                    contract1.setLevel2(contract.getLevel2List().get(i), i);
                }
            } else {
                contractCache.put(contract.getExCode() + contract.getCode() + contract.getComType(), contract);
            }
        }
    }
}
