/*
 * Ad status paired with an ad type in the IStatistics ad events.
 */
package com.velsavex.configs;

public enum YouzhiAdStatus {
}
