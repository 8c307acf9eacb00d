/*
 * Keeps a static map from player UUID to an in-progress domain record and drives that domain's
 * lifecycle against the cursedfate domain entities. open writes the domain settings into the
 * player's persistent data, runs the expansion procedures and registers the record. tick re-checks
 * validity, resolves the domain entity through anchor and records when it first becomes ready. On
 * every tenth elapsed tick it spawns domain attackers at eligible targets. close either hands an
 * owned clashing domain to another clasher or tears an owned domain down, then drops the record
 * and discards the player's attackers; clear empties the shared map.
 */
package dev.garvora;

import cursedfate.entity.DomainClashingEntityEntity;
import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.DomainSlowAreaProcedure;
import cursedfate.procedures.RemoveDomainNewProcedure;
import cursedfate.procedures.RemoveDomainRestProcedure;
import cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure;
import cursedfate.procedures.StartDomainExpansionProcedure;
import cursedfate.procedures.StopDomainMusicProcedure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** Owns open domain state per player and its effects. */
public final class DischargeDomain {
	/**
	 * An entry exists only between open and close (or clear), and active reports exactly that.
	 */
	private static final Map<UUID, Domain> DOMAINS = new HashMap<>();

	/**
	 * Per-player record created in open: level and start fix the timing base, while activeSince,
	 * anchor, shown and sequence change as tick runs.
	 */
	private static final class Domain {
		final ServerLevel level;
		/**
		 * Game time at open; tick measures elapsed from here for the 600-tick opening limit, the
		 * 100-tick anchor grace period and the 10-tick attack cadence.
		 */
		final long start;
		// Zero is a valid world game time, so use a distinct sentinel for an unopened domain.
		long activeSince = -1;
		/**
		 * UUID of the last resolved domain entity, kept so anchor can look it up directly before
		 * falling back to an area search.
		 */
		UUID anchor;
		/**
		 * Whether the ready effects have played; tick resets it while clashing or not ready, so
		 * the effects replay when the domain becomes ready again.
		 */
		boolean shown;
		/**
		 * Grows by one per spawned attacker; it picks targets round-robin and is also passed to
		 * spawnDomain.
		 */
		int sequence;

		Domain(ServerPlayer player) {
			this.level = player.serverLevel();
			this.start = player.level().getGameTime();
		}
	}

	public static boolean active(ServerPlayer player) {
		return DOMAINS.containsKey(player.getUUID());
	}

	/**
	 * The completed-domain check runs first, so a player blocked by both gets only the first
	 * message.
	 */
	public static boolean canOpen(ServerPlayer player) {
		if (DomainInterop.blocksExpansion(player.level(), player.getX(), player.getY(), player.getZ(), player)) {
			FateBridge.tell(player, "You cannot expand inside a completed domain.");
			return false;
		}
		if (ReturnPlayerNearAOpenedDomainProcedure.execute(player.level(), player.getX(), player.getY(), player.getZ())) {
			FateBridge.tell(player, "You cannot clash with an open domain.");
			return false;
		}
		return true;
	}

	/**
	 * The record is put in the map before anchor is called, because anchor returns null without an
	 * entry; if the expansion entity cannot be found yet, tick keeps retrying anchor.
	 */
	public static void open(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		data.putString("DomainID", DomainInterop.ID);
		data.putString("DomainMusic", "minecraft:music.end");
		data.putString("DomainFloor", "garvora:banquet_floor");
		data.putString("DomainWall", "garvora:banquet_wall");
		data.putDouble("DomainCECost", 18);

		DomainSlowAreaProcedure.execute(player.level(), player.getX(), player.getY(), player.getZ());
		StartDomainExpansionProcedure.execute(player.level(), player.getX(), player.getY(), player.getZ(), player);
		SoundDesign.domainVoice(player);
		DOMAINS.put(player.getUUID(), new Domain(player));
		// close removes this flag even when no record exists.
		data.putBoolean("ced_domain", true);
		anchor(player);
	}

