// Stand-in for Cursed Fate's MainAbilityOverlayType3Overlay: the HUD column of loadout icons on the right.
package cursedfate.client.screens;

import cursedfate.client.AbilityIcons;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class MainAbilityOverlayType3Overlay {
    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
        int[] ids = AbilityIcons.loadout();
        for (int i = 0; i < ids.length; i++) AbilityIcons.draw(event, -18, 75 + 18 * i, ids[i], Mth.m_14045_(ids[i] * 14, 0, 14 * 300));
    }
}
