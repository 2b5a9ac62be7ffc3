/*
 * Tests that VisualSkyConfigManager.load repairs its file: loadFrom writes the given text, or
 * nothing, to the config path, loads, and returns what load left on disk.
 */
package com.welmenex.visualsky.client.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The game directory is the working directory, target/, so the file is target/config/visualsky.json.
 */
class VisualSkyConfigManagerTest {
    private static final Path PATH = VisualSkyConfigManager.getConfigPath();

    private static String loadFrom(String contents) throws IOException {
        Files.createDirectories(PATH.getParent());
        Files.deleteIfExists(PATH);
        if (contents != null) {
            Files.writeString(PATH, contents);
        }
        VisualSkyConfigManager.load();
        return Files.readString(PATH);
    }

    @Test
    void missingOrUnparsableFileIsWrittenWithDefaults() throws IOException {
        String defaults = loadFrom(null);
        Assertions.assertTrue(defaults.contains("\"customTime\": 6000"), defaults);
        // The truncated object fails to parse, so the file is rewritten exactly as the defaults
        // written for a missing file, and the value in memory is 6000 rather than 7000.
        Assertions.assertEquals(defaults, loadFrom("{\"customTime\": 7000,"));
        Assertions.assertEquals(6000, VisualSkyConfigManager.getConfig().customTime);
    }

    @Test
    void outOfRangeTimeAndUnknownModeAreSanitizedAndWrittenBack() throws IOException {
        // 30000 is clamped to 24000 and the unknown DUSK becomes VANILLA, while the valid RAIN is
        // kept.
        String saved = loadFrom("{\"customTime\": 30000, \"timeMode\": \"DUSK\", \"weatherMode\": \"RAIN\"}");
        Assertions.assertTrue(saved.contains("\"customTime\": 24000") && saved.contains("\"timeMode\": \"VANILLA\"")
                && saved.contains("\"weatherMode\": \"RAIN\""), saved);
    }
}
