/*
 * Registers the client-side /visualsky command, whose only action is to ask VisualSkyClient to
 * open the mod's settings screen.
 */
package com.welmenex.visualsky.client.command;

import com.welmenex.visualsky.client.VisualSkyClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;

@Environment(EnvType.CLIENT)
public final class VisualSkyClientCommands {
    private VisualSkyClientCommands() {
    }

    /**
     * /visualsky only requests the config screen; VisualSkyClient opens it at the end of the tick.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("visualsky").executes(context -> {
                    VisualSkyClient.openConfigScreenFromCurrentScreen();
                    // The return value is the command's result count; 1 marks one successful run.
                    return 1;
                })
        ));
    }
}
