/*
 * Registers four key bindings under a visualsky:controls category and polls them once per client
 * tick. Toggle and open-config default to an unbound key code, while cycle time and cycle weather
 * get fixed default key codes. Each handler loops until method_1436 returns false, so every
 * pending press runs its action once. The actions run in the fixed order toggle, time, weather,
 * then config.
 */
package com.welmenex.visualsky.client.keybind;

import com.welmenex.visualsky.VisualSky;
import com.welmenex.visualsky.client.VisualSkyClient;
import com.welmenex.visualsky.client.util.VisualSkyModes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class VisualSkyKeybinds {
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(VisualSky.MOD_ID, "controls"));

    private static class_304 toggleEnabled;
    private static class_304 cycleTime;
    private static class_304 cycleWeather;
    private static class_304 openConfig;

    private VisualSkyKeybinds() {
    }

    public static void register() {
        toggleEnabled = registerUnbound("key.visualsky.toggle_enabled");
        // 89 = GLFW key Y
        cycleTime = registerKey("key.visualsky.cycle_time", 89);
        // 85 = GLFW key U
        cycleWeather = registerKey("key.visualsky.cycle_weather", 85);
        openConfig = registerUnbound("key.visualsky.open_config");

        // The tick listener is registered only after all four fields are assigned, so
        // onEndClientTick never sees a null binding.
        ClientTickEvents.END_CLIENT_TICK.register(VisualSkyKeybinds::onEndClientTick);
    }

    private static class_304 registerUnbound(String translationKey) {
        return registerKey(translationKey, class_3675.field_16237.method_1444());
    }

    private static class_304 registerKey(String translationKey, int defaultKey) {
        return KeyBindingHelper.registerKeyBinding(new class_304(
                translationKey,
                class_3675.class_307.field_1668,
                defaultKey,
                CATEGORY
        ));
    }

    private static void onEndClientTick(class_310 client) {
        while (toggleEnabled.method_1436()) {
            VisualSkyModes.toggleEnabled();
        }

        while (cycleTime.method_1436()) {
            VisualSkyModes.cycleTimeMode();
        }

        while (cycleWeather.method_1436()) {
            VisualSkyModes.cycleWeatherMode();
        }

        while (openConfig.method_1436()) {
            // Only records a request; VisualSkyClient opens the screen in its own end-of-tick
            // hook, with client.field_1755 as the parent.
            VisualSkyClient.openConfigScreen(client.field_1755);
        }
    }
}
