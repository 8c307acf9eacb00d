// Stand-in for Forge's PlayerInteractEvent and RightClickItem.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    public final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }

    /**
     * Unlike Forge, no cancellation result can be set.
     */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
    }
}
