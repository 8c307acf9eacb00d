/*
 * End-to-end checks of the domain in slot 6. The cast opens a domain entity, which is laid out
 * after 45 ticks, and then two blasts strike enemies in range. It closes on a recast, when energy
 * runs out, when its time is up or when the caster dies.
 */
package dev.garvora;

import static dev.garvora.Game.has;
import static dev.garvora.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 12: Domain Expansion, Granite Banquet. */
class DomainIT {
    private static final String REMOVED = "removed cursedfate:domain_expansion_entity";

    /**
     * Zombies at (5, 0, 5), (-5, 0, 5) and (0, 0, -5) stand inside the domain; the one at z 40
     * lies outside its 27-block reach.
     */
    private static Game open() throws Exception {
        Game game = new Game(Game.ANN);
        game.run("set Ann AbilityNum6 10276", "spawn mob 5 0 5", "spawn mob -5 0 5", "spawn mob 0 0 -5", "spawn mob 0 0 40");
        has(game.run("key Ann 6"), "spawned cursedfate:domain_expansion_entity", "sound cursedfate:gojosdomaintart");
        return game;
    }

    @Test
    void twoEmittersStrikeEnemiesInsideUntilARecastClosesIt() throws Exception {
        Game game = open();
        String out = game.run("status", "tick 45");
        // Right after the cast, the slot shows only half a second of cooldown.
        has(out, "slot 6 id 10276 cooldown 0.5", "laid out for Ann");
        assertEquals(2, Game.count(out, "spawned garvora:energy_blast"), out);
        out = game.run("tick 20", "join Bob", "op Bob", "run Bob /cursedfate SetTechnique GarvoRa", "set Bob InnateMastery 70",
                "set Bob CursedEnegry 5000", "set Bob AbilityNum6 10276", "tp Bob 3 0 3", "key Bob 6", "status");
        // Bob's expansion inside Ann's completed domain is refused: no new blasts and no opening
        // for him. Zombie 5 at z 40 is never hit.
        lacks(out, "spawned garvora:energy_blast", "zombie#5 took", "opening for Bob");
        has(out, "took 8.00 damage (cursedfate.innate by Ann)", "message to Bob: You cannot expand inside a completed domain.",
                "energy 7182.0 | slot 6 id 10276 cooldown 0.0");
        out = game.run("key Ann 6", "status");
        // A recast closes the domain: the entity and its blasts are removed, burnout lasts 300
        // ticks and the full cooldown starts.
        has(out, REMOVED, "effect cursedfate:burnout on Ann for 300", "removed garvora:energy_blast", "slot 6 id 10276 cooldown 116.75");
    }

    @Test
    void itClosesWhenEnergyRunsOutTimeIsUpOrTheCasterDies() throws Exception {
        Game game = open();
        has(game.run("tick 45", "set Ann CursedEnegry 0", "tick"), REMOVED);
        game = open();
        has(game.run("tick 45"), "laid out for Ann");
        // After 740 ticks the domain is still open; ten ticks later it has closed on time.
        lacks(game.run("tick 695"), REMOVED);
        has(game.run("tick 10"), REMOVED);
        game = open();
        has(game.run("tick 45", "die Ann"), REMOVED);
    }
}
