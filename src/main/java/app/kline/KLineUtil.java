/*
 * Supports an Android futures chart screen. It computes the closing time of a locally synthesised
 * K-line bar from the exchange's trading sessions, expands session templates into dated ranges,
 * and fills gaps in a minute series while computing its running average. It also holds greenDAO
 * helpers that read and write K-line periods, watch-list options, exchanges and contracts, and a
 * Hawk cache for the broker. synthesizeKLineTime relies on buildTradeDates to turn the session
 * list into concrete start/end Dates. Every method is static and keeps no state of its own;
 * persistence goes through the DaoSession supplied by MyApplication or the Hawk key "broker".
 */
package app.kline;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Broker;
import com.pellatec.future.bean.Commodity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.Exchange;
import com.pellatec.future.bean.KPeriod;
import com.pellatec.future.bean.Option;
import com.pellatec.future.bean.TradeDate;
import com.pellatec.future.bean.TradeTime;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.pellatec.future.db.CommodityDao;
import com.pellatec.future.db.ContractDao;
import com.pellatec.future.db.ExchangeDao;
import com.pellatec.future.db.KPeriodDao;
import com.pellatec.future.db.OptionDao;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线工具类
 */

public class KLineUtil {

    /**
     * 计算自合成时间
     * @param max 服务器返回的最后一个K线时间
     * @param curBarTime 当前K线时间
     * @param period K线类型
     * @param times 交易时间
     * @return 时间
     */
    public static String synthesizeKLineTime(String max,String curBarTime,KPeriod period, List<TradeTime> times){

        // The end time is found by adding the period length to the last server bar time (max),
        // skipping any non-trading gap between sessions. Any exception, such as a parse failure or
        // an empty session list making dates.get(-1) fail, is caught below and turns into an empty
        // string, so callers must treat "" as "could not compute".
        try {
            String timeStamp = "";
            // A kpFlag outside 1–6 matches no case and leaves timeStamp empty, so "" is returned.
            switch (period.getKpFlag()) {
                case 1://分钟
                case 2://小时
                    // The period is converted to milliseconds: flag 1 with period 5 gives
                    // 5*60*1000 = 300000, and flag 2 with period 1 gives 3600000.
                    long periodTime = period.getKpFlag() == 1 ? period.getPeriod() * 60 * 1000 : period.getPeriod() * 60 * 60 * 1000;
                    // The shared DateUtils.dateTimeFormat both parses max and formats the result,
                    // so inputs and outputs use the same text layout.
                    SimpleDateFormat format = DateUtils.dateTimeFormat;
                    Date curDate = format.parse(max);

                    // The sessions are anchored on max's date; the last element's end is the close
                    // of the whole trading day and is used below as the upper bound.
                    List<TradeDate> dates = buildTradeDates(max, times);
                    Date lastEndTime = dates.get(dates.size() - 1).getEnd();
                    // When the last server bar sits exactly on the final session's end, the new
                    // bar cannot extend that day. The sessions are rebuilt from curBarTime
                    // instead, and the bar ends one period after that day's first session start.
                    if(curDate.getTime() == lastEndTime.getTime()){
                        List<TradeDate> curDates = buildTradeDates(curBarTime, times);
                        // An empty session list from buildTradeDates gives no first session, so
                        // curBarTime is returned unchanged.
                        if(curDates.size() != 0){
                            Date curStartTime = curDates.get(0).getStart();
                            Date newDate = new Date(curStartTime.getTime() + periodTime);
                            timeStamp = format.format(newDate);
                        }else{
                            timeStamp = curBarTime;
                        }
                    }else{
                        //各交易时段总时长
                        long total = 0;
                        // Adds up the length of every session, excluding the gaps between them, to
                        // compare against the period.
                        for (int i = 0; i < dates.size(); i++) {
                            total += dates.get(i).getEnd().getTime() - dates.get(i).getStart().getTime();
                        }
                        // A period longer than all trading time together can never end inside a
                        // session, so the bar is pinned to the final session's end.
                        if (periodTime > total) {//周期长于交易总时长
                            timeStamp = format.format(lastEndTime);
                        } else {
                            // Naive end: max plus the period, ignoring breaks. It is clamped to
                            // the day's close, or else moved across breaks by the loop below.
                            Date endTime = new Date(curDate.getTime() + periodTime);
                            if (endTime.getTime() >= lastEndTime.getTime()) {
                                timeStamp = format.format(lastEndTime);
                            } else {
                                long offsetTime = 0;
                                int start = 0;
                                // Finds the first session whose end is not before max, which is
                                // the session the bar starts in; start stays 0 if none matches.
                                for (int i = 0; i < dates.size(); i++) {
                                    if (curDate.getTime() <= dates.get(i).getEnd().getTime()) {
                                        start = i;
                                        break;
                                    }
                                }
                                // Walks forward through the sessions, carrying the unused part of
                                // the period over each break. Example: sessions 09:00–10:15 and
                                // 10:30–11:30, max 10:00, period 30 min. The first end of 10:30 is
                                // past 10:15, so offset becomes 15 min, curDate moves to 10:30 and
                                // endTime to 10:30+15 = 10:45, which fits the second session,
                                // giving 10:45.
                                for (int i = start; i < dates.size(); i++) {
                                    Date endDate = dates.get(i).getEnd();
                                    if (!endTime.after(endDate)) {
                                        timeStamp = format.format(endTime);
                                        break;
                                    } else {
                                        // Overrunning the last session falls back to the day's
                                        // close rather than spilling into the next day.
                                        if (i == dates.size() - 1) {
                                            timeStamp = format.format(lastEndTime);
                                            break;
                                        } else {
                                            //剩余时长顺延到下一交易时段
                                            offsetTime += (endDate.getTime() - curDate.getTime());
                                            // After the first hop, curDate is a session start, so
                                            // each later hop adds a whole session's length to
                                            // offsetTime.
                                            curDate = dates.get(i + 1).getStart();
                                            endTime = new Date(dates.get(i + 1).getStart().getTime() + (periodTime - offsetTime));
                                        }

                                    }
                                }
                            }
                        }
                    }
                    break;
                // Bars of a day or longer close at the end of the last session on the date part of
                // curBarTime; for example, a last session ending 15:00 yields "<date of
                // curBarTime> 15:00".
                case 3://日
                case 4://周
                case 5://月
                case 6://季
                    // With no sessions there is no closing time to append, so curBarTime is
                    // returned as is.
                    if(times.size() != 0){
                        String[] strings = curBarTime.split(" ");
                        String date = strings[0];
                        String time = times.get(times.size()-1).getEnd();
                        timeStamp = date + " " + time;
                    }else{
                        timeStamp = curBarTime;
                    }
                    break;
            }
            return timeStamp;
        }catch (Exception e){
            String msg = "计算自定义K线自合成时间异常：" + e.toString();
            return "";
        }
    }

