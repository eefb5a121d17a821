package net.minecraft;

/** Stand-in for the game's client interaction manager. */
public class class_636 {
    public void method_2918(class_1657 player, class_1297 target) {
        // Unlike the game, no attack packet is sent.
        player.attack(target);
        player.resetAttackCooldown();
    }
}
