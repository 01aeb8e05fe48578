/*
 * Checks under Robolectric when TenJin starts the SDK and which events reach it, by reading the
 * lines logged under the TenjinSDK tag. Each case sets the shared channel and local config through
 * create, may run doApplication through launch, then calls TenJin and compares the logged lines in
 * order. create clears ShadowLog, so each assertion sees only the lines logged since the latest
 * create. The main looper is advanced by hand to check delayed starts.
 */
package com.velsavex.tenjin.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velsavex.Local.LocalTools;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TenJinTest {

    /**
     * apiKey comes from the id set in create. appStore reads googleplay in every expected connect,
     * even on channel other.
     */
    private static final String CONNECT = "connect apiKey=KEY appStore=googleplay";
    private static final String MAX = "eventAdImpressionAppLovin max";
    private static final String IRONSOURCE = "eventAdImpressionIronSource ironsource";
    /**
     * The line expected from the once-only user_active event.
     */
    private static final String TT_EVENT = "eventWithName tt_event";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LocalTools.init(app);
        JNIHelper.getSdkConfig().adName = "Test";
    }

    /** Clears the log, sets the channel and local config, and creates a TenJin as the framework does. */
    private TenJin create(String channel, String... keyValues) {
        ShadowLog.clear();
        JNIHelper.getSdkConfig().channel = channel;
        Map<String, String> config = new HashMap<>();
        // keyValues pairs up as key then value, so ("init_track", "2") gives {init_track=2}. An
        // odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            config.put(keyValues[i], keyValues[i + 1]);
        }
        JNIHelper.setLocalConfig(config);
        TenJin tenJin = new TenJin();
        StatisticsConfig statisticsConfig = new StatisticsConfig();
        statisticsConfig.id = "KEY";
        tenJin.setConfig(statisticsConfig);
        return tenJin;
    }

    /**
     * Adds the app-launch hook, which lets tests compare a created instance with a launched one.
     */
    private TenJin launch(String channel, String... keyValues) {
        TenJin tenJin = create(channel, keyValues);
        tenJin.doApplication(app);
        return tenJin;
    }

    /**
     * Keeps only the message text of the TenjinSDK lines, in the order they were logged.
     */
    private List<String> sdkLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TenjinSDK")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Moves the main looper's clock forward and runs tasks that fall due within millis.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void revenue(TenJin tenJin) {
        Map<String, Object> keyMap = new HashMap<>();
        keyMap.put("maxAd", "max");
        keyMap.put("ironsourceAd", "ironsource");
        tenJin.eventWithNameAndValue("ad_revenue", keyMap);
    }

    @Test
    public void startsAtAppLaunchByChannelOrConfig() {
        // googleplay alone connects at launch.
        launch("googleplay");
        assertEquals(List.of(CONNECT), sdkLog());

        // Channel oppohw blocks the start even when init_track_sdk names tenjin.
        launch("oppohw", "init_track_sdk", "tenjin");
        assertEquals(List.of(), sdkLog());

        // The value matches case-insensitively, since TenJin works like tenjin on another channel.
        launch("other", "init_track_sdk", "TenJin");
        assertEquals(List.of(CONNECT), sdkLog());

        // init_track_sdk naming another SDK overrides googleplay. With init_track 0, init plus one
        // second of idling still logs nothing.
        TenJin tenJin = launch("googleplay", "init_track_sdk", "other", "init_track", "0");
        tenJin.init(app, null);
        idle(1000);
        assertEquals(List.of(), sdkLog());
    }

    @Test
    public void delayedStartRunsOnceAfterInitTrackSeconds() {
        // Channel other with no init_track_sdk does not connect at launch. init_track=2 schedules
        // the start 2000 ms after init.
        TenJin tenJin = launch("other", "init_track", "2");
        tenJin.init(app, new ILoginListeners() {});
        // A second init must not schedule another start, because only one connect is expected.
        tenJin.init(app, null);
        idle(1999);
        assertEquals(List.of(), sdkLog());
        // At 1999 ms there is nothing, and the final millisecond brings the single connect.
        idle(1);
        assertEquals(List.of(CONNECT), sdkLog());

        // A non-numeric init_track gives no start after 10 s, and init throws nothing.
        launch("other", "init_track", "soon").init(app, null);
        idle(10000);
        assertEquals(List.of(), sdkLog());
    }

    @Test
    public void adRevenueFollowsChannelAndTrackIlrd() {
        // Expected: connect, then the max entry before the ironsource entry.
        revenue(launch("googleplay"));
        assertEquals(List.of(CONNECT, MAX, IRONSOURCE), sdkLog());

        // track_ilrd=1 stops ad revenue from being forwarded.
        revenue(launch("googleplay", "track_ilrd", "1"));
        assertEquals(List.of(CONNECT), sdkLog());

        // track_ilrd=0 keeps forwarding, here with tenjin picked through config on channel other.
        revenue(launch("other", "init_track_sdk", "tenjin", "track_ilrd", "0"));
        assertEquals(List.of(CONNECT, MAX, IRONSOURCE), sdkLog());

        // Without doApplication, ad revenue is dropped.
        revenue(create("googleplay"));
        assertEquals(List.of(), sdkLog());
    }

    @Test
    public void userActiveSendsTtEventOnceAcrossInstances() {
        TenJin tenJin = create("googleplay");
        // Before launch, user_active sends nothing.
        tenJin.doOnEventObject("user_active", null);
        assertEquals(List.of(), sdkLog());

        tenJin.doApplication(app);
        tenJin.doOnEventObject("user_active", null);
        // The repeat adds no second tt_event.
        tenJin.doOnEventObject("user_active", null);
        assertEquals(List.of(CONNECT, TT_EVENT), sdkLog());

        // A fresh instance connects but skips tt_event, so the sent-once mark is not held per
        // instance.
        launch("googleplay").doOnEventObject("user_active", null);
        assertEquals(List.of(CONNECT), sdkLog());
    }
}