    /**
     * 计算交易日期
     * @param maxStr 时间
     * @param times 交易时段
     * @return list
     */
    public static List<TradeDate> buildTradeDates(String maxStr, List<TradeTime> times) {

        // Turns time-of-day session templates into concrete TradeDate ranges with real dates,
        // using the date part of maxStr as the anchor. An empty times list yields an empty list. A
        // parse error stops the building and returns whatever was added so far.
        List<TradeDate> list = new ArrayList<>();
        DateUtils u = new DateUtils();
        String date = maxStr.split(" ")[0];
        String nowTime = maxStr.split(" ")[1];

        try {
            if(times.size() != 0){
                String start = date + " " + times.get(0).getStart();
                String lastTime = date + " " + times.get(times.size() - 1).getEnd();
                // When compareMinuteStrings returns -1 for the first session's start against the
                // last session's end, sessions are placed day by day through tempDate. Otherwise
                // the else branch puts every session on maxStr's date.
                if(u.compareMinuteStrings(start,lastTime) == -1){
                    String firstKStart = date + " " + nowTime;
                    String tempDate = "";
                    //确定起始交易日
                    if(u.compareMinuteStrings(start,firstKStart) == -1) {
                        if(u.weekdayIndex(date) == 1){
                            tempDate = u.subtractDays(date,3);
                        }else{
                            tempDate = u.subtractDays(date,1);
                        }
                    }else{
                        tempDate = date;
                    }
                    for (int i = 0; i < times.size(); i++) {
                        String cur = date + " " + times.get(i).getStart();
                        String end = date + " " + times.get(i).getEnd();
                        // For a session whose start compared with its end gives -1, the start goes
                        // on tempDate, then tempDate moves on one day and the end goes on that new
                        // day. Such a session therefore ends on the following calendar day.
                        if(u.compareMinuteStrings(cur,end) == -1){
                            String startOne = tempDate + " " + times.get(i).getStart();
                            tempDate = u.addDays(tempDate,1);
                            String endOne = tempDate + " " + times.get(i).getEnd();
                            list.add(new TradeDate(DateUtils.dateTimeFormat.parse(startOne), DateUtils.dateTimeFormat.parse(endOne)));
                            // When the advanced tempDate has weekdayIndex 6, two more days are
                            // added, so the next session lands three days after this session's
                            // start day.
                            if(u.weekdayIndex(tempDate) == 6)tempDate = u.addDays(tempDate,2);
                        }else{
                            //与上一时段的结束时间比较
                            if (u.compareMinuteStrings(cur,start) == 1) {
                                if (u.weekdayIndex(tempDate) == 5) {//延后3天
                                    tempDate = u.addDays(tempDate,3);
                                    String startOne = tempDate + " " + times.get(i).getStart();
                                    String endOne = tempDate + " " + times.get(i).getEnd();
                                    list.add(new TradeDate(DateUtils.dateTimeFormat.parse(startOne), DateUtils.dateTimeFormat.parse(endOne)));
                                }else{
                                    tempDate = u.addDays(tempDate,1);
                                    String startOne = tempDate + " " + times.get(i).getStart();
                                    String endOne = tempDate + " " + times.get(i).getEnd();
                                    list.add(new TradeDate(DateUtils.dateTimeFormat.parse(startOne), DateUtils.dateTimeFormat.parse(endOne)));
                                }
                            }else{
                                String startOne = tempDate + " " + times.get(i).getStart();
                                String endOne = tempDate + " " + times.get(i).getEnd();
                                list.add(new TradeDate(DateUtils.dateTimeFormat.parse(startOne), DateUtils.dateTimeFormat.parse(endOne)));
                            }
                        }
                        start = end;
                    }
                }else{
                    // Simple case: every session is built on maxStr's date with no day rolling.
                    for (int i = 0; i < times.size(); i++) {
                        String startOne = date + " " + times.get(i).getStart();
                        String endOne = date + " " + times.get(i).getEnd();
                        list.add(new TradeDate(DateUtils.dateTimeFormat.parse(startOne), DateUtils.dateTimeFormat.parse(endOne)));
                    }
                }

            }
        } catch (Exception e) {
            String msg = "计算交易时间异常：" + e.toString();
        }
        return list;
    }

