/*
 * Unit checks of the sound cue tables. Charge pulses land on set ticks inside a windup and beam
 * pulses on three of 60 ticks. Cannonade releases rise in pitch by shot, impacts and charges vary
 * by slot, and a stamped sound plays only once its time comes.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SoundsTest {
    @Test
    void pulsesFallOnlyOnTheirTicksInsideTheWindup() {
        assertEquals(1.40F, AbilitySounds.chargePulse(36, 60).get(0).pitch(), 1e-5);
        // There is no pulse on the windup's last tick, on tick 0, on tick 13, or when the windup
        // is 0.
        assertTrue(AbilitySounds.chargePulse(60, 60).isEmpty());
        assertTrue(AbilitySounds.chargePulse(0, 60).isEmpty());
        assertTrue(AbilitySounds.chargePulse(13, 60).isEmpty());
        assertTrue(AbilitySounds.chargePulse(12, 0).isEmpty());
        assertEquals(3, java.util.stream.IntStream.range(0, 60).filter(t -> !AbilitySounds.beamPulse(t).isEmpty()).count());
    }

    @Test
    void cannonadeShotsRiseInPitchAndOtherSlotsHaveFixedCues() {
        assertEquals(1.26F, AbilitySounds.release(4, 3).get(0).pitch(), 1e-5);
        assertEquals(2, AbilitySounds.impact(5).size());
        assertEquals(1.65F, AbilitySounds.impact(2).get(0).pitch());
        assertTrue(AbilitySounds.charge(7).isEmpty());
    }

    @Test
    void aStampedSoundWaitsForItsTime() {
        // An unstamped sound is due at once; one stamped for 100 is not due at 99 but is due at
        // 100.
        assertTrue(SoundDesign.due(false, 0, 100));
        assertFalse(SoundDesign.due(true, 99, 100));
        assertTrue(SoundDesign.due(true, 100, 100));
    }
}
