/*
 * Unit checks of the two boolean gates in DomainRules. Each gate holds for exactly one pattern of
 * arguments, and every false case flips a single argument of that pattern, so each argument is
 * shown to matter on its own.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DomainRulesTest {
    @Test
    void onlyACompletedForeignDischargeDomainInRangeBlocksExpansion() {
        // This is the one pattern that blocks expansion; the following lines flip the first
        // through sixth argument in turn.
        assertTrue(DomainRules.blocksExpansion(true, false, true, true, false, false));
        assertFalse(DomainRules.blocksExpansion(false, false, true, true, false, false));
        assertFalse(DomainRules.blocksExpansion(true, true, true, true, false, false));
        assertFalse(DomainRules.blocksExpansion(true, false, false, true, false, false));
        assertFalse(DomainRules.blocksExpansion(true, false, true, false, false, false));
        assertFalse(DomainRules.blocksExpansion(true, false, true, true, true, false));
        assertFalse(DomainRules.blocksExpansion(true, false, true, true, false, true));
    }

    @Test
    void aDomainIsReadyForItsOwnerOnceBothAreLaidOut() {
        // This is the one pattern that makes a domain ready; each later line flips one argument.
        assertTrue(DomainRules.ready(true, true, true, false, false));
        assertFalse(DomainRules.ready(false, true, true, false, false));
        assertFalse(DomainRules.ready(true, false, true, false, false));
        assertFalse(DomainRules.ready(true, true, false, false, false));
        assertFalse(DomainRules.ready(true, true, true, true, false));
        assertFalse(DomainRules.ready(true, true, true, false, true));
    }
}
