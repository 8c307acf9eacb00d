package dev.garvora;

import java.nio.file.Path;
import stubs.launch.Launcher;

/** A console session on the mod jar, started through the stand-in launcher as at a real start. */
final class Game {
    final Launcher launcher;

    Game() throws Exception {
        launcher = Launcher.start(Path.of(System.getProperty("garvora.jar", "mod/target/garvora.jar")));
    }

    /** Runs each line and returns everything the console printed for them. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append("> ").append(line).append('\n').append(launcher.send(line));
        return out.toString();
    }
}
