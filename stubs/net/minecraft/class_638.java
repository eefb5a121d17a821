package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the game's client world: ticks its entities and plays sounds, printing each one with
 * the file that the sound event's namespace lists for it in its sounds.json.
 */
public class class_638 {
    final List<class_1297> entities = new ArrayList<>();

    void tick() {
        entities.forEach(class_1297::tick);
    }

    void playSound(class_3414 sound, float volume, float pitch) {
        class_2960 id = class_7923.field_41172.method_10221(sound);
        if (id == null) {
            System.out.println("WARN Unregistered sound event: " + sound.id);
            return;
        }
        InputStream in = class_638.class.getResourceAsStream("/assets/" + id.namespace() + "/sounds.json");
        JsonObject event = in == null ? null
                : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(id.path());
        if (event == null) {
            System.out.println("WARN Missing sound for event: " + id);
            return;
        }
        // This reads only the first entry and takes it as a plain string, while the game picks
        // among all entries, also accepts objects with a name field, and reads a name without a
        // colon as minecraft.
        String file = event.getAsJsonArray("sounds").get(0).getAsString();
        String[] parts = file.split(":", 2);
        if (class_638.class.getResource("/assets/" + parts[0] + "/sounds/" + parts[1] + ".ogg") == null) {
            System.out.println("WARN Missing sound file: " + file);
            return;
        }
        System.out.printf(Locale.ROOT, "sound %s %s %.1f %.1f%n", id, file, volume, pitch);
    }
}
