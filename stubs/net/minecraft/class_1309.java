package net.minecraft;

/**
 * Stand-in for the game's living entity: health and a hurt timer that counts down each tick; while
 * the timer runs, further hits deal no damage.
 */
public class class_1309 extends class_1297 {
    public int field_6235;
    private float health;

    public class_1309(float health) {
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    void damage(float amount) {
        if (field_6235 > 0) {
            return;
        }
        health = Math.max(0.0f, health - amount);
        field_6235 = 10;
    }

    @Override
    void tick() {
        if (field_6235 > 0) {
            field_6235--;
        }
    }
}
