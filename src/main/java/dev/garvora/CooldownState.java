/*
 * Keeps cooldowns in a player's persistent NBT as the game tick when each slot, 1 to 6, becomes
 * usable. Casting inside a domain skips cooldowns.
 */
package dev.garvora;

import net.minecraft.nbt.CompoundTag;

public final class CooldownState {
    public static boolean ready(CompoundTag persistent, int slot, long tick, boolean inDomain) {
        // A missing key reads as 0, so an unused slot is ready. Example: start at tick 1000 with
        // 200 stores 1200.
        return Rules.valid(slot) && (inDomain || tick >= persistent.m_128454_("ced_cd_" + slot));
    }

    public static void start(CompoundTag persistent, int slot, long tick, int cooldown, boolean inDomain) {
        if (!Rules.valid(slot)) return;
        if (inDomain) persistent.m_128473_("ced_cd_" + slot);
        else persistent.m_128356_("ced_cd_" + slot, tick + cooldown);
    }

    public static void reset(CompoundTag persistent) {
        for (int slot = 1; slot <= 6; slot++) persistent.m_128473_("ced_cd_" + slot);
    }

    private CooldownState() {
    }
}
