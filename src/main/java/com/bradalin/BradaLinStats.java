/*
 * Keeps static counts of attacks, hits and perfect hits, plus a combo chain with a 1250 ms
 * timeout; the record methods feed them and the HUD reads them. A chain lapses once more than
 * COMBO_TIMEOUT passes after the last successful hit. recordAttack and getCombo then clear the
 * counters as well, so accuracy covers only the current chain. A lastSuccessfulHitTime of 0 marks
 * no active chain.
 */
package com.bradalin;

public class BradaLinStats {
    private static int totalAttacks = 0;
    private static int successfulHits = 0;
    private static int perfectHits = 0;
    private static int combo = 0;
    private static long lastSuccessfulHitTime = 0;
    private static final long COMBO_TIMEOUT = 1250L;

    public static void recordAttack() {
        if (lastSuccessfulHitTime != 0) {
            long timeSinceLastHit = System.currentTimeMillis() - lastSuccessfulHitTime;
            if (timeSinceLastHit > COMBO_TIMEOUT) {
                resetComboAccuracy();
                combo = 0;
                lastSuccessfulHitTime = 0;
            }
        }

        totalAttacks++;
    }

    public static void recordSuccessfulHit() {
        successfulHits++;
        long currentTime = System.currentTimeMillis();

        // Hits at 0, 1000 and 2500 ms give a combo of 1, 2 and then 1, because the 1500 ms gap
        // exceeds the timeout.
        if (lastSuccessfulHitTime != 0 && currentTime - lastSuccessfulHitTime <= COMBO_TIMEOUT) {
            combo++;
        } else {
            combo = 1;
        }

        lastSuccessfulHitTime = currentTime;
    }

    public static void recordBradaLin() {
        perfectHits++;
    }

    /**
     * Ends the combo but keeps the attack and perfect-hit counts.
     */
    public static void recordPlayerHit() {
        combo = 0;
        lastSuccessfulHitTime = 0;
    }

    public static int getCombo() {
        if (lastSuccessfulHitTime != 0 && System.currentTimeMillis() - lastSuccessfulHitTime > COMBO_TIMEOUT) {
            resetComboAccuracy();
            combo = 0;
            lastSuccessfulHitTime = 0;
        }

        return combo;
    }

    public static int getPerfectHits() {
        return perfectHits;
    }

    public static int getTotalAttacks() {
        return totalAttacks;
    }

    public static int getSuccessfulHits() {
        return successfulHits;
    }

    public static double getAccuracy() {
        if (totalAttacks <= 0) {
            return 0.0;
        }

        // Divides perfect hits, not successful hits, by all attacks, so 3 of 4 gives 75.
        // perfectHits is increased separately from totalAttacks, so the result is capped at 100.
        double accuracy = ((double) perfectHits / totalAttacks) * 100.0;
        return Math.min(accuracy, 100.0);
    }

    private static void resetComboAccuracy() {
        totalAttacks = 0;
        successfulHits = 0;
        perfectHits = 0;
    }

    public static void reset() {
        totalAttacks = 0;
        successfulHits = 0;
        perfectHits = 0;
        combo = 0;
        lastSuccessfulHitTime = 0;
    }
}
