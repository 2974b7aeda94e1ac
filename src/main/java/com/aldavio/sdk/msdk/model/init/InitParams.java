/*
 * Holds the SDK start-up settings as public fields with matching getters and setters, and builds
 * them from a Properties object in inflactBean. inflactBean reads each key and substitutes a
 * default when the key is absent. It parses the numeric flags with Integer.parseInt and copies
 * string values unchanged, except appid and appkey, which pass through ZipString.zipString2Json
 * first. A null Properties gives a null result after a LogUtil.w call, so callers must null-check
 * before reading fields.
 */
package com.aldavio.sdk.msdk.model.init;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.ZipString;

import java.util.Properties;

/**
 * sdk初始化参数模型
 * <p/>
 */
public class InitParams {
    /**
     * These initialisers matter only for instances made with new; inflactBean assigns every field,
     * using its own defaults for absent keys.
     */
    public int usesdk = 100;
    public String appid = "";
    public String appkey = "";
    /**
     * String fields without an initialiser stay null here and also after inflactBean when their
     * key is absent; only appid, appkey and refer fall back to an empty string.
     */
    public String merchantId;
    public String serverSeqNum;
    public String gameId;
    public String serverId;
    public String gameName;
    public String rate;
    public String paykey;
    public String channel;
    public int landScape;//横竖屏
    public int isFixed;
    public int isTencentPayTest;//是否为正式环境。 1:测试，0:正式

    public int ucDebug; //uc日志调试
    public int umdebug;
    public int reyundebug;
    public int debug;
    public String refer = "";
    public String payid;
    /**
     * When built by inflactBean, an absent isSplashShow key gives 1, so this 0 holds only for
     * instances built directly.
     */
    public int isSplashShow = 0;//是否显示闪屏界面 1显示 0 不显示，默认不显示
    public int useSQExit = 1;  //是否是使用SQ退出 1是使用,0是不使用
    /**
     * inflactBean gives 1 when usePlatformExit is absent, so 0 here applies only to directly
     * constructed instances.
     */
    public int usePlatformExit = 0;  //是否是使用平台退出
    public int isPushDelay = 1;  //push是否是延迟execute操作 1是延迟,0是立即执行
    public int isSDK202 = 0;  //是否为SDK202
    public int isSDK210 = 0;  //是否为SDK210

    public String wxAppid;
    public String wxAppkey;

    /**
     * Each numeric key must hold a base-10 integer when present: a value such as "yes" makes
     * Integer.parseInt throw NumberFormatException out of this method, and no partly filled bean
     * is returned.
     */
    public static InitParams inflactBean(Context context, Properties config) {
        InitParams bean = null;
        if (config != null) {
            bean = new InitParams();

            // An absent key keeps 100, matching the field initialiser; a present key is parsed,
            // e.g. usesdk=205 stores 205.
            if (config.getProperty("usesdk") == null) {
                bean.setUsesdk(100);
            } else {
                bean.setUsesdk(Integer.parseInt(config.getProperty("usesdk")));
            }

            // ZipString.zipString2Json is called only when the key is present; an absent appid or
            // appkey becomes an empty string without that call.
            bean.setAppid(config.getProperty("appid") != null ? ZipString.zipString2Json(config.getProperty("appid")) : "");

            bean.setAppkey(config.getProperty("appkey") != null ? ZipString.zipString2Json(config.getProperty("appkey")) : "");
            // refer is copied unchanged and gets an empty string when absent, unlike the other
            // plain string keys below.
            bean.setRefer(config.getProperty("refer") != null ? config.getProperty("refer") : "");
            // These string keys are copied unchanged; an absent key leaves the field null.
            bean.setMerchantId(config.getProperty("merchantId"));
            bean.setServerSeqNum(config.getProperty("serverSeqNum"));
            bean.setGameId(config.getProperty("gameId"));

            bean.setServerId(config.getProperty("serverId"));
            bean.setRate(config.getProperty("rate"));
            bean.setGameName(config.getProperty("gameName"));

            bean.setChannel(config.getProperty("channel"));
            // The property key isLandScape fills the field landScape, and absent gives 0; each
            // ternary supplies a default string so parseInt never receives null.
            bean.setLandScape(Integer.parseInt(config.getProperty("isLandScape") == null ? "0" : config.getProperty("isLandScape")));
            // isFixed defaults to 1 when absent, unlike the debug and test flags, which default to
            // 0.
            bean.setIsFixed(Integer.parseInt(config.getProperty("isFixed") == null ? "1" : config.getProperty("isFixed")));
            // Per the field comment 1 means test and 0 production, so an absent key selects
            // production.
            bean.setIsTencentPayTest(Integer.parseInt(config.getProperty("isTencentPayTest") == null ? "0" : config.getProperty("isTencentPayTest")));    //default:正式环境

            // All four debug switches default to 0, e.g. debug=1 with no umdebug key gives debug 1
            // and umdebug 0.
            bean.setDebug(Integer.parseInt(config.getProperty("debug") == null ? "0" : config.getProperty("debug")));    //default:关闭
            bean.setUcDebug(Integer.parseInt(config.getProperty("ucDebug") == null ? "0" : config.getProperty("ucDebug")));    //default:关闭
            bean.setUMDebug(Integer.parseInt(config.getProperty("umdebug") == null ? "0" : config.getProperty("umdebug")));    //default:关闭
            bean.setReyunDebug(Integer.parseInt(config.getProperty("reyundebug") == null ? "0" : config.getProperty("reyundebug")));    //default:关闭

            // payid, paykey, wxAppid and wxAppkey stay null when absent.
            bean.setPayid(config.getProperty("payid"));    //default:return null
            bean.setPaykey(config.getProperty("paykey"));
            bean.setWxAppid(config.getProperty("wxAppid"));
            bean.setWxAppkey(config.getProperty("wxAppkey"));
            // Absent isSplashShow, usePlatformExit, useSQExit and isPushDelay each default to 1
            // here.
            bean.setIsSplashShow(Integer.parseInt(config.getProperty("isSplashShow") == null ? "1" : config.getProperty("isSplashShow")));
            bean.setUsePlatformExit(Integer.parseInt(config.getProperty("usePlatformExit") == null ? "1" : config.getProperty("usePlatformExit")));   //default:平台退出
            bean.setUseSQExit(Integer.parseInt(config.getProperty("useSQExit") == null ? "1" : config.getProperty("useSQExit")));   //default:使用SQ退出
            bean.setIsPushDelay(Integer.parseInt(config.getProperty("isPushDelay") == null ? "1" : config.getProperty("isPushDelay")));   //default:延时执行
            // isSDK202 and isSDK210 are parsed independently, so both can be 1 at once; nothing
            // here checks one against the other.
            bean.setIsSDK202(Integer.parseInt(config.getProperty("isSDK202") == null ? "0" : config.getProperty("isSDK202")));   //default: 0
            bean.setIsSDK210(Integer.parseInt(config.getProperty("isSDK210") == null ? "0" : config.getProperty("isSDK210")));   //default: 0

        } else {
            // Reached only for a null config; bean is still null and is returned as such.
            LogUtil.w("prop配置文件为null");
        }

        return bean;
    }

