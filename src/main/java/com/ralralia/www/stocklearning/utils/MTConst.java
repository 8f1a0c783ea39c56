/*
 * Holds app-wide constants: the API base URL picked from IS_DEBUG, input length limits, keys for
 * saved user data, and H5 page URLs built on a web base that IS_DEBUG also picks. These values are
 * computed when each class is initialised, so changing the non-final IS_DEBUG at runtime alters
 * none of the URLs already built. Its Observer update does nothing.
 */
package com.ralralia.www.stocklearning.utils;

import java.util.Observable;
import java.util.Observer;

public class MTConst implements Observer{

    public static boolean IS_DEBUG = false;
    /**
     * DEMO_BASE_API and REAL_BASE_API are constant strings, so they are inlined here even though
     * they are declared below.
     */
    public static String USE_BASE_API = IS_DEBUG? MTConst.DEMO_BASE_API:MTConst.REAL_BASE_API;

    private static final String DEMO_BASE_API = "https://demo-api.appbackend.example";

    private static final String REAL_BASE_API = "https://api.stockcourse.example";

    /**
     * UDS_URL and LVD_URL copy USE_BASE_API at class initialisation. Both are public and
     * non-final, so either can be reassigned without affecting the other.
     */
    public static String UDS_URL = USE_BASE_API;
    public static String LVD_URL = USE_BASE_API;

    //用户名、密码长度限制
    public static final int PASSWORD_LENGTH_MIN = 6;
    public static final int PASSWORD_LENGTH_MAX = 20;
    public static final int USERNAME_LENGTH_MAX = 11;

    public static final int RESULT_CODE_TEST=1001;

    public static final String PICTURE_CACHE = "picture_cache_path";

    public static class LoginParams {
        public static final String WX_APP_ID="YOUR_WX_APP_ID";
    }

    public static class SaveUserInfo{
        public static final String PHONE_NUM="phoneNum";
        public static final String PHONE_PSD="phonePsd";
        public static final String UNION_ID="union_id";
        public static final String IS_NEW_USER = "is_new_user";
        public static String WX_NICK_NAME = "WxNickName";
        public static boolean isWxLogin = false;
    }

    public static class H5Url{
        private static final String H5_Url_Demo = "http://demo-web.stockcourse.example";
        private static final String H5_Url_Real = "https://www.stockcourse.example";
        /**
         * Evaluated when H5Url is first used, reading IS_DEBUG at that moment.
         */
        private static final String H5_Base_Url = IS_DEBUG?H5_Url_Demo:H5_Url_Real;

        /**
         * The url parameter here is percent-encoded, with "%2F" standing for "/", while
         * Risk_Testing passes its slashes raw.
         */
        public static final String Risk_Evaluating = H5_Base_Url + "/h/riskEvaluation?url=%2Frisk_evaluating";
        public static final String Risk_Testing = H5_Base_Url + "/m/riskEvaluation?url=/m/user";
        /**
         * Carries the literal tokens idValue and typeValue, so a usable link needs them replaced.
         */
        public static final String Test_Evaluating = H5_Base_Url + "/h/studytest?id=idValue&type=typeValue&url=%2Fh%2Ftest_evaluating";
        public static final String Buy_Class = H5_Base_Url + "/h/buy?id=";
        public static final String TO_FRIEND = H5_Base_Url + "/h/recommond" ;
        public static final String ABOUT_SHOUDAO = H5_Base_Url + "/h/about" ;
        public static final String Buy_Package = H5_Base_Url + "/h/buy?pid=";
        public static final String H5_Free_Video = H5_Base_Url + "/h/handdraw?id=";
        public static final String H5_RANDOM_HEAD = H5_Base_Url + "/images/headimg/";
        public static final String H5_XieYi = H5_Base_Url + "/protocol/userAgree.html";
        public static final String H5_SHARE = H5_Base_Url + "/h/circleinfo?";
        public static final String H5_Artical_SHARE = H5_Base_Url + "/h/newsinfo?";
        /**
         * Holds three %s slots for String.format, filled in the order mode, sn, pid.
         */
        public static final String H5_PAY_AGAIN = H5_Base_Url + "/h/billbuy?mode=%s&sn=%s&pid=%s";
        public static final String Training_Camp_Url = H5_Base_Url + "/m/classroom";
        public static final String Class_Schedule_Url = H5_Base_Url + "/m/mysyllabus";
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
