/*
 * Defines what a statistics plug-in must accept: application and activity lifecycle hooks
 * forwarded by the framework, and event calls for named events, keyed maps, ad impressions by type
 * and status, and level progress. The implementer alone decides which of these calls reach its
 * SDK.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;

import java.util.Map;

/**
 * A statistics plug-in: the app framework forwards its lifecycle callbacks and events to it.
 */
public interface IStatistics {

    /**
     * This overload takes a map, and the int and String overloads take a single value. The tests
     * send ad_revenue with maxAd and ironsourceAd entries through it.
     */
    void eventWithNameAndValue(String name, Map keyMap);

    void doApplication(Context context);

    void doPause();

    void doResume();

    void doDestroy();

    void doNewIntent(Intent intent);

    void doStart();

    void doRestart();

    void doStop();

    void doAttachBaseContext(Context base);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTerminate();

    void doOnLowMemory();

    void doOnTrimMemory();

    void eventWithName(String name);

    /**
     * The map may be null, and TenJinTest passes null with user_active.
     */
    void doOnEventObject(String name, Map keyMap);

    void eventAd(YouZhiAdType youZhiAdType, YouzhiAdStatus youzhiAdStatus);

    void eventAdWithObj(YouZhiAdType youZhiAdType, YouzhiAdStatus youzhiAdStatus, AdEventParameter adEventParameter);

    void eventLevel(int level, LevelStatus levelStatus);

    void eventWithNameAndValue(String name, int value);

    void eventWithNameAndValue(String name, String value);
}
