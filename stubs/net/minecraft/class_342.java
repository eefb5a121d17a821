package net.minecraft;

/** Stand-in for the game's text field: typed characters are added up to its max length. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public String method_1882() {
        return text;
    }

    /**
     * This always appends at the end, whereas the game's field inserts at the cursor and needs
     * focus.
     */
    void charTyped(char c) {
        if (text.length() < maxLength) {
            text += c;
        }
    }

    @Override
    String kind() {
        return "field";
    }

    @Override
    String state() {
        return " text=" + text;
    }
}
