// Stand-in for Forge's NetworkRegistry: named channels with their protocol version checks.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        String v = version.get();
        // Forge tests these against the remote version on connecting, while here only the
        // channel's own version is tested.
        if (!clientAccepts.test(v) || !serverAccepts.test(v)) throw new IllegalStateException("Channel " + name + " rejects its own version " + v);
        SimpleChannel channel = new SimpleChannel(name, v);
        CHANNELS.put(name, channel);
        return channel;
    }
    private NetworkRegistry() {}
}
