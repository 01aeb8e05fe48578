/*
 * Runs one Robolectric scenario that sets the shared SDK and local config as the app would, then
 * takes a TenJin through setConfig, doApplication and init and sends it events. It asserts
 * nothing: the TenjinSDK log lines are printed for reading. TenJinTest checks the same calls with
 * exact expectations.
 */
package com.velsavex.tenjin.statistics;

import android.app.Application;

import com.velsavex.Local.LocalTools;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the app framework's part: sets TenJin up and sends it a few events.
 */
@RunWith(RobolectricTestRunner.class)
public class TenJinExample {

    @Test
    public void run() {
        // Sends android.util.Log output to the console so the SDK's lines show up when the test
        // runs.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        LocalTools.init(app);
        JNIHelper.getSdkConfig().adName = "ExampleApp";
        JNIHelper.getSdkConfig().channel = "googleplay";
        // With no local keys, the googleplay channel alone decides startup, as TenJinTest shows.
        JNIHelper.setLocalConfig(new HashMap<String, String>());

        TenJin tenJin = new TenJin();
        StatisticsConfig config = new StatisticsConfig();
        config.id = "EXAMPLE_API_KEY";
        tenJin.setConfig(config);
        // TenJinTest expects a googleplay launch to connect here, before init is called.
        tenJin.doApplication(app);
        tenJin.init(app, new ILoginListeners() {});

        Map<String, Object> revenue = new HashMap<>();
        revenue.put("maxAd", "max-impression");
        revenue.put("ironsourceAd", "ironsource-impression");
        tenJin.eventWithNameAndValue("ad_revenue", revenue);
        tenJin.doOnEventObject("user_active", null);
        // This repeat logs nothing new, because TenJinTest expects tt_event to be sent only once.
        tenJin.doOnEventObject("user_active", null);
    }
}
