// Stand-in for Minecraft's BlockGetter: clipping a segment against solid blocks.
package net.minecraft.world.level;

import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter {
    BlockHitResult m_45547_(ClipContext context);
}
