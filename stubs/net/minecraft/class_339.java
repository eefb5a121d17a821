package net.minecraft;

import java.util.Locale;

/** Stand-in for the game's clickable widget: a box with a message, printed when drawn. */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    abstract String kind();

    String state() {
        return "";
    }

    void onClick(double mouseX) {
    }

    /**
     * Unlike the game's widget, this ignores whether the widget is active or visible, and it
     * counts the right edge x + width as inside.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY < y + height;
    }

    void render() {
        System.out.printf(Locale.ROOT, "%s \"%s\" %d %d %dx%d%s%n", kind(), message.getString(), x, y, width, height, state());
    }
}
