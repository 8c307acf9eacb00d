// Stand-in for Cursed Fate's AbilityReturnDescrisionProcedure: the innate menu's description line of the bound ability.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.world.entity.Entity;

public class AbilityReturnDescrisionProcedure {
    public static String execute(Entity entity, double lineNumber) {
        CursedfateModVariables.PlayerVariables vars = CursedfateModVariables.of(entity);
        return vars == null ? "" : "Ability " + (long) vars.AbilityToBind + " line " + (long) lineNumber;
    }
}
