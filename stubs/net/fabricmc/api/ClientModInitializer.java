package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entry point: the launcher calls it for every "client" entry. */
public interface ClientModInitializer {
    void onInitializeClient();
}
