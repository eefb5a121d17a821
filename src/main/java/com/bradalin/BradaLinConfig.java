/*
 * Keeps the mod's settings in a pretty-printed bradalin.json in the Fabric config folder, with
 * INSTANCE holding the last loaded or captured values. load reads the file or creates it, then
 * apply copies each value, clamped, into the static fields of BradaLinCombat and BradaLinHud,
 * which are the settings actually in use. Saving goes the other way: updateFromCurrentSettings
 * copies those live fields back into INSTANCE, and save writes INSTANCE to disk. resetToDefaults
 * replaces INSTANCE, applies it and saves it. apply and save read INSTANCE, so one of load,
 * resetToDefaults or updateFromCurrentSettings must run before them.
 */
package com.bradalin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BradaLinConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is resolved once, when the class is first loaded.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("bradalin.json");

    /**
     * These public fields become the JSON keys. Gson builds the object with the no-argument
     * constructor, so a key missing from the file keeps the default given here.
     */
    public double bradaLinRange = 3.0;
    public boolean soundEnabled = true;
    public boolean hudEnabled = true;
    public boolean showCombo = true;
    public boolean showAccuracy = true;
    public boolean showPerfectHits = true;
    public boolean showHitDistance = false;
    public int hudX = 10;
    public int hudY = 10;
    public double hudScale = 1.0;
    public int hitDistanceDisplayDuration = 1000;
    public int hitDistancePosition = 0;
    public double hitDistanceScale = 1.0;
    public int hitDistanceX = 0;
    public int hitDistanceY = 8;
    public int hitDistanceDecimals = 2;

    private static BradaLinConfig INSTANCE;

    public static void load() {
        // On first run the defaults are written to disk, so there is a file to edit, and then
        // applied.
        if (!Files.exists(CONFIG_PATH)) {
            INSTANCE = new BradaLinConfig();
            save();
            apply();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            // Gson returns null for an empty file, and that case falls back to defaults without
            // logging anything.
            INSTANCE = GSON.fromJson(reader, BradaLinConfig.class);

            if (INSTANCE == null) {
                INSTANCE = new BradaLinConfig();
            }
        } catch (IOException | RuntimeException e) {
            INSTANCE = new BradaLinConfig();
            BradaLin.LOGGER.error("Could not load BradaLin config.", e);
        }

        apply();
    }

    public static void save() {
        try {
            // This creates the config folder if it is absent, so the first save can succeed.
            Files.createDirectories(CONFIG_PATH.getParent());

            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            // A failed write is only logged, and the settings in use stay as they are.
            BradaLin.LOGGER.error("Could not save BradaLin config.", e);
        }
    }

    private static void apply() {
        BradaLinCombat.setBradaLinRange(Math.max(0.0, INSTANCE.bradaLinRange));
        BradaLinCombat.setSoundEnabled(INSTANCE.soundEnabled);

        BradaLinHud.enabled = INSTANCE.hudEnabled;
        BradaLinHud.showCombo = INSTANCE.showCombo;
        BradaLinHud.showAccuracy = INSTANCE.showAccuracy;
        BradaLinHud.showPerfectHits = INSTANCE.showPerfectHits;
        BradaLinHud.showHitDistance = INSTANCE.showHitDistance;

        BradaLinHud.hudX = Math.max(0, INSTANCE.hudX);
        BradaLinHud.hudY = Math.max(0, INSTANCE.hudY);
        // Scales are limited to 0.5 to 2.0: for example, 3.5 becomes 2.0 and 0.1 becomes 0.5.
        BradaLinHud.hudScale = Math.max(0.5, Math.min(2.0, INSTANCE.hudScale));

        BradaLinHud.hitDistanceDisplayDuration = Math.max(0, INSTANCE.hitDistanceDisplayDuration);
        // Position is kept within 0 to 4, the choices the config screen cycles through.
        BradaLinHud.hitDistancePosition = Math.max(0, Math.min(4, INSTANCE.hitDistancePosition));
        BradaLinHud.hitDistanceScale = Math.max(0.5, Math.min(2.0, INSTANCE.hitDistanceScale));
        BradaLinHud.hitDistanceX = Math.max(0, INSTANCE.hitDistanceX);
        BradaLinHud.hitDistanceY = Math.max(0, INSTANCE.hitDistanceY);
        // Decimals are limited to 0 to 3, so a stored 5 shows 3 places.
        BradaLinHud.hitDistanceDecimals = Math.max(0, Math.min(3, INSTANCE.hitDistanceDecimals));
    }

    /**
     * This reads the live, already-clamped values, so out-of-range numbers from the file are
     * stored back clamped on the next save.
     */
    public static void updateFromCurrentSettings() {
        if (INSTANCE == null) {
            INSTANCE = new BradaLinConfig();
        }

        INSTANCE.bradaLinRange = BradaLinCombat.getBradaLinRange();
        INSTANCE.soundEnabled = BradaLinCombat.isSoundEnabled();
        INSTANCE.hudEnabled = BradaLinHud.enabled;
        INSTANCE.showCombo = BradaLinHud.showCombo;
        INSTANCE.showAccuracy = BradaLinHud.showAccuracy;
        INSTANCE.showPerfectHits = BradaLinHud.showPerfectHits;
        INSTANCE.showHitDistance = BradaLinHud.showHitDistance;
        INSTANCE.hudX = BradaLinHud.hudX;
        INSTANCE.hudY = BradaLinHud.hudY;
        INSTANCE.hudScale = BradaLinHud.hudScale;
        INSTANCE.hitDistanceDisplayDuration = BradaLinHud.hitDistanceDisplayDuration;
        INSTANCE.hitDistancePosition = BradaLinHud.hitDistancePosition;
        INSTANCE.hitDistanceScale = BradaLinHud.hitDistanceScale;
        INSTANCE.hitDistanceX = BradaLinHud.hitDistanceX;
        INSTANCE.hitDistanceY = BradaLinHud.hitDistanceY;
        INSTANCE.hitDistanceDecimals = BradaLinHud.hitDistanceDecimals;
    }

    public static void saveCurrentSettings() {
        updateFromCurrentSettings();
        save();
    }

    /**
     * apply runs before save, so the settings in use match the defaults even if writing the file
     * fails.
     */
    public static void resetToDefaults() {
        INSTANCE = new BradaLinConfig();
        apply();
        save();
    }
}
