/*
 * Client entry point that loads the config, registers client commands and keybinds, and installs
 * an end-of-tick hook that opens the config screen. Requests to open the screen only store a
 * parent and set a flag in two static fields, and the tick hook later consumes them. Several
 * requests made before one tick collapse into a single screen that uses the last parent given.
 */
package com.welmenex.visualsky.client;

import com.welmenex.visualsky.VisualSky;
import com.welmenex.visualsky.client.command.VisualSkyClientCommands;
import com.welmenex.visualsky.client.config.VisualSkyConfigManager;
import com.welmenex.visualsky.client.keybind.VisualSkyKeybinds;
import com.welmenex.visualsky.client.screen.VisualSkyConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class VisualSkyClient implements ClientModInitializer {
    private static class_437 pendingConfigParent;
    private static boolean pendingConfigOpen;

    @Override
    public void onInitializeClient() {
        VisualSkyConfigManager.load();
        VisualSkyClientCommands.register();
        VisualSkyKeybinds.register();

        ClientTickEvents.END_CLIENT_TICK.register(VisualSkyClient::openPendingConfigScreen);
        VisualSky.LOGGER.info("VisualSky client initialized");
    }

    /**
     * Requests the config screen; it is opened on the next client tick.
     */
    public static void openConfigScreen(class_437 parent) {
        pendingConfigParent = parent;
        pendingConfigOpen = true;
    }

    private static void openPendingConfigScreen(class_310 client) {
        if (!pendingConfigOpen) {
            return;
        }

        // Both fields are cleared before create runs, so a new request made while the screen is
        // being built survives for the next tick instead of being wiped.
        class_437 parent = pendingConfigParent;
        pendingConfigOpen = false;
        pendingConfigParent = null;
        client.method_1507(VisualSkyConfigScreen.create(parent));
    }

    /**
     * Uses client.field_1755 as the parent, the same value the open_config keybind passes.
     */
    public static void openConfigScreenFromCurrentScreen() {
        class_310 client = class_310.method_1551();
        openConfigScreen(client.field_1755);
    }
}
