package net.minecraft;

/** Stand-in for the game's checkbox: a 17-pixel box and its label; a click toggles it. */
public class class_4286 extends class_339 {
    private boolean checked;

    private class_4286(int x, int y, int width, class_2561 message, boolean checked) {
        super(x, y, width, 17, message);
        this.checked = checked;
    }

    public static class_8926 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8926(message, textRenderer);
    }

    public boolean method_20372() {
        return checked;
    }

    @Override
    String kind() {
        return "checkbox";
    }

    @Override
    String state() {
        return " checked=" + checked;
    }

    @Override
    void onClick(double mouseX) {
        checked = !checked;
    }

    public static class class_8926 {
        private final class_2561 message;
        private final class_327 textRenderer;
        private int x;
        private int y;
        private boolean checked;

        private class_8926(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        public class_8926 method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_8926 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(x, y, 17 + 4 + textRenderer.method_1727(message.getString()), message, checked);
        }
    }
}
