/*
 * Shrinks the description lines drawn by the native MainMenuScreen so they fit its info panel. The
 * injection runs before the string-drawing method that takes a shadow flag. It only cancels that
 * method at the seven description positions, while the player is equipped and an addon ability is
 * bound in the Innate menu. In those cases it redraws the text scaled and returns the scaled end
 * position.
 */
package dev.garvora.mixin;

import cursedfate.network.CursedfateModVariables;

import dev.garvora.FateBridge;
import dev.garvora.Rules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GuiGraphics.class, remap = false)
public class DescriptionSizeMixin {

    @Inject(
            method = {
                    "m_280056_(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I",
                    "drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I"
            },
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1
    )
    private void description(
            Font font,
            String text,
            int x,
            int y,
            int color,
            boolean shadow,
            CallbackInfoReturnable<Integer> callback
    ) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91080_ == null
                || !minecraft.f_91080_.getClass().getName().equals("cursedfate.client.gui.MainMenuScreen")) {
            return;
        }

        // Only the description lines of the menu's info panel
        if (!FateBridge.equipped(minecraft.f_91074_) || x != -149 || y < -20 || y > 34 || (y + 20) % 9 != 0) {
            return;
        }

        CursedfateModVariables.PlayerVariables variables = FateBridge.vars(minecraft.f_91074_);
        if (!"Innate".equals(variables.Menu)
                || variables.AbilityToBind < Rules.FIRST_ID
                || variables.AbilityToBind > Rules.LAST_ID
                || text == null) {
            return;
        }

        GuiGraphics graphics = (GuiGraphics)(Object)this;
        // The scale never exceeds 0.85 and drops further so the text fits in 285 units: a 400-unit
        // string gets 285 / 400 = 0.7125, while a 200-unit one stays at 0.85. Math.max avoids
        // dividing by an empty string's zero width.
        float scale = Math.min(0.85F, 285.0F / Math.max(1, font.m_92895_(text)));
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // Drawing at (0, 0) re-enters this injection, but x = 0 fails the -149 check, so the inner
        // call runs the native drawing.
        graphics.m_280056_(font, text, 0, 0, color, shadow);
        graphics.m_280168_().m_85849_();
        // Returns x plus the scaled width in place of the native return value.
        callback.setReturnValue(x + (int)(font.m_92895_(text) * scale));
    }
}
