// Stand-in for YACL's tick box: on or off.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder();
    }

    @Override
    public String format(Boolean value) {
        // YACL's tick box draws a tick; this text exists only in the stub.
        return value ? "on" : "off";
    }

    @Override
    public Boolean parse(String text) {
        return text.equals("on") ? Boolean.TRUE : text.equals("off") ? Boolean.FALSE : null;
    }
}
