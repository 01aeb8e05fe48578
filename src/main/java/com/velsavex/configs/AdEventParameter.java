/*
 * Payload type for the third argument of IStatistics.eventAdWithObj.
 */
package com.velsavex.configs;

public class AdEventParameter {
}
