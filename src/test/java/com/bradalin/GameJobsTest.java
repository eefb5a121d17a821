/*
 * Runs each scenario as a separate game process, feeds it a script of player commands, and checks
 * the printed sound, text and screen lines in order, plus the JSON it saves. play runs one session
 * to its exit, assertInOrder matches expected lines as a sequence, and savedConfig reads back what
 * the config screen wrote. A test can call play several times on one directory to show that
 * settings outlive a restart.
 */
package com.bradalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job run as the README's start does: the launcher in a new JVM in its own game directory,
 * the player's commands on standard input, and what the game prints checked.
 */
class GameJobsTest {
    /**
     * JUnit gives each test a new empty directory, so no settings carry over between tests.
     */
    @TempDir
    Path gameDir;

    private String play(String... commands) throws IOException, InterruptedException {
        // Uses the same Java and class path as the test run, with the launcher as main class. The
        // working directory is the game directory, so the config file lands under it.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Launcher")
                .directory(gameDir.toFile()).redirectErrorStream(true).start();
        try (Writer input = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            input.write(String.join("\n", commands) + "\n");
        }
        // Reading all output before waiting keeps the child from blocking on a full pipe.
        String output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), output);
        return output;
    }

    /** Checks that the lines appear in the output in this order. */
    private static void assertInOrder(String output, String... lines) {
        int from = 0;
        for (String line : lines) {
            int at = output.indexOf(line + "\n", from);
            assertTrue(at >= 0, "missing after offset " + from + ": " + line + "\n" + output);
            // The next search starts at this line's newline, so a later line cannot match inside
            // an earlier one. Matches are line endings, so "Combo: 2" finds "text 10.0 10.0
            // FFFFFFFF Combo: 2".
            from = at + line.length();
        }
    }

    private JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/bradalin.json"))).getAsJsonObject();
    }

    @Test
    void loadingRunsTheEntryPointsInOrderWritesTheConfigAndBindsK() throws Exception {
        String output = play("press K");
        assertInOrder(output, "[main] INFO bradalin - BradaLin initialized!", "BRADALIN CLIENT LOADED!",
                "screen BradaLinConfigScreen");
        assertTrue(Files.exists(gameDir.resolve("config/bradalin.json")));
    }

    @Test
    void chargedHitPastTheRangeIsPerfectAndPlaysTheRegisteredSound() throws Exception {
        // The second attack lands while the mob's hurt timer still runs, so it deals no damage.
        String output = play("spawn 3.5", "press attack", "render", "tick 5", "press attack", "tick 5",
                "spawn 2.0", "press attack", "render");
        // One perfect hit out of three counted attacks gives 33%. The blocked second attack counts
        // as an attack but not toward the combo, which the third attack, at 2.0, brings to 2.
        assertInOrder(output, "sound bradalin:perfect_hit bradalin:perfect_hit 1.0 1.0",
                "text 10.0 10.0 FFFFFFFF Combo: 1", "text 10.0 22.0 FFFFFFFF Accuracy: 100%",
                "text 10.0 34.0 FFFFFFFF Perfect Hits: 1",
                "text 10.0 10.0 FFFFFFFF Combo: 2", "text 10.0 22.0 FFFFFFFF Accuracy: 33%",
                "text 10.0 34.0 FFFFFFFF Perfect Hits: 1");
        // There is only one sound, because the hit at 2.0 is inside the range and plays none.
        assertEquals(output.indexOf("sound "), output.lastIndexOf("sound "), output);
    }

    @Test
    void attemptsCountSwingsButNotUnchargedOrHeldAttacks() throws Exception {
        String output = play("look away", "press attack", "tick 5", "spawn 3.5", "press attack", "press attack",
                "tick 10", "press attack 20", "render");
        // The counted attempts are the swing at nothing and two charged hits; 2 perfect out of 3
        // gives 67%.
        assertInOrder(output, "Combo: 2", "Accuracy: 67%", "Perfect Hits: 2");
    }

    @Test
    void takingDamageClearsTheStats() throws Exception {
        String output = play("spawn 3.5", "press attack", "hurt 4", "render", "tick", "render");
        // The first render after damage already shows combo 0 but keeps accuracy and perfect hits;
        // only after the tick are all of them zero.
        assertInOrder(output, "Combo: 0", "Accuracy: 100%", "Perfect Hits: 1",
                "Combo: 0", "Accuracy: 0%", "Perfect Hits: 0");
    }

    @Test
    void comboCountsHitsWithinTheTimeout() throws Exception {
        String output = play("spawn 3.5", "press attack", "tick 10", "press attack", "render", "wait 1300", "render");
        assertInOrder(output, "Combo: 2", "Combo: 0");
    }

    @Test
    void hitDistanceShowsInItsColourAtEachPositionForItsDisplayTime() throws Exception {
        String output = play("press K", "click Display", "click Hit Distance", "click Time 1.0", "click Decimals 1.0",
                "press escape", "spawn 3.5", "press attack", "render",
                "press K", "click Display", "click Position", "render", "click Position", "render",
                "click Position", "render", "click Position", "press escape",
                "tick 5", "spawn 2.0", "press attack", "render", "wait 3100", "render");
        // Decimals 1.0 gives three places. Each Position click moves the text, and the last click
        // puts it after a "Hit Distance: " label below the other lines, in another colour for the
        // non-perfect hit at 2.0.
        assertInOrder(output, "text 198.0 128.0 FF55FF55 3.500", "text 198.0 8.0 FF55FF55 3.500",
                "text 10.0 10.0 FF55FF55 3.500", "text 0.0 8.0 FF55FF55 3.500",
                "text 10.0 46.0 FFFFFFFF Hit Distance: ", "text 94.0 46.0 FFFF5555 2.000");
        // 2.000 printed once means the render after the 3100 ms wait no longer shows it.
        assertEquals(output.indexOf("2.000"), output.lastIndexOf("2.000"), output);
    }

    @Test
    void configScreenChangesAndSavesTheSettings() throws Exception {
        // Slider fractions map onto ranges: Size 1.0 gives HUD scale 2.0 and Size 0.0 gives hit
        // distance scale 0.5, while Time 0.0 gives 250 and Decimals 0.0 gives 0. Typing abc into Y
        // leaves 10.
        assertInOrder(play("press K", "click Combat", "type Range 4.5", "click Back",
                        "click HUD", "click HUD Enabled", "click Size 1.0", "type X 20", "type Y abc", "click Back",
                        "click Display", "click Combo", "click Accuracy", "click Perfect Hits", "click Hit Distance",
                        "click Position", "click Size 0.0", "click Time 0.0", "click Decimals 0.0",
                        "type X 5", "type Y 6", "click Back", "click Sound", "click Hit Sound", "press escape"),
                "screen BradaLinConfigScreen", "screen none");
        JsonObject saved = savedConfig();
        assertEquals(4.5, saved.get("bradaLinRange").getAsDouble());
        assertFalse(saved.get("hudEnabled").getAsBoolean());
        assertEquals(2.0, saved.get("hudScale").getAsDouble());
        assertEquals(20, saved.get("hudX").getAsInt());
        assertEquals(10, saved.get("hudY").getAsInt());
        for (String element : new String[] {"showCombo", "showAccuracy", "showPerfectHits"}) {
            assertFalse(saved.get(element).getAsBoolean(), element);
        }
        // One click each turns the three HUD lines off and hit distance on, and one Position click
        // gives 1.
        assertTrue(saved.get("showHitDistance").getAsBoolean());
        assertEquals(1, saved.get("hitDistancePosition").getAsInt());
        assertEquals(0.5, saved.get("hitDistanceScale").getAsDouble());
        assertEquals(250, saved.get("hitDistanceDisplayDuration").getAsInt());
        assertEquals(0, saved.get("hitDistanceDecimals").getAsInt());
        assertEquals(5, saved.get("hitDistanceX").getAsInt());
        assertEquals(6, saved.get("hitDistanceY").getAsInt());
        assertFalse(saved.get("soundEnabled").getAsBoolean());

        // Defaults restores the HUD values, and Apply saves them together with the range typed
        // after it.
        play("press K", "click Defaults", "click Combat", "type Range 5", "click Back", "click Apply");
        saved = savedConfig();
        assertEquals(5.0, saved.get("bradaLinRange").getAsDouble());
        assertTrue(saved.get("hudEnabled").getAsBoolean());
        assertEquals(10, saved.get("hudX").getAsInt());

        assertInOrder(play("press K", "click Done"), "screen BradaLinConfigScreen", "screen none");
    }

    @Test
    void settingsLastAcrossStartsAndABrokenFileGivesTheDefaults() throws Exception {
        play("press K", "click HUD", "type X 33", "press escape");
        // A second start reads X 33 back from the file.
        assertInOrder(play("render"), "text 33.0 10.0 FFFFFFFF Combo: 0");

        Files.writeString(gameDir.resolve("config/bradalin.json"), "{\"hudX\": [");
        // A file cut off in the middle of an array gives the default X of 10.
        assertInOrder(play("render"), "text 10.0 10.0 FFFFFFFF Combo: 0");
    }
}
