// Stand-in for playerAnimator's KeyframeAnimation: a named animation of a length in ticks, read from JSON {"name": ..., "length": ...}.
package dev.kosmx.playerAnim.core.data;

import com.google.gson.JsonObject;

public final class KeyframeAnimation {
    public final String name;
    public final int endTick;

    public KeyframeAnimation(String name, int endTick) { this.name = name; this.endTick = endTick; }
    public static KeyframeAnimation fromJson(JsonObject json) { return new KeyframeAnimation(json.get("name").getAsString(), json.get("length").getAsInt()); }
}
