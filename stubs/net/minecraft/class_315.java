package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's options: the attack key is the left mouse button. */
public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT,
            class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "gameplay")));

    class_315() {
        class_304.BOUND.add(field_1886);
    }
}