    /**
     * 填充数据
     * @param list 返回的数据列表
     * @param allTimes 股交所所有需要填充的时间
     * @param close 收盘价
     * @return list
     */
    public static List<OHLCEntity> fillMissingBars(List<OHLCEntity> list, List<String> allTimes, double close, DateUtils u,String exCode) {
        // Builds list1, one entry per minute from just after allTimes[0] up to, but not including,
        // the last bar in list. It jumps across breaks using allTimes, fills prices from list or
        // carries the previous close forward, and then sets a running average. Empty allTimes or
        // an empty or null list returns an empty list.
        List<OHLCEntity> list1 = new ArrayList<>();
        List<String> times = new ArrayList<>();
        if (allTimes.size() == 0) {
            return list1;
        }

        if (list == null || list.size() == 0) return list1;

        // The last bar's date and time form the stop key. The generating loops end only when a
        // produced minute equals that key exactly, so it must be reachable by nextMinute steps and
        // allTimes jumps.
        String lastDate = list.get(list.size() - 1).getDate();
        String lastMin = list.get(list.size() - 1).getTime();

        // allTimes entries use the "date time" layout; the first entry supplies the starting date
        // and minute.
        String firstOne = allTimes.get(0).split(" ")[0];
        String firstMin= allTimes.get(0).split(" ")[1];

        boolean isSameDay = lastDate.equals(firstOne);
        if(isSameDay){

            String lastTimeStr = lastDate + " " + lastMin;

            String curDate = firstOne + " " + firstMin;

            while (true){
                // The first minute added is the one after allTimes[0], so allTimes[0] itself never
                // appears in list1.
                curDate = u.nextMinute(curDate);
                if(curDate.equals(lastTimeStr))break;

                OHLCEntity entity = new OHLCEntity();
                entity.setDate(curDate.split(" ")[0]);
                entity.setTime(curDate.split(" ")[1]);
                list1.add(entity);


                boolean isFind = false;
                int findIndex = -1;
                // A generated minute that equals an allTimes entry makes the walk continue from
                // the entry after it. Example with allTimes d 09:30, d 11:30, d 13:00, d 15:00 and
                // a last bar at d 13:02: minutes 09:31..11:30 are added, 11:30 matches and jumps
                // to 13:00, 13:01 is added, and 13:02 stops the loop.
                for (int i = 0; i < allTimes.size(); i++) {
                    if(curDate.equals(allTimes.get(i))){
                        isFind = true;
                        findIndex = i;
                        break;
                    }
                }
                if(isFind) curDate = allTimes.get(findIndex + 1);
            }
        }else{
            //星期序号为1时从三天前开始填充
            boolean isSunday = u.weekdayIndex(lastDate) == 1;

            // When lastDate has weekdayIndex 1 the walk starts three days before lastDate;
            // otherwise it starts on allTimes' first date, at allTimes' first minute in both
            // cases.
            String tmp = isSunday ? u.subtractDays(lastDate,3) : firstOne;
            // For HKEX with weekdayIndex 1, every allTimes entry after the first two is rewritten
            // to lastDate with its own time. The caller's list is modified in place by clear and
            // addAll.
            if(isSunday && exCode.equals("HKEX")){
                List<String> allList = new ArrayList<>();
                for (int i = 0; i < allTimes.size(); i++) {
                    String s = allTimes.get(i);
                    if(i > 1){
                        s = lastDate + " " + s.split(" ")[1];
                    }
                    allList.add(s);
                }
                allTimes.clear();
                allTimes.addAll(allList);
            }

            String lastTimeStr = lastDate + " " + lastMin;

            String curDate = tmp + " " + firstMin;


            while (true){
                curDate = u.nextMinute(curDate);
                if(curDate.equals(lastTimeStr))break;

                OHLCEntity entity = new OHLCEntity();
                entity.setDate(curDate.split(" ")[0]);
                entity.setTime(curDate.split(" ")[1]);
                // Only this branch also stores a Unix-seconds timestamp on each generated entry.
                entity.setTimeStamp(u.parseUnixSeconds(curDate));
                list1.add(entity);


                boolean isFind = false;
                int findIndex = -1;
                for (int i = 0; i < allTimes.size(); i++) {
                    if(curDate.equals(allTimes.get(i))){
                        isFind = true;
                        findIndex = i;
                        break;
                    }
                }
                if(isFind) curDate = allTimes.get(findIndex + 1);
            }
        }


        // Indexes the server bars by "date time" so each generated minute can be matched; a
        // duplicate key keeps the later bar.
        Map<String, OHLCEntity> map = new HashMap<>();
        for (OHLCEntity ohlcEntity : list) {
            map.put(ohlcEntity.getDate() + " " + ohlcEntity.getTime(), ohlcEntity);
        }
        //填数据
        for (int i = 0; i < list1.size(); i++) {
            OHLCEntity entity = list1.get(i);
            String key = entity.getDate() + " " + entity.getTime();
            if (map.containsKey(key)) {
                list1.get(i).setClose(map.get(key).getClose());
                list1.get(i).setPreClose(map.get(key).getPreClose());
                list1.get(i).setAmount(map.get(key).getAmount());
                list1.get(i).setVolume(map.get(key).getVolume());
            } else {
                double value = 0;
                if (i == 0) {
                    value = close;
                } else {
                    value = list1.get(i - 1).getClose();
                }
                list1.get(i).setClose(value);
            }
        }

        //均价线
        for (int i = 0; i < list1.size(); i++) {
            double sum;
            if (i == 0){
                sum = list1.get(i).getClose();
            }else{
                sum = 0.0;
                for (int j = 0; j <= i; j++) {
                    sum += list1.get(j).getClose();
                }
                sum = sum / (i + 1);
            }

            float value = (float) sum;
            list1.get(i).setAverage(value);
        }
        return list1;
    }

