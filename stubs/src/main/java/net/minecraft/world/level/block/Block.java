// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    public Block(Properties properties) { super(properties); }
    /**
     * A new state each call, equal by record; Minecraft returns one shared default state.
     */
    public BlockState defaultBlockState() { return new BlockState(this); }
}
