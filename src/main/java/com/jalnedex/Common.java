/*
 * Holds the app's static settings: ad ids, ad and module on/off flags with defaults, run mode, and
 * test and release server address pairs. Each address getter indexes a two-element array with
 * RUN_MODE, so index 0 gives the test entry and 1 the release entry. The flag getters treat a
 * negative value as unset and fall back to the matching default.
 */
package com.jalnedex;

public class Common
{

    public static int APP_ID = 163;
    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;
    public static int DEFAULT_AD_FLAG = 1;//1 开启广告,0关闭广告
    public static int DEFAULT_MODULE_FLAG = 1;
    //广告ID
    public static final String PLATFORM_AD_ID = "YOUR_GDT_APP_ID";
    /**
     * -1 marks the flag as unset; getAdFlag returns DEFAULT_AD_FLAG for as long as this is
     * negative.
     */
    public static int AD_FLAG = -1;
    public static int MODULE_FLAG = -1;//模块开关

    /**
     * Shared mutable text, written by setTextException and read by getTextException.
     */
    public static String textException = "";
    //广告位
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";


    //运行环境
    public static int RUN_MODE = 1;//0 测试环境  1 生产环境
    public static int DEBUG_MODE = 0;//0 关闭debug  1 打开debug
    //闪屏界面广告描述
    public static final String SPLASH_AD_DESC = "休闲游戏首选";

    // 服务器地址

    private static final String LOGIN_ADDRESS_TEST = "http://test.gamehost.example/yf/get_tp_user_info";
    private static final String LOGIN_ADDRESS_RELEASE = "https://game.gamehost.example/yf/get_tp_user_info";
    /**
     * Element order matters: index 0 must be the test address and 1 the release one, matching
     * RUN_MODE values; a RUN_MODE outside 0 to 1 throws ArrayIndexOutOfBoundsException in the
     * getters.
     */
    private static final String[] LOGIN_ADDR =
            {
                    LOGIN_ADDRESS_TEST,
                    LOGIN_ADDRESS_RELEASE
            };

    private static final String NOTICE_ADDRESS_TEST = "http://test.gamehost.example/yf/get_notice";
    private static final String NOTICE_ADDRESS_RELEASE = "http://game.gamehost.example/yf/get_notice";

    private static final String[] NOTICE_ADDR =
            {
                    NOTICE_ADDRESS_TEST,
                    NOTICE_ADDRESS_RELEASE
            };

    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.gamehost.example/yf/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "http://game.gamehost.example/yf/event";

    private static final String[] EXCEPTION_ADDR =
            {
                    EXCEPTION_HANDLE_ADDRESS_TEST,
                    EXCEPTION_HANDLE_ADDRESS_RELEASE
            };


    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.gamehost.example/yf/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "http://game.gamehost.example/yf/pay_tp_cb";

    private static final String[] CALLBACK_ADDR =
            {
                    PAY_CALLBACK_ADDRESS_TEST,
                    PAY_CALLBACK_ADDRESS_RELEASE
            };


    /**
     * The returned run mode is used directly as the index into every address array.
     */
    public static int getCodeMode() {
        return RUN_MODE;
    }

    public static int getDebugMode(){return DEBUG_MODE;}

    public static String getLoginAddr() {
        return LOGIN_ADDR[getCodeMode()];
    }



    public static String getNoticeAddr() {
        return NOTICE_ADDR[getCodeMode()];
    }

    public static String getExceptionAddr(){
        return EXCEPTION_ADDR[getCodeMode()];
    }

    public static void setTextException(String text)
    {
        textException = text;
    }
    public static String getTextException() {
        return textException;
    }
    public static String getCallBackUrl()
    {
        return CALLBACK_ADDR[getCodeMode()];
    }

    /**
     * Examples: AD_FLAG -1 returns 1, AD_FLAG 0 returns 0, and AD_FLAG 2 returns 2, which the
     * AdManager show methods treat as off because they only act on exactly 1.
     */
    public static int getAdFlag(){return AD_FLAG >= 0 ? AD_FLAG : DEFAULT_AD_FLAG;}

    /**
     * Same fallback as getAdFlag: a negative MODULE_FLAG yields DEFAULT_MODULE_FLAG.
     */
    public static int getModuleFlag(){return MODULE_FLAG >= 0 ? MODULE_FLAG : DEFAULT_MODULE_FLAG;}
}
