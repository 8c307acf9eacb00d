/*
 * Unit checks of the two network messages: each writes itself to a FriendlyByteBuf and a
 * constructor reads it back, and a Motion name longer than 32 characters fails to encode.
 */
package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.Unpooled;
import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class NetworkTest {
    @Test
    void messagesReadBackWhatTheyWrite() {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        Network.Scene scene = new Network.Scene(UUID.randomUUID(), 4, 9, 129, 80);
        // Both messages go into one buffer and are read back in the order written, so each reader
        // must consume exactly what its writer wrote.
        scene.encode(buffer);
        new Network.Motion(4, "cinematic_target").encode(buffer);
        assertEquals(scene, new Network.Scene(buffer));
        assertEquals(new Network.Motion(4, "cinematic_target"), new Network.Motion(buffer));
    }

    @Test
    void animationNamesAreBoundedToThirtyTwoCharacters() {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        new Network.Motion(1, "x".repeat(32)).encode(buffer);
        assertEquals(32, new Network.Motion(buffer).name().length());
        // Thirty-three characters make the encode throw.
        assertThrows(RuntimeException.class, () -> new Network.Motion(1, "x".repeat(33)).encode(buffer));
    }
}
