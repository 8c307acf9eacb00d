// Stand-in for Minecraft's MutableComponent: literal text.
package net.minecraft.network.chat;

public record MutableComponent(String getString) implements Component {
    @Override public String toString() { return getString; }
}
