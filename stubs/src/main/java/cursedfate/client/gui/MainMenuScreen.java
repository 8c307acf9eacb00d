// Stand-in for Cursed Fate's innate menu: technique icon, the six menu ability icons and seven description lines.
package cursedfate.client.gui;

import cursedfate.client.AbilityIcons;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilityReturnDescrisionProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class MainMenuScreen extends AbstractContainerScreen {
    @Override
    protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
        Player player = Minecraft.m_91087_().f_91074_;
        CursedfateModVariables.PlayerVariables v = CursedfateModVariables.of(player);
        if (v == null) return;
        g.m_280163_(new ResourceLocation("cursedfate:textures/screens/customtechicon.png"), leftPos + 8, topPos + 8, 0, 0, 28, 28, 28, 28);
        double[] ids = {v.MenuAbilitySlotId1, v.MenuAbilitySlotId2, v.MenuAbilitySlotId3, v.MenuAbilitySlotId4, v.MenuAbilitySlotId5, v.MenuAbilitySlotId6};
        for (int slot = 0; slot < 6; slot++)
            AbilityIcons.draw(g, leftPos + 8 + 18 * slot, topPos + 44, Mth.m_14045_((int) ids[slot] * 14, 0, 14 * 300));
        for (int i = 1; i <= 7; i++)
            g.m_280056_(font, AbilityReturnDescrisionProcedure.execute(player, i), -149, -20 + 9 * (i - 1), 0xFFFFFF, false);
    }
}
