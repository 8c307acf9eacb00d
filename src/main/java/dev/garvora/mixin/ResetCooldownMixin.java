/*
 * After the native reset-cooldown command procedure finishes, resolves the same "name" argument.
 * When it is a server player, clears the addon's cooldowns through FateBridge.resetCooldowns; a
 * target that is not a ServerPlayer is left alone.
 */
package dev.garvora.mixin;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.garvora.FateBridge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "cursedfate.procedures.ResetCooldownProcedure", remap = false)
public class ResetCooldownMixin {

    @Inject(
            method = "execute(Lcom/mojang/brigadier/context/CommandContext;)V",
            at = @At("TAIL"),
            remap = false,
            require = 1
    )
    private static void garvora$reset(CommandContext<CommandSourceStack> context, CallbackInfo info) {
        try {
            if (EntityArgument.m_91452_(context, "name") instanceof ServerPlayer player) {
                FateBridge.resetCooldowns(player);
            }
        } catch (CommandSyntaxException exception) {
            // A resolution failure is rethrown unchecked, so it propagates out of the native
            // execute call instead of being dropped.
            throw new IllegalStateException("Native reset cooldown target could not be resolved", exception);
        }
    }
}
