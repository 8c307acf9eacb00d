/*
 * Unit checks of per-slot cooldowns kept in a CompoundTag. start stores when a slot's cooldown
 * ends, ready compares the current tick with that end, and reset clears the slots.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class CooldownStateTest {
    @Test
    void aSlotIsReadyOnceItsCooldownHasRun() {
        CompoundTag data = new CompoundTag();
        CooldownState.start(data, 1, 1000, 120, false);
        // Started at 1000 for 120 ticks, slot 1 is ready at 1120 but not at 1119; slot 2, never
        // started, is ready.
        assertFalse(CooldownState.ready(data, 1, 1119, false));
        assertTrue(CooldownState.ready(data, 1, 1120, false));
        assertTrue(CooldownState.ready(data, 2, 1000, false));
        // The last flag makes slot 1 ready at once, but slot 7 stays not ready even with it.
        assertTrue(CooldownState.ready(data, 1, 1000, true));
        assertFalse(CooldownState.ready(data, 7, 5000, true));
    }

    @Test
    void startingInsideADomainAndResetClearTheSlots() {
        CompoundTag data = new CompoundTag();
        CooldownState.start(data, 3, 0, 240, false);
        // Starting with the flag set clears slot 3's running cooldown, so the slot is ready at
        // tick 10.
        CooldownState.start(data, 3, 10, 240, true);
        assertTrue(CooldownState.ready(data, 3, 10, false));
        CooldownState.start(data, 2, 0, 180, false);
        data.putLong("ced_cd_7", 99);
        CooldownState.reset(data);
        assertTrue(CooldownState.ready(data, 2, 0, false));
        // reset leaves the value stored under ced_cd_7 untouched.
        assertEquals(99, data.getLong("ced_cd_7"));
    }
}
