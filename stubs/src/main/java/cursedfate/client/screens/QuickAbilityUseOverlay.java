// Stand-in for Cursed Fate's QuickAbilityUseOverlay: the icon of the ability about to be cast.
package cursedfate.client.screens;

import cursedfate.client.AbilityIcons;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class QuickAbilityUseOverlay {
    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
        int id = AbilityIcons.local() == null ? 0 : (int) AbilityIcons.local().AbilityToCast;
        AbilityIcons.draw(event, 224, 113, id, Mth.m_14045_(id * 14, 0, 14 * 300));
    }
}
