/*
 * Unit checks of the numbers in Rules: mastery unlocks per slot, energy costs with modifiers, the
 * cinematic case and its timing, damage scaling, domain reach and room, and the first-login roll
 * condition. A modifier of 3 stands for Flow and Chant together.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void slotsUnlockAtTheirMastery() {
        // The slot thresholds in order are 0, 15, 30, 40, 50 and 70. Half a point below each is
        // still locked, and slots 0 and 7 never unlock.
        int[] mastery = {0, 15, 30, 40, 50, 70};
        for (int slot = 1; slot <= 6; slot++) {
            assertTrue(Rules.unlocked(slot, mastery[slot - 1]));
            assertFalse(Rules.unlocked(slot, mastery[slot - 1] - 0.5));
        }
        assertFalse(Rules.unlocked(0, 1000));
        assertFalse(Rules.unlocked(7, 1000));
        // Slot 7 has no cooldown, so it reads as the largest int.
        assertEquals(Integer.MAX_VALUE, Rules.cooldown(7));
    }

    @Test
    void costsRoundUpAndSlotSixIgnoresModifiers() {
        assertEquals(100, Rules.cost(1, 0));
        // A modifier of 1 raises slot 1's cost of 100 to 120, and results round up to whole
        // energy.
        assertEquals(120, Rules.cost(1, 1));
        assertEquals(405, Rules.cost(2, 2));
        assertEquals(1008, Rules.cost(4, 3));
        // Slot 6 costs 2800 whatever the modifiers. An unknown slot costs the largest int, so no
        // energy total can pay it.
        assertEquals(2800, Rules.cost(6, 3));
        assertEquals(Integer.MAX_VALUE, Rules.cost(0, 0));
    }

    @Test
    void onlyFlowAndChantOnSlotFiveIsTheCinematic() {
        assertTrue(Rules.cinematic(5, 3));
        assertFalse(Rules.cinematic(5, 2));
        assertFalse(Rules.cinematic(4, 3));
        // Slot 5 winds up for 48 ticks with modifier 1 and for 80 as the cinematic; the cinematic
        // hits at 120 and ends at 128.
        assertEquals(48, Rules.windup(5, 1));
        assertEquals(80, Rules.windup(5, 3));
        assertEquals(120, Rules.cinematicHitTick());
        assertEquals(128, Rules.castEnd(5, 3));
        assertEquals(46, Rules.castEnd(4, 0));
        assertEquals(22, Rules.castEnd(1, 0));
    }

    @Test
    void damageScalesWithOutputAttackAndMultiplier() {
        assertEquals(20.2F, Rules.scaledDamage(14, 50, 4, 1), 1e-4);
        assertEquals(14 * 1.6F, Rules.scaledDamage(14, 500, 1, 1), 1e-4);
        // NaN output and a negative multiplier both give zero damage rather than a NaN or negative
        // value.
        assertEquals(0F, Rules.scaledDamage(14, Double.NaN, 1, 1));
        assertEquals(0F, Rules.scaledDamage(14, 0, 1, -2));
        // Slot 5 with modifier 1 gives 70% of the base of 42, while the cinematic and other slots
        // keep the base.
        assertEquals(29.4F, Rules.variantDamage(5, 1, 42), 1e-4);
        assertEquals(42F, Rules.variantDamage(5, 3, 42));
        assertEquals(9F, Rules.variantDamage(4, 0, 9));
    }

    @Test
    void domainRangeAndRoom() {
        // inside takes a squared distance and holds up to 27 squared; it fails on NaN and on
        // negatives.
        assertTrue(Rules.inside(27 * 27));
        assertFalse(Rules.inside(27 * 27 + 0.01));
        assertFalse(Rules.inside(Double.NaN));
        assertFalse(Rules.inside(-1));
        assertEquals(2, Rules.domainRoom(-3));
        assertEquals(1, Rules.domainRoom(1));
        assertEquals(0, Rules.domainRoom(5));
    }

    @Test
    void firstRollNeedsABlankTechniqueNoMarkAndZero() {
        // A technique string that is empty, or is two quote characters, counts as blank. A set
        // mark, a nonzero count, another technique or null each block the roll.
        assertTrue(Rules.firstRoll("", false, 0));
        assertTrue(Rules.firstRoll("\"\"", false, 0));
        assertFalse(Rules.firstRoll("", true, 0));
        assertFalse(Rules.firstRoll("", false, 3));
        assertFalse(Rules.firstRoll("Limitless", false, 0));
        assertFalse(Rules.firstRoll(null, false, 0));
    }
}
