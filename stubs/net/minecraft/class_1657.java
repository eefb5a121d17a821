package net.minecraft;

/** Stand-in for the game's player: its attack cooldown refills over 5 ticks, as with an empty hand. */
public class class_1657 extends class_1309 {
    private static final float COOLDOWN_TICKS = 5.0f;
    private int ticksSinceAttack = (int) COOLDOWN_TICKS;

    public class_1657() {
        super(20.0f);
    }

    public float method_7261(float baseTime) {
        return Math.max(0.0f, Math.min(1.0f, (ticksSinceAttack + baseTime) / COOLDOWN_TICKS));
    }

    public void method_64397(class_1282 source, float amount) {
        damage(amount);
    }

    void attack(class_1297 target) {
        if (target instanceof class_1309 living) {
            living.damage(1.0f);
        }
    }

    void resetAttackCooldown() {
        ticksSinceAttack = 0;
    }

    @Override
    void tick() {
        super.tick();
        ticksSinceAttack++;
    }
}
