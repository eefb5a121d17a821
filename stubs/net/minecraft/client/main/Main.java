package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's start: runs the client on the player's input, one command a line on
 * standard input, until the input ends. The README lists the commands.
 */
public class Main {
    /**
     * The arguments are ignored here, while the game's Main parses them for options such as the
     * username and game directory.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        class_310 client = new class_310();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+");
            String rest = line.substring(words[0].length()).trim();
            try {
                if (!run(client, words, rest)) {
                    System.out.println("unknown command: " + line);
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("bad command: " + line);
            }
        }
    }

    private static boolean run(class_310 client, String[] words, String rest) throws InterruptedException {
        switch (words[0]) {
            case "spawn" -> client.spawn(Double.parseDouble(words[1]), words.length > 2 ? Float.parseFloat(words[2]) : 20.0f);
            case "look" -> {
                if (!words[1].equals("away")) {
                    return false;
                }
                client.field_1765 = null;
            }
            case "press" -> {
                int key = key(words[1]);
                client.key(key, true);
                ticks(client, words, 2);
                client.key(key, false);
            }
            case "tick" -> ticks(client, words, 1);
            case "hurt" -> client.hurt(Float.parseFloat(words[1]));
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            case "render" -> client.render();
            case "click" -> {
                String last = words[words.length - 1];
                boolean fraction = words.length > 2 && last.matches("[0-9.]+");
                client.click(fraction ? rest.substring(0, rest.length() - last.length()).trim() : rest,
                        fraction ? Double.parseDouble(last) : 0.5);
            }
            case "type" -> client.type(words[1], rest.substring(words[1].length()).trim());
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Runs as many ticks as the word at that index says, or one if there is none. */
    private static void ticks(class_310 client, String[] words, int index) {
        for (int i = words.length > index ? Integer.parseInt(words[index]) : 1; i > 0; i--) {
            client.tick();
        }
    }

    private static int key(String name) {
        if (name.equals("attack")) {
            return GLFW.GLFW_MOUSE_BUTTON_LEFT;
        }
        if (name.equals("escape")) {
            return GLFW.GLFW_KEY_ESCAPE;
        }
        char letter = Character.toUpperCase(name.charAt(0));
        if (name.length() != 1 || letter < 'A' || letter > 'Z') {
            throw new IllegalArgumentException(name);
        }
        return GLFW.GLFW_KEY_A + (letter - 'A');
    }
}
