package net.minecraft;

import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Stand-in for the game's draw context: prints each text where the current matrix puts it. */
public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        Vector2f pos = matrices.transformPosition(x, y, new Vector2f());
        System.out.printf(Locale.ROOT, "text %.1f %.1f %08X %s%n", pos.x, pos.y, color, text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // The game's method draws this text with a shadow, while this stub prints it the same as
        // plain text.
        method_25303(textRenderer, text.getString(), centerX - textRenderer.method_1727(text.getString()) / 2, y, color);
    }

    /** Fills a rectangle; the stand-in draws no pixels. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }
}
