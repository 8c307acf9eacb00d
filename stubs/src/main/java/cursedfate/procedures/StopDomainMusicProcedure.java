// Stand-in for Cursed Fate's StopDomainMusicProcedure: stops a domain's music.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import stubs.host.Log;

public class StopDomainMusicProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        Log.add("domain music stopped");
    }
}
