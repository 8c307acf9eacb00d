/*
 * Boots the mod jar and checks the boot log for its registrations, the network channel with its
 * two messages, event subscribers on their buses, and the applied mixins.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadIT {
    @Test
    void theLauncherLoadsTheModWithItsRegistriesChannelSubscribersAndMixins() throws Exception {
        String boot = new Game().launcher.boot();
        for (String line : new String[] {"constructed mod garvora", "registered entity_type garvora:energy_blast",
                "registered item garvora:cursed_discharge_scroll", "creative tab minecraft:combat: garvora:cursed_discharge_scroll",
                "registered block garvora:banquet_floor light 3", "registered block garvora:banquet_wall light 7",
                "registered block_entity_type garvora:domain_mist", "channel garvora:network version 2 messages [0 Motion, 1 Scene]",
                "subscriber dev.garvora.Events on FORGE bus", "subscriber dev.garvora.AbilityRouting on FORGE bus",
                "subscriber dev.garvora.Cinematic on FORGE bus", "subscriber dev.garvora.client.Client on MOD bus",
                "subscriber dev.garvora.client.CyanIcons on MOD bus", "subscriber dev.garvora.client.CinematicView on FORGE bus"})
            assertTrue(boot.contains(line), line + "\n" + boot);
        // The scroll is listed only in the combat creative tab.
        assertTrue(!boot.contains("creative tab minecraft:tools_and_utilities: garvora"), boot);
        // Each applied-mixin line carries the class name as its third space-separated word, and
        // ten distinct classes must appear.
        assertEquals(10, boot.lines().filter(l -> l.startsWith("mixin applied: dev.garvora.mixin.")).map(l -> l.split(" ")[2]).distinct().count(), boot);
    }
}
