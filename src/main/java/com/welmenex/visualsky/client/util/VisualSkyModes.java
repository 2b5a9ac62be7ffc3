/*
 * Carries out the mod's quick actions: flipping the enable flag, and stepping the time or weather
 * mode to the next mode allowed by the config's cycle flags. Each action changes the config
 * returned by VisualSkyConfigManager.getConfig() and saves it. It then reports the new state
 * through showMessage, which is skipped when showHudMessage is false or client.field_1724 is null.
 */
package com.welmenex.visualsky.client.util;

import com.welmenex.visualsky.client.config.TimeMode;
import com.welmenex.visualsky.client.config.VisualSkyConfig;
import com.welmenex.visualsky.client.config.VisualSkyConfigManager;
import com.welmenex.visualsky.client.config.WeatherMode;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class VisualSkyModes {
	private VisualSkyModes() {
	}

	public static void toggleEnabled() {
		VisualSkyConfig config = VisualSkyConfigManager.getConfig();
		config.modEnabled = !config.modEnabled;
		VisualSkyConfigManager.save();

		showMessage(class_2561.method_43471(config.modEnabled ? "message.visualsky.enabled" : "message.visualsky.disabled"));
	}

	public static void cycleTimeMode() {
		VisualSkyConfig config = VisualSkyConfigManager.getConfig();
		config.timeMode = nextTimeMode(config);
		VisualSkyConfigManager.save();

		// The message reads config.timeMode after the update, so it names the mode just selected.
		showMessage(class_2561.method_43469(
				"message.visualsky.time_mode",
				config.timeMode.displayName()
		));
	}

	public static void cycleWeatherMode() {
		VisualSkyConfig config = VisualSkyConfigManager.getConfig();
		config.weatherMode = nextWeatherMode(config);
		VisualSkyConfigManager.save();

		showMessage(class_2561.method_43469(
				"message.visualsky.weather_mode",
				config.weatherMode.displayName()
		));
	}

	/**
	 * Picks the mode after config.timeMode from the modes enabled in the cycle, taken in
	 * TimeMode.values() order and wrapping past the end. sanitize runs first, so the lookup sees
	 * normalized config. An empty list yields VANILLA, and a current mode that is not in the list
	 * restarts at the first enabled mode.
	 */
	public static TimeMode nextTimeMode(VisualSkyConfig config) {
		config.sanitize();

		List<TimeMode> enabledModes = enabledTimeModes(config);
		if (enabledModes.isEmpty()) {
			return TimeMode.VANILLA;
		}

		int currentIndex = enabledModes.indexOf(config.timeMode);
		if (currentIndex < 0) {
			return enabledModes.get(0);
		}

		// For example, with three enabled modes and the current one at index 2, (2 + 1) % 3 = 0
		// wraps back to the first.
		return enabledModes.get((currentIndex + 1) % enabledModes.size());
	}

	/**
	 * Follows the same stepping rule as nextTimeMode, applied to WeatherMode and
	 * config.weatherMode.
	 */
	public static WeatherMode nextWeatherMode(VisualSkyConfig config) {
		config.sanitize();

		List<WeatherMode> enabledModes = enabledWeatherModes(config);
		if (enabledModes.isEmpty()) {
			return WeatherMode.VANILLA;
		}

		int currentIndex = enabledModes.indexOf(config.weatherMode);
		if (currentIndex < 0) {
			return enabledModes.get(0);
		}

		return enabledModes.get((currentIndex + 1) % enabledModes.size());
	}

	/**
	 * Builds a new list on every call, so callers can change it without touching the config.
	 */
	public static List<TimeMode> enabledTimeModes(VisualSkyConfig config) {
		List<TimeMode> enabledModes = new ArrayList<>();

		for (TimeMode mode : TimeMode.values()) {
			if (config.isTimeModeEnabledInCycle(mode)) {
				enabledModes.add(mode);
			}
		}

		return enabledModes;
	}

	public static List<WeatherMode> enabledWeatherModes(VisualSkyConfig config) {
		List<WeatherMode> enabledModes = new ArrayList<>();

		for (WeatherMode mode : WeatherMode.values()) {
			if (config.isWeatherModeEnabledInCycle(mode)) {
				enabledModes.add(mode);
			}
		}

		return enabledModes;
	}

	/**
	 * When HUD messages are off or client.field_1724 is null, the message is dropped silently, and
	 * the config change and save have already happened.
	 */
	private static void showMessage(class_2561 message) {
		VisualSkyConfig config = VisualSkyConfigManager.getConfig();
		if (!config.showHudMessage) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1724 != null) {
			client.field_1724.method_7353(message, true);
		}
	}
}
