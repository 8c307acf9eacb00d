/*
 * Runs after the native ability procedure's execute returns and forwards server-side players to
 * AbilityRouting.dispatch, so the addon's abilities fire on the same trigger as the native ones.
 */
package dev.garvora.mixin;

import dev.garvora.AbilityRouting;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "cursedfate.procedures.AbilitysProcedure", remap = false)
public class AbilityDispatchMixin {

    @Inject(method = "execute", at = @At("RETURN"), remap = false, require = 1)
    private static void garvora$cast(
            LevelAccessor world,
            double x,
            double y,
            double z,
            Entity entity,
            CallbackInfo callbackInfo
    ) {
        // Any other entity, including null or a player that is not a ServerPlayer, is ignored.
        if (entity instanceof ServerPlayer player) {
            AbilityRouting.dispatch(player);
        }
    }
}
