// Stand-in for Cursed Fate's AbilitysProcedure: the ability key runs the requested native ability.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import stubs.host.Log;

public class AbilitysProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        CursedfateModVariables.PlayerVariables vars = CursedfateModVariables.of(entity);
        if (vars == null) return;
        double id = vars.AbilityToCast;
        // Cursed Fate's own abilities have ids up to 1000; it leaves any other id alone.
        if (id <= 0 || id > 1000) return;
        Log.add("native ability " + (long) id + " by " + entity.name());
        vars.AbilityToCast = 0;
        vars.syncPlayerVariables(entity);
    }
}
