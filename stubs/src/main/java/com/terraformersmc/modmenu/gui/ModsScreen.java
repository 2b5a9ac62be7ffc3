// Stand-in for Mod Menu's mod list: typing a mod's id opens its config screen, close leaves.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
    /**
     * Every mod by id, with its config screen factory or null.
     */
    private final Map<String, ConfigScreenFactory<?>> factories = new LinkedHashMap<>();

    /**
     * Takes no parent screen, unlike Mod Menu's list, which takes the one to return to, so close
     * sets the screen to null instead.
     */
    public ModsScreen() throws ReflectiveOperationException {
        super(class_2561.method_43471("Mods"));
        FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                .forEach((id, apis) -> factories.put(id, apis.isEmpty() ? null : apis.get(0).getModConfigScreenFactory()));
    }

    @Override
    public void render() {
        super.render();
        factories.forEach((id, factory) -> System.out.println(id + (factory == null ? "" : " [config]")));
    }

    @Override
    public void input(String line) {
        if (line.equals("close")) {
            class_310.method_1551().method_1507(null);
        } else if (factories.get(line) != null) {
            class_310.method_1551().method_1507(factories.get(line).create(this));
        } else {
            System.out.println("Unknown mod: " + line);
        }
    }
}
