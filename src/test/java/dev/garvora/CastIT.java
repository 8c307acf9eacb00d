/*
 * End-to-end checks that drive a console session through Game. Each test builds Ann, an op player
 * who has the technique, spawns zombies and blocks, presses ability keys, advances ticks and
 * asserts on the printed console lines. Status lines show energy and each slot's remaining
 * cooldown in seconds, so an expected cooldown is the slot's cooldown in ticks less the elapsed
 * ticks, divided by 20.
 */
package dev.garvora;

import static dev.garvora.Game.count;
import static dev.garvora.Game.has;
import static dev.garvora.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Jobs 6 to 10 and 13 to 15: the five cast abilities, their gates, key dispatch and cooldown reset. */
class CastIT {
    /**
     * Starts a session as Game.ANN, then runs the test's own setup lines.
     */
    private static Game ann(String... lines) throws Exception {
        Game game = new Game(Game.ANN);
        game.run(lines);
        return game;
    }

    @Test
    void graniteBlastHitsAlongTheBeamUntilABlockShields() throws Exception {
        Game game = ann("spawn mob 0 0 5", "spawn mob 0 0 10", "block 0 1 7", "set Ann AbilityNum1 10271");
        // The beam fires on the tenth tick after the key, so the first nine ticks show only the
        // cast motion and the charge sound.
        String out = game.run("key Ann 1", "tick 9");
        has(out, "Motion[entity=1, name=cast_1]", "sound minecraft:beacon_power_select");
        lacks(out, "damage");
        // Zombie 2 at z 5 is hit. The block at z 7 stops the beam, which is where the particles
        // burst, so zombie 3 at z 10 keeps full health. Energy 9900 is a cost of 100, and cooldown
        // 5.5 is 120 ticks less the 10 elapsed, over 20.
        out = game.run("tick", "status");
        has(out, "minecraft:zombie#2 took 14.00 damage (cursedfate.innate by Ann) health 6.00", "minecraft:zombie#2 knocked back 0.20",
                "particles minecraft:end_rod x10 at (0.0, 1.7, 7.0)", "sound minecraft:firecharge_use",
                "energy 9900.0 | slot 1 id 10271 cooldown 5.5", "minecraft:zombie#3 in minecraft:overworld at (0.00, 0.00, 10.00) health 20.00");
        // The hit awards experience, so the status no longer shows xp 0.0.
        lacks(out, "xp 0.0");
    }

    @Test
    void scatterBlastFiresThreeBeamsTenDegreesApart() throws Exception {
        // Six blocks out, 1.06 sideways is about 10 degrees off the look line, so the two outer
        // zombies sit on the side beams. The one at x 3, about 27 degrees off, is missed.
        String out = ann("spawn mob 1.06 0 6", "spawn mob 0 0 6", "spawn mob -1.06 0 6", "spawn mob 3 0 6", "set Ann AbilityNum2 10272")
                .run("key Ann 2", "tick 12", "status");
        assertEquals(3, count(out, "spawned garvora:energy_blast"), out);
        // A cooldown of 8.4 seconds is 168 ticks, which is 180 less the 12 elapsed; the cost is
        // 300.
        has(out, "zombie#2 took 8.00", "zombie#3 took 8.00", "zombie#4 took 8.00", "energy 9700.0 | slot 2 id 10272 cooldown 8.4");
        lacks(out, "zombie#5 took");
    }

    @Test
    void recoilDischargeHitsEnemiesInSightWithinItsRadius() throws Exception {
        // Zombie 2 at 3 blocks is inside the radius and zombie 3 at 5 is outside it. Zombie 4 at x
        // 3 is hidden by the block at x 2.
        String out = ann("spawn mob 0 0 3", "spawn mob 0 0 5", "spawn mob 3 0 0", "block 2 1 0", "set Ann AbilityNum3 10273")
                .run("key Ann 3", "tick 8");
        has(out, "zombie#2 took 10.00", "zombie#2 knocked back 0.90");
        lacks(out, "zombie#3 took", "zombie#4 took");
        // With Flow set, the cast costs 480, leaving 9520 of 10000.
        out = ann("spawn mob 0 0 5", "set Ann AbilityNum3 10273", "set Ann Flow true").run("key Ann 3", "tick 8", "status");
        has(out, "zombie#2 took 10.00", "energy 9520.0");
    }

