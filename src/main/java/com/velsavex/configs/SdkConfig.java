/*
 * Mutable ad name and channel strings, shared through one JNIHelper instance.
 */
package com.velsavex.configs;

public class SdkConfig {

    public String adName;
    public String channel;
}
