/*
 * Mutable settings object that Gson fills from and writes to the config file. It holds the current
 * time and weather modes, a custom time, and one flag per mode saying whether cycling visits that
 * mode. sanitize repairs what deserialization can leave invalid, and clampCustomTime is shared
 * with TimeMode so both keep custom time within 0 to 24000.
 */
package com.welmenex.visualsky.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class VisualSkyConfig {
    public static final int MIN_CUSTOM_TIME = 0;
    public static final int MAX_CUSTOM_TIME = 24_000;

    public boolean modEnabled = true;
    public boolean showHudMessage = true;
    public TimeMode timeMode = TimeMode.VANILLA;
    public int customTime = 6_000;
    public boolean cycleVanillaTime = true;
    public boolean cycleDay = true;
    public boolean cycleNoon = true;
    public boolean cycleSunset = true;
    public boolean cycleNight = true;
    public boolean cycleMidnight = true;
    public boolean cycleCustomTime = false;
    public WeatherMode weatherMode = WeatherMode.VANILLA;
    public boolean cycleVanillaWeather = true;
    public boolean cycleClear = true;
    public boolean cycleRain = true;
    public boolean cycleThunder = true;

    /**
     * Gson leaves an enum null for an explicit null or an unknown name; custom time may be out of
     * range.
     */
    public void sanitize() {
        if (timeMode == null) {
            timeMode = TimeMode.VANILLA;
        }

        if (weatherMode == null) {
            weatherMode = WeatherMode.VANILLA;
        }

        customTime = clampCustomTime(customTime);
    }

    /**
     * Maps each mode to its cycle flag; the switch covers every constant of the enum, and a null
     * mode throws NullPointerException.
     */
    public boolean isTimeModeEnabledInCycle(TimeMode mode) {
        return switch (mode) {
            case VANILLA -> cycleVanillaTime;
            case DAY -> cycleDay;
            case NOON -> cycleNoon;
            case SUNSET -> cycleSunset;
            case NIGHT -> cycleNight;
            case MIDNIGHT -> cycleMidnight;
            case CUSTOM -> cycleCustomTime;
        };
    }

    public boolean isWeatherModeEnabledInCycle(WeatherMode mode) {
        return switch (mode) {
            case VANILLA -> cycleVanillaWeather;
            case CLEAR -> cycleClear;
            case RAIN -> cycleRain;
            case THUNDER -> cycleThunder;
        };
    }

    /**
     * Clamps into the inclusive range 0 to 24000, so 25000 gives 24000 and 24000 stays 24000.
     */
    public static int clampCustomTime(int value) {
        return Math.max(MIN_CUSTOM_TIME, Math.min(MAX_CUSTOM_TIME, value));
    }
}
