/*
 * Status passed with a level number to IStatistics.eventLevel.
 */
package com.velsavex.configs;

public enum LevelStatus {
}
