// Stand-in for YACL's option, its own builder: a binding, a controller and the value pending until save.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public final class Option<T> {
    class_2561 name;
    OptionDescription description;
    Supplier<T> getter;
    Consumer<T> setter;
    ControllerBuilder<T> controller;
    T pendingValue;

    public static <T> Option<T> createBuilder(Class<T> type) {
        return new Option<>();
    }

    public Option<T> name(class_2561 name) {
        this.name = name;
        return this;
    }

    public Option<T> description(OptionDescription description) {
        this.description = description;
        return this;
    }

    /**
     * The default value is dropped here; YACL keeps it so the option can be reset to it.
     */
    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.getter = getter;
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
        this.controller = controller.apply(this);
        return this;
    }

    public Option<T> build() {
        pendingValue = getter.get();
        return this;
    }

    /**
     * Parses text through the controller into the pending value; false when it doesn't parse.
     */
    boolean requestSet(String text) {
        T value = controller.parse(text);
        if (value != null) {
            pendingValue = value;
        }
        return value != null;
    }

    void apply() {
        setter.accept(pendingValue);
    }

    @Override
    public String toString() {
        return name + ": " + controller.format(pendingValue) + "\n    " + description;
    }
}
