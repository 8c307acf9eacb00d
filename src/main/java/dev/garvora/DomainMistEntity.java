package dev.garvora;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Uses the type from GarvoRa.MIST and stores no data of its own.
 */
public final class DomainMistEntity extends BlockEntity {
	public DomainMistEntity(BlockPos pos, BlockState state) {
		super(GarvoRa.MIST.get(), pos, state);
	}
}
