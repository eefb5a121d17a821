package com.bradalin;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;

/**
 * Handles combat detection and perfect hit logic
 */
public class BradaLinCombat {
    
    // Variables para tracking de golpes
    private static class_1309 pendingTarget = null;
    private static float healthBeforeAttack = 0.0f;
    private static int hurtTimeBeforeAttack = 0;
    private static int ticksSinceAttack = 0;
    private static boolean pendingBradaLin = false;
    private static double lastHitDistance = 0.0;
    private static float lastPlayerHealth = -1.0f;
    private static boolean soundEnabled = true;
    
    // Constantes
    private static final int MAX_HIT_CHECK_TICKS = 6;
    private static double bradaLinRange = 3.0;
    public static final float MIN_ATTACK_COOLDOWN = 0.85f;
    
    /**
     * Initialize combat system and register tick event
     */
    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player or world, pending state is cleared and the health baseline is marked
            // unknown, so joining a new world starts fresh.
            if (client.field_1724 == null || client.field_1687 == null) {
                pendingTarget = null;
                pendingBradaLin = false;
                lastPlayerHealth = -1.0f;
                return;
            }
            
            // Detectar si el jugador recibió daño
            float currentPlayerHealth = client.field_1724.method_6032();
            // A negative value means no baseline yet, so the first tick only records health and
            // never counts as damage taken.
            if (lastPlayerHealth < 0) {
                lastPlayerHealth = currentPlayerHealth;
            } else if (currentPlayerHealth < lastPlayerHealth) {
                // Jugador recibió daño - resetear todo
                BradaLinStats.reset();
                // Taking damage clears the stats and drops any pending hit, so a hit landing after
                // the player is hurt is not counted.
                pendingTarget = null;
                pendingBradaLin = false;
                ticksSinceAttack = 0;
            }
            lastPlayerHealth = currentPlayerHealth;
            
            // Verificar si hay un golpe pendiente
            if (pendingTarget == null) return;
            
            // Incrementar contador de ticks
            ticksSinceAttack++;
            
            // Verificar si se infligió daño real
            float currentHealth = pendingTarget.method_6032();
            boolean healthChanged = currentHealth < healthBeforeAttack;
            // The hurt timer restarting counts as a hit even if health did not drop, for example
            // when the target is at full health after regeneration or is absorbing damage.
            boolean targetWasHurt = pendingTarget.field_6235 > hurtTimeBeforeAttack;
            boolean hitConfirmed = healthChanged || targetWasHurt;
            
            // Only one outcome is recorded per attack: a confirmed hit resets the pending state,
            // so later ticks skip this block.
            if (hitConfirmed) {
                // ¡GOLPE EXITOSO!
                BradaLinStats.recordSuccessfulHit();
                
                if (pendingBradaLin) {
                    BradaLinStats.recordBradaLin();
                    
                    // Reproducir sonido personalizado
                    if (soundEnabled) {
                        // Played through the player, so it is heard at the player's position.
                        client.field_1724.method_5783(
                            BradaLin.PERFECT_HIT_SOUND,
                            1.0f,
                            1.0f
                        );
                    }
                }
                
                // Resetear todo
                pendingTarget = null;
                pendingBradaLin = false;
                ticksSinceAttack = 0;
            } 
            // Timeout
            else if (ticksSinceAttack >= MAX_HIT_CHECK_TICKS) {
                pendingTarget = null;
                pendingBradaLin = false;
                ticksSinceAttack = 0;
            }
        });
    }
    
    /**
     * Called when player attacks an entity
     * Detects if it's a perfect hit based on distance
     */
    public static void onEntityAttack(class_1309 target) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        // Verificar ataque cargado correctamente
        float attackCooldown = client.field_1724.method_7261(0.0f);
        // Cooldown progress runs from 0 to 1; attacks below 0.85 charge never count as perfect.
        boolean chargedCorrectly = attackCooldown >= MIN_ATTACK_COOLDOWN;
        
        // Calcular distancia
        lastHitDistance = 0.0;
        boolean hit = false;
        
        // Distance is measured only when the crosshair target is the attacked entity; otherwise it
        // stays 0 and the hit cannot be perfect.
        if (client.field_1765 instanceof class_3966 entityHit) {
            if (entityHit.method_17782() == target) {
                class_243 hitPos = entityHit.method_17784();
                class_243 playerEyePos = client.field_1724.method_33571();
                // Measured from the eyes to the exact hit point, for example 3.2 passes the
                // default range of 3.0.
                lastHitDistance = playerEyePos.method_1022(hitPos);
                hit = true;
            }
        }
        
        // Detectar golpe perfecto: debe estar cargado Y suficientemente lejos
        boolean isBradaLin = chargedCorrectly && hit && lastHitDistance >= bradaLinRange;
        
        // Guardar estado
        pendingBradaLin = isBradaLin;
        pendingTarget = target;
        // The baseline is taken at attack time; the tick handler compares it with later health to
        // confirm damage.
        healthBeforeAttack = target.method_6032();
        hurtTimeBeforeAttack = target.field_6235;
        ticksSinceAttack = 0;
        
        // Mostrar distancia en HUD
        BradaLinHud.showHitDistance();
    }
    
    // Getters y setters
    public static double getBradaLinRange() { 
        return bradaLinRange; 
    }
    
    public static void setBradaLinRange(double range) { 
        // Negative ranges are clamped to 0, which makes every charged hit on the crosshair target
        // perfect.
        if (range < 0.0) range = 0.0;
        bradaLinRange = range; 
    }
    
    public static double getLastHitDistance() { 
        return lastHitDistance; 
    }
    
    public static boolean isSoundEnabled() {
        return soundEnabled;
    }
    
    public static void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }
}
