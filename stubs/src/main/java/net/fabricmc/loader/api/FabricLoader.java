// Stand-in for Fabric Loader: the game directory, mods' entrypoints and language files, and the client's start.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /**
     * Each mod's entrypoints of this kind, by mod id; a mod without one maps to an empty list.
     */
    public <T> Map<String, List<T>> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        Map<String, List<T>> entrypoints = new LinkedHashMap<>();
        for (JsonObject mod : Launcher.MODS) {
            List<T> instances = new ArrayList<>();
            JsonObject all = mod.getAsJsonObject("entrypoints");
            for (JsonElement name : all != null && all.has(key) ? all.getAsJsonArray(key) : List.<JsonElement>of()) {
                instances.add(type.cast(Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader())
                        .getDeclaredConstructor().newInstance()));
            }
            entrypoints.put(mod.get("id").getAsString(), instances);
        }
        return entrypoints;
    }

    /**
     * Called by the launcher once the mixins are in place: loads the language files, runs the
     * client entrypoints and starts the client on standard input.
     */
    public static void launch(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                INSTANCE.gameDir = Path.of(args[i + 1]);
            }
        }
        for (JsonObject mod : Launcher.MODS) {
            String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            try (InputStreamReader reader = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
                new Gson().fromJson(reader, JsonObject.class).entrySet()
                        .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        for (List<ClientModInitializer> initializers : INSTANCE.getEntrypoints("client", ClientModInitializer.class).values()) {
            initializers.forEach(ClientModInitializer::onInitializeClient);
        }
        class_310.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }
}
