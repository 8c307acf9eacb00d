// Stand-in for Cursed Fate's RemoveDomainRestProcedure: clears the owner's domain flags.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import stubs.host.Log;

public class RemoveDomainRestProcedure {
    public static void execute(LevelAccessor world, Entity entity, double x, double y, double z) {
        if (entity == null) return;
        entity.getPersistentData().putBoolean("DomainLayedOut", false);
        entity.getPersistentData().putBoolean("DomainOpening", false);
        Log.add("domain removed (rest) for " + entity.name());
    }
}
