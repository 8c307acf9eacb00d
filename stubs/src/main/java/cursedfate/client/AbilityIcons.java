// Stand-in helper for Cursed Fate's menu and overlays: the local player's variables and one icon of the ability atlas.
package cursedfate.client;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;

public final class AbilityIcons {
    public static final ResourceLocation ATLAS = new ResourceLocation("cursedfate:textures/screens/abilities.png");

    public static CursedfateModVariables.PlayerVariables local() { return CursedfateModVariables.of(Minecraft.m_91087_().f_91074_); }
    /** The local player's loadout AbilityNum1..5 as ints (none without a player). */
    public static int[] loadout() {
        CursedfateModVariables.PlayerVariables v = local();
        return v == null ? new int[0] : new int[]{(int) v.AbilityNum1, (int) v.AbilityNum2, (int) v.AbilityNum3, (int) v.AbilityNum4, (int) v.AbilityNum5};
    }
    /** A 14x14 icon at u of the (14*301)x14 atlas. */
    public static void draw(GuiGraphics graphics, int x, int y, int u) { graphics.m_280163_(ATLAS, x, y, u, 0, 14, 14, 14 * 301, 14); }
    /** An overlay icon at (x, y) from the window's top left, (x < 0: from the right; y < 0: from the bottom); id 0 draws nothing. */
    public static void draw(RenderGuiEvent.Pre event, int x, int y, int id, int u) {
        if (id != 0) draw(event.getGuiGraphics(), x < 0 ? event.getWindow().m_85445_() + x : x, y < 0 ? event.getWindow().m_85446_() + y : y, u);
    }
}
