/*
 * Tests VisualSkyOverrides against a client started on empty input: the getters return a value
 * only for the level held in the started client's field_1687, and null for any other level, when
 * the mod is off, or when the mode is Vanilla. Both tests change the one config held by
 * VisualSkyConfigManager, so each sets every field it relies on.
 */
package com.welmenex.visualsky.client.util;

import com.welmenex.visualsky.client.config.TimeMode;
import com.welmenex.visualsky.client.config.VisualSkyConfig;
import com.welmenex.visualsky.client.config.VisualSkyConfigManager;
import com.welmenex.visualsky.client.config.WeatherMode;

import java.io.BufferedReader;
import java.io.StringReader;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VisualSkyOverridesTest {
    private static class_638 shown;

    @BeforeAll
    static void startClient() throws Exception {
        // Started once for the class so the level read from method_1551 stays the same for every
        // test.
        class_310.run(new BufferedReader(new StringReader("")));
        shown = class_310.method_1551().field_1687;
    }

    @Test
    void onlyTheShownLevelChangesWhileOnAndNotVanilla() {
        VisualSkyConfig config = VisualSkyConfigManager.getConfig();
        config.modEnabled = true;
        config.timeMode = TimeMode.NIGHT;
        config.weatherMode = WeatherMode.RAIN;
        Assertions.assertEquals(13_000L, VisualSkyOverrides.getVisualDayTime(shown));
        // A freshly constructed class_638 gets null even with the mod on, and a plain class_1937
        // gets null for rain too.
        Assertions.assertNull(VisualSkyOverrides.getVisualDayTime(new class_638()));
        Assertions.assertNull(VisualSkyOverrides.getVisualRainLevel(new class_1937()));
        config.modEnabled = false;
        Assertions.assertNull(VisualSkyOverrides.getVisualDayTime(shown));
        Assertions.assertNull(VisualSkyOverrides.getVisualThunderLevel(shown));
        config.modEnabled = true;
        config.timeMode = TimeMode.VANILLA;
        // With the mod back on but the time mode Vanilla, the day time is again left alone.
        Assertions.assertNull(VisualSkyOverrides.getVisualDayTime(shown));
    }

    @Test
    void customTimeIsClampedAndEachWeatherSetsItsPair() {
        VisualSkyConfig config = VisualSkyConfigManager.getConfig();
        config.modEnabled = true;
        config.timeMode = TimeMode.CUSTOM;
        config.customTime = 30_000;
        // A custom time of 30000 comes back as 24000, the top of the range.
        Assertions.assertEquals(24_000L, VisualSkyOverrides.getVisualDayTime(shown));
        String pairs = "";
        for (WeatherMode mode : WeatherMode.values()) {
            config.weatherMode = mode;
            pairs += VisualSkyOverrides.getVisualRainLevel(shown) + "/" + VisualSkyOverrides.getVisualThunderLevel(shown) + " ";
        }
        // In enum order the weather modes give no override for the first, then rain/thunder pairs
        // of 0/0, 1/0 and 1/1.
        Assertions.assertEquals("null/null 0.0/0.0 1.0/0.0 1.0/1.0 ", pairs);
    }
}
