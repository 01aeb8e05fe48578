package com.velsavex.jni;

import com.velsavex.configs.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the SDK config and the local config that the app hands in before it calls a plug-in.
 */
public class JNIHelper {

    private static final SdkConfig sdkConfig = new SdkConfig();
    private static Map<String, String> localConfig = new HashMap<>();

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static void setLocalConfig(Map<String, String> config) {
        localConfig = config;
    }

    public static boolean isLocalConfigKey(String key) {
        return localConfig.containsKey(key);
    }

    public static String getLocalConfigStr(String key) {
        return localConfig.get(key);
    }

    public static int getLocalConfigInt(String key) {
        return Integer.parseInt(localConfig.get(key));
    }
}
