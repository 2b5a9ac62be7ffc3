/*
 * Decides, for a given level, which sky values replace the game's own, and returns null wherever
 * the original value must be kept. Each getter first requires the active client level, then an
 * enabled mod, then derives its value from the configured mode. The class_1937 mixins call these
 * getters at the head of the methods they intercept.
 */
package com.welmenex.visualsky.client.util;

import com.welmenex.visualsky.client.config.TimeMode;
import com.welmenex.visualsky.client.config.VisualSkyConfig;
import com.welmenex.visualsky.client.config.VisualSkyConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public final class VisualSkyOverrides {
    private VisualSkyOverrides() {
    }

    public static Long getVisualDayTime(class_1937 level) {
        if (activeClientLevel(level) == null) {
            return null;
        }

        VisualSkyConfig config = VisualSkyConfigManager.getConfig();
        if (!config.modEnabled || config.timeMode == TimeMode.VANILLA) {
            return null;
        }

        // config.customTime is passed to the mode's resolveVisualTicks, and the int result is
        // widened to long to fit the boxed Long return.
        return (long) config.timeMode.resolveVisualTicks(config.customTime);
    }

    public static Float getVisualRainLevel(class_1937 level) {
        if (activeClientLevel(level) == null) {
            return null;
        }

        VisualSkyConfig config = VisualSkyConfigManager.getConfig();
        if (!config.modEnabled) {
            return null;
        }

        // The switch lists every WeatherMode constant, so adding a constant breaks compilation
        // until both weather switches handle it.
        return switch (config.weatherMode) {
            case VANILLA -> null;
            case CLEAR -> 0.0F;
            case RAIN, THUNDER -> 1.0F;
        };
    }

    public static Float getVisualThunderLevel(class_1937 level) {
        if (activeClientLevel(level) == null) {
            return null;
        }

        VisualSkyConfig config = VisualSkyConfigManager.getConfig();
        if (!config.modEnabled) {
            return null;
        }

        // Rain is 1.0 for both RAIN and THUNDER, while thunder is 1.0 only for THUNDER, so THUNDER
        // mode reports both levels at full strength.
        return switch (config.weatherMode) {
            case VANILLA -> null;
            case CLEAR, RAIN -> 0.0F;
            case THUNDER -> 1.0F;
        };
    }

    // Only the level the client is currently showing gets visual overrides.
    private static class_638 activeClientLevel(Object level) {
        // This is a reference comparison with client.field_1687, so any other class_638 instance,
        // or a level of another class, gets no override.
        if (level instanceof class_638 clientLevel) {
            class_310 client = class_310.method_1551();
            return client.field_1687 == clientLevel ? clientLevel : null;
        }

        return null;
    }
}