    /**
     * 腾讯支付
     * 是否为正式环境。 1:测试，0:正式
     */
    public int getIsTencentPayTest() {
        return this.isTencentPayTest;
    }

    public void setIsTencentPayTest(int isTencentPayTest) {
        this.isTencentPayTest = isTencentPayTest;
    }

    public String getWxAppid() {
        return wxAppid;
    }

    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
    }

    public String getWxAppkey() {
        return wxAppkey;
    }

    public void setWxAppkey(String wxAppkey) {
        this.wxAppkey = wxAppkey;
    }

    public int getUsesdk() {
        return usesdk;
    }

    public void setUsesdk(int usesdk) {
        this.usesdk = usesdk;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getServerSeqNum() {
        return serverSeqNum;
    }

    public void setServerSeqNum(String serverSeqNum) {
        this.serverSeqNum = serverSeqNum;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getLandScape() {
        return landScape;
    }

    /**
     * inflactBean calls this with the value of the isLandScape property, not a landScape key.
     */
    public void setLandScape(int landScape) {
        this.landScape = landScape;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    /**
     * 调试
     */
    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    /**
     * 调试
     */
    public int getUMDebug() {
        return umdebug;
    }

    /**
     * 调试
     */
    public int getReyunDebug() {
        return reyundebug;
    }

    public void setReyunDebug(int reyundebug) {
        this.reyundebug = reyundebug;
    }

    /**
     * getUMDebug and setUMDebug read and write the field umdebug, which inflactBean fills from the
     * key umdebug.
     */
    public void setUMDebug(int umdebug) {
        this.umdebug = umdebug;
    }


    public int getUcDebug() {
        return ucDebug;
    }

    public void setUcDebug(int ucDebug) {
        this.ucDebug = ucDebug;
    }

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getPaykey() {
        return paykey;
    }

    public void setPaykey(String paykey) {
        this.paykey = paykey;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    /**
     * 是否显示闪屏界面
     */
    public int getIsSplashShow() {
        return isSplashShow;
    }

    public void setIsSplashShow(int isSplashShow) {
        this.isSplashShow = isSplashShow;
    }

    /**
     * 是否使用SQ退出
     */
    public int getUseSQExit() {
        return useSQExit;
    }

    public void setUseSQExit(int useSQExit) {
        this.useSQExit = useSQExit;
    }

    /**
     * 是否使用平台退出
     */
    public int getUsePlatformExit() {
        return usePlatformExit;
    }

    public void setUsePlatformExit(int usePlatformExit) {
        this.usePlatformExit = usePlatformExit;
    }

    /**
     * push是否延迟执行
     */
    public int getIsPushDelay() {
        return isPushDelay;
    }

    public void setIsPushDelay(int isPushDelay) {
        this.isPushDelay = isPushDelay;
    }

    /**
     * 是否为SDK202
     */
    public int getIsSDK202() {
        return isSDK202;
    }

    public void setIsSDK202(int isSDK202) {
        this.isSDK202 = isSDK202;
    }

    /**
     * 是否为SDK210
     */
    public int getIsSDK210() {
        return isSDK210;
    }

    public void setIsSDK210(int isSDK210) {
        this.isSDK210 = isSDK210;
    }
}
