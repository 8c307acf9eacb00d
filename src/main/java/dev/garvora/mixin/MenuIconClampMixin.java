/*
 * Applies the same bound widening as IconClampMixin to the clamp calls in MainMenuScreen's
 * background rendering. This lets the menu show icon offsets past the native limit for equipped
 * players.
 */
package dev.garvora.mixin;

import dev.garvora.FateBridge;
import dev.garvora.client.IconAtlas;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Group;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "cursedfate.client.gui.MainMenuScreen", remap = false, priority = 1100)
public class MenuIconClampMixin {

    // Targets the menu's background render method under either of its names;
    // the group requires at least one of the two clamp injections to apply.
    @ModifyArg(
            index = 2,
            method = {"m_7286_", "renderBg"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;m_14045_(III)I"),
            remap = false,
            require = 0
    )
    @Group(name = "garvora_menu_icons", min = 1)
    private int garvora$productionUv(int value, int low, int high) {
        return garvora$offset(value, low, high);
    }

    @ModifyArg(
            index = 2,
            method = {"m_7286_", "renderBg"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;clamp(III)I"),
            remap = false,
            require = 0
    )
    @Group(name = "garvora_menu_icons", min = 1)
    private int garvora$developmentUv(int value, int low, int high) {
        return garvora$offset(value, low, high);
    }

    /**
     * Returning high keeps the native clamp unchanged. Returning value lifts the bound, so the
     * clamp yields value itself whenever value is at least low.
     */
    private static int garvora$offset(int value, int low, int high) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null
                && FateBridge.equipped(player)
                && IconAtlas.clamp(value, low, high, true) > high
                ? value
                : high;
    }
}
