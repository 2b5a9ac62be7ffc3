/*
 * Lists the weather presets; displayName builds a translation key such as
 * visualsky.weather.thunder from the lowercase constant name.
 */
package com.welmenex.visualsky.client.config;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum WeatherMode {
    VANILLA,
    CLEAR,
    RAIN,
    THUNDER;

    public class_2561 displayName() {
        return class_2561.method_43471("visualsky.weather." + name().toLowerCase(Locale.ROOT));
    }
}
