package net.fabricmc.api;

/** Stand-in for Fabric Loader's common entry point: the launcher calls it for every "main" entry. */
public interface ModInitializer {
    void onInitialize();
}
