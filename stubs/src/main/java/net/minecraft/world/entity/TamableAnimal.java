// Stand-in for Minecraft's TamableAnimal: a mob with an owner.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Mob {
    public UUID owner;

    public TamableAnimal(EntityType<?> type, Level level) { super(type, level); }
    public UUID m_21805_() { return owner; }
}
