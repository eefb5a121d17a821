package net.minecraft;

/** Stand-in for the game's render tick counter, handed to HUD elements. */
public interface class_9779 {
}
