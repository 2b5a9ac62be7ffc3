// Stand-in for Minecraft's screen: prints itself when set, and takes the console's lines while open.
package net.minecraft;

public class class_437 {
    protected final class_2561 title;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public void render() {
        System.out.println("== " + title + " ==");
    }

    public void input(String line) {
    }
}
