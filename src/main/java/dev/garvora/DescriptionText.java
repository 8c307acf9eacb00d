/*
 * Colours every "Flow" blue and every "Chant" pink in otherwise white text.
 */
package dev.garvora;

public final class DescriptionText {
    private DescriptionText() {
    }

    public static String format(String raw) {
        return "§f" + raw.replace("Flow", "§9Flow§f").replace("Chant", "§dChant§f");
    }
}
