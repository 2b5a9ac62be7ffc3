// Stand-in for YACL, its own builder: a settings screen that lists the options and takes "<n> <value>", save and close.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class YetAnotherConfigLib {
    private class_2561 title;
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Runnable save;

    public static YetAnotherConfigLib createBuilder() {
        return new YetAnotherConfigLib();
    }

    public YetAnotherConfigLib title(class_2561 title) {
        this.title = title;
        return this;
    }

    public YetAnotherConfigLib category(ConfigCategory category) {
        categories.add(category);
        return this;
    }

    public YetAnotherConfigLib save(Runnable save) {
        this.save = save;
        return this;
    }

    /**
     * Builds with no checks, where YACL's build requires a title and at least one category.
     */
    public YetAnotherConfigLib build() {
        return this;
    }

    public class_437 generateScreen(class_437 parent) {
        return new ConfigScreen(parent);
    }

    private final class ConfigScreen extends class_437 {
        private final class_437 parent;
        private final List<Option<?>> options = new ArrayList<>();

        ConfigScreen(class_437 parent) {
            super(YetAnotherConfigLib.this.title);
            this.parent = parent;
            categories.forEach(category -> category.groups.forEach(group -> options.addAll(group.options)));
        }

        @Override
        public void render() {
            super.render();
            int number = 1;
            for (ConfigCategory category : categories) {
                System.out.println("# " + category.name);
                for (OptionGroup group : category.groups) {
                    if (group.name != null) {
                        System.out.println("## " + group.name + " - " + group.description);
                    }
                    for (Option<?> option : group.options) {
                        System.out.println(number++ + ". " + option);
                    }
                }
            }
        }

        @Override
        public void input(String line) {
            String[] words = line.split(" +", 2);
            if (line.equals("save")) {
                // Every option is applied, changed or not, where YACL applies only those whose
                // pending value differs.
                options.forEach(Option::apply);
                save.run();
                System.out.println("Saved");
            } else if (line.equals("close")) {
                class_310.method_1551().method_1507(parent);
            } else {
                int number = words[0].matches("\\d{1,9}") ? Integer.parseInt(words[0]) : 0;
                if (words.length == 2 && number >= 1 && number <= options.size() && options.get(number - 1).requestSet(words[1])) {
                    System.out.println(number + ". " + options.get(number - 1));
                } else {
                    System.out.println("Unknown option or value: " + line);
                }
            }
        }
    }
}
