/*
 * Checks how VisualSkyModes picks the next time and weather mode from a default config with some
 * cycle flags cleared.
 */
package com.welmenex.visualsky.client.util;

import com.welmenex.visualsky.client.config.TimeMode;
import com.welmenex.visualsky.client.config.VisualSkyConfig;
import com.welmenex.visualsky.client.config.WeatherMode;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class VisualSkyModesTest {
    @Test
    void timeCycleFollowsEnumOrderSkipsDisabledAndWraps() {
        VisualSkyConfig config = new VisualSkyConfig();
        config.cycleNoon = false;
        config.timeMode = TimeMode.DAY;
        // Noon, which follows Day, is out of the cycle, so the step goes on to Sunset.
        Assertions.assertEquals(TimeMode.SUNSET, VisualSkyModes.nextTimeMode(config));
        config.timeMode = TimeMode.MIDNIGHT;
        // Midnight is the last time mode, so the cycle wraps round to Vanilla.
        Assertions.assertEquals(TimeMode.VANILLA, VisualSkyModes.nextTimeMode(config));
    }

    @Test
    void modeOutsideTheCycleRestartsAtTheFirstEnabled() {
        VisualSkyConfig config = new VisualSkyConfig();
        config.cycleVanillaTime = false;
        config.timeMode = TimeMode.VANILLA;
        // The current mode is not in the cycle, so the search restarts from the first enabled
        // mode, Day.
        Assertions.assertEquals(TimeMode.DAY, VisualSkyModes.nextTimeMode(config));
    }

    @Test
    void weatherCycleWrapsAndNothingEnabledGivesVanilla() {
        VisualSkyConfig config = new VisualSkyConfig();
        config.weatherMode = WeatherMode.THUNDER;
        Assertions.assertEquals(WeatherMode.VANILLA, VisualSkyModes.nextWeatherMode(config));
        config.cycleVanillaWeather = config.cycleClear = config.cycleRain = config.cycleThunder = false;
        // With every weather flag off there is nothing to step to, and Vanilla is returned rather
        // than null.
        Assertions.assertEquals(WeatherMode.VANILLA, VisualSkyModes.nextWeatherMode(config));
    }
}
