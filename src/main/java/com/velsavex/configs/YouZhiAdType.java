/*
 * Ad type argument for the eventAd and eventAdWithObj calls in IStatistics.
 */
package com.velsavex.configs;

public enum YouZhiAdType {
}
