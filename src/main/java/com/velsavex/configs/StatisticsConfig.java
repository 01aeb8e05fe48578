/*
 * Carries a plug-in's id, which the tests log as apiKey.
 */
package com.velsavex.configs;

public class StatisticsConfig {

    public String id;
}
