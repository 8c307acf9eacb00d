// Stand-in for Forge's IForgeRegistry: registered values by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    public final String name;
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public IForgeRegistry(String name) { this.name = name; }
    /**
     * An unknown id gives null in this stub for every registry, unlike Forge, where a defaulted
     * registry such as items returns its default value instead.
     */
    public T getValue(ResourceLocation id) { return entries.get(id); }
    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id + " in " + name);
    }
}
