package app.settings;

import com.orhanobut.hawk.Hawk;

/**
 * Preference keys passed to Hawk. The fields are public and not final, so reassigning one
 * changes the key every caller uses.
 */
public class PrefKeys {

    //Preferences key
    public static String switchOptionKey = "Key_Switch_Option";
    public static String switchSleepKey = "Key_Switch_Sleep";
    public static String horizontalScreenKey = "Key_Horizontal_Screen";
    public static String closeAllKey = "Key_Close_All";
    public static String readRiskKey = "Key_Read_Risk";

    public static String drawPositionKey = "Key_Draw_Position";
    public static String drawSwlKey = "Key_Draw_Swl";

    //Device unique id
    public static String deviceUniqueIdKey = "Device_Unique_Id";

    public static String showAnalysisKey = "Key_Show_Analysis";

    public static String showTradeDialogKey = "Key_Show_TradeDialog";
    
    public static String tradeTypeKey = "Key_TradeType";

    /**
     * 初始化所有默认的设置
     */
    public static void setDefaultSettings() {
        Hawk.put(PrefKeys.switchOptionKey, Boolean.FALSE);
        Hawk.put(PrefKeys.switchSleepKey, Boolean.FALSE);
        //横屏
        Hawk.put(PrefKeys.horizontalScreenKey, Boolean.TRUE);
        //收盘清仓
        Hawk.put(PrefKeys.closeAllKey, Boolean.TRUE);
        //默认显示
        Hawk.put(PrefKeys.showAnalysisKey, Boolean.FALSE);
        Hawk.put(PrefKeys.showTradeDialogKey, Boolean.TRUE);
    }

}
