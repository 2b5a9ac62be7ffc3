// Stand-in for Minecraft's key binding: the game's list of bindings, and the presses each one counts.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    /**
     * Every registered binding, by translation key.
     */
    public static final Map<String, class_304> BINDINGS = new LinkedHashMap<>();

    public final String translationKey;
    private final class_11900 category;
    private int keyCode;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
        this.category = category;
    }

    /**
     * Consumes one press; true while presses are left.
     */
    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    /**
     * A letter or digit; its key code is its character's, as GLFW has it. -1 for anything else.
     */
    private static int keyCode(String key) {
        char character = Character.toUpperCase(key.charAt(0));
        return key.length() == 1 && Character.isLetterOrDigit(character) && character < 128 ? character : -1;
    }

    public static void press(String key) {
        int code = keyCode(key);
        if (code == -1) {
            System.out.println("Unknown key: " + key);
            return;
        }
        for (class_304 binding : BINDINGS.values()) {
            if (binding.keyCode == code) {
                binding.presses++;
            }
        }
    }

    /**
     * The controls menu: sets a binding's key, or unbinds it with "none".
     */
    public static void bind(String translationKey, String key) {
        class_304 binding = BINDINGS.get(translationKey);
        int code = key.equals("none") ? class_3675.field_16237.method_1444() : keyCode(key);
        if (binding == null || code == -1 && !key.equals("none")) {
            System.out.println("Unknown binding or key: " + translationKey + " " + key);
            return;
        }
        binding.keyCode = code;
        class_2960 id = binding.category.id();
        System.out.println(class_2561.method_43471("key.category." + id.namespace() + "." + id.path()) + ": "
                + class_2561.method_43471(translationKey) + " = " + (code == -1 ? "none" : String.valueOf((char) code)));
    }

    /**
     * A controls category, named by its id.
     */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
