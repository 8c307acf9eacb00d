// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.level.block.RenderShape;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    public static class Properties {
        public float destroyTime, explosionResistance;
        public boolean occlusion = true, lootTable = true;
        public ToIntFunction<BlockState> lightLevel = state -> 0;

        public static Properties of() { return new Properties(); }
        /**
         * Copies only these five fields, unlike Minecraft's copy, which also carries the rest of
         * the source block's properties, such as its sound and friction.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), from = block.properties;
            p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance;
            p.occlusion = from.occlusion; p.lootTable = from.lootTable; p.lightLevel = from.lightLevel;
            return p;
        }
        public Properties m_60955_() { occlusion = false; return this; }
        public Properties m_60913_(float destroy, float resistance) { destroyTime = destroy; explosionResistance = resistance; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightLevel = light; return this; }
        public Properties m_222994_() { lootTable = false; return this; }
    }
}
