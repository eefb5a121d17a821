package com.bradalin;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point for BradaLin.
 * Registers the perfect hit sound event.
 */
public class BradaLin implements ModInitializer {
    public static final String MOD_ID = "bradalin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final class_2960 PERFECT_HIT_ID =
            class_2960.method_60655(MOD_ID, "perfect_hit");
    public static final class_3414 PERFECT_HIT_SOUND =
            class_3414.method_47908(PERFECT_HIT_ID);

    @Override
    public void onInitialize() {
        // The registered id must match PERFECT_HIT_ID so the sound event created above resolves to
        // this registry entry when played.
        class_2378.method_10230(class_7923.field_41172, PERFECT_HIT_ID, PERFECT_HIT_SOUND);
        LOGGER.info("BradaLin initialized!");
    }

    /**
     * Builds ids under this mod's namespace, for example id("category") gives bradalin:category.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
