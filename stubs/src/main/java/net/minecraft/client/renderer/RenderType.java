// Stand-in for Minecraft's RenderType: a named vertex format and mode with its composite render state.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;

public class RenderType extends RenderStateShard {
    public final VertexFormat format;
    public final VertexFormat.Mode mode;
    private CompositeState state;

    /**
     * bufferSize, affectsCrumbling and sortOnUpload are ignored here, while Minecraft's RenderType
     * keeps them.
     */
    protected RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                         boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, setup, clear);
        this.format = format;
        this.mode = mode;
    }
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        RenderType type = new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, null, null);
        type.state = state;
        return type;
    }
    @Override public String toString() { return name + " " + state.shards; }

    public static final class CompositeState {
        private final List<RenderStateShard> shards = new ArrayList<>();

        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        public static final class CompositeStateBuilder {
            private final CompositeState state = new CompositeState();

            private CompositeStateBuilder add(RenderStateShard shard) { state.shards.add(shard); return this; }
            public CompositeStateBuilder m_173292_(ShaderStateShard s) { return add(s); }
            public CompositeStateBuilder m_173290_(EmptyTextureStateShard s) { return add(s); }
            public CompositeStateBuilder m_110685_(TransparencyStateShard s) { return add(s); }
            public CompositeStateBuilder m_110661_(CullStateShard s) { return add(s); }
            public CompositeStateBuilder m_110687_(WriteMaskStateShard s) { return add(s); }
            public CompositeStateBuilder m_110663_(DepthTestStateShard s) { return add(s); }
            /**
             * The outline flag is ignored, unlike Minecraft, which records whether the type
             * affects outlines.
             */
            public CompositeState m_110691_(boolean outline) { return state; }
        }
    }
}
