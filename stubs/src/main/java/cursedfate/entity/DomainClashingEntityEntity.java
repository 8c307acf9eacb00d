// Stand-in for Cursed Fate's DomainClashingEntityEntity: the marker mob of a domain clash.
package cursedfate.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class DomainClashingEntityEntity extends Mob {
    public DomainClashingEntityEntity(EntityType<?> type, Level level) { super(type, level); }
}
