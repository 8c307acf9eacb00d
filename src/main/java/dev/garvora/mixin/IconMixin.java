/*
 * Replaces the native ability and technique icons with the addon's own images for an equipped
 * local player. The injection runs before GuiGraphics' nine-argument texture draw. For a matching
 * texture it draws through CyanIcons at a fixed source size, scaled to the requested width and
 * height, and then cancels the native draw. Ability icons on cooldown are dimmed through the
 * shader colour alpha, which is restored afterwards.
 */
package dev.garvora.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import cursedfate.network.CursedfateModVariables;

import dev.garvora.AbilityRouting;
import dev.garvora.GarvoRa;
import dev.garvora.FateBridge;
import dev.garvora.Rules;
import dev.garvora.client.CyanIcons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiGraphics.class, remap = false)
public class IconMixin {

    @Unique
    private static float garvora$cooldownAlpha(Player player, int abilityNum) {
        CursedfateModVariables.PlayerVariables variables = FateBridge.vars(player);
        if (variables == null) {
            return 1.0F;
        }

        for (int slot = 1; slot <= 22; slot++) {
            try {
                if (variables.getClass()
                        .getField("AbilityNum" + slot)
                        .getDouble(variables) == abilityNum
                        && variables.getClass()
                        .getField("abilitycooldown" + slot)
                        .getDouble(variables) > 0.0) {
                    return 0.65F;
                }
            } catch (ReflectiveOperationException exception) {
                // Slots without these fields are skipped.
            }
        }
        return 1.0F;
    }

    @Inject(
            method = {
                    "m_280163_(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V",
                    "blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"
            },
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1
    )
    private void icon(
            ResourceLocation texture,
            int x,
            int y,
            float uOffset,
            float vOffset,
            int uWidth,
            int vHeight,
            int textureWidth,
            int textureHeight,
            CallbackInfo callback
    ) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !FateBridge.equipped(player)) {
            return;
        }

        // The technique icon is only replaced while the Menu is "Innate"; anywhere else it falls
        // through to the native draw.
        boolean technique = texture.toString().equals("cursedfate:textures/screens/customtechicon.png")
                && "Innate".equals(FateBridge.vars(player).Menu);
        if (!technique && !texture.toString().equals("cursedfate:textures/screens/abilities.png")) {
            return;
        }

        // The ability sheet is read in 14-unit columns: uOffset 713.9 casts to 713, and 713 / 14
        // gives ID 50.
        int abilityId = (int)uOffset / 14;
        if (!technique && (abilityId < Rules.FIRST_ID || abilityId > Rules.LAST_ID)) {
            return;
        }

        GuiGraphics graphics = (GuiGraphics)(Object)this;
        // Copied so the finally block restores the colour that was set before this draw.
        float[] vanillaColor = RenderSystem.getShaderColor().clone();
        // The source size of the addon images; uWidth / renderedSize scales them, so a 28-wide
        // ability draw gives 28 / 56 = 0.5.
        int renderedSize = technique ? 134 : 56;
        graphics.m_280168_().m_85836_();
        try {
            RenderSystem.setShaderColor(
                    vanillaColor[0],
                    vanillaColor[1],
                    vanillaColor[2],
                    technique ? vanillaColor[3] : vanillaColor[3] * garvora$cooldownAlpha(player, abilityId)
            );
            graphics.m_280168_().m_252880_(x, y, 0.0F);
            graphics.m_280168_().m_85841_((float)uWidth / renderedSize, (float)vHeight / renderedSize, 1.0F);
            CyanIcons.blit(
                    graphics,
                    GarvoRa.id(
                            technique
                                    ? "textures/gui/technique.png"
                                    : "textures/gui/ability_" + (abilityId - AbilityRouting.BASE) + ".png"
                    ),
                    renderedSize
            );
        } finally {
            graphics.m_280168_().m_85849_();
            RenderSystem.setShaderColor(vanillaColor[0], vanillaColor[1], vanillaColor[2], vanillaColor[3]);
        }
        // The native draw is cancelled only after the custom draw, so the native draw does not
        // also draw the sheet icon.
        callback.cancel();
    }
}
