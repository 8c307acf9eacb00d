package dev.garvora.client;

import dev.garvora.Rules;

/**
 * Cursed Fate's ability atlas holds one 14-pixel column per ability id, so an id's u offset is
 * id * 14.
 */
public final class IconAtlas {
    private IconAtlas() {
    }

    /**
     * The ordinary clamp, except that with discharge set the u offset of one of this technique's
     * ids (10271 to 10276) passes beyond high unchanged.
     */
    public static int clamp(int value, int low, int high, boolean discharge) {
        if (discharge && value >= 0 && value / 14 >= Rules.FIRST_ID && value / 14 <= Rules.LAST_ID)
            return Math.max(low, value);
        return Math.max(low, Math.min(value, high));
    }
}