	/**
	 * Returns the stored entity if it is still alive in the record's level. Otherwise it searches
	 * 100 blocks around the player for a live domain entity the player owns. When both the player
	 * and the entity carry DomainClashing, it also accepts an entity that Rules.inside allows by
	 * squared distance. The nearest match is taken and its UUID stored. On a miss the old UUID
	 * stays, and it fails the alive check next time.
	 */
	public static DomainExpansionEntityEntity anchor(ServerPlayer player) {
		Domain domain = DOMAINS.get(player.getUUID());
		if (domain == null)
			return null;
		if (domain.anchor != null && domain.level.getEntity(domain.anchor) instanceof DomainExpansionEntityEntity e && e.isAlive())
			return e;
		DomainExpansionEntityEntity found = domain.level
				.getEntitiesOfClass(DomainExpansionEntityEntity.class, player.getBoundingBox().inflate(100),
						e -> e.isAlive() && (DomainInterop.ownedBy(e, player) || player.getPersistentData().getBoolean("DomainClashing")
								&& e.getPersistentData().getBoolean("DomainClashing") && Rules.inside(player.distanceToSqr(e))))
				.stream().min(Comparator.comparingDouble(player::distanceToSqr)).orElse(null);
		if (found != null)
			domain.anchor = found.getUUID();
		return found;
	}

	/**
	 * A target qualifies only when the player's anchor is ready for them, the target is an enemy,
	 * lies inside the domain by squared distance and is not protected. anchor runs once per
	 * candidate in tick's filter.
	 */
	public static boolean attackAllowed(ServerPlayer player, LivingEntity target) {
		DomainExpansionEntityEntity domain = anchor(player);
		return domain != null && DomainInterop.ready(domain, player) && FateBridge.enemy(player, target) && Rules.inside(target.distanceToSqr(domain))
				&& !FateBridge.protectedFromDomain(target);
	}

	public static void tick(ServerPlayer player) {
		Domain domain = DOMAINS.get(player.getUUID());
		if (domain == null)
			return;
		long elapsed = domain.level.getGameTime() - domain.start;
		CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
		// Any failed check closes the domain. Before it becomes ready, the opening may last 600
		// ticks from start (560 + 40). Once ready, it may last DOMAIN_TICKS (700) from activeSince.
		boolean valid = player.isAlive() && player.level() == domain.level && FateBridge.equipped(player)
				&& (domain.activeSince < 0 || domain.level.getGameTime() - domain.activeSince <= Rules.DOMAIN_TICKS)
				&& (domain.activeSince >= 0 || elapsed <= 560 + 40) && vars != null && !(vars.CursedEnegry <= 0);
		if (!valid) {
			close(player);
			return;
		}

		// Without an anchor the domain gets 100 ticks (5 * 20) from start for the entity to appear
		// before it closes.
		DomainExpansionEntityEntity ground = anchor(player);
		if (ground == null) {
			if (elapsed > 5 * 20)
				close(player);
			return;
		}
		// During a clash nothing is attacked, and shown resets so the ready effects replay after
		// the clash.
		if (ground.getPersistentData().getBoolean("DomainClashing")) {
			domain.shown = false;
			return;
		}
		// Ownership can move to another clasher when that clasher's close runs; this player's
		// domain then closes.
		if (!ground.getPersistentData().getString("CurrentDomainOwner").equals(player.getStringUUID())) {
			close(player);
			return;
		}
		if (!DomainInterop.ready(ground, player)) {
			domain.shown = false;
			return;
		}
		// Set once, on the first ready tick, which starts the DOMAIN_TICKS limit checked in valid.
		if (domain.activeSince < 0)
			domain.activeSince = domain.level.getGameTime();
		if (!domain.shown) {
			domain.shown = true;
			SoundDesign.domainReady(player);
			Abilities.burst(domain.level, ground.position().add(0, 1, 0));
			AbilitySounds.play(domain.level, ground.position(), AbilitySounds.release(6, 0));
		}

		// Attacks fire only when elapsed is a multiple of 10: elapsed 30 fires, 31 does not.
		if (elapsed % 10 != 0)
			return;
		List<LivingEntity> targets = domain.level.getEntitiesOfClass(LivingEntity.class, ground.getBoundingBox().inflate(Rules.DOMAIN_RADIUS),
				target -> attackAllowed(player, target));
		// Sorting by UUID gives a stable order, so the same sequence value maps to the same target
		// while the set is unchanged.
		targets.sort(Comparator.comparing(Entity::getUUID));
		// The number spawned this round comes from Rules.domainRoom, given the count of this
		// player's live attackers.
		int limit = Rules.domainRoom(liveAttackers(player).size());
		for (int i = 0; i < limit && !targets.isEmpty(); i++) {
			// Example with 3 targets and sequence 7: indexes 1, 2, 0 are hit for a limit of 3, and
			// sequence ends at 10; floorMod keeps the index non-negative even after the int wraps.
			BlastEntity.spawnDomain(player, targets.get(Math.floorMod(domain.sequence, targets.size())), ground.position(), domain.sequence++);
		}
	}

