// Stand-in for Minecraft's RegistryAccess: the server's data-driven registries by key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess {
    private final Map<ResourceLocation, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // An unknown key gets a new empty registry, where Minecraft throws.
        return (Registry<E>) registries.computeIfAbsent(key.location(), k -> new Registry<>());
    }
}
