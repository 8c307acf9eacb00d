// Stand-in for Minecraft's Registry: ids mapped to values, handing out holders.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        T value = entries.get(key.location());
        if (value == null) throw new IllegalStateException("Missing key in " + key.registry() + ": " + key.location());
        return new Holder.Reference<>(key, value);
    }
}