    /**
     * 保存或删除k线周期，包含是否删除字段
     * @param list 完整的列表
     */
    public static void updateOrDeleteKPeriods(MyApplication myApplication, List<KPeriod> list){

        // Entries without an id were never stored and are skipped. cusType 1 is soft-deleted by
        // setting isDel and updating; any other cusType is removed from the table.
        if(list.size() == 0)return;
        for (KPeriod period : list) {
            if(period.getId() == null)continue;
            if(period.getCusType() == 1){
                period.setIsDel(true);
                myApplication.getDaoSession().getKPeriodDao().update(period);
            }else{
                myApplication.getDaoSession().getKPeriodDao().delete(period);
            }
        }

    }

    /**
     * @param context 上下文
     * @param dp dp值
     * @return px
     */
    public static int dpToPx(Context context,int dp){
        float density = context.getResources().getDisplayMetrics().density;
        // The added 0.5f rounds to the nearest pixel for non-negative input; 10 dp at density 2.75
        // gives 27.5+0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * @param context 上下文
     * @param px px
     * @return dp值
     */
    public static int pxToDp(Context context,int px){
        float density = context.getResources().getDisplayMetrics().density;
        // Inverse of dpToPx with the same rounding; 28 px at density 2.75 gives 10.18+0.5, so 10.
        return (int) (px / density + 0.5f);
    }

    /**
     * 获取数据库里所有K线周期，包含是否删除字段
     * @param bl1 是否带分时
     * @param bl2 是否带所有
     * @return list
     */
    public static List<KPeriod> getKPeriods(MyApplication myApplication, boolean bl1, boolean bl2){
        List<KPeriod> list = new ArrayList<>();

        org.greenrobot.greendao.query.QueryBuilder<KPeriod> q = myApplication.getDaoSession().getKPeriodDao().queryBuilder();
        // Unless bl2 is set, rows flagged as deleted by updateOrDeleteKPeriods are left out;
        // results are ordered by the Order column ascending.
        if(!bl2)q.where(KPeriodDao.Properties.IsDel.eq(false));
        q.orderAsc(KPeriodDao.Properties.Order);
        List<KPeriod> tmp = q.build().list();
        if (tmp != null) {
            list.addAll(tmp);
        }
        // With bl1, a KPeriod labelled 分时 that is built here and not loaded from the database is
        // placed first, ahead of all stored periods.
        if(bl1)list.add(0,new KPeriod("分时",-1,1,1,-1,false));

        // Every returned period, including the prepended one, starts unselected so the caller's
        // selection UI begins from a clean state.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        return list;
    }

    /**
     * 保存K线周期，包含是否删除字段
     * @param list k线周期list
     */
    public static void saveKPeriods(MyApplication myApplication, List<KPeriod> list){
        if(list.size() == 0)return;
        for (KPeriod period : list) {
            // A null id means the period has never been stored; greenDAO insert gives it a key,
            // and entries that already have one are updated.
            if(period.getId() == null){//新增
                myApplication.getDaoSession().getKPeriodDao().insert(period);
            }else{
                myApplication.getDaoSession().getKPeriodDao().update(period);
            }
        }
    }

    /**
     * 保存或删除自选
     * @param c k线界面合约
     * @param myApplication application
     * @param isInsert 是否添加自选
     * @param max 服务器返回的最大时间
     * @return 结果
     */
    public static long insertOrDeleteOption(Contract c, MyApplication myApplication, boolean isInsert, long max){
        // Insert returns the new row id from greenDAO. Delete looks up the option by exchange,
        // code, comType and isMain and always returns 1, whether or not a row was found.
        if(isInsert){
            Option option = new Option(null,c.getExCode(),c.getCode(),c.getSubComCode(),c.getComType(),max,c.isMain());
            return myApplication.getDaoSession().getOptionDao().insert(option);
        }else{
            org.greenrobot.greendao.query.QueryBuilder<Option> q = myApplication.getDaoSession().getOptionDao().queryBuilder();
            q.where(OptionDao.Properties.Excd.eq(c.getExCode()),OptionDao.Properties.Scode.eq(c.getCode()), OptionDao.Properties.ComType.eq(c.getComType()),OptionDao.Properties.IsMain.eq(c.isMain()));
            // greenDAO's unique() returns null for no match and throws if more than one row
            // matches these four fields.
            Option option = q.build().unique();
            if(option != null)myApplication.getDaoSession().getOptionDao().deleteByKey(option.getId());
            return 1;
        }
    }

    /**
     * 替换交易所
     * @param myApplication application
     * @param list 交易所list
     */
    public static void replaceExchanges(MyApplication myApplication, List<Exchange> list){
        // An empty list leaves the stored exchanges as they are. Otherwise the table is cleared
        // and refilled, and only the insert runs inside a transaction.
        if(list.size() == 0)return;
        myApplication.getDaoSession().getExchangeDao().deleteAll();
        myApplication.getDaoSession().getExchangeDao().insertOrReplaceInTx(list);
    }

    /**
     * 获取数据库里交易所的集合
     * @return list
     */
    public static List<Exchange> getExchangeList(MyApplication myApplication){
        List<Exchange> list = new ArrayList<>();

        org.greenrobot.greendao.query.QueryBuilder<Exchange> q = myApplication.getDaoSession().getExchangeDao().queryBuilder();
        List<Exchange> tmp = q.build().list();
        if(tmp != null)list.addAll(tmp);

        // Clears the select flag on every loaded exchange so selection state does not carry over
        // between loads.
        for (Exchange exchange : list) {
            exchange.setSelect(false);
        }
        return list;
    }

    /**
     * 保存券商到缓存
     * @return true or false
     */
    public static boolean saveBroker(Broker broker){
        // A null broker removes the cached entry and counts as success; otherwise the broker is
        // stored as a fastjson string and Hawk's put result is returned.
        if(broker != null){
            boolean b = Hawk.put("broker", JSON.toJSONString(broker));
            if(b)return true;
            else return false;
        }else{
            Hawk.delete("broker");
            return true;
        }

    }

    /**
     * 缓存的券商
     * @return broker
     */
    public static Broker getCachedBroker(){
        // Reads back the JSON string that saveBroker wrote under the same "broker" key and turns
        // it into a Broker.
        String s = (String) Hawk.get("broker");
        return JSON.parseObject(s,Broker.class);
    }

    /**
     * 从数据库更新期权合约的code
     * @param c c
     * @param myApplication myapp
     */
    public static void updateOptionCode(Contract c, MyApplication myApplication, boolean isMain){
        org.greenrobot.greendao.query.QueryBuilder<Option> q = myApplication.getDaoSession().getOptionDao().queryBuilder();
        // Matches on the commodity code (subComCode) rather than the contract code, so the stored
        // option is found even after its contract code changes, and its scode is then rewritten to
        // the contract's code.
        q.where(OptionDao.Properties.Excd.eq(c.getExCode()), OptionDao.Properties.ComCode.eq(c.getSubComCode()),OptionDao.Properties.ComType.eq(c.getComType()),OptionDao.Properties.IsMain.eq(isMain));
        Option option = q.build().unique();
        if(option != null){
            option.setScode(c.getCode());
            myApplication.getDaoSession().getOptionDao().update(option);
        }
    }

    /**
     * 获取期权合约
     * @param myApplication app
     * @return list
     */
    public static List<Contract> getOptionContracts(MyApplication myApplication){

        List<Contract> list = new ArrayList<>();
        // Options are read in query order with no sort, and options whose contract is not found
        // are left out of the result.
        List<Option> options = myApplication.getDaoSession().getOptionDao().queryBuilder().build().list();
        if(options != null){
            for (Option op : options) {
                // Clearing the contract identity scope before each query makes greenDAO build a
                // new Contract object. Setting optionId and main on one result then cannot change
                // a result already added for another option.
                myApplication.getDaoSession().getContractDao().detachAll();
                org.greenrobot.greendao.query.QueryBuilder<Contract> q = myApplication.getDaoSession().getContractDao().queryBuilder();
                q.where(ContractDao.Properties.ExCode.eq(op.getExcd()), ContractDao.Properties.Code.eq(op.getScode()),ContractDao.Properties.ComType.eq(op.getComType()));
                Contract c = q.build().unique();
                if(c != null){
                    c.setOptionId(op.getId());
                    c.setMain(op.getIsMain());
                    list.add(c);
                }
            }
        }
        return list;
    }

    /**
     * 从数据库获取合约
     * @param myApplication application
     * @param c 合约
     * @return list
     */
    public static List<Contract> getContractsByCommodity(MyApplication myApplication, Contract c){
        // Returns an empty list if no commodity matches the contract's subComCode and exchange;
        // otherwise it builds one entry per contract of that commodity, sorted by name.
        List<Contract> list = new ArrayList<>();
        org.greenrobot.greendao.query.QueryBuilder<Commodity> q = myApplication.getDaoSession().getCommodityDao().queryBuilder();
        q.where(CommodityDao.Properties.CommodityNo.eq(c.getSubComCode()), CommodityDao.Properties.ExchangeNo.eq(c.getExCode()));
        Commodity commodity = q.build().unique();
        if(commodity != null){
            org.greenrobot.greendao.query.QueryBuilder<Contract> q2 = myApplication.getDaoSession().getContractDao().queryBuilder();
            q2.where(ContractDao.Properties.SubComCode.eq(commodity.getCommodityNo()));
            q2.orderAsc(ContractDao.Properties.Name);
            List<Contract> tmp = q2.build().list();
            Contract contract = new Contract();
            for (Contract c2 : tmp) {
                Contract con;
                // The contract whose ContractID equals the commodity's mfContract is added twice:
                // first as a copy flagged main, with no itemType set, then as an ordinary itemType
                // 1 entry placed right after it.
                if(c2.getContractID() == commodity.getMfContract()){
                    contract.setName(c2.getName());
                    contract.setCode(c2.getCode());
                    contract.setExCode(c2.getExCode());
                    contract.setComName(commodity.getShortName());
                    contract.setComType(c2.getComType());
                    contract.setSubComCode(c2.getSubComCode());
                    contract.setSubConCode(c2.getSubConCode());
                    contract.setComId(c2.getComId());
                    contract.setConId(c2.getConId());
                    contract.setContractID(c2.getContractID());
                    contract.setPreSettlePrice(c2.getPreSettlePrice());
                    contract.setFutureTickSize(commodity.getCommodityTickSize());
                    contract.setContractSize(commodity.getContractSize());
                    contract.setCurrency(commodity.getTradeCurrency());
                    contract.setTrTime(commodity.getTradeTime());
                    contract.setMain(true);
                    contract.setLevel2List(DecimalUtils.createLevel2List());
                    list.add(contract);

                    con = new Contract();
                    con.setName(c2.getName());
                    con.setCode(c2.getCode());
                    con.setExCode(c2.getExCode());
                    con.setComName(commodity.getShortName());
                    con.setComType(c2.getComType());
                    con.setSubComCode(c2.getSubComCode());
                    con.setSubConCode(c2.getSubConCode());
                    con.setComId(c2.getComId());
                    con.setConId(c2.getConId());
                    con.setContractID(c2.getContractID());
                    con.setPreSettlePrice(c2.getPreSettlePrice());
                    con.setFutureTickSize(commodity.getCommodityTickSize());
                    con.setContractSize(commodity.getContractSize());
                    con.setCurrency(commodity.getTradeCurrency());
                    con.setTrTime(commodity.getTradeTime());
                    con.setItemType(1);
                }else{
                    con = new Contract();
                    con.setName(c2.getName());
                    con.setCode(c2.getCode());
                    con.setExCode(c2.getExCode());
                    con.setComName(commodity.getShortName());
                    con.setComType(c2.getComType());
                    con.setSubComCode(c2.getSubComCode());
                    con.setSubConCode(c2.getSubConCode());
                    con.setComId(c2.getComId());
                    con.setConId(c2.getConId());
                    con.setContractID(c2.getContractID());
                    con.setPreSettlePrice(c2.getPreSettlePrice());
                    con.setFutureTickSize(commodity.getCommodityTickSize());
                    con.setContractSize(commodity.getContractSize());
                    con.setCurrency(commodity.getTradeCurrency());
                    con.setTrTime(commodity.getTradeTime());
                    con.setItemType(1);
                }
                // Each entry gets its own list from DecimalUtils.createLevel2List.
                con.setLevel2List(DecimalUtils.createLevel2List());
                list.add(con);
            }
        }
        return list;
    }

    /**
     * 从数据库加载期货合约集合
     * @param myApplication app
     * @param exchangeNo 交易所code
     * @return list
     */
    public static List<Contract> loadContractsByExchange(MyApplication myApplication, String exchangeNo){
        // Builds one parent Contract per commodity on the exchange, in OrderNum descending order.
        // Each parent is filled from the commodity's mfContract and holds every contract as an
        // itemType 1 child.
        long startTime = System.currentTimeMillis();
        List<Contract> list = new ArrayList<>();
        org.greenrobot.greendao.query.QueryBuilder<Commodity> q = myApplication.getDaoSession().getCommodityDao().queryBuilder();
        q.where(CommodityDao.Properties.ExchangeNo.eq(exchangeNo));
        q.orderDesc(CommodityDao.Properties.OrderNum);
        List<Commodity> commodities = q.build().list();
        //所有品种
        if(commodities != null){
            for (int i = 0; i < commodities.size(); i++) {
                Commodity commodity = commodities.get(i);
                org.greenrobot.greendao.query.QueryBuilder<Contract> q2 = myApplication.getDaoSession().getContractDao().queryBuilder();
                q2.where(ContractDao.Properties.SubComCode.eq(commodity.getCommodityNo()));
                q2.orderAsc(ContractDao.Properties.Name);
                List<Contract> tmp = q2.build().list();
                // If none of the commodity's contracts matches mfContract, the parent keeps only
                // default values but is still added with its child list.
                Contract contract = new Contract();
                List<Contract> cList = new ArrayList<>();
                for (Contract c2 : tmp) {
                    if(c2.getContractID() == commodity.getMfContract()){
                        contract.setName(c2.getName());
                        contract.setCode(c2.getCode());
                        contract.setExCode(c2.getExCode());
                        contract.setComName(commodity.getShortName());
                        contract.setComType(c2.getComType());
                        contract.setSubComCode(c2.getSubComCode());
                        contract.setSubConCode(c2.getSubConCode());
                        contract.setComId(c2.getComId());
                        contract.setConId(c2.getConId());
                        contract.setContractID(c2.getContractID());
                        contract.setPreSettlePrice(c2.getPreSettlePrice());
                        contract.setFutureTickSize(commodity.getCommodityTickSize());
                        contract.setContractSize(commodity.getContractSize());
                        contract.setCurrency(commodity.getTradeCurrency());
                        contract.setTrTime(commodity.getTradeTime());
                        contract.setMain(true);
                        contract.setLevel2List(DecimalUtils.createLevel2List());

                        Contract conn = new Contract();
                        conn.setName(c2.getName());
                        conn.setCode(c2.getCode());
                        conn.setExCode(c2.getExCode());
                        conn.setComName(commodity.getShortName());
                        conn.setComType(c2.getComType());
                        conn.setSubComCode(c2.getSubComCode());
                        conn.setSubConCode(c2.getSubConCode());
                        conn.setComId(c2.getComId());
                        conn.setConId(c2.getConId());
                        conn.setContractID(c2.getContractID());
                        conn.setPreSettlePrice(c2.getPreSettlePrice());
                        conn.setFutureTickSize(commodity.getCommodityTickSize());
                        conn.setContractSize(commodity.getContractSize());
                        conn.setCurrency(commodity.getTradeCurrency());
                        conn.setTrTime(commodity.getTradeTime());
                        conn.setItemType(1);
                        conn.setLevel2List(DecimalUtils.createLevel2List());
                        cList.add(conn);
                    }else{
                        Contract conn = new Contract();
                        conn.setName(c2.getName());
                        conn.setCode(c2.getCode());
                        conn.setExCode(c2.getExCode());
                        conn.setComName(commodity.getShortName());
                        conn.setComType(c2.getComType());
                        conn.setSubComCode(c2.getSubComCode());
                        conn.setSubConCode(c2.getSubConCode());
                        conn.setComId(c2.getComId());
                        conn.setConId(c2.getConId());
                        conn.setContractID(c2.getContractID());
                        conn.setPreSettlePrice(c2.getPreSettlePrice());
                        conn.setFutureTickSize(commodity.getCommodityTickSize());
                        conn.setContractSize(commodity.getContractSize());
                        conn.setCurrency(commodity.getTradeCurrency());
                        conn.setTrTime(commodity.getTradeTime());
                        conn.setItemType(1);
                        conn.setLevel2List(DecimalUtils.createLevel2List());
                        cList.add(conn);
                    }
                }
                contract.setChildList(cList);
                list.add(contract);

            }
            // A non-empty result is handed to MyApplication.cacheContracts under exchangeNo; an
            // empty one is not cached.
            if(list.size() != 0){
                myApplication.cacheContracts(exchangeNo,list);
            }
        }
        long time = System.currentTimeMillis() - startTime;
        String msg1 = "耗时：" + time;
        return list;
    }

    /**
     * 从数据库加载我的交易所集合
     * @param myApplication app
     * @return list
     */
    public static List<Exchange> getExchangesByMine(MyApplication myApplication, boolean bl){

        List<Exchange> list = new ArrayList<>();
        org.greenrobot.greendao.query.QueryBuilder<Exchange> q = myApplication.getDaoSession().getExchangeDao().queryBuilder();
        // Filters on the IsMyExchange flag equal to bl and sorts by OrderUser, then OrderNum, both
        // descending; select flags are cleared on every result.
        q.where(ExchangeDao.Properties.IsMyExchange.eq(bl));
        q.orderDesc(ExchangeDao.Properties.OrderUser,ExchangeDao.Properties.OrderNum);
        List<Exchange> tmp = q.build().list();
        if(tmp != null){
            list.addAll(tmp);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
        }

        return list;
    }

    /**
     * 是否是港交所
     * @param s 交易所code
     * @return boolean
     */
    public static boolean isHongKongExchange(String s){
        // Exact, case-sensitive match against the two codes; a null s throws a
        // NullPointerException.
        return s.equals("HKEX") || s.equals("HKMEX");
    }

    /**
     * 判断服务是否开启
     * @param myContext 上下文
     * @param ServiceName 服务名称
     * @return true or false
     */
    public static boolean isServiceRunning(Context myContext,String ServiceName) {
        ActivityManager myManager = (ActivityManager) myContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 1000 running services; on newer Android versions this call returns only
        // the calling app's own services.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(1000);
        if(runningService.size() <= 0)return false;
        for (int i = 0; i < runningService.size(); i++) {
            String mName = runningService.get(i).service.getClassName().toString();
            String msg = "mName="+mName;
            // ServiceName must be the fully qualified class name, because it is compared with
            // ComponentName.getClassName().
            if (mName.equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }
}
