/*
 * Cancels the native domain expansion start when DomainInterop.blocksExpansion rejects the caster
 * at that position. A null entity is never checked, and in that case the native procedure runs
 * unchanged.
 */
package dev.garvora.mixin;

import dev.garvora.DomainInterop;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "cursedfate.procedures.StartDomainExpansionProcedure", remap = false)
public final class DomainExpansionMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void garvora$preventLateExpansion(
            LevelAccessor world,
            double x,
            double y,
            double z,
            Entity entity,
            CallbackInfo callback
    ) {
        // Here blocksExpansion is only called with a non-null entity, unlike the admission check,
        // which passes null.
        if (entity != null && DomainInterop.blocksExpansion(world, x, y, z, entity)) {
            callback.cancel();
        }
    }
}
