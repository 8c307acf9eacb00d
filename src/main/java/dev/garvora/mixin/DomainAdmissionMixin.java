/*
 * Before the native check for a nearby opened domain runs, asks DomainInterop.blocksExpansion
 * about the position. A true answer makes the check report true and skips the native procedure;
 * otherwise the native result stands. The entity argument is null because this procedure receives
 * no entity.
 */
package dev.garvora.mixin;

import dev.garvora.DomainInterop;

import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure", remap = false)
public final class DomainAdmissionMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void garvora$completedBarrier(
            LevelAccessor world,
            double x,
            double y,
            double z,
            CallbackInfoReturnable<Boolean> callback
    ) {
        if (DomainInterop.blocksExpansion(world, x, y, z, null)) {
            callback.setReturnValue(true);
        }
    }
}
