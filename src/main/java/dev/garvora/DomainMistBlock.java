/*
 * Mist block that creates a DomainMistEntity at each position and uses the animated entity-block
 * render shape, so no block model is drawn and its look comes from the block entity's renderer.
 */
package dev.garvora;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Mist block rendered through its block entity. */
public final class DomainMistBlock extends Block implements EntityBlock {
	public DomainMistBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new DomainMistEntity(pos, state);
	}
}
