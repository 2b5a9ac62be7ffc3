// Stand-in for Minecraft's text: translatable texts that resolve through the loaded language files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    /**
     * English texts by translation key, filled from each mod's en_us.json at start.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    /**
     * The English text with %s filled from the arguments; a key with no text shows the key.
     */
    @Override
    public String toString() {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
