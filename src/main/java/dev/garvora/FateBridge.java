/*
 * Connects the technique to the cursedfate mod's per-player capability data, reading and writing
 * it and syncing it back after each change; many of its fields are reached by name through
 * reflection. equip resets keybinds, cooldowns and mastery, sets the technique name, then calls
 * menu to rebuild the six menu slots and prune the 22 bound ability slots by mastery. Cooldowns
 * are kept twice: CooldownState holds world-time deadlines in the player's persistent data, while
 * cooldown and restoreCooldownDisplay fill per-slot display fields in seconds. The remaining
 * helpers gate casting (disabled, pay, ready), scale damage, and decide who counts as an enemy or
 * is shielded from a domain.
 */
package dev.garvora;

import cursedfate.entity.DomainClashingEntityEntity;
import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.ResetAllKeybindsProcedure;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public final class FateBridge {
	public static final String NAME = "Cursed Energy Discharge";

	/**
	 * Returns null when the entity lacks the capability, and every caller in this class checks for
	 * null before using the result.
	 */
	public static CursedfateModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
	}

	public static boolean equipped(Entity entity) {
		CursedfateModVariables.PlayerVariables state = vars(entity);
		return state != null && NAME.equals(state.Technique);
	}

	/**
	 * Writes a public field by name, so a missing field surfaces as IllegalStateException rather
	 * than being skipped; callers pass doubles such as 0D for the numeric slot fields and Strings
	 * for descriptions, matching the field types.
	 */
	public static void set(Object target, String field, Object value) {
		try {
			target.getClass().getField(field).set(target, value);
		} catch (ReflectiveOperationException failure) {
			throw new IllegalStateException("Cursed Fate 1.0.39 ABI: " + field, failure);
		}
	}

	public static void equip(ServerPlayer player) {
		// Abilities.cleanup runs only when the technique is already held, and before any state
		// below is reset.
		if (equipped(player))
			Abilities.cleanup(player);
		CursedfateModVariables.PlayerVariables state = vars(player);
		if (state == null)
			return;
		ResetAllKeybindsProcedure.execute(player);
		resetCooldowns(player);
		// Mastery drops to 0, so once menu runs only slot 1 (required mastery 0) is unlocked.
		state.InnateMastery = 0;
		state.InnateMasteryXp = 0;
		state.Technique = NAME;
		state.PresetSwich = false;
		state.AbilityToCast = 0;
		// Must come after Technique and InnateMastery are set, because menu reads InnateMastery to
		// decide which slots unlock.
		menu(player);
		state.syncPlayerVariables(player);
	}

	public static void menu(ServerPlayer player) {
		CursedfateModVariables.PlayerVariables state = vars(player);
		if (state == null)
			return;
		AbilityRouting.migrate(player);
		// Unlocked menu slots get id BASE + slot, and locked ones get 7 and a description naming
		// the mastery needed, e.g. slot 3 at mastery 20 reads "Recoil Discharge | Requires Mastery
		// 30". The chant/flow display is 3 only for unlocked slots other than 6, because
		// Rules.mode returns 0 for slot 6.
		for (int slot = 1; slot <= 6; slot++) {
			boolean unlocked = Rules.unlocked(slot, state.InnateMastery);
			set(state, "MenuAbilitySlotId" + slot, unlocked ? AbilityRouting.BASE + slot : 7D);
			set(state, "AbilityMenuDescribsion" + slot, Rules.NAMES[slot - 1]
					+ (unlocked ? "" : " | Requires Mastery " + Rules.mastery(slot)));
			set(state, "GuiAbilityFlowChant" + slot, unlocked && Rules.mode(slot, 3) != 0 ? 3D : 0D);
		}
		// Only ids between FIRST_ID and LAST_ID are touched, so abilities from other techniques
		// stay bound; ids whose slot is locked at the current mastery are cleared to 0.
		for (int slot = 1; slot <= 22; slot++) {
			try {
				// The stored double is truncated to int before the range test.
				int id = (int) state.getClass().getField("AbilityNum" + slot).getDouble(state);
				if (id >= Rules.FIRST_ID && id <= Rules.LAST_ID) {
					boolean unlocked = Rules.unlocked(id - AbilityRouting.BASE, state.InnateMastery);
					if (!unlocked)
						set(state, "AbilityNum" + slot, 0D);
					set(state, "AbilityChantFlow" + slot, unlocked && Rules.mode(id - AbilityRouting.BASE, 3) != 0 ? 3D : 0D);
				}
			} catch (ReflectiveOperationException failure) {
				throw new IllegalStateException(failure);
			}
		}
		// Records, in persistent data, the mastery this menu was last built for.
		player.getPersistentData().m_128405_("ced_menu_mastery", (int) state.InnateMastery);
		state.InnateMenuOpened = false;
		state.syncPlayerVariables(player);
	}

	public static boolean disabled(Player player) {
		// Casting is blocked if either of the first two player checks trips or any of the four
		// cursedfate effects is active; effects missing from the registry are skipped rather than
		// treated as blocking.
		if (!player.m_6084_() || player.m_5833_())
			return true;
		for (String id : new String[]{"ability_disable", "burnout", "stun", "domain_clash_mini_game"}) {
			MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", id));
			if (effect != null && player.m_21023_(effect))
				return true;
		}
		return false;
	}

	public static int mode(Player player) {
		CursedfateModVariables.PlayerVariables state = vars(player);
		// Flow sets bit 1 and Chant bit 2, so both on gives 3, the value Rules treats as the full
		// variant.
		return state == null ? 0 : (state.Flow ? 1 : 0) | (state.Chant ? 2 : 0);
	}

	public static boolean pay(ServerPlayer player, int cost) {
		CursedfateModVariables.PlayerVariables state = vars(player);
		if (state == null)
			return false;
		// A player for whom m_7500_ returns true skips both the energy check and the deduction.
		// Otherwise 250 energy against a cost of 300 fails with a message and leaves energy
		// untouched, while 300 succeeds and leaves 0.
		if (!player.m_7500_() && state.CursedEnegry < cost) {
			tell(player, "Requires " + cost + " cursed energy.");
			return false;
		}
		if (!player.m_7500_())
			state.CursedEnegry -= cost;
		state.syncPlayerVariables(player);
		return true;
	}

	/**
	 * Passes the current world time and the world-wide NoCooldown flag to CooldownState.
	 */
	public static boolean ready(ServerPlayer player, int id) {
		return CooldownState.ready(player.getPersistentData(), id, player.m_9236_().m_46467_(),
				CursedfateModVariables.MapVariables.get(player.m_9236_()).NoCooldown);
	}

	public static void cooldown(ServerPlayer player, int id) {
		// Rules.cooldown returns Integer.MAX_VALUE for ids outside 1 to 6.
		int ticks = Rules.cooldown(id);
		boolean noDelay = CursedfateModVariables.MapVariables.get(player.m_9236_()).NoCooldown;
		CooldownState.start(player.getPersistentData(), id, player.m_9236_().m_46467_(), ticks, noDelay);
		CursedfateModVariables.PlayerVariables state = vars(player);
		if (state == null)
			return;
		// Each bound slot holding this ability shows ticks / 20 seconds, so slot 4's 360 ticks
		// shows 18.0; slot 6 always shows 0.5, and NoCooldown shows 0.
		for (int slot = 1; slot <= 22; slot++) {
			try {
				if (state.getClass().getField("AbilityNum" + slot).getDouble(state) == AbilityRouting.BASE + id)
					set(state, "abilitycooldown" + slot, noDelay ? 0D : id == 6 ? 0.5D : ticks / 20D);
			} catch (ReflectiveOperationException failure) {
				throw new IllegalStateException(failure);
			}
		}
		state.syncPlayerVariables(player);
	}

	public static void resetCooldowns(ServerPlayer player) {
		// Stored deadlines are cleared and the pending cast cancelled in every case, but
		// AbilityToCast is zeroed only while the technique is equipped.
		CooldownState.reset(player.getPersistentData());
		Abilities.cancelCast(player);
		CursedfateModVariables.PlayerVariables state = vars(player);
		if (state != null && equipped(player)) {
			state.AbilityToCast = 0;
			state.syncPlayerVariables(player);
		}
	}

	public static float damage(Player player, float base) {
		CursedfateModVariables.PlayerVariables state = vars(player);
		// A missing capability counts as output 0.
		return Rules.scaledDamage(base, state == null ? 0 : state.Output,
				player.m_21133_(Attributes.f_22281_),
				CursedfateModVariables.MapVariables.get(player.m_9236_()).DamageMultiplier);
	}

	public static DamageSource innate(LivingEntity actor) {
		// Builds a source of the cursedfate:innate damage type from the level's registry, credited
		// to actor.
		return new DamageSource(actor.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
				.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("cursedfate", "innate"))),
				actor);
	}

	public static boolean enemy(Player actor, LivingEntity target) {
		// Each exclusion returns false early: the actor itself, targets failing m_6084_ or
		// m_7307_, armor stands, domain entities, mobs tagged cursedfate:abilitymob and the
		// actor's own pets.
		if (target == actor || !target.m_6084_() || target.m_7307_(actor) || target instanceof ArmorStand)
			return false;
		if (target instanceof DomainExpansionEntityEntity || target instanceof DomainClashingEntityEntity
				|| target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
						new ResourceLocation("cursedfate", "abilitymob"))))
			return false;
		if (target instanceof TamableAnimal pet && actor.m_20148_().equals(pet.m_21805_()))
			return false;
		// ShadowEntity is matched by class name and probed reflectively, so this compiles without
		// that class. A shadow owned by the actor is spared unless ritual() reports true, and any
		// reflection failure falls through to the checks below.
		if (target.getClass().getName().equals("dev.tenshadows.ShadowEntity")) {
			try {
				if (Boolean.TRUE.equals(target.getClass().getMethod("ownedBy", Entity.class).invoke(target, actor))
						&& !Boolean.TRUE.equals(target.getClass().getMethod("ritual").invoke(target)))
					return false;
			} catch (ReflectiveOperationException ignored) {
			}
		}
		// Non-player targets that reach here are enemies; a Player must also fail m_7500_ and
		// m_5833_ and pass actor.m_7099_.
		return !(target instanceof Player other) || (!other.m_7500_() && !other.m_5833_() && actor.m_7099_(other));
	}

	public static boolean protectedFromDomain(LivingEntity target) {
		for (String id : new String[]{"simple_domain", "domain_amplification"}) {
			MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", id));
			if (effect != null && target.m_21023_(effect))
				return true;
		}
		// Either cursedfate effect, when registered and active, or the DomainClashing flag shields
		// the target.
		return target.getPersistentData().m_128471_("DomainClashing");
	}

	public static void restoreCooldownDisplay(ServerPlayer player, int id) {
		CursedfateModVariables.PlayerVariables state = vars(player);
		if (state == null)
			return;
		// Seconds left are the stored ced_cd_<id> deadline minus world time, clamped at 0, so a
		// deadline 90 ticks ahead shows 4.5; unlike cooldown, slot 6 is not fixed at 0.5 here.
		double seconds = CursedfateModVariables.MapVariables.get(player.m_9236_()).NoCooldown ? 0 : Math.max(0L,
				player.getPersistentData().m_128454_("ced_cd_" + id) - player.m_9236_().m_46467_()) / 20D;
		for (int slot = 1; slot <= 22; slot++) {
			try {
				if (state.getClass().getField("AbilityNum" + slot).getDouble(state) == AbilityRouting.BASE + id)
					set(state, "abilitycooldown" + slot, seconds);
			} catch (ReflectiveOperationException failure) {
				throw new IllegalStateException(failure);
			}
		}
		state.syncPlayerVariables(player);
	}

	public static void tell(ServerPlayer player, String message) {
		player.m_5661_(Component.m_237113_(message), true);
	}
}
