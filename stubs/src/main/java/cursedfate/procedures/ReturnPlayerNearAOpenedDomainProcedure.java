// Stand-in for Cursed Fate's ReturnPlayerNearAOpenedDomainProcedure: is a live domain within 30 blocks of the point.
package cursedfate.procedures;

import cursedfate.entity.DomainExpansionEntityEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ReturnPlayerNearAOpenedDomainProcedure {
    public static boolean execute(LevelAccessor world, double x, double y, double z) {
        Vec3 point = new Vec3(x, y, z);
        return !world.getEntitiesOfClass(DomainExpansionEntityEntity.class, new AABB(point, point).inflate(30),
                domain -> domain.isAlive() && domain.distanceToSqr(point) <= 30 * 30).isEmpty();
    }
}
