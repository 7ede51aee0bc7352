/*
 * Holds the app's ad, platform and backend settings as static fields, with small getters that
 * choose among them. RUN_MODE picks the test or release endpoint of each backend service by
 * indexing two-element arrays. The ad and module flags fall back to their defaults while they are
 * unset. The mutable statics are shared across the whole process, so any write is seen by every
 * later getter call.
 */
package com.jalnedex;

public class Common {
    // =============== 配置参数 START ===============
    public static final String PLATFORM_AD_ID = "YOUR_GDT_APP_ID";  // GDT广告平台
    /**
     * Not final, unlike PLATFORM_AD_ID, so the position IDs can be reassigned at run time;
     * AdManager reads them when it builds the ads.
     */
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";  // POS ID
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";
    
    public static final String SPLASH_AD_DESC = "休闲游戏首选";

    public static int APP_ID = 120;
    public static  int PLATFORM_ID = 10;

    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;

    // AD_FLAG 未设置时使用
    public static int DEFAULT_AD_FLAG = 1; // 1 为可以播放广告
    public static int DEFAULT_MODULE_FLAG = 1;
    // =============== 配置参数 END===============
    public static int AD_FLAG = -1;
    public static int MODULE_FLAG = -1;
    /**
     * One shared slot, written by setTextException and read by getTextException; it starts empty.
     */
    public static String textException = "";

    public static int RUN_MODE = 1;   // 0 测试 1 外发

    public static int DEBUG_MODE = 0;
    private static final String LOGIN_ADDRESS_TEST = "http://test.backend.example/api/get_tp_user_info";
    private static final String LOGIN_ADDRESS_RELEASE = "https://game.backend.example/api/get_tp_user_info";

    private static final String NOTICE_ADDRESS_TEST = "http://test.backend.example/api/get_notice";
    private static final String NOTICE_ADDRESS_RELEASE = "https://game.backend.example/api/get_notice";

    // 异常处理回传地址
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.backend.example/api/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "https://game.backend.example/api/event";

    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.backend.example/api/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "https://game.backend.example/api/pay_tp_cb";

    /**
     * Each array holds the test address at index 0 and the release address at index 1, matching
     * RUN_MODE; for example, RUN_MODE = 1 makes getLoginAddr() return LOGIN_ADDRESS_RELEASE.
     */
    private static final String LOGIN_ADDR[] = {LOGIN_ADDRESS_TEST,LOGIN_ADDRESS_RELEASE};
    private static final String NOTICE_ADDR[] = {NOTICE_ADDRESS_TEST,NOTICE_ADDRESS_RELEASE};
    private static final String EXCEPTION_ADDR[] = {EXCEPTION_HANDLE_ADDRESS_TEST,EXCEPTION_HANDLE_ADDRESS_RELEASE};
    private static final String CALLBACK_ADDR[] = {PAY_CALLBACK_ADDRESS_TEST,PAY_CALLBACK_ADDRESS_RELEASE};

    public static int getCodeMode(){
        return RUN_MODE;
    }

    public static int getDebugMode(){
        return DEBUG_MODE;
    }

    /**
     * Any RUN_MODE other than 0 or 1 makes this and the other address getters throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getLoginAddr(){
        return LOGIN_ADDR[getCodeMode()];
    }

    public static String getNoticeAddr(){
        return NOTICE_ADDR[getCodeMode()];
    }

    public static String getExceptionAddr(){
        return EXCEPTION_ADDR[getCodeMode()];
    }

    public static void setTextException(String textException) {
        Common.textException = textException;
    }

    public static String getTextException() {
        return textException;
    }

    public static String getCallBackUrl(){
        return CALLBACK_ADDR[getCodeMode()];
    }

    /**
     * Any set AD_FLAG (0 and up) overrides the default, so AD_FLAG = 0 switches ads off; while it
     * is unset (-1), DEFAULT_AD_FLAG applies. getModuleFlag() follows the same rule.
     */
    public static int getAdFlag(){
        if(AD_FLAG >= 0){
            return AD_FLAG;
        }else{
            return DEFAULT_AD_FLAG;
        }
    }

    /**
     * For example, MODULE_FLAG = 0 returns 0 and disables the module, while MODULE_FLAG = -1
     * returns DEFAULT_MODULE_FLAG, which is 1.
     */
    public static int getModuleFlag(){
        if(MODULE_FLAG >= 0){
            return MODULE_FLAG;
        }else{
            return DEFAULT_MODULE_FLAG;
        }
    }

}
