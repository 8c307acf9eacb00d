// Stand-in for Cursed Fate's DomainSlowAreaProcedure: the slowing area around an opening domain.
package cursedfate.procedures;

import net.minecraft.world.level.LevelAccessor;
import stubs.host.Log;

public class DomainSlowAreaProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        Log.add(String.format("domain slow area at (%.1f, %.1f, %.1f)", x, y, z));
    }
}
