/*
 * Reads the cursedfate domain entities' persistent data, namely the owner UUID string and the
 * DomainLayedOut, DomainClashing and forcestopdomain flags. It passes them to the pure checks in
 * DomainRules. ID is the DomainID value that marks a player's domain as this kind.
 */
package dev.garvora;

import cursedfate.entity.DomainExpansionEntityEntity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Queries against the existing domain entities. */
public final class DomainInterop {
	public static final String ID = "granite_banquet";

	private DomainInterop() {
	}

	public static boolean ownedBy(Entity domain, Entity player) {
		return domain.getPersistentData().getString("CurrentDomainOwner").equals(player.getStringUUID());
	}

	/**
	 * True when the recorded owner is loaded in this server level and has DomainID equal to ID. A
	 * malformed owner string makes UUID.fromString throw, which yields false, as does a
	 * client-side level.
	 */
	public static boolean dischargeDomain(DomainExpansionEntityEntity domain) {
		if (!(domain.level() instanceof ServerLevel level))
			return false;
		try {
			Entity owner = level.getEntity(UUID.fromString(domain.getPersistentData().getString("CurrentDomainOwner")));
			return owner != null && ID.equals(owner.getPersistentData().getString("DomainID"));
		} catch (IllegalArgumentException exception) {
			return false;
		}
	}

	/**
	 * Checks only live domain entities within 28 blocks of the point, on the server side; one
	 * blocking domain is enough.
	 */
	public static boolean blocksExpansion(LevelAccessor world, double x, double y, double z, Entity player) {
		if (world.isClientSide())
			return false;
		Vec3 point = new Vec3(x, y, z);
		for (DomainExpansionEntityEntity domain : world.getEntitiesOfClass(DomainExpansionEntityEntity.class,
				new AABB(point, point).inflate(28), Entity::isAlive)) {
			CompoundTag data = domain.getPersistentData();
			if (DomainRules.blocksExpansion(Rules.inside(domain.distanceToSqr(point)),
					player != null && ownedBy(domain, player), dischargeDomain(domain) || player != null && FateBridge.equipped(player),
					data.getBoolean("DomainLayedOut"), data.getBoolean("DomainClashing"), data.getBoolean("forcestopdomain")))
				return true;
		}
		return false;
	}

	/**
	 * Combines ownership with the player's own DomainLayedOut flag and the entity's laid-out,
	 * clash and stop flags.
	 */
	public static boolean ready(Entity domain, Entity player) {
		CompoundTag data = domain.getPersistentData();
		return DomainRules.ready(ownedBy(domain, player), player.getPersistentData().getBoolean("DomainLayedOut"),
				data.getBoolean("DomainLayedOut"), data.getBoolean("DomainClashing"), data.getBoolean("forcestopdomain"));
	}
}
