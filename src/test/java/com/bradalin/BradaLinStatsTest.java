/*
 * Drives the static counters of the stats class directly, resetting them before each test because
 * they are shared between tests. The traces show that combo counts hits, that accuracy is perfect
 * hits over attacks, and which events clear which counters.
 */
package com.bradalin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BradaLinStatsTest {
    @BeforeEach
    void clear() {
        BradaLinStats.reset();
    }

    @Test
    void comboGrowsWithinTheTimeoutAndAnAttackAfterItClearsTheStreak() throws InterruptedException {
        BradaLinStats.recordAttack();
        BradaLinStats.recordSuccessfulHit();
        BradaLinStats.recordBradaLin();
        BradaLinStats.recordAttack();
        BradaLinStats.recordSuccessfulHit();
        assertEquals(2, BradaLinStats.getCombo());

        // 1300 ms outlasts the combo timeout, so the next attack clears everything before it
        // counts; of four attacks, only the two after the gap remain.
        Thread.sleep(1300);
        BradaLinStats.recordAttack();
        BradaLinStats.recordAttack();
        assertEquals(2, BradaLinStats.getTotalAttacks());
        assertEquals(0, BradaLinStats.getCombo());
        assertEquals(0, BradaLinStats.getPerfectHits());

        BradaLinStats.recordSuccessfulHit();
        assertEquals(1, BradaLinStats.getCombo());
    }

    @Test
    void accuracyIsPerfectHitsOverAttacksCappedAt100() {
        // With no attacks the accuracy is 0, not a division by zero.
        assertEquals(0.0, BradaLinStats.getAccuracy());
        for (int i = 0; i < 4; i++) {
            BradaLinStats.recordAttack();
        }
        for (int i = 0; i < 3; i++) {
            BradaLinStats.recordSuccessfulHit();
            BradaLinStats.recordBradaLin();
        }
        // 3 perfect hits over 4 attacks gives 75.
        assertEquals(75.0, BradaLinStats.getAccuracy());

        BradaLinStats.recordBradaLin();
        BradaLinStats.recordBradaLin();
        // 5 perfect hits over 4 attacks would be 125, which is capped at 100.
        assertEquals(100.0, BradaLinStats.getAccuracy());
    }

    @Test
    void playerHitEndsTheComboAndKeepsTheCountersWhichResetClears() {
        BradaLinStats.recordAttack();
        BradaLinStats.recordSuccessfulHit();
        BradaLinStats.recordBradaLin();

        // A hit on the player zeroes only the combo, while reset clears the three counters.
        BradaLinStats.recordPlayerHit();
        assertEquals(0, BradaLinStats.getCombo());
        assertEquals(1, BradaLinStats.getTotalAttacks());
        assertEquals(1, BradaLinStats.getSuccessfulHits());
        assertEquals(1, BradaLinStats.getPerfectHits());

        BradaLinStats.reset();
        assertEquals(0, BradaLinStats.getTotalAttacks());
        assertEquals(0, BradaLinStats.getSuccessfulHits());
        assertEquals(0, BradaLinStats.getPerfectHits());
    }
}
