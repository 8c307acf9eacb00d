/*
 * Widens the integer clamp that the native ability overlays call while rendering, so icon offsets
 * beyond the native range can reach the addon's icons. Each handler replaces the clamp's upper
 * bound, argument index 2. It uses the value itself when the local player is equipped and
 * IconAtlas.clamp reports a result above high; otherwise the bound is left as it was.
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

@Mixin(targets = {
        "cursedfate.client.screens.MainAbilityOverlayOverlay",
        "cursedfate.client.screens.MainAbilityOverlayType2Overlay",
        "cursedfate.client.screens.MainAbilityOverlayType3Overlay",
        "cursedfate.client.screens.QuickAbilityUseOverlay"
}, remap = false, priority = 1100)
public class IconClampMixin {

    // The clamp is named differently in production and development;
    // the group requires at least one of the two injections to apply.
    @ModifyArg(
            index = 2,
            method = "eventHandler",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;m_14045_(III)I"),
            remap = false,
            require = 0
    )
    @Group(name = "garvora_icons", min = 1)
    private static int garvora$productionUv(int value, int low, int high) {
        return garvora$offset(value, low, high);
    }

    @ModifyArg(
            index = 2,
            method = "eventHandler",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;clamp(III)I"),
            remap = false,
            require = 0
    )
    @Group(name = "garvora_icons", min = 1)
    private static int garvora$developmentUv(int value, int low, int high) {
        return garvora$offset(value, low, high);
    }

    // Example with Mth.clamp(300, 0, 280): if IconAtlas.clamp(300, 0, 280, true) is above 280, the
    // call becomes clamp(300, 0, 300) and returns 300; otherwise it still returns 280.
    private static int garvora$offset(int value, int low, int high) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null
                && FateBridge.equipped(player)
                && IconAtlas.clamp(value, low, high, true) > high
                ? value
                : high;
    }
}
