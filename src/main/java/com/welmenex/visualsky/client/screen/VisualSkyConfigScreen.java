/*
 * Builds the client's configuration screen with YetAnotherConfigLib, arranged as general, time and
 * weather categories. Every option reads from and writes straight into the VisualSkyConfig
 * returned by VisualSkyConfigManager.getConfig(). Setters normalize null or out-of-range input
 * before storing it, and the screen's save action hands persistence to
 * VisualSkyConfigManager.save. Every name and description is a key string turned into a class_2561
 * by the text and description helpers. All boolean options share one tick-box builder.
 */
package com.welmenex.visualsky.client.screen;

import com.welmenex.visualsky.client.config.TimeMode;
import com.welmenex.visualsky.client.config.VisualSkyConfig;
import com.welmenex.visualsky.client.config.VisualSkyConfigManager;
import com.welmenex.visualsky.client.config.WeatherMode;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.EnumControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class VisualSkyConfigScreen {
	/**
	 * Only static helpers live here, and the private constructor stops the class from being
	 * instantiated.
	 */
	private VisualSkyConfigScreen() {
	}

	/**
	 * Builds a fresh screen on each call and passes parent to generateScreen. The config reference
	 * is fetched once and captured by every option's getter and setter lambda, so all edits land
	 * on that one object.
	 */
	public static class_437 create(class_437 parent) {
		VisualSkyConfig config = VisualSkyConfigManager.getConfig();

		// Categories appear in the order they are added: general, then time, then weather. The
		// save callback takes no arguments and works from whatever the option setters have already
		// written into config.
		return YetAnotherConfigLib.createBuilder()
				.title(text("visualsky.config.title"))
				.category(generalCategory(config))
				.category(timeCategory(config))
				.category(weatherCategory(config))
				.save(VisualSkyConfigManager::save)
				.build()
				.generateScreen(parent);
	}

	/**
	 * Holds the two top-level switches, both defaulting to true. modEnabled gates every override
	 * in VisualSkyOverrides, and showHudMessage gates the feedback shown by VisualSkyModes.
	 */
	private static ConfigCategory generalCategory(VisualSkyConfig config) {
		return ConfigCategory.createBuilder()
				.name(text("visualsky.category.general"))
				.option(booleanOption(
						"visualsky.option.mod_enabled",
						"visualsky.option.mod_enabled.description",
						true,
						() -> config.modEnabled,
						value -> config.modEnabled = value
				))
				.option(booleanOption(
						"visualsky.option.show_hud_message",
						"visualsky.option.show_hud_message.description",
						true,
						() -> config.showHudMessage,
						value -> config.showHudMessage = value
				))
				.build();
	}

	/**
	 * Holds the time mode enum, the custom tick slider and the time cycle group. A null mode is
	 * stored as TimeMode.VANILLA. A null custom time becomes 6000 before going through
	 * VisualSkyConfig.clampCustomTime, so config.customTime is always a clamped value. The slider
	 * moves in steps of 100 between MIN_CUSTOM_TIME and MAX_CUSTOM_TIME. All seven cycle flags
	 * default to true except cycleCustomTime, which defaults to false.
	 */
	private static ConfigCategory timeCategory(VisualSkyConfig config) {
		return ConfigCategory.createBuilder()
				.name(text("visualsky.category.time"))
				.option(Option.createBuilder(TimeMode.class)
						.name(text("visualsky.option.time_mode"))
						.description(description("visualsky.option.time_mode.description"))
						.binding(TimeMode.VANILLA, () -> config.timeMode, value -> config.timeMode = value == null ? TimeMode.VANILLA : value)
						.controller(option -> EnumControllerBuilder.create(option)
								.enumClass(TimeMode.class)
								.valueFormatter(TimeMode::displayName))
						.build())
				.option(Option.createBuilder(Integer.class)
						.name(text("visualsky.option.custom_time"))
						.description(description("visualsky.option.custom_time.description"))
						.binding(6000, () -> config.customTime, value -> config.customTime = VisualSkyConfig.clampCustomTime(value == null ? 6000 : value))
						.controller(option -> IntegerSliderControllerBuilder.create(option)
								.range(VisualSkyConfig.MIN_CUSTOM_TIME, VisualSkyConfig.MAX_CUSTOM_TIME)
								.step(100))
						.build())
				.group(OptionGroup.createBuilder()
						.name(text("visualsky.group.time_cycle"))
						.description(description("visualsky.group.time_cycle.description"))
						.option(booleanOption("visualsky.option.cycle_vanilla_time", "visualsky.option.cycle_vanilla_time.description", true, () -> config.cycleVanillaTime, value -> config.cycleVanillaTime = value))
						.option(booleanOption("visualsky.option.cycle_day", "visualsky.option.cycle_day.description", true, () -> config.cycleDay, value -> config.cycleDay = value))
						.option(booleanOption("visualsky.option.cycle_noon", "visualsky.option.cycle_noon.description", true, () -> config.cycleNoon, value -> config.cycleNoon = value))
						.option(booleanOption("visualsky.option.cycle_sunset", "visualsky.option.cycle_sunset.description", true, () -> config.cycleSunset, value -> config.cycleSunset = value))
						.option(booleanOption("visualsky.option.cycle_night", "visualsky.option.cycle_night.description", true, () -> config.cycleNight, value -> config.cycleNight = value))
						.option(booleanOption("visualsky.option.cycle_midnight", "visualsky.option.cycle_midnight.description", true, () -> config.cycleMidnight, value -> config.cycleMidnight = value))
						.option(booleanOption("visualsky.option.cycle_custom_time", "visualsky.option.cycle_custom_time.description", false, () -> config.cycleCustomTime, value -> config.cycleCustomTime = value))
						.build()
				)
				.build();
	}

	/**
	 * Mirrors the time category but has no custom value. A null weather mode is stored as
	 * WeatherMode.VANILLA, and the four cycle flags for vanilla, clear, rain and thunder all
	 * default to true.
	 */
	private static ConfigCategory weatherCategory(VisualSkyConfig config) {
		return ConfigCategory.createBuilder()
				.name(text("visualsky.category.weather"))
				.option(Option.createBuilder(WeatherMode.class)
						.name(text("visualsky.option.weather_mode"))
						.description(description("visualsky.option.weather_mode.description"))
						.binding(WeatherMode.VANILLA, () -> config.weatherMode, value -> config.weatherMode = value == null ? WeatherMode.VANILLA : value)
						.controller(option -> EnumControllerBuilder.create(option)
								.enumClass(WeatherMode.class)
								.valueFormatter(WeatherMode::displayName))
						.build())
				.group(OptionGroup.createBuilder()
						.name(text("visualsky.group.weather_cycle"))
						.description(description("visualsky.group.weather_cycle.description"))
						.option(booleanOption("visualsky.option.cycle_vanilla_weather", "visualsky.option.cycle_vanilla_weather.description", true, () -> config.cycleVanillaWeather, value -> config.cycleVanillaWeather = value))
						.option(booleanOption("visualsky.option.cycle_clear", "visualsky.option.cycle_clear.description", true, () -> config.cycleClear, value -> config.cycleClear = value))
						.option(booleanOption("visualsky.option.cycle_rain", "visualsky.option.cycle_rain.description", true, () -> config.cycleRain, value -> config.cycleRain = value))
						.option(booleanOption("visualsky.option.cycle_thunder", "visualsky.option.cycle_thunder.description", true, () -> config.cycleThunder, value -> config.cycleThunder = value))
						.build()
				)
				.build();
	}

	/**
	 * Builds one tick-box option bound through the given getter and setter. defaultValue is the
	 * value the option is bound to as its default.
	 */
	private static Option<Boolean> booleanOption(
			String nameKey,
			String descriptionKey,
			boolean defaultValue,
			Supplier<Boolean> getter,
			Consumer<Boolean> setter
	) {
		// The setter goes through Boolean.TRUE.equals, so a null from the library reaches the
		// field as false and is never unboxed.
		return Option.createBuilder(Boolean.class)
				.name(text(nameKey))
				.description(description(descriptionKey))
				.binding(defaultValue, getter, value -> setter.accept(Boolean.TRUE.equals(value)))
				.controller(TickBoxControllerBuilder::create)
				.build();
	}

	/**
	 * Every title, category, group and option name in the screen is built here from its key via
	 * class_2561.method_43471.
	 */
	private static class_2561 text(String key) {
		return class_2561.method_43471(key);
	}

	/**
	 * Reuses text, so descriptions are built from their keys the same way names are.
	 */
	private static OptionDescription description(String key) {
		return OptionDescription.of(text(key));
	}
}
