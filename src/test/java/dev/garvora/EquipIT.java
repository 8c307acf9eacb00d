/*
 * End-to-end checks of how a player gets the technique. The scroll and the op-only command equip
 * it and reset its progress, a first-login roll can grant it, and the menu follows mastery and
 * migrates legacy ids.
 */
package dev.garvora;

import static dev.garvora.Game.has;
import static dev.garvora.Game.lacks;

import org.junit.jupiter.api.Test;

/** Jobs 2 to 5: becoming a user of the technique and keeping its menu right. */
class EquipIT {
    private static final String EQUIPPED = "Technique \"Cursed Energy Discharge\" mastery 0.0 xp 0.0";

    @Test
    void theScrollEquipsAndResetsTheTechnique() throws Exception {
        Game game = new Game("join Ann", "set Ann InnateMastery 45", "set Ann AbilityNum3 10273", "set Ann abilitycooldown3 4");
        has(game.run("give Ann garvora:cursed_discharge_scroll"), "tooltip: Right-click to obtain Cursed Energy Discharge.",
                "tooltip: Resets mastery. Equip moves in the innate menu.");
        // Using the scroll resets mastery, xp and energy to zero, whatever they were. Every slot
        // above 1 is locked, shown with id 7 and its mastery requirement.
        String out = game.run("use Ann", "status");
        has(out, "Ann health 20.00 at (0.00, 0.00, 0.00) in minecraft:overworld: " + EQUIPPED + " energy 0.0\n",
                "menu 1 id 10271 \"Granite Blast\"", "menu 2 id 7 \"Scatter Blast | Requires Mastery 15\"",
                "menu 6 id 7 \"Domain Expansion: Granite Banquet | Requires Mastery 70\"");
    }

    @Test
    void theCommandEquipsItsSourceOrTheNamedPlayerForOpsOnly() throws Exception {
        Game game = new Game("join Ann", "join Bob", "join Cat", "op Bob");
        // The command rejects a non-op, a console source with no named player, and an unknown
        // name. The two valid calls equip Bob and Ann and leave Cat without a technique.
        has(game.run("run Cat /cursedfate SetTechnique GarvoRa"), "command failed: Unknown command");
        has(game.run("run console /cursedfate SetTechnique GarvoRa"), "command failed: A player is required");
        has(game.run("run Bob /cursedfate SetTechnique GarvoRa Nobody"), "command failed: No player was found");
        has(game.run("run Bob /cursedfate SetTechnique GarvoRa", "run console /cursedfate SetTechnique GarvoRa Ann", "status"),
                "Ann health 20.00 at (0.00, 0.00, 0.00) in minecraft:overworld: " + EQUIPPED,
                "Bob health 20.00 at (0.00, 0.00, 0.00) in minecraft:overworld: " + EQUIPPED,
                "Cat health 20.00 at (0.00, 0.00, 0.00) in minecraft:overworld: Technique \"\"");
    }

    /** Entity ids count from 1 and each entity's random source is seeded with its id: ids 30 and 31 roll 0 in 14. */
    @Test
    void theFirstLoginRollIsRememberedAcrossRespawnAndLoginRebuildsTheMenu() throws Exception {
        Game game = new Game();
        // Twenty-eight zombies take ids 1 to 28, so Ann joins as 29.
        for (int i = 1; i <= 28; i++) game.run("spawn mob 0 0 " + (i + 30));
        has(game.run("join Ann"), "Ann joined (id 29)");
        // Ann's roll was made at her first login, so respawning as id 30 does not roll again.
        // Bob's first login, as id 31, rolls 0 and equips him.
        has(game.run("die Ann", "leave Ann", "join Ann", "join Bob", "status"), "Ann respawned (id 30)", "Bob joined (id 31)",
                "Ann health 20.00 at (0.00, 0.00, 0.00) in minecraft:overworld: Technique \"\"",
                "Bob health 20.00 at (0.00, 0.00, 0.00) in minecraft:overworld: " + EQUIPPED);
        // Rejoining rebuilds the menu, so mastery 30 now unlocks slot 3.
        has(game.run("set Bob InnateMastery 30", "leave Bob", "join Bob", "status"), "menu 3 id 10273 \"Recoil Discharge\"");
    }

    @Test
    void theMenuFollowsMasteryAndLegacyIdsMigrateOnce() throws Exception {
        Game game = new Game("join Ann", "set Ann Technique Cursed Energy Discharge", "set Ann AbilityNum3 273", "set Ann AbilityNum4 10275");
        // The first tick rewrites legacy 273 to 10273.
        has(game.run("tick", "status"), "| slot 3 id 10273 cooldown 0.0 | slot 4 id 10275");
        // An id set after that tick stays as 274. Raising mastery to 40 unlocks slot 4 in the menu
        // and drops slot 4's stored 10275 from status, while slot 5 stays locked until 50.
        String out = game.run("set Ann InnateMastery 40", "set Ann AbilityNum5 274", "tick", "status");
        has(out, "| slot 3 id 10273 cooldown 0.0 | slot 5 id 274 cooldown 0.0", "menu 4 id 10274 \"Granite Cannonade\"",
                "menu 5 id 7 \"Maximum Output: Granite Blast | Requires Mastery 50\"");
        lacks(out, "slot 4 id");
    }
}
