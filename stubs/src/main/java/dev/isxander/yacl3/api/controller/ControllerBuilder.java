// Stand-in for YACL's controller: how an option's value shows, and how typed text becomes one.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    String format(T value);

    /**
     * Null when the text is no value of this controller.
     */
    T parse(String text);
}
