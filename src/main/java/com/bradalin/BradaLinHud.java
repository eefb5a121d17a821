/*
 * Draws a client HUD overlay with combo, accuracy and perfect-hit lines and a timed hit-distance
 * readout, all driven by public static settings that the config screen edits. initialize registers
 * render, and each call to render draws nothing when enabled is off or client.field_1724 is null.
 * Otherwise it draws the stat lines first and then the hit distance. showHitDistance opens a
 * display window that renderHitDistance checks against the clock, and the distance value itself
 * comes from BradaLinCombat.
 */
package com.bradalin;

import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class BradaLinHud {
    public static boolean enabled = true;
    public static boolean showCombo = true;
    public static boolean showAccuracy = true;
    public static boolean showPerfectHits = true;
    public static boolean showHitDistance = false;
    public static int hudX = 10;
    public static int hudY = 10;
    public static double hudScale = 1.0;
    /**
     * Length of the hit-distance display window, in milliseconds.
     */
    public static int hitDistanceDisplayDuration = 1000;
    // 0 = centre, 1 = top centre, 2 = HUD corner, 3 = custom, 4 = below Perfect Hits
    public static int hitDistancePosition = 4;
    public static double hitDistanceScale = 1.0;
    public static int hitDistanceX = 0;
    public static int hitDistanceY = 8;
    public static int hitDistanceDecimals = 2;

    /**
     * Clock time in milliseconds until which the hit distance is drawn; the initial 0 is already
     * past.
     */
    private static long hitDistanceDisplayUntil = 0;
    private static final int LINE_HEIGHT = 12;

    public static void initialize() {
        HudElementRegistry.addLast(BradaLin.id("hud"), BradaLinHud::render);
    }

    /**
     * Each call restarts the window, so a hit 500 ms into a 1000 ms window keeps the text up for a
     * full 1000 ms more. When the display is off, no window is set, so turning it on later does
     * not show an old hit.
     */
    public static void showHitDistance() {
        if (!showHitDistance) {
            return;
        }

        hitDistanceDisplayUntil = System.currentTimeMillis() + Math.max(0, hitDistanceDisplayDuration);
    }

    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        if (!enabled || client.field_1724 == null) {
            return;
        }

        renderNormalHud(context, client);
        renderHitDistance(context, client);
    }

    private static void renderNormalHud(class_332 context, class_310 client) {
        // The scale is clamped to 0.5 to 2.0. Positions are divided by the scale so they land on
        // hudX, hudY screen pixels: hudX 10 at scale 2 draws at 5 scaled units. Row steps of 12 /
        // scale keep rows 12 screen pixels apart, for example 6 units at 2.0 and 24 at 0.5.
        float scale = (float) Math.max(0.5, Math.min(2.0, hudScale));
        // Every push here is matched by the pop at the end, and no return comes between them.
        context.method_51448().pushMatrix();
        context.method_51448().scale(scale, scale);

        int scaledX = (int) (hudX / scale);
        int scaledY = (int) (hudY / scale);
        int currentY = scaledY;

        if (showCombo) {
            context.method_25303(
                    client.field_1772,
                    "Combo: " + BradaLinStats.getCombo(),
                    scaledX,
                    currentY,
                    0xFFFFFFFF
            );
            currentY += (int) (LINE_HEIGHT / scale);
        }

        if (showAccuracy) {
            context.method_25303(
                    client.field_1772,
                    String.format(Locale.ROOT, "Accuracy: %.0f%%", BradaLinStats.getAccuracy()),
                    scaledX,
                    currentY,
                    0xFFFFFFFF
            );
            currentY += (int) (LINE_HEIGHT / scale);
        }

        // No row step follows this line; renderHitDistanceBelowPerfectHits repeats the stacking to
        // find the row below it.
        if (showPerfectHits) {
            context.method_25303(
                    client.field_1772,
                    "Perfect Hits: " + BradaLinStats.getPerfectHits(),
                    scaledX,
                    currentY,
                    0xFFFFFFFF
            );
        }

        context.method_51448().popMatrix();
    }

    private static void renderHitDistance(class_332 context, class_310 client) {
        if (!showHitDistance) {
            return;
        }

        if (System.currentTimeMillis() > hitDistanceDisplayUntil) {
            return;
        }

        double distance = BradaLinCombat.getLastHitDistance();

        // A distance of 0 or less draws nothing.
        if (distance <= 0) {
            return;
        }

        // The decimals are clamped to 0 to 3 and built into a format such as %.2f, so 2.876 prints
        // as 2.88. Locale.ROOT keeps the dot as the decimal separator.
        int decimals = Math.max(0, Math.min(3, hitDistanceDecimals));
        String distanceFormat = "%." + decimals + "f";
        String distanceText = String.format(Locale.ROOT, distanceFormat, distance);
        // The first colour is used when the hit reached the perfect-hit range, such as 3.2 against
        // 3.0, and the second when it fell short.
        int distanceColor = distance >= BradaLinCombat.getBradaLinRange()
                ? 0xFF55FF55
                : 0xFFFF5555;

        // Returns before the push below, because that path does its own push and pop at the HUD
        // scale.
        if (hitDistancePosition == 4) {
            renderHitDistanceBelowPerfectHits(context, client, distanceText, distanceColor);
            return;
        }

        float scale = (float) Math.max(0.5, Math.min(2.0, hitDistanceScale));
        context.method_51448().pushMatrix();
        context.method_51448().scale(scale, scale);

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        // Screen size is converted to scaled units so that centring still works after scaling.
        // Position 0 sits 8 screen pixels below the middle, and position 1 sits 8 pixels from the
        // top.
        int scaledScreenWidth = (int) (screenWidth / scale);
        int scaledScreenHeight = (int) (screenHeight / scale);

        int textWidth = client.field_1772.method_1727(distanceText);
        int distanceX;
        int distanceY;

        if (hitDistancePosition == 0) {
            distanceX = (scaledScreenWidth - textWidth) / 2;
            distanceY = scaledScreenHeight / 2 + (int) (8 / scale);
        } else if (hitDistancePosition == 1) {
            distanceX = (scaledScreenWidth - textWidth) / 2;
            distanceY = (int) (8 / scale);
        } else if (hitDistancePosition == 2) {
            distanceX = (int) (hudX / scale);
            distanceY = (int) (hudY / scale);
        } else {
            // Position 3, and any value outside 0 to 4, uses the custom X/Y.
            distanceX = (int) (hitDistanceX / scale);
            distanceY = (int) (hitDistanceY / scale);
        }

        context.method_25303(
                client.field_1772,
                distanceText,
                distanceX,
                distanceY,
                distanceColor
        );

        context.method_51448().popMatrix();
    }

    /**
     * Uses hudScale and the HUD origin so the line lines up with the stat lines, one row below
     * each line that is shown. At scale 1 with combo and accuracy shown and perfect hits hidden,
     * it lands at hudY + 24.
     */
    private static void renderHitDistanceBelowPerfectHits(class_332 context, class_310 client, String distanceText, int distanceColor) {
        float scale = (float) Math.max(0.5, Math.min(2.0, hudScale));
        context.method_51448().pushMatrix();
        context.method_51448().scale(scale, scale);

        int scaledX = (int) (hudX / scale);
        int scaledY = (int) (hudY / scale);
        int currentY = scaledY;

        if (showCombo) {
            currentY += (int) (LINE_HEIGHT / scale);
        }

        if (showAccuracy) {
            currentY += (int) (LINE_HEIGHT / scale);
        }

        if (showPerfectHits) {
            currentY += (int) (LINE_HEIGHT / scale);
        } else {
            currentY = scaledY;
            if (showCombo) {
                currentY += (int) (LINE_HEIGHT / scale);
            }
            if (showAccuracy) {
                currentY += (int) (LINE_HEIGHT / scale);
            }
        }

        String label = "Hit Distance: ";
        int labelWidth = client.field_1772.method_1727(label);

        context.method_25303(
                client.field_1772,
                label,
                scaledX,
                currentY,
                0xFFFFFFFF
        );

        // The value starts right after the label's measured width and takes the range colour,
        // while the label stays white.
        context.method_25303(
                client.field_1772,
                distanceText,
                scaledX + labelWidth,
                currentY,
                distanceColor
        );

        context.method_51448().popMatrix();
    }
}
