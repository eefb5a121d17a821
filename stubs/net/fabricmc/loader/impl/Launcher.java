package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's launcher: reads the mod's fabric.mod.json, applies its mixins with
 * the real Mixin library, calls its "main" and then its "client" entry points, and starts the
 * stand-in game. Game, Fabric API and mod classes all come from {@link StandInMixinService#GAME_LOADER}.
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();

        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Mixin applies nothing before the DEFAULT phase, and only Mixin itself may move there.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        callEntrypoints(entrypoints, "main", "onInitialize");
        callEntrypoints(entrypoints, "client", "onInitializeClient");

        StandInMixinService.GAME_LOADER.loadClass("net.minecraft.client.main.Main")
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static void callEntrypoints(JsonObject entrypoints, String kind, String method) throws Exception {
        if (!entrypoints.has(kind)) {
            return;
        }
        for (JsonElement entrypoint : entrypoints.getAsJsonArray(kind)) {
            // Only the plain class-name form of an entry is read here; Fabric Loader also accepts
            // an object with an adapter and a value.
            Object initializer = StandInMixinService.GAME_LOADER.loadClass(entrypoint.getAsString())
                    .getConstructor().newInstance();
            initializer.getClass().getMethod(method).invoke(initializer);
        }
    }
}
