package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's screen: keeps its widgets, draws them and hands them the mouse and keys. */
public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(class_339::render);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    void keyPressed(int key) {
        // Escape always closes here; the game first asks whether the screen allows it.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
        }
    }

    /** Clicks the first widget whose text starts with the given text, at that fraction of its width. */
    void click(String text, double fraction) {
        for (class_339 child : children) {
            if (child.message.getString().startsWith(text)) {
                mouseClicked(child.x + fraction * child.width, child.y + child.height / 2.0);
                return;
            }
        }
        System.out.println("no widget " + text);
    }

    void mouseClicked(double mouseX, double mouseY) {
        for (class_339 child : children) {
            if (child.isMouseOver(mouseX, mouseY)) {
                child.onClick(mouseX);
                return;
            }
        }
    }

    /** Focuses the text field with that name, clears it and types the text one character at a time. */
    void type(String name, String text) {
        for (class_339 child : children) {
            if (child instanceof class_342 field && child.message.getString().equals(name)) {
                field.method_1852("");
                text.chars().forEach(c -> field.charTyped((char) c));
                return;
            }
        }
        System.out.println("no text field " + name);
    }
}
