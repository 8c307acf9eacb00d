package dev.garvora;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import stubs.launch.Launcher;

/** A console session on the mod jar, started through the stand-in launcher as at a real start. */
final class Game {
    /** An op player Ann with the technique, mastery 70 and 10000 energy. */
    static final String[] ANN = {"join Ann", "op Ann", "run Ann /cursedfate SetTechnique GarvoRa", "set Ann InnateMastery 70",
            "set Ann CursedEnegry 10000"};
    final Launcher launcher;

    Game() throws Exception {
        launcher = Launcher.start(Path.of(System.getProperty("garvora.jar", "mod/target/garvora.jar")));
    }

    Game(String... lines) throws Exception {
        this();
        run(lines);
    }

    /** Runs each line and returns everything the console printed for them. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append("> ").append(line).append('\n').append(launcher.send(line));
        return out.toString();
    }

    static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), "missing \"" + part + "\" in\n" + out);
    }

    static int count(String out, String part) {
        return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    static void lacks(String out, String... parts) {
        for (String part : parts) assertFalse(out.contains(part), "unexpected \"" + part + "\" in\n" + out);
    }
}
