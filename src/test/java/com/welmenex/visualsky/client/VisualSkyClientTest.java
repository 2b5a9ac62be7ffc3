/*
 * Integration tests that start the whole client through Launcher.main and feed it console lines
 * such as sky, press, bind, close and slash commands, then compare the printed text and the
 * contents of console/config/visualsky.json. launch resets the config file, swaps standard input
 * and output for the run, and puts the real streams back afterwards. The last test skips the
 * launcher and calls the mod classes from the test's own class loader, so it shares none of the
 * static state of the launched runs.
 */
package com.welmenex.visualsky.client;

import com.welmenex.visualsky.client.config.TimeMode;
import com.welmenex.visualsky.client.config.VisualSkyConfig;
import com.welmenex.visualsky.client.config.VisualSkyConfigManager;
import com.welmenex.visualsky.client.keybind.VisualSkyKeybinds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_304;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Runs the mod as the start command does, through the launcher, its mixins and the console.
 */
class VisualSkyClientTest {
    /**
     * Relative to the working directory, matching the --gameDir console argument passed at launch,
     * so the file read back is the one the launched mod writes.
     */
    private static final Path CONFIG = Path.of("console", "config", "visualsky.json");

    private static String launch(String config, String input) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Deleted first so a run given no config text starts from defaults rather than from the
        // previous test's file.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        // Kept so the finally block can restore the real streams even when the launch throws.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            // Auto-flush and UTF-8, so every println reaches the buffer before it is decoded
            // below.
            System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
            Launcher.main(new String[] {"--gameDir", "console"});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    @Test
    void keysCommandsAndToggleChangeTheSky() throws Exception {
        String output = launch(null, "sky\npress Y\nsky\npress U\nsky\nbind key.visualsky.toggle_enabled T\npress T\nsky\n/nope\n"
                + "bind key.visualsky.open_config O\npress O\nclose\n/visualsky\n");
        // Y steps time from Vanilla to Day (1000), U steps weather to Clear (rain and thunder 0),
        // and once the mod is toggled off the level's own rain and thunder come back; each bind
        // line echoes the key's new assignment.
        Assertions.assertTrue(output.startsWith("sky: day time 0, rain 0.5, thunder 0.25\n[HUD] Time mode: Day\n"
                + "sky: day time 1000, rain 0.5, thunder 0.25\n[HUD] Weather mode: Clear\nsky: day time 1000, rain 0.0, thunder 0.0\n"
                + "VisualSky: Toggle VisualSky = T\n[HUD] VisualSky disabled\nsky: day time 7, rain 0.5, thunder 0.25\n"
                + "Unknown command: nope\nVisualSky: Open VisualSky settings = O\n== VisualSky ==\n"), output);
        // Splitting on the title with limit -1 gives one more piece than there are titles, so 3
        // means the screen was drawn exactly twice, once from the O key and once from /visualsky.
        Assertions.assertEquals(3, output.split("== VisualSky ==", -1).length, output);
        // modEnabled false on disk shows the toggle key saved the config, not only changed it in
        // memory.
        Assertions.assertTrue(Files.readString(CONFIG).contains("\"modEnabled\": false"));
    }

    @Test
    void configScreenSavesOrDropsItsValuesAndReturnsToModMenu() throws Exception {
        // Option numbers follow the screen's listing: 3 sets the time mode, 4 the custom time
        // (30000 is clamped to 24000), 12 the weather mode and 6 takes day out of the time cycle;
        // 7 x is refused, and 1 off after the save is dropped when the screen closes unsaved.
        String output = launch(null, "modmenu\nvisualsky\n3 night\n4 30000\n12 rain\n6 off\n7 x\nsave\n1 off\nclose\nclose\nsky\n"
                + "press Y\npress Y\npress Y\n");
        Assertions.assertTrue(output.contains("4. Custom time: 24000\n") && output.contains("Unknown option or value: 7 x\nSaved\n"
                + "1. Enabled: off\n"), output);
        // The first close returns to the mod list, the screen's parent, and the second leaves it;
        // the Y presses then go Night, Midnight, Vanilla and, with Day out of the cycle, Noon.
        Assertions.assertTrue(output.contains("\n== Mods ==\nvisualsky [config]\nsky: day time 13000, rain 1.0, thunder 0.0\n"
                + "[HUD] Time mode: Midnight\n[HUD] Time mode: Vanilla\n[HUD] Time mode: Noon\n"), output);
        String saved = Files.readString(CONFIG);
        // The disk holds the saved state, so enabled stays true because 1 off was never saved.
        Assertions.assertTrue(saved.contains("\"modEnabled\": true") && saved.contains("\"customTime\": 24000")
                && saved.contains("\"cycleDay\": false") && saved.contains("\"weatherMode\": \"RAIN\""), saved);
    }

    @Test
    void hiddenHudMessagesStillSaveTheMode() throws Exception {
        // With HUD messages hidden the key press prints nothing, so the output is only the sky
        // line.
        String output = launch("{\"showHudMessage\": false}", "press Y\nsky\n");
        Assertions.assertEquals("sky: day time 1000, rain 0.5, thunder 0.25\n", output);
        Assertions.assertTrue(Files.readString(CONFIG).contains("\"timeMode\": \"DAY\""));
    }

    @Test
    void severalPressesInOneTickEachCountAndUnboundKeysDoNothing() throws Exception {
        // Deleting then loading gives a fresh default config for this class loader's own manager.
        Files.deleteIfExists(VisualSkyConfigManager.getConfigPath());
        VisualSkyConfigManager.load();
        VisualSkyConfig config = VisualSkyConfigManager.getConfig();
        config.showHudMessage = false;
        VisualSkyKeybinds.register();
        class_304.press("Y");
        class_304.press("Y");
        class_304.press("T");
        // Both Y presses are handled in this one tick, moving the time mode two steps, through Day
        // to Noon; T has no binding in this registry, so modEnabled stays true.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(null);
        Assertions.assertEquals(TimeMode.NOON, config.timeMode);
        Assertions.assertTrue(config.modEnabled);
    }
}
