// Stand-in for Forge's SimpleChannel: each message is encoded to bytes and decoded before its handler runs on the connected client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import stubs.host.Log;

public class SimpleChannel {
    /** The player whose client is attached in this process; messages to that player reach its handlers. */
    public static UUID client;
    public final ResourceLocation name;
    public final String version;
    public final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version) { this.name = name; this.version = version; }
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(this, type, id, direction); }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        if (builder == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf bytes = new FriendlyByteBuf(Unpooled.buffer());
            builder.encoder.accept(message, bytes);
            Log.add("packet " + name + " #" + builder.id + " to " + player.name() + " (" + bytes.unwrap().readableBytes() + " bytes) " + message);
            // Only the attached client's copy is decoded and handled, while for other players the
            // bytes are just logged and dropped.
            if (player.m_20148_().equals(client)) {
                M decoded = builder.decoder.apply(bytes);
                // The handler runs at once on the sending thread inside send, not queued on the
                // client's main thread as in Forge.
                builder.consumer.accept(decoded, () -> new NetworkEvent.Context(builder.direction));
            }
        }
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        public final int id;
        final NetworkDirection direction;
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel; this.type = type; this.id = id; this.direction = direction;
        }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() {
            for (MessageBuilder<?> other : channel.messages.values())
                if (other.id == id) throw new IllegalStateException("Duplicate discriminator " + id + " on " + channel.name);
            channel.messages.put(type, this);
        }
    }
}
