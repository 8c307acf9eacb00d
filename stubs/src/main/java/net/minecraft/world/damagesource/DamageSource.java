// Stand-in for Minecraft's DamageSource: a damage type and the entity that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity entity;

    public DamageSource(Holder<DamageType> type, Entity entity) { this.type = type; this.entity = entity; }
    public Entity m_7639_() { return entity; }
    public DamageType type() { return type.value(); }
    @Override public String toString() { return type.value().msgId() + (entity == null ? "" : " by " + entity.name()); }
}
