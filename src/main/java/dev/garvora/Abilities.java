/*
 * Runs the server side of each ability from request to release. cast checks the request, spends
 * the cost, starts the cooldown, animation and charge sound, and then either opens the Discharge
 * domain at once (slot 6) or records a pending Cast keyed by the player's UUID. tick, called per
 * player, measures ticks since that record's start, draws windup effects, resolves the ability on
 * the tick where elapsed equals the windup, fires slot 4's follow-up shots, and drops the record
 * after Rules.castEnd. cancelCast, cleanup and clear tear that shared state down for one player or
 * for everyone.
 */
package dev.garvora;

import cursedfate.network.CursedfateModVariables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** Server-authoritative casting, windups, effects, and cleanup. */
public final class Abilities {
  /**
   * The mode is already resolved by Rules.mode, and start is the level's game time at cast. The
   * level is kept so tick can cancel after a dimension change, and the direction is normalized at
   * cast so slots 1–3 and 5 fire where the player looked when casting.
   */
  private record Cast(int slot, int mode, long start, ServerLevel level, Vec3 direction) {}
  /**
   * Holds at most one pending cast per player, shared across all levels; entries leave only
   * through cancelCast or clear.
   */
  private static final Map<UUID, Cast> CASTS = new HashMap<>();

  public static void cast(ServerPlayer player, int slot) {
    if (!Rules.valid(slot) || !FateBridge.equipped(player)) return;
    if (Cinematic.locked(player)) return;
    // Casting slot 6 while its domain is open closes it instead, before any cost or cooldown
    // check, so closing is free.
    if (slot == 6 && DischargeDomain.active(player)) {
      DischargeDomain.close(player);
      return;
    }
    CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
    // The containsKey check refuses a second cast until the previous one reaches castEnd or is
    // cancelled.
    if (vars == null || FateBridge.disabled(player) || CASTS.containsKey(player.m_20148_())) return;
    if (!Rules.unlocked(slot, vars.InnateMastery)) {
      FateBridge.tell(player, "Requires mastery " + Rules.mastery(slot) + ".");
      return;
    }
    if (slot == 6 && !DischargeDomain.canOpen(player)) return;
    if (!FateBridge.ready(player, slot)) return;

    // The mode (0 to 3) later picks the animation suffix, e.g. slot 3 in mode 2 animates as
    // "cast_3_chant".
    int mode = Rules.mode(slot, FateBridge.mode(player));
    LivingEntity cinematicTarget = null;
    // The target is acquired before paying, so a failed aim costs nothing.
    if (Rules.cinematic(slot, mode)) {
      cinematicTarget = Cinematic.acquire(player);
      if (cinematicTarget == null || player.m_20159_() || player.m_20160_()) {
        FateBridge.tell(player, "Aim at a visible enemy within 64 blocks for Maximum Output: Flow + Chant.");
        return;
      }
    }
    // The cooldown starts only after payment and, for cinematic casts, a successful
    // Cinematic.begin.
    if (!FateBridge.pay(player, Rules.cost(slot, mode))) return;
    if (cinematicTarget != null && !Cinematic.begin(player, cinematicTarget)) return;
    FateBridge.cooldown(player, slot);
    Network.animate(player, "cast_" + slot + new String[] {"", "_flow", "_chant", "_both"}[mode]);
    AbilitySounds.play(player.m_284548_(), origin(player), AbilitySounds.charge(slot));
    // Slot 6 has no windup: XP is granted now and no Cast is stored, so tick never resolves it.
    if (slot == 6) {
      DischargeDomain.open(player);
      gain(player);
      return;
    }
    CASTS.put(player.m_20148_(), new Cast(slot, mode, player.m_9236_().m_46467_(), player.m_284548_(), player.m_20154_().m_82541_()));
    if (slot == 5) BlastEntity.charge(player, Rules.windup(slot, mode));
  }

  public static Vec3 origin(LivingEntity entity) {
    // Slightly above eye level.
    return entity.m_146892_().m_82520_(0, 0.12, 0);
  }

