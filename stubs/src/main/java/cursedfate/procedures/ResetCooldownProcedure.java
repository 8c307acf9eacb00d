// Stand-in for Cursed Fate's ResetCooldownProcedure: /cursedfate ResetCooldown <name> clears the target's cooldowns.
package cursedfate.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import cursedfate.network.CursedfateModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import stubs.host.Log;

public class ResetCooldownProcedure {
    // One exit at the end: callers hook the method's tail.
    public static void execute(CommandContext<CommandSourceStack> context) {
        try {
            Entity target = EntityArgument.m_91452_(context, "name");
            CursedfateModVariables.PlayerVariables vars = CursedfateModVariables.of(target);
            if (target instanceof Player && vars != null) {
                vars.fill("abilitycooldown", 22, 0);
                vars.syncPlayerVariables(target);
                Log.add("cooldowns reset for " + target.name());
            }
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }
}
