// Stand-in for YACL's category, its own builder: a name, its own options first, then its groups.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public final class ConfigCategory {
    class_2561 name;
    final List<OptionGroup> groups = new ArrayList<>(List.of(new OptionGroup()));

    public static ConfigCategory createBuilder() {
        return new ConfigCategory();
    }

    public ConfigCategory name(class_2561 name) {
        this.name = name;
        return this;
    }

    public ConfigCategory option(Option<?> option) {
        groups.get(0).option(option);
        return this;
    }

    public ConfigCategory group(OptionGroup group) {
        groups.add(group);
        return this;
    }

    public ConfigCategory build() {
        return this;
    }
}
