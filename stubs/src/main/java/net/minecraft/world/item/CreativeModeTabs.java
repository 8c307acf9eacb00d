// Stand-in for Minecraft's CreativeModeTabs: the vanilla tab keys.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    private static final ResourceLocation TABS = new ResourceLocation("creative_mode_tab");
    public static final ResourceKey<CreativeModeTab> f_256797_ = new ResourceKey<>(TABS, new ResourceLocation("combat"));
    public static final ResourceKey<CreativeModeTab> TOOLS = new ResourceKey<>(TABS, new ResourceLocation("tools_and_utilities"));
    private CreativeModeTabs() {}
}
