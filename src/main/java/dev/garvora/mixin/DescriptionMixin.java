/*
 * Replaces the text returned by the native ability description procedure for this addon's
 * abilities. When the entity is equipped, its Menu is "Innate" and AbilityToBind falls inside the
 * table, the handler answers from a fixed table and cancels the native procedure. In every other
 * case it returns without a value and the native text is used. The first line is styled as a bold
 * white title, and the rest pass through DescriptionText.format.
 */
package dev.garvora.mixin;

import cursedfate.network.CursedfateModVariables;

import dev.garvora.DescriptionText;
import dev.garvora.FateBridge;
import dev.garvora.Rules;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "cursedfate.procedures.AbilityReturnDescrisionProcedure", remap = false)
public final class DescriptionMixin {

    @Unique
    private static final String[][] garvora$descriptions = new String[][]{
            {
                    "GRANITE BLAST",
                    "Compress cursed energy into a head-fired beam.",
                    "Pierces enemies and stops at solid blocks.",
                    "100 CE base. 6s cooldown. Mastery 0.",
                    "Flow: +25% beam width. Chant: +30% damage.",
                    "Flow + Chant: combines both bonuses.",
                    "Aim before casting; a short charge precedes fire."
            },
            {
                    "SCATTER BLAST",
                    "Release three beams in a spreading fan.",
                    "Covers several targets in front of you.",
                    "300 CE base. 9s cooldown. Mastery 15.",
                    "Flow: wider beams. Chant: +30% damage.",
                    "Flow + Chant: combines both bonuses.",
                    "Normal hurt immunity prevents stacked hits."
            },
            {
                    "RECOIL DISCHARGE",
                    "Release a close-range wave of cursed energy.",
                    "Pushes nearby enemies away from you.",
                    "400 CE base. 12s cooldown. Mastery 30.",
                    "Flow: +25% radius. Chant: +30% damage.",
                    "Base radius: 4.5 blocks. Solid cover blocks hits.",
                    "Flow + Chant: combines both bonuses."
            },
            {
                    "GRANITE CANNONADE",
                    "Fire four successive compressed energy beams.",
                    "Turn your aim to guide the later shots.",
                    "650 CE base. 18s cooldown. Mastery 40.",
                    "Flow: wider beams. Chant: +30% damage.",
                    "Flow + Chant: combines both bonuses.",
                    "Normal hurt immunity applies between hits."
            },
            {
                    "MAXIMUM OUTPUT: GRANITE BLAST",
                    "Charge a broad cannon: 2.4s, +50% base damage.",
                    "Range: 64 blocks. Terrain remains intact.",
                    "1250 CE base. 35s cooldown. Mastery 50.",
                    "Flow: wider beam. Chant: +30% damage.",
                    "Flow + Chant: 4s cinematic; locks both fighters.",
                    "Aim at a visible enemy: locked-on guaranteed hit."
            },
            {
                    "DOMAIN EXPANSION: GRANITE BANQUET",
                    "Energy emitters bombard foes inside the barrier.",
                    "At most two emitters per caster at once.",
                    "Native clashes and anti-domain defenses apply.",
                    "2800 CE + upkeep. 35s after opening.",
                    "120s cooldown. Cast again to close. Mastery 70.",
                    "Original addon domain. No Chant or Flow."
            }
    };

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void describe(Entity entity, double lineNumber, CallbackInfoReturnable<String> callback) {
        if (entity == null || !FateBridge.equipped(entity)) {
            return;
        }

        CursedfateModVariables.PlayerVariables variables = FateBridge.vars(entity);
        // Maps the bound ability to a row: an AbilityToBind of Rules.FIRST_ID + 2 selects the
        // RECOIL DISCHARGE row.
        int ability = (int)variables.AbilityToBind - Rules.FIRST_ID;
        // lineNumber is 1-based, so lineNumber 1 becomes index 0, the title.
        int line = (int)lineNumber - 1;

        // The ability is checked before the line, so out-of-range lines for abilities outside the
        // table still go to the native procedure.
        if (!"Innate".equals(variables.Menu) || ability < 0 || ability >= garvora$descriptions.length) {
            return;
        }

        if (line < 0 || line >= 7) {
            callback.setReturnValue("");
            return;
        }

        callback.setReturnValue(line == 0
                ? "§f§l" + garvora$descriptions[ability][line]
                : DescriptionText.format(garvora$descriptions[ability][line]));
    }
}
