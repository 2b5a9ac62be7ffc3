// Stand-in for YACL's enum controller: a constant by name in any case, shown through its formatter.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.class_2561;

public final class EnumControllerBuilder<E extends Enum<E>> implements ControllerBuilder<E> {
    private Class<E> enumClass;
    private Function<E, class_2561> valueFormatter;

    public static <E extends Enum<E>> EnumControllerBuilder<E> create(Option<E> option) {
        return new EnumControllerBuilder<>();
    }

    public EnumControllerBuilder<E> enumClass(Class<E> enumClass) {
        this.enumClass = enumClass;
        return this;
    }

    /**
     * Must be set before format is called; YACL's builder falls back to a default formatter.
     */
    public EnumControllerBuilder<E> valueFormatter(Function<E, class_2561> valueFormatter) {
        this.valueFormatter = valueFormatter;
        return this;
    }

    @Override
    public String format(E value) {
        return valueFormatter.apply(value).toString();
    }

    @Override
    public E parse(String text) {
        for (E constant : enumClass.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(text)) {
                return constant;
            }
        }
        return null;
    }
}
