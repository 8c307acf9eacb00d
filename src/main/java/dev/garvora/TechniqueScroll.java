/*
 * An item that hands the technique to whoever right-clicks it: on the server it calls
 * FateBridge.equip, which resets mastery and keybinds. The tooltip warns of that reset.
 */
package dev.garvora;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class TechniqueScroll extends Item {
	public TechniqueScroll(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		if (player instanceof ServerPlayer server)
			FateBridge.equip(server);
		// The held stack is returned as is, so nothing here consumes the scroll.
		return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Right-click to obtain " + FateBridge.NAME + "."));
		tooltip.add(Component.m_237113_("Resets mastery. Equip moves in the innate menu."));
	}
}
