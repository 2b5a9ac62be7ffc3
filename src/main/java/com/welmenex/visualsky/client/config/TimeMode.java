/*
 * Lists the time presets with their fixed tick values; VANILLA and CUSTOM store -1, and CUSTOM
 * takes its value from the configured custom time.
 */
package com.welmenex.visualsky.client.config;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum TimeMode {
    VANILLA(-1),
    DAY(1_000),
    NOON(6_000),
    SUNSET(12_000),
    NIGHT(13_000),
    MIDNIGHT(18_000),
    CUSTOM(-1);

    private final int visualTicks;

    TimeMode(int visualTicks) {
        this.visualTicks = visualTicks;
    }

    /**
     * Returns -1 for VANILLA; for CUSTOM it clamps the given value, so 30000 becomes 24000 and -5
     * becomes 0.
     */
    public int resolveVisualTicks(int customTime) {
        return this == CUSTOM ? VisualSkyConfig.clampCustomTime(customTime) : visualTicks;
    }

    public class_2561 displayName() {
        return class_2561.method_43471("visualsky.time." + name().toLowerCase(Locale.ROOT));
    }
}
