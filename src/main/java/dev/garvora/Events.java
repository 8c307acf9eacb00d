/*
 * Forge event handlers that tie the technique to the player lifecycle. The end-phase player tick
 * refreshes the menu, dispatches queued casts and runs per-tick abilities, while login rolls the
 * technique once per player. Clone carries the PlayerPersisted compound to the new player entity.
 * Logout, death and dimension travel run cleanup, and server stop clears ability state. An
 * operator command equips the technique on the caller or on a named player.
 */
package dev.garvora;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GarvoRa.ID)
public final class Events {
	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))
			return;
		var v = FateBridge.vars(player);
		if (v == null)
			return;
		if (FateBridge.equipped(player)) {
			// The menu is resent while it is open or when the stored ced_menu_mastery differs from
			// the truncated InnateMastery.
			if (v.InnateMenuOpened || player.getPersistentData().getInt("ced_menu_mastery") != (int) v.InnateMastery)
				FateBridge.menu(player);
			int selected = (int) v.AbilityToCast;
			// Only ids in FIRST_ID..LAST_ID are handled; they are rebased by AbilityRouting.BASE,
			// and other values are left untouched.
			if (selected >= Rules.FIRST_ID && selected <= Rules.LAST_ID) {
				// Clear the request before casting so it fires once.
				v.AbilityToCast = 0;
				Abilities.cast(player, selected - AbilityRouting.BASE);
			}
			// Marks that the technique was active, so the else branch runs cleanup once after
			// removal and then clears the mark.
			player.getPersistentData().putBoolean("ced_equipped", true);
			Abilities.tick(player);
		} else if (player.getPersistentData().getBoolean("ced_equipped")) {
			// The technique was removed, so clear its state.
			Abilities.cleanup(player);
			player.getPersistentData().remove("ced_equipped");
		}
	}

	/**
	 * HIGHEST priority makes the roll and equip happen before the LOWEST-priority login handler
	 * sends the menu.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void randomTechnique(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		var v = FateBridge.vars(player);
		if (v == null)
			return;
		var persisted = player.getPersistentData().getCompound("PlayerPersisted");
		// Read before being set, so only the first login passes rolled=false to Rules.firstRoll;
		// clone copies the flag across respawns.
		boolean rolled = persisted.getBoolean("ced_rolled");
		persisted.putBoolean("ced_rolled", true);
		// Put back because getCompound returns a new, detached tag when the key is absent.
		player.getPersistentData().put("PlayerPersisted", persisted);
		if (Rules.firstRoll(v.Technique, rolled, player.getRandom().nextInt(14)))
			FateBridge.equip(player);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player && FateBridge.equipped(player))
			FateBridge.menu(player);
	}

	@SubscribeEvent
	public static void clone(PlayerEvent.Clone event) {
		// Only PlayerPersisted is carried over, as a deep copy, so the old and new players do not
		// share the tag.
		var oldData = event.getOriginal().getPersistentData();
		if (oldData.contains("PlayerPersisted"))
			event.getEntity().getPersistentData().put("PlayerPersisted", oldData.getCompound("PlayerPersisted").copy());
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			Abilities.cleanup(player);
	}

	@SubscribeEvent
	public static void death(LivingDeathEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			Abilities.cleanup(player);
	}

	/**
	 * Cleanup runs only when the travel has not been cancelled by an earlier handler.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void travel(EntityTravelToDimensionEvent event) {
		if (!event.isCanceled() && event.getEntity() instanceof ServerPlayer player)
			Abilities.cleanup(player);
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		Abilities.clear();
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void commands(RegisterCommandsEvent event) {
		// Gated on permission level 2. The first lambda equips the executing player and throws a
		// command error for a non-player source. The argument node equips the named player, and
		// both return 1.
		TechniqueCommandTree.register(event.getDispatcher(), source -> source.hasPermission(2),
				context -> {
					FateBridge.equip(context.getSource().getPlayerOrException());
					return 1;
				},
				Commands.argument("player", EntityArgument.player()).executes(context -> {
					FateBridge.equip(EntityArgument.getPlayer(context, "player"));
					return 1;
				}));
	}
}
