/*
 * Loads the saved settings, registers a K key binding under the mod's own category, and starts the
 * HUD and combat systems. At the end of every client tick, each pending press of that key opens
 * the config screen, with the current screen as its parent.
 */
package com.bradalin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

/**
 * Client entry point for BradaLin.
 * Loads the config and registers the HUD, combat tracking and the config key binding.
 */
public class BradaLinClient implements ClientModInitializer {

    private static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        // This runs first because loading pushes the saved values into BradaLinCombat and
        // BradaLinHud before those systems start.
        BradaLinConfig.load();
        class_304.class_11900 bradaLinCategory =
                class_304.class_11900.method_74698(BradaLin.id("category"));

        openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.bradalin.open_config",
                        GLFW.GLFW_KEY_K,
                        bradaLinCategory
                )
        );

        // Inicializar sistemas
        BradaLinHud.initialize();
        BradaLinCombat.initialize();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop handles every press queued since the last tick, not just one.
            while (openConfigKey.method_1436()) {
                client.method_1507(new BradaLinConfigScreen(client.field_1755));
            }
        });

        System.out.println("BRADALIN CLIENT LOADED!");
    }
}
