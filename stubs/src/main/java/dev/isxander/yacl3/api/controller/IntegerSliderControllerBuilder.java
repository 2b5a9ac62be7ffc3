// Stand-in for YACL's integer slider: a whole number, clamped to its range and rounded to its step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private int min;
    private int max;
    /**
     * Defaults to 1 here, where YACL's builder requires a step to be set.
     */
    private int step = 1;

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(int step) {
        this.step = step;
        return this;
    }

    @Override
    public String format(Integer value) {
        return String.valueOf(value);
    }

    @Override
    public Integer parse(String text) {
        try {
            int value = min + Math.round((Integer.parseInt(text) - min) / (float) step) * step;
            return Math.max(min, Math.min(max, value));
        } catch (NumberFormatException exception) {
            return null;
        }
    }
}
