// Stand-in for Forge's BuildCreativeModeTabContentsEvent: collects one tab's items.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tab;
    public final List<ItemLike> items = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab) { this.tab = tab; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tab; }
    /**
     * Keeps the ItemLike itself, while Forge records a stack with its tab visibility.
     */
    @Override public void m_246326_(ItemLike item) { items.add(item); }
}
