// Stand-in for Minecraft's FriendlyByteBuf: netty bytes plus bounded UTF strings and UUIDs.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public ByteBuf unwrap() { return source; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public FriendlyByteBuf m_130072_(String text, int max) {
        if (text.length() > max) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + max + ")");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Writes the byte length as a four-byte int, where Minecraft writes a VarInt, so these
        // bytes don't match the real wire format.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }
    public String m_130136_(int max) {
        int length = source.readInt();
        if (length < 0 || length > max * 3) throw new IllegalStateException("The received encoded string buffer length is invalid: " + length);
        String text = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (text.length() > max) throw new IllegalStateException("The received string is longer than allowed (" + text.length() + " > " + max + ")");
        return text;
    }
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }
}