    @Test
    void graniteCannonadeFollowsTheCurrentLookForItsLaterShots() throws Exception {
        Game game = ann("spawn mob 0 0 6", "spawn mob -6 0 0", "set Ann AbilityNum4 10274");
        String out = game.run("key Ann 4", "tick 16");
        has(out, "zombie#2 took 9.00");
        // Yaw 90 faces negative x, so the three shots fired after the turn reach zombie 3 at x -6
        // and none goes back to zombie 2.
        out = game.run("tp Ann 0 0 0 90 0", "tick 18");
        assertEquals(3, count(out, "spawned garvora:energy_blast"), out);
        has(out, "zombie#3 took 9.00");
        lacks(out, "zombie#2 took");
    }

    @Test
    void maximumOutputChargesThenFiresASixtyFourBlockBeam() throws Exception {
        Game game = ann("spawn mob 0 0 60", "set Ann AbilityNum5 10275");
        // The blast entity appears as soon as the key is pressed and charges in place, drawing
        // single particles, until the hit on the 48th tick.
        has(game.run("key Ann 5"), "Motion[entity=1, name=cast_5]", "spawned garvora:energy_blast");
        String out = game.run("tick 47");
        lacks(out, "damage");
        has(out, "particles minecraft:end_rod x1");
        // The hit lands one tick later, and the cast costs 1250.
        has(game.run("tick", "status"), "zombie#2 took 29.40 damage", "zombie#2 knocked back 0.65", "energy 8750.0");
    }

    @Test
    void castsAreGatedByMasteryEnergyCooldownAndAPendingCast() throws Exception {
        // A fresh player with the technique has zero mastery and energy, so slot 2 fails its
        // mastery gate and slot 1 fails its energy gate.
        Game game = new Game("join Ann", "op Ann", "run Ann /cursedfate SetTechnique GarvoRa", "set Ann AbilityNum1 10271",
                "set Ann AbilityNum2 10272");
        has(game.run("key Ann 2"), "message to Ann: Requires mastery 15.");
        has(game.run("key Ann 1"), "message to Ann: Requires 100 cursed energy.");
        // The second press comes while the first cast is pending, and the third while its 120-tick
        // cooldown runs. So only one cast goes out, and 100 of the 250 is spent.
        String out = game.run("set Ann CursedEnegry 250", "key Ann 1", "key Ann 1", "tick 30", "key Ann 1", "tick 30", "status");
        assertEquals(1, count(out, "name=cast_1]"), out);
        has(out, "energy 150.0");
        // Once the cooldown has run, a cast in creative mode plays but leaves energy at 150.
        out = game.run("run Ann gamemode creative", "tick 100", "key Ann 1", "tick 30", "status");
        has(out, "name=cast_1]", "energy 150.0");
    }

    @Test
    void theNativeAbilityKeyCastsARequestedDischargeAbilityOnce() throws Exception {
        Game game = ann("set Ann AbilityNum1 10271", "set Ann AbilityNum2 42");
        // Slot 2 holds a non-technique id, which goes to the native ability; slot 1 then casts
        // exactly once with one blast.
        String out = game.run("key Ann 2", "key Ann 1", "tick 30");
        has(out, "native ability 42 by Ann");
        assertEquals(1, count(out, "name=cast_1]"), out);
        assertEquals(1, count(out, "spawned garvora:energy_blast"), out);
    }

    @Test
    void resettingCooldownsClearsThisTechniquesCooldowns() throws Exception {
        Game game = ann("join Bob", "set Ann AbilityNum1 10271", "key Ann 1", "tick 30");
        // Bob is not op, so the command is unknown to him, and Ann's cooldown still blocks a
        // second cast.
        has(game.run("run Bob /cursedfate ResetCooldown Ann"), "command failed: Unknown command");
        lacks(game.run("key Ann 1", "tick 30"), "name=cast_1]");
        String out = game.run("run Ann /cursedfate ResetCooldown Ann", "key Ann 1", "tick 30", "status");
        // After the reset Ann casts again; two casts of 100 leave 9800.
        has(out, "cooldowns reset for Ann", "name=cast_1]", "energy 9800.0");
    }
}
