package net.minecraft;

/** Stand-in for the game's entity. */
public class class_1297 {
    /**
     * The eye position is fixed, unlike in the game, where it follows the entity's position and
     * eye height.
     */
    private final class_243 eyePos = new class_243(0.5, 65.62, 0.5);

    public class_243 method_33571() {
        return eyePos;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().field_1687.playSound(sound, volume, pitch);
    }

    void tick() {
    }
}
