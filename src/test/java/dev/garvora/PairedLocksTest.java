/*
 * Unit check of PairedLocks, which ties two keys to one value. A key may sit in only one pair and
 * may not pair with itself, and removing either key frees both.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class PairedLocksTest {
    @Test
    void aKeyBelongsToOnePairAndEitherKeyFreesBoth() {
        PairedLocks<String, Integer> locks = new PairedLocks<>();
        assertFalse(locks.acquire("a", "a", 0));
        assertTrue(locks.acquire("a", "b", 1));
        // b already belongs to the pair with a, so pairing it with c fails.
        assertFalse(locks.acquire("b", "c", 2));
        assertTrue(locks.acquire("c", "d", 3));
        assertEquals(List.of(1, 3), locks.values().stream().sorted().toList());
        assertEquals(1, locks.remove("b"));
        assertFalse(locks.containsKey("a"));
        assertNull(locks.get("b"));
        // Removing b freed a as well, so a second removal finds nothing.
        assertNull(locks.remove("a"));
        assertEquals(3, locks.get("d"));
    }
}
