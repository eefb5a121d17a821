package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

/**
 * Stand-in for the game's client: the player in a world, the crosshair target, the key bindings,
 * the open screen, the game tick and the frame, on a GUI-scaled window of 427 x 240.
 */
public class class_310 {
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;
    private static class_310 instance;

    public final class_746 field_1724 = new class_746();
    public final class_638 field_1687 = new class_638();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_239 field_1765;
    public class_437 field_1755;
    private final class_636 interactionManager = new class_636();

    public class_310() {
        instance = this;
        field_1687.entities.add(field_1724);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println("screen " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** Each queued press of the attack key attacks the crosshair entity, or swings at nothing. */
    private void method_1574() {
        while (field_1690.field_1886.method_1436()) {
            if (field_1765 instanceof class_3966 entityHit) {
                interactionManager.method_2918(field_1724, entityHit.method_17782());
            } else {
                field_1724.resetAttackCooldown();
            }
        }
    }

    public void tick() {
        method_1574();
        field_1687.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    /** A key going down goes to the open screen if there is one, otherwise to the key bindings. */
    public void key(int key, boolean down) {
        if (down && field_1755 != null) {
            field_1755.keyPressed(key);
        } else {
            class_304.onKey(key, down);
        }
    }

    /** Puts a mob straight ahead of the player's eyes with the crosshair on it at that distance. */
    public void spawn(double distance, float health) {
        class_1309 mob = new class_1309(health);
        field_1687.entities.add(mob);
        class_243 eyes = field_1724.method_33571();
        field_1765 = new class_3966(mob, new class_243(eyes.x(), eyes.y(), eyes.z() + distance));
    }

    public void hurt(float amount) {
        field_1724.method_64397(new class_1282(), amount);
    }

    public void render() {
        class_332 context = new class_332(WIDTH, HEIGHT);
        HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(context, new class_9779() {
        }));
        if (field_1755 != null) {
            field_1755.method_25394(context, 0, 0, 0.0f);
        }
    }

    public void click(String text, double fraction) {
        if (field_1755 != null) {
            field_1755.click(text, fraction);
        }
    }

    public void type(String name, String text) {
        if (field_1755 != null) {
            field_1755.type(name, text);
        }
    }
}
