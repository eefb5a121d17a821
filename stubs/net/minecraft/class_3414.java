package net.minecraft;

/** Stand-in for the game's sound event; the game plays it under the id it is registered with. */
public class class_3414 {
    final class_2960 id;

    private class_3414(class_2960 id) {
        this.id = id;
    }

    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id);
    }
}
