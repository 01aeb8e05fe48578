/*
 * Connects an analytics interface to the Tenjin SDK and forwards a narrow set of events to it. The
 * SDK is started either from doApplication, based on the channel and local config, or from init
 * after an optional configured delay. The shared isInit flag keeps init from scheduling a second
 * start, and instance stays null until initSDK runs. setConfig must come before initSDK, because
 * initSDK reads the config id.
 */
package com.velsavex.tenjin.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.tenjin.android.TenjinSDK;
import com.velsavex.Local.LocalTools;
import com.velsavex.common.LogUtil;
import com.velsavex.common.StringHelper;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;

import java.util.Map;

public class TenJin implements IStatistics {

    /**
     * Context passed to TenjinSDK.getInstance. Each call to doApplication or init replaces it.
     */
    private Context _app = null;
    private boolean isActive = false;
    /**
     * Every forwarding method checks this for null, so events that arrive before the SDK starts
     * are dropped.
     */
    TenjinSDK instance = null;
    int initCount = 0;
    StatisticsConfig statisticsConfig = null;
    /**
     * Set by initSDK, by init, and by doApplication when local config names another SDK. Once it
     * is true, init returns without scheduling a start.
     */
    boolean isInit = false;

    public void setConfig(StatisticsConfig config) {
        statisticsConfig = config;
    }

    public void init(Context context, final ILoginListeners loginListeners) {
        _app = context;
        // The context is stored before this guard, so a repeated call still updates it.
        if (isInit) return;
        isInit = true;
        // -1 means no delay is configured. A missing key or a failing lookup leaves it at -1, and
        // then init schedules no start at all.
        int delaySeconds =-1;
        try {
            if(JNIHelper.isLocalConfigKey("init_track")){
                delaySeconds =  JNIHelper.getLocalConfigInt("init_track");
            }
        }catch (Exception e){}
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "init TenJin  #init_track="+delaySeconds);
        // For example, init_track=3 posts initSDK 3000 ms later on the main looper. A value of 0
        // still defers the start to a later main-loop pass.
        if(delaySeconds>-1)
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initSDK();
                }
            }, delaySeconds * 1000);
        }


    }

    /**
     * Has no guard of its own, so each call fetches the instance and connects again.
     */
    private void initSDK()
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "=====tenjin 执行初始化===="+(_app==null)+","+(statisticsConfig==null)+",");
        isInit = true;
        instance = TenjinSDK.getInstance(_app, statisticsConfig.id);
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        instance.connect();
    }

    @Override
    public void eventWithNameAndValue(String name, Map keyMap) {

        // The default is on only for the googleplay channel. A track_ilrd key overrides this on
        // any channel: 0 or below enables reporting and any positive value disables it. For
        // example, googleplay with track_ilrd=1 gives false.
        boolean openEvent = false;
        if(JNIHelper.getSdkConfig().channel.equals("googleplay")){
            openEvent = true;
        }
        if(JNIHelper.isLocalConfigKey("track_ilrd")){
            openEvent = JNIHelper.getLocalConfigInt("track_ilrd") <= 0;
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Tenjin eventWithNameAndValue:"+name+" #openEvent="+openEvent);
        // The Max and ironSource checks are independent, so a map holding both keys reports both
        // impressions.
        if(!StringHelper.isEmpty(name) && name.equals("ad_revenue") && keyMap!=null && keyMap.containsKey("maxAd") && instance!=null){
            if(openEvent)
            {
                instance.eventAdImpressionAppLovin(keyMap.get("maxAd"));
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "Tenjin上报Max收益");
            }else {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "Tenjin未开启上报Max收益");
            }
        }
        if(!StringHelper.isEmpty(name) && name.equals("ad_revenue") && keyMap!=null && keyMap.containsKey("ironsourceAd") && instance!=null){
            if(openEvent){
                instance.eventAdImpressionIronSource(keyMap.get("ironsourceAd"));
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "Tenjin上报Ironsource收益");
            }else {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "Tenjin未开启上报Ironsource收益");
            }
        }
    }

    @Override
    public void doApplication(Context context) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "=====tenjin doApplication==== ");
        _app = context;

        // The checks run in a fixed order. oppohw skips Tenjin even when init_track_sdk is set,
        // then the local config choice applies, then the fixed channel list. Any other channel
        // without the key leaves isInit false, so init can still schedule a start.
        String channel = JNIHelper.getSdkConfig().channel;
        if (channel.equals("oppohw"))
        {
            return;
        }
        else if(JNIHelper.isLocalConfigKey("init_track_sdk"))
        {
            // The config value is lower-cased first, so "TenJin" also matches.
            if(JNIHelper.getLocalConfigStr("init_track_sdk").toLowerCase().equals("tenjin")){
                initSDK();
            }else{
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "=====tenjin 不执行初始化====");
                // Marking init as done here stops init from starting Tenjin later.
                isInit = true;
            }
        }
        else if(channel.equals("googleplay")       ||channel.equals("xiaomihw")
                ||channel.equals("transsion")
        ){
            initSDK();
            return;
        }

    }

    /**
     * This lifecycle hook and the overloads below do nothing, so Tenjin receives nothing through
     * them.
     */
    @Override
    public void doPause() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doDestroy() {
    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doRestart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doAttachBaseContext(Context base) {

    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void eventWithName(String name) {

    }

    @Override
    public void doOnEventObject(String name, Map keyMap) {
        // The flag is re-read from storage on each call, so the activation sent before a restart
        // still counts after it.
        isActive = LocalTools.getLocalDataBool("yz_app_is_active");
        if(instance !=null)
        {
            // tt_event is sent only while the stored flag is false. If instance is still null, the
            // flag stays false and a later user_active can still send it.
            if(!isActive && name.equals("user_active"))
            {
                isActive = true;
                LocalTools.setLocalDataBool("yz_app_is_active", true);
                instance.eventWithName("tt_event");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "=====tenjin tt_event====");
            }

        }
    }
    @Override
    public void eventAd(YouZhiAdType youZhiAdType, YouzhiAdStatus youzhiAdStatus) {

    }

    @Override
    public void eventAdWithObj(YouZhiAdType youZhiAdType, YouzhiAdStatus youzhiAdStatus, AdEventParameter adEventParameter) {

    }


    @Override
    public void eventLevel(int level, LevelStatus levelStatus) {

    }

    @Override
    public void eventWithNameAndValue(String name, int value) {

    }

    @Override
    public void eventWithNameAndValue(String name, String value) {

    }




}
