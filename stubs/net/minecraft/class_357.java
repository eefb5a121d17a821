package net.minecraft;

import java.util.Locale;

/** Stand-in for the game's slider: a click sets the value to where it lands across the width. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    String kind() {
        return "slider";
    }

    @Override
    String state() {
        return String.format(Locale.ROOT, " value=%.3f", field_22753);
    }

    @Override
    void onClick(double mouseX) {
        // The game's slider keeps a 4-pixel margin at each end, while this maps the click across
        // the full width.
        double value = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
        if (value != field_22753) {
            field_22753 = value;
            method_25344();
            method_25346();
        }
    }
}
