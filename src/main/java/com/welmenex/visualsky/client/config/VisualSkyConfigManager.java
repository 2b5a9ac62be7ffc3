/*
 * Keeps one VisualSkyConfig in a static field and persists it as pretty-printed JSON named
 * visualsky.json in the Fabric config directory. load reads the file, sanitizes the result and
 * writes it straight back, so the file on disk holds normalized values. A missing, empty or
 * unreadable file is replaced by defaults. save writes to a sibling .tmp file and then moves it
 * over the real file, so a failed write leaves the previous file untouched.
 */
package com.welmenex.visualsky.client.config;

import com.welmenex.visualsky.VisualSky;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class VisualSkyConfigManager {
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static final String FILE_NAME = VisualSky.MOD_ID + ".json";

    private static VisualSkyConfig config = new VisualSkyConfig();
    /**
     * Set at the start of load, so even a failed read counts as loaded and getConfig does not
     * retry on later calls.
     */
    private static boolean loaded;

    private VisualSkyConfigManager() {
    }

    public static VisualSkyConfig getConfig() {
        if (!loaded) {
            load();
        }

        return config;
    }

    public static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public static void load() {
        loaded = true;
        Path path = getConfigPath();

        if (!Files.exists(path)) {
            config = new VisualSkyConfig();
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            VisualSkyConfig loadedConfig = GSON.fromJson(reader, VisualSkyConfig.class);
            // Gson returns null for an empty file, which would otherwise leave config null.
            config = loadedConfig == null ? new VisualSkyConfig() : loadedConfig;
            config.sanitize();
            save();
        } catch (Exception exception) {
            VisualSky.LOGGER.warn("Failed to load VisualSky config from {}. Recreating defaults.", path, exception);
            config = new VisualSkyConfig();
            save();
        }
    }

    public static void save() {
        // Sanitizing before every write clamps fields changed in memory, such as an out-of-range
        // customTime, before they reach the file.
        config.sanitize();
        Path path = getConfigPath();

        try {
            Files.createDirectories(path.getParent());

            Path tempPath = path.resolveSibling(path.getFileName() + ".tmp");

            try (Writer writer = Files.newBufferedWriter(
                    tempPath,
                    StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE
            )) {
                GSON.toJson(config, writer);
            }

            moveIntoPlace(tempPath, path);
        } catch (IOException exception) {
            VisualSky.LOGGER.error("Failed to save VisualSky config to {}", path, exception);
        }
    }

    private static void moveIntoPlace(Path tempPath, Path path) throws IOException {
        try {
            Files.move(
                    tempPath,
                    path,
                    StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE
            );
        } catch (AtomicMoveNotSupportedException exception) {
            // Where the file system cannot move atomically, a plain replacing move is used
            // instead.
            Files.move(tempPath, path, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
