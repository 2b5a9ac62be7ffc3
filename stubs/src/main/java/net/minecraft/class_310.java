// Stand-in for Minecraft's client, played from the console: one line is one input, then one client tick.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.gui.ModsScreen;

import java.io.BufferedReader;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724 = new class_746();
    public class_638 field_1687 = new class_638();
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Unlike Minecraft, which removes the old screen and initializes the new one before frames
     * draw it, this stub only stores the screen and renders it once, so null just clears it and
     * console lines then go back to the input handling.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.render();
        }
    }

    /**
     * Starts the client with its level, player and client commands, and runs until quit or the end of input.
     */
    public static void run(BufferedReader in) throws Exception {
        instance = new class_310();
        ClientCommandRegistrationCallback.EVENT.invoker().register(instance.commands, new class_7157());
        for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
            instance.input(line.trim());
            instance.field_1687.dayTime++;
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(instance);
        }
    }

    private void input(String line) throws ReflectiveOperationException {
        String[] words = line.split(" +");
        if (field_1755 != null) {
            field_1755.input(line);
        } else if (words[0].equals("press") && words.length == 2) {
            class_304.press(words[1]);
        } else if (words[0].equals("bind") && words.length == 3) {
            class_304.bind(words[1], words[2]);
        } else if (line.startsWith("/")) {
            try {
                commands.execute(line.substring(1), new FabricClientCommandSource() { });
            } catch (CommandSyntaxException exception) {
                System.out.println(exception.getMessage());
            }
        } else if (line.equals("sky")) {
            System.out.println("sky: day time " + field_1687.method_8532() + ", rain " + field_1687.method_8430(1.0F)
                    + ", thunder " + field_1687.method_8478(1.0F));
        } else if (line.equals("modmenu")) {
            method_1507(new ModsScreen());
        } else {
            System.out.println("Unknown input: " + line);
        }
    }
}
