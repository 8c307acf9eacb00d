/*
 * Unit checks of id routing: slot maps each whole id from 10271 to 10276 to slots 1 to 6 and
 * anything else to 0, and migrateId lifts 271 to 276 into that range while leaving other values
 * alone.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AbilityRoutingTest {
    @Test
    void onlyWholeDischargeIdsGiveSlots() {
        assertEquals(1, AbilityRouting.slot(10271));
        assertEquals(6, AbilityRouting.slot(10276));
        assertEquals(0, AbilityRouting.slot(10270));
        assertEquals(0, AbilityRouting.slot(10277));
        // 10272.5 lies inside the range but is not whole, so it gets no slot.
        assertEquals(0, AbilityRouting.slot(10272.5));
        assertEquals(0, AbilityRouting.slot(273));
    }

    @Test
    void legacyIdsMigrateOnce() {
        assertEquals(10271, AbilityRouting.migrateId(271));
        // Applying migrateId twice still gives 10276, since an id already migrated is outside 271
        // to 276.
        assertEquals(10276, AbilityRouting.migrateId(AbilityRouting.migrateId(276)));
        assertEquals(270, AbilityRouting.migrateId(270));
        assertEquals(277, AbilityRouting.migrateId(277));
        assertEquals(273.5, AbilityRouting.migrateId(273.5));
    }
}
