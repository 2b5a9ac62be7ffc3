// Stand-in for YACL's option description: its lines of text.
package dev.isxander.yacl3.api;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.class_2561;

/**
 * Holds only lines of text, unlike YACL's description, which can also carry an image.
 */
public record OptionDescription(class_2561... texts) {
    public static OptionDescription of(class_2561... texts) {
        return new OptionDescription(texts);
    }

    @Override
    public String toString() {
        return Arrays.stream(texts).map(String::valueOf).collect(Collectors.joining("\n"));
    }
}
