/*
 * Records a hit on the local player each time the injected player method starts with a positive
 * amount on the instance the client currently holds as its player.
 */
package com.bradalin.mixin;

import com.bradalin.BradaLinStats;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class BradaLinPlayerDamageMixin {

    @Inject(method = "method_64397", at = @At("HEAD"))
    private void bradaLin$onPlayerDamage(class_1282 source, float amount, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // The client is fetched on every call, so the identity check always compares against the
        // current player.
        class_310 client = class_310.method_1551();
        
        // Only track damage for the client player
        if (client.field_1724 == player && amount > 0) {
            // Zero or negative amounts are not counted. Because this runs at the method head, the
            // amount is the raw value passed in.
            BradaLinStats.recordPlayerHit();
        }
    }
}
