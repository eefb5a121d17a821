package net.minecraft;

/** Stand-in for the game's client player. */
public class class_746 extends class_1657 {
}