	/**
	 * Scans every entity in the player's current level, not only nearby ones.
	 */
	public static List<BlastEntity> liveAttackers(ServerPlayer player) {
		List<BlastEntity> attackers = new ArrayList<>();
		for (Entity entity : player.serverLevel().getAllEntities())
			if (entity instanceof BlastEntity blast && blast.isAlive() && blast.isDomainAttacker() && player.getUUID().equals(blast.ownerId()))
				attackers.add(blast);
		return attackers;
	}

	/**
	 * Without a record, only the ced_domain flag is cleared. With one, anchor is resolved before
	 * the record is removed, because anchor needs the entry.
	 */
	public static void close(ServerPlayer player) {
		Domain domain = DOMAINS.get(player.getUUID());
		if (domain == null) {
			player.getPersistentData().remove("ced_domain");
			return;
		}

		SoundDesign.domainClose(player);
		DomainExpansionEntityEntity ground = anchor(player);
		if (ground != null && ground.getPersistentData().getBoolean("DomainClashing")) {
			// Leave the clash; an owned domain passes to the strongest remaining clasher or is force-stopped.
			player.getPersistentData().putBoolean("DomainClashing", false);
			player.getPersistentData().putBoolean("DomainLayedOut", false);
			player.getPersistentData().putBoolean("DomainOpening", false);
			player.getPersistentData().putDouble("DomainDamage", -1);
			// Only the owner hands the domain on: to the living clasher within DOMAIN_RADIUS with
			// the highest DomainDamage, leaving out domain and clash entities. If there is none,
			// the entity is marked forcestopdomain.
			if (DomainInterop.ownedBy(ground, player)) {
				LivingEntity strongest = domain.level.getEntitiesOfClass(LivingEntity.class, ground.getBoundingBox().inflate(Rules.DOMAIN_RADIUS),
						other -> other != player && other.isAlive() && other.getPersistentData().getBoolean("DomainClashing")
								&& !(other instanceof DomainExpansionEntityEntity) && !(other instanceof DomainClashingEntityEntity))
						.stream().max(Comparator.comparingDouble(other -> other.getPersistentData().getDouble("DomainDamage"))).orElse(null);
				if (strongest != null)
					ground.getPersistentData().putString("CurrentDomainOwner", strongest.getStringUUID());
				else
					ground.getPersistentData().putBoolean("forcestopdomain", true);
			}
		} else if (ground != null && DomainInterop.ownedBy(ground, player)) {
			// An owned, non-clashing domain is torn down by the cursedfate removal and music
			// procedures before the entity is discarded.
			RemoveDomainNewProcedure.execute(domain.level, player, ground.getX(), ground.getY(), ground.getZ());
			RemoveDomainRestProcedure.execute(domain.level, player, ground.getX(), ground.getY(), ground.getZ());
			StopDomainMusicProcedure.execute(domain.level, ground.getX(), ground.getY(), ground.getZ(), ground);
			ground.discard();
			player.getPersistentData().putBoolean("DomainOpening", false);
			player.getPersistentData().putBoolean("DomainLayedOut", false);
			// Burnout is applied for 300 ticks at amplifier 0 only if the effect is registered.
			MobEffect burnout = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", "burnout"));
			if (burnout != null)
				player.addEffect(new MobEffectInstance(burnout, 300, 0, false, false));
		}

		DOMAINS.remove(player.getUUID());
		player.getPersistentData().remove("ced_domain");
		player.getPersistentData().putBoolean("DomainOpening", false);
		// Scans the record's stored level, which can differ from the player's current level, and
		// has no alive check.
		List<BlastEntity> attackers = new ArrayList<>();
		for (Entity entity : domain.level.getAllEntities())
			if (entity instanceof BlastEntity blast && player.getUUID().equals(blast.ownerId()) && blast.isDomainAttacker())
				attackers.add(blast);
		attackers.forEach(Entity::discard);
		FateBridge.restoreCooldownDisplay(player, 6);
	}

	/**
	 * Drops every record without teardown; entity flags and persistent data stay as they are.
	 */
	public static void clear() {
		DOMAINS.clear();
	}
}
