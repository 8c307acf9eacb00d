// Stand-in for Minecraft's Blocks: the vanilla blocks the mod copies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block f_50080_ = new Block(BlockBehaviour.Properties.of().m_60913_(50.0F, 1200.0F));
    private Blocks() {}
}
