/*
 * Keeps Discharge ability ids apart from Cursed Fate's own and turns a chosen id into a cast. On
 * each server player tick start, at highest priority, migrate rewrites legacy ids 271–276 to
 * 10271–10276 once per player, then dispatch consumes AbilityToCast when it names slots 1–6.
 * Migration runs first, so a pending legacy id is moved before dispatch reads it.
 */
package dev.garvora;

import cursedfate.network.CursedfateModVariables;

import java.lang.reflect.Field;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Routes Discharge onto bindings disjoint from Cursed Fate and preserves legacy bindings once. */
@Mod.EventBusSubscriber(modid = GarvoRa.ID)
public final class AbilityRouting {
  public static final int LEGACY_BASE = 270, BASE = 10270;

  public static int slot(double id) {
    // Only whole ids count: 10273 gives slot 3, but 10270 and 10273.5 give 0, meaning not ours.
    return id == Math.rint(id) && id > BASE && id <= BASE + 6 ? (int) id - BASE : 0;
  }

  public static double migrateId(double id) {
    // 273 becomes 10273; ids outside 271–276 pass through unchanged.
    return id == Math.rint(id) && id > LEGACY_BASE && id <= LEGACY_BASE + 6 ? id + 10_000 : id;
  }

  public static void migrate(ServerPlayer player) {
    if (!FateBridge.equipped(player) || player.getPersistentData().m_128471_("garvora_ids_v2")) return;
    CursedfateModVariables.PlayerVariables v = FateBridge.vars(player);
    for (int i = 1; i <= 22; i++) {
      try {
        // Binding fields AbilityNum1 to AbilityNum22 are reached by name, and any missing one
        // aborts with an exception.
        Field field = v.getClass().getField("AbilityNum" + i);
        field.setDouble(v, migrateId(field.getDouble(v)));
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cursed Fate binding ABI", e);
      }
    }
    v.AbilityToBind = migrateId(v.AbilityToBind);
    v.AbilityToCast = migrateId(v.AbilityToCast);
    // The flag is written only after every field is rewritten, so an exception leaves migration to
    // retry.
    player.getPersistentData().m_128379_("garvora_ids_v2", true);
    v.syncPlayerVariables(player);
  }

  public static void dispatch(ServerPlayer player) {
    if (!FateBridge.equipped(player)) return;
    CursedfateModVariables.PlayerVariables v = FateBridge.vars(player);
    int slot = slot(v.AbilityToCast);
    if (slot == 0) return;
    // The request is cleared before casting, so it is consumed even when cast rejects it.
    v.AbilityToCast = 0;
    Abilities.cast(player, slot);
    v.syncPlayerVariables(player);
  }

  @SubscribeEvent(priority = EventPriority.HIGHEST)
  public static void start(TickEvent.PlayerTickEvent event) {
    if (event.phase != TickEvent.Phase.START || !(event.player instanceof ServerPlayer player)) return;
    migrate(player);
    dispatch(player);
  }
}
