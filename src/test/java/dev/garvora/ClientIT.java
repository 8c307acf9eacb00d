/*
 * Client-side checks that attach a client view to a player with the client command and print each
 * frame. They cover beam geometry, cast animations on the player layer, the innate menu text, icon
 * drawing, and the takeover of camera, HUD and input during the cinematic.
 */
package dev.garvora;

import static dev.garvora.Game.count;
import static dev.garvora.Game.has;
import static dev.garvora.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Jobs 17 to 20 and the client side of job 11, on the client attached to a player. */
class ClientIT {
    @Test
    void blastsAreDrawnByKindAndThinnerFromTheOwnersOwnView() throws Exception {
        Game game = new Game(Game.ANN);
        game.run("join Bob", "tp Bob 3 0 0", "set Ann AbilityNum2 10272", "set Ann AbilityNum3 10273", "key Ann 2", "tick 13");
        // Seen by Bob, each of the three scatter beams is 208 quads with a widest section of
        // 0.216; seen from Ann's own view, the same beams are 0.097 wide.
        assertEquals(3, count(game.run("client Bob", "frame"), ": 208 quads (widest 0.216) as garvora_cyan_beam"));
        assertEquals(3, count(game.run("client Ann", "frame"), ": 208 quads (widest 0.097) as garvora_cyan_beam"));
        // A Recoil Discharge blast is drawn with 384 quads and is narrower still.
        has(game.run("tick 20", "key Ann 3", "tick 9", "frame"), ": 384 quads (widest 0.069)");
    }

    @Test
    void castAnimationsPlayOnThePlayersLayerAndFadeOut() throws Exception {
        Game game = new Game(Game.ANN);
        game.run("client Ann", "set Ann AbilityNum1 10271", "key Ann 1", "tick 5");
        // Five ticks in, the 20-tick cast_1 animation is at its fifth tick.
        has(game.run("frame"), "animation garvora:animation: cast_1 tick 5/20");
        // After the animation ends, the layer fades out over four steps before it goes inactive.
        has(game.run("tick 18", "frame"), "animation garvora:animation: none, fading 1/4");
        has(game.run("tick 5", "frame"), "animation garvora:animation: inactive");
    }

    @Test
    void theInnateMenuDescribesDischargeAbilitiesInSevenScaledLines() throws Exception {
        Game game = new Game(Game.ANN);
        String out = game.run("client Ann", "menu Ann", "set Ann AbilityToBind 10271", "frame");
        // Lines step 18 pixels down from y -20 at scale 0.85, so the Flow and Chant line at y 16
        // is the third. The words Flow and Chant are coloured.
        has(out, "string \"§f§lGRANITE BLAST\" at (-149.0, -20.0) scale 0.850",
                "string \"§f§9Flow§f: +25% beam width. §dChant§f: +30% damage.\" at (-149.0, 16.0) scale 0.850");
        assertEquals(7, count(out, "scale 0.850"), out);
        out = game.run("set Ann AbilityToBind 10275", "frame");
        // The 10275 description puts its lock-on line fourth, at y 34.
        has(out, "string \"§f§lMAXIMUM OUTPUT: GRANITE BLAST\" at (-149.0, -20.0)",
                "string \"§fAim at a visible enemy: locked-on guaranteed hit.\" at (-149.0, 34.0) scale 0.850");
        // Cat lacks the technique, so the menu keeps its default text at scale 1.
        has(new Game("join Cat", "set Cat AbilityToBind 10271", "client Cat", "menu Cat").run("frame"),
                "string \"Ability 10271 line 1\" at (-149.0, -20.0) scale 1.000");
    }

    @Test
    void dischargeIconsAreDrawnCyanAndDimmedOnCooldown() throws Exception {
        Game game = new Game(Game.ANN);
        String out = game.run("set Ann AbilityNum1 10271", "set Ann AbilityNum2 10276", "key Ann 1", "tick", "client Ann", "menu Ann", "frame");
        // Slot icons stack 18 pixels apart from y 75. Slot 1 is dimmed to alpha 0.65 while its
        // cooldown runs, and the technique icon is drawn at 28 pixels.
        has(out, "shader garvora:cyan_icon texture garvora:textures/gui/ability_1.png alpha 0.65 at (4.0, 75.0) size 14.0x14.0",
                "shader garvora:cyan_icon texture garvora:textures/gui/ability_6.png alpha 1.00 at (4.0, 93.0)",
                "shader garvora:cyan_icon texture garvora:textures/gui/technique.png alpha 1.00 at (133.0, 45.0) size 28.0x28.0");
        lacks(out, "blit cursedfate:textures/screens/abilities.png");
        // Once 120 ticks have passed, the cooldown is over and the icon is back at full alpha.
        has(game.run("tick 119", "frame"), "texture garvora:textures/gui/ability_1.png alpha 1.00 at (4.0, 75.0)");
        // Without the technique the shared atlas is used, and 10271's u offset of 143794 stops at
        // the 4200 bound.
        has(new Game("join Cat", "set Cat AbilityNum1 10271", "client Cat").run("frame"),
                "blit cursedfate:textures/screens/abilities.png at (4.0, 75.0) u 4200 size 14x14 alpha 1.00");
    }

    @Test
    void theCinematicTakesOverCameraHudAndInputUntilItStops() throws Exception {
        Game game = new Game(Game.ANN);
        game.run("join Bob", "tp Bob 0 0 10", "set Ann Flow true", "set Ann Chant true", "set Ann AbilityNum5 10275", "client Ann",
                "key Ann 5", "tick 40");
        String out = game.run("frame");
        // Forty ticks into the scene the camera is detached with a 55 field of view. Black bars 24
        // pixels high cover the top and bottom of the 427 by 240 screen.
        has(out, "detached true", "fov 55.0", "hud (rest hidden):", "fill (0.0, 0.0) to (427.0, 24.0) color FF000000",
                "fill (0.0, 216.0) to (427.0, 240.0) color FF000000", "hand hidden");
        // Moving and using items are both blocked during the scene.
        has(game.run("tp Ann 4 0 0", "use Ann"), "movement input blocked", "use input blocked");
        // After 121 ticks the scene has ended, and the camera, field of view and hand return to
        // normal.
        out = game.run("tick 81", "frame");
        has(out, "ticks=0, release=80]", "detached false", "fov 70.0", "hand drawn");
    }
}
