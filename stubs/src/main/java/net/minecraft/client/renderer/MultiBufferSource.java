// Stand-in for Minecraft's MultiBufferSource: a buffer per render type; BufferSource counts what each received.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override public VertexConsumer m_6299_(RenderType type) {
            // Each render type keeps its own builder and nothing is ever drawn; in Minecraft,
            // types without a fixed buffer share one builder that is drawn when the type changes.
            return buffers.computeIfAbsent(type, t -> {
                BufferBuilder builder = new BufferBuilder();
                builder.m_166779_(t.mode, t.format);
                return builder;
            });
        }
    }
}
