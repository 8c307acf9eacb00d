/*
 * Checks that unequipping, leaving, dying and changing dimension each stop a pending Maximum
 * Output cast. The motion resets to an empty name, the charging blast is removed, and no blast
 * spawns afterwards.
 */
package dev.garvora;

import static dev.garvora.Game.has;
import static dev.garvora.Game.lacks;

import org.junit.jupiter.api.Test;

/** Job 16: what the technique leaves behind ends with it. */
class CleanupIT {
    private static final String[] CASTING = {"set Ann AbilityNum1 10271", "set Ann AbilityNum5 10275", "key Ann 5", "tick 5"};

    @Test
    void unequippingLeavingDyingAndTravellingEndPendingCastsAndOwnedBlasts() throws Exception {
        for (String[] end : new String[][] {{"set Ann Technique none", "tick"}, {"leave Ann"}, {"die Ann"}, {"travel Ann"}}) {
            Game game = new Game(Game.ANN);
            game.run(CASTING);
            String out = game.run(end);
            has(out, "Motion[entity=1, name=]", "removed garvora:energy_blast");
            // Sixty ticks outlasts the 48-tick windup, so a cast that survived would have fired by
            // then.
            lacks(game.run("tick 60"), "spawned garvora:energy_blast");
        }
    }
}
