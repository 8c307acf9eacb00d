// Stand-in for Cursed Fate's ResetAllKeybindsProcedure: clears every ability binding and its chant/flow mode.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.world.entity.Entity;

public class ResetAllKeybindsProcedure {
    public static void execute(Entity entity) {
        CursedfateModVariables.PlayerVariables vars = CursedfateModVariables.of(entity);
        if (vars == null) return;
        vars.fill("AbilityNum", 22, 0);
        vars.fill("AbilityChantFlow", 22, 0);
        vars.syncPlayerVariables(entity);
    }
}
