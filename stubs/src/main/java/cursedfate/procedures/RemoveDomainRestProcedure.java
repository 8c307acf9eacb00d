// Stand-in for Cursed Fate's RemoveDomainRestProcedure: takes down what is left of a domain's barrier.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import stubs.host.Log;

public class RemoveDomainRestProcedure {
    public static void execute(LevelAccessor world, Entity entity, double x, double y, double z) {
        Log.add(String.format("domain barrier removed at (%.1f, %.1f, %.1f)", x, y, z));
    }
}