  public static void tick(ServerPlayer player) {
    DischargeDomain.tick(player);
    Cast cast = CASTS.get(player.m_20148_());
    if (cast == null) return;
    // A cinematic cast is cancelled when its cinematic ends, any other cast when FateBridge
    // reports the player disabled.
    if (cast.level != player.m_9236_() || !FateBridge.equipped(player)
        || (Rules.cinematic(cast.slot, cast.mode)
            ? !Cinematic.active(player) : FateBridge.disabled(player))) {
      cancelCast(player);
      return;
    }
    int elapsed = (int) (player.m_9236_().m_46467_() - cast.start);
    int windup = Rules.windup(cast.slot, cast.mode);
    // Windup sparks appear every other tick, five per burst for slot 5 and two otherwise.
    if (elapsed < windup && elapsed % 2 == 0) {
      Vec3 c = origin(player);
      player.m_284548_().m_8767_(
          ParticleTypes.f_175830_, c.f_82479_, c.f_82480_, c.f_82481_, cast.slot == 5 ? 5 : 2, .12, .12, .12, 0);
    }
    if (cast.slot == 5 && elapsed < windup) {
      // Every fourth tick, six particles 60° apart turn 0.17 rad per tick while the radius shrinks
      // from 2.05 to 0.25; at windup 40 and elapsed 20, progress is 0.5 and the radius is 1.15.
      if (elapsed % 4 == 0) {
        double progress = elapsed / (double) windup;
        Vec3 c = origin(player);
        for (int i = 0; i < 6; i++) {
          double angle = elapsed * 0.17 + i * Math.PI / 3;
          double radius = 0.25 + 1.8 * (1 - progress);
          Vec3 p = c.m_82520_(Math.cos(angle) * radius, Math.sin(angle) * radius, 0.1);
          player.m_284548_().m_8767_(
              ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
        }
      }
      AbilitySounds.play(
          player.m_284548_(),
          origin(player),
          AbilitySounds.chargePulse(elapsed, windup));
    }
    // Release is matched by exact equality, so it happens once and depends on tick running every
    // game tick.
    if (elapsed == windup) {
      gain(player);
      if (Rules.cinematic(cast.slot, cast.mode)) {
        Cinematic.release(player, cast.mode);
      } else if (cast.slot == 3) {
        double r = 4.5 * Rules.radius(cast.mode);
        BlastEntity.ring(player, cast.mode, r);
        for (LivingEntity t : player.m_284548_().m_6443_(
            LivingEntity.class, player.m_20191_().m_82400_(r),
            e -> FateBridge.enemy(player, e) && player.m_20280_(e) <= r * r && player.m_142582_(e))) {
          if (t.m_6469_(FateBridge.innate(player), FateBridge.damage(
              player, (float) (Rules.damage(3) * Rules.strength(cast.mode))))) {
            // Knockback and the hit sound follow only when the damage call reports success.
            t.m_147240_(.9, player.m_20185_() - t.m_20185_(), player.m_20189_() - t.m_20189_());
            SoundDesign.hit(player, t.m_20191_().m_82399_(), false);
          }
        }
      } else if (cast.slot == 2) {
        // Slot 2 fires three shots, rotated −10°, 0° and +10° in yaw around the locked direction.
        for (float deg : new float[] {-10, 0, 10}) {
          float yaw = (float) Math.toRadians(deg);
          BlastEntity.fire(player, cast.slot, cast.mode, cast.direction.m_82524_(yaw));
        }
      } else BlastEntity.fire(player, cast.slot, cast.mode, cast.direction);
      AbilitySounds.play(
          player.m_284548_(),
          origin(player),
          AbilitySounds.release(cast.slot, 0));
    }
    // Slot 4 adds three shots 6, 12 and 18 ticks after release along the player's current look.
    // (elapsed − windup) / 6 gives shot indices 1 to 3, while the release itself used 0.
    if (cast.slot == 4 && (
        elapsed == windup + 6 || elapsed == windup + 12 || elapsed == windup + 18)) {
      BlastEntity.fire(player, 4, cast.mode, player.m_20154_().m_82541_());
      AbilitySounds.play(
          player.m_284548_(),
          origin(player),
          AbilitySounds.release(4, (elapsed - windup) / 6));
    }
    if (elapsed > Rules.castEnd(cast.slot, cast.mode)) cancelCast(player);
  }

  private static void gain(ServerPlayer player) {
    CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
    if (vars == null) return;
    // Each resolved cast adds 1 plus a random roll below 4, i.e. 1 to 4 XP.
    vars.InnateMasteryXp += 1 + player.m_217043_().m_188503_(4);
    vars.syncPlayerVariables(player);
  }

  public static void burst(ServerLevel level, Vec3 c) {
    level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_, c.f_82481_, 10, .25, .25, .25, .03);
    level.m_8767_(ParticleTypes.f_175830_, c.f_82479_, c.f_82480_, c.f_82481_, 12, .35, .35, .35, .05);
  }

  public static void cancelCast(ServerPlayer player) {
    Cinematic.cancel(player);
    BlastEntity.clearCharge(player);
    // The empty animation is sent only if a cast was pending, but cinematic and charge cleanup
    // always run.
    if (CASTS.remove(player.m_20148_()) != null) Network.animate(player, "");
  }

  public static void cleanup(ServerPlayer player) {
    cancelCast(player);
    DischargeDomain.close(player);
    for (ServerLevel level : player.f_8924_.m_129785_()) {
      // Owned blasts are gathered first and discarded afterwards, so the level's entity collection
      // is not changed while it is iterated.
      List<Entity> owned = new ArrayList<>();
      for (Entity entity : level.m_8583_()) {
        if (entity instanceof BlastEntity b && player.m_20148_().equals(b.ownerId())) owned.add(entity);
      }
      owned.forEach(Entity::m_146870_);
    }
  }

  public static void clear() {
    Cinematic.clear();
    CASTS.clear();
    DischargeDomain.clear();
  }
}
