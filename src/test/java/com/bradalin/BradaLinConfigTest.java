/*
 * Checks how the settings file is read, clamped, defaulted and rewritten. Each test starts from a
 * deleted file, so a load sees either no file or the JSON the test wrote. The settings live in
 * static fields of the HUD and combat classes, so tests first set them to odd values to prove that
 * a load replaced them.
 */
package com.bradalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BradaLinConfigTest {
    /**
     * FabricLoader here resolves the config folder against the working directory, so the tests
     * write a real file there.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("bradalin.json");

    @BeforeEach
    void removeFile() throws IOException {
        Files.deleteIfExists(FILE);
    }

    private static void load(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        BradaLinConfig.load();
    }

    private static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    @Test
    void firstLoadWritesTheDefaultsFile() throws IOException {
        // Setting 99 first makes the assert prove that the load itself reset hudX to its default
        // of 10.
        BradaLinHud.hudX = 99;
        BradaLinConfig.load();
        assertEquals(10, saved().get("hudX").getAsInt());
        assertEquals(10, BradaLinHud.hudX);
    }

    @Test
    void emptyOrBrokenFileGivesTheDefaults() throws IOException {
        // An empty file and a cut-off array both count as unreadable and must give the defaults.
        for (String json : new String[] {"", "{\"hudX\": [broken"}) {
            BradaLinHud.hudX = 99;
            BradaLinCombat.setBradaLinRange(7.0);
            load(json);
            assertEquals(10, BradaLinHud.hudX, json);
            assertEquals(3.0, BradaLinCombat.getBradaLinRange(), json);
        }
    }

    @Test
    void outOfRangeValuesAreClampedOnLoad() throws IOException {
        // Each value lands on its nearest bound: scale 5 becomes 2.0, decimals 7 become 3 and X -4
        // becomes 0.
        load("{\"hudScale\": 5, \"hitDistanceDecimals\": 7, \"hudX\": -4}");
        assertEquals(2.0, BradaLinHud.hudScale);
        assertEquals(3, BradaLinHud.hitDistanceDecimals);
        assertEquals(0, BradaLinHud.hudX);
    }

    @Test
    void belowPerfectHitsPositionSurvivesLoad() throws IOException {
        // Position 4 is kept, while 9 is out of range and still reads back as 4.
        load("{\"hitDistancePosition\": 4}");
        assertEquals(4, BradaLinHud.hitDistancePosition);
        load("{\"hitDistancePosition\": 9}");
        assertEquals(4, BradaLinHud.hitDistancePosition);
    }

    @Test
    void saveAfterAChangeWritesTheLiveValues() throws IOException {
        BradaLinConfig.load();
        BradaLinHud.hudX = 42;
        BradaLinCombat.setSoundEnabled(false);
        BradaLinConfig.saveCurrentSettings();
        assertEquals(42, saved().get("hudX").getAsInt());
        assertFalse(saved().get("soundEnabled").getAsBoolean());
    }
}
