/*
 * Server-side checks of the scene that Maximum Output plays when both Flow and Chant are set. It
 * needs a visible enemy in aim, pins caster and target for the scene, lets no other hit land
 * meanwhile, and deals its damage on the 120th tick.
 */
package dev.garvora;

import static dev.garvora.Game.has;
import static dev.garvora.Game.lacks;

import org.junit.jupiter.api.Test;

/** Job 11, server side: Maximum Output with Flow and Chant. */
class CinematicIT {
    @Test
    void theSceneNeedsAnEnemyInAimThenPinsBothAndLandsItsHit() throws Exception {
        Game game = new Game(Game.ANN);
        game.run("join Bob", "tp Bob 0 0 10", "set Ann Flow true", "set Ann Chant true", "set Ann AbilityNum5 10275",
                "join Cat", "op Cat", "run Cat /cursedfate SetTechnique GarvoRa", "set Cat AbilityNum1 10271", "set Cat CursedEnegry 500",
                "tp Cat 0 0 20 180 0");
        // Yaw 90 looks along negative x, away from Bob at z 10, so the cast is refused and no
        // energy is spent.
        String out = game.run("tp Ann 0 0 0 90 0", "key Ann 5", "status");
        has(out, "message to Ann: Aim at a visible enemy within 64 blocks for Maximum Output: Flow + Chant.", "energy 10000.0");
        out = game.run("tp Ann 0 0 0 0 0", "key Ann 5");
        has(out, "packet garvora:network #1 to Ann (32 bytes) Scene[", "packet garvora:network #1 to Bob (32 bytes) Scene[",
                "caster=1, target=2, ticks=129, release=80]", "teleported Bob to (0.00, 0.00, 10.00) yaw -180.0",
                "Motion[entity=2, name=cinematic_target]", "Motion[entity=1, name=cast_5_both]");
        // Bob's step to z 11 is undone, and Cat's blast, fired from behind him, deals no damage
        // during the scene.
        out = game.run("tp Bob 0 0 11", "key Cat 1", "tick 79");
        has(out, "teleported Bob to (0.00, 0.00, 10.00)");
        lacks(out, "took");
        // 79 plus 41 is 120 ticks, the hit tick; the closing Scene message, with ticks 0, follows.
        out = game.run("tick 41");
        has(out, "Bob took 54.60 damage (cursedfate.innate by Ann)", "ticks=0, release=80]");
    }
}
