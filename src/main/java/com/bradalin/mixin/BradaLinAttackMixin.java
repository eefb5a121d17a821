/*
 * Counts attack attempts, misses included, once per press. At the start of each call of the
 * injected client method, it reads the attack key state and the player's cooldown value. The
 * per-instance flag bradaLin$attackWasReady lets a single held press record at most one attack
 * until the key is released.
 */
package com.bradalin.mixin;

import com.bradalin.BradaLinCombat;
import com.bradalin.BradaLinStats;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class BradaLinAttackMixin {

    /**
     * Starts true so the first qualifying press is counted. It is set back to true whenever the
     * key is up or there is no player or world.
     */
    private boolean bradaLin$attackWasReady = true;

    @Inject(method = "method_1574", at = @At("HEAD"))
    private void bradaLin$checkAttackInput(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;

        // Without a player or world nothing is recorded, and the flag is re-armed so the next
        // qualifying press counts.
        if (client.field_1724 == null || client.field_1687 == null) {
            bradaLin$attackWasReady = true;
            return;
        }

        boolean attackPressed = client.field_1690.field_1886.method_1434();
        float attackCooldown = client.field_1724.method_7261(0.0F);
        boolean attackReady = attackCooldown >= BradaLinCombat.MIN_ATTACK_COOLDOWN;

        if (!attackPressed) {
            bradaLin$attackWasReady = true;
            return;
        }

        // For example, with the key held, the first call at or above the threshold records and
        // clears the flag. Later calls skip until a release resets it.
        if (attackReady && bradaLin$attackWasReady) {
            // Record all attempts, even misses
            BradaLinStats.recordAttack();
            bradaLin$attackWasReady = false;
        }
    }
}
