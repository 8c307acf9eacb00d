// Stand-in for Minecraft's EntityType: id, size, factory and tags of a kind of entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>("minecraft:player", null, 0.6F, 1.8F);
    public static final EntityType<Entity> ZOMBIE = new EntityType<>("minecraft:zombie", null, 0.6F, 1.95F);
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    public final String id;
    private final EntityFactory<T> factory;
    public final float width, height;
    public final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    public EntityType(String id, EntityFactory<T> factory, float width, float height) {
        this.id = id; this.factory = factory; this.width = width; this.height = height;
    }
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tags.contains(tag); }
    @Override public String toString() { return id; }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped, and the three settings below return the builder unchanged,
         * ignoring their arguments; Minecraft's builder keeps them for the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public Builder<T> m_20716_() { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(id, factory, width, height); }
    }
}
