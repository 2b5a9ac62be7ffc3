// Stand-in for Minecraft's input utilities: the unbound key and the key type.
package net.minecraft;

public final class class_3675 {
    public static final class_306 field_16237 = new class_306(-1);

    private class_3675() {
    }

    /**
     * A key; method_1444() gives its key code.
     */
    public record class_306(int method_1444) {
    }

    public enum class_307 {
        field_1668
    }
}
