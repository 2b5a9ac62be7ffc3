// Stand-in for Minecraft's client player: messages print to the console, action-bar ones as [HUD].
package net.minecraft;

public class class_746 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[HUD] " : "") + message);
    }
}
