/*
 * Passes attacks on living entities to BradaLinCombat.onEntityAttack when the attacking player's
 * cooldown value is at or above BradaLinCombat.MIN_ATTACK_COOLDOWN. The check runs at the start of
 * the injected method.
 */
package com.bradalin.mixin;

import com.bradalin.BradaLinCombat;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class BradaLinEntityAttackMixin {

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void bradaLin$onEntityAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        float attackCooldown = player.method_7261(0.0F);
        // Targets that are not class_1309 are ignored, and the pattern variable supplies the cast
        // target for the call.
        if (attackCooldown >= BradaLinCombat.MIN_ATTACK_COOLDOWN && target instanceof class_1309 livingEntity) {
            BradaLinCombat.onEntityAttack(livingEntity);
        }
    }
}
