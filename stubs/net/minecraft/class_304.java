package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding: counts the presses of its key and knows while it is held. */
public class class_304 {
    /** The bindings that receive their keys. */
    public static final List<class_304> BOUND = new ArrayList<>();

    private final int key;
    private boolean pressed;
    private int timesPressed;

    /**
     * The translation key and category are dropped here; the game's binding keeps both.
     */
    public class_304(String translationKey, int key, class_11900 category) {
        this.key = key;
    }

    static void onKey(int key, boolean down) {
        for (class_304 binding : BOUND) {
            if (binding.key == key) {
                binding.pressed = down;
                if (down) {
                    binding.timesPressed++;
                }
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** A category of key bindings in the controls list. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
