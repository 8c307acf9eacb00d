// Stand-in for playerAnimator's KeyframeAnimationPlayer: plays a keyframe animation for its length in ticks.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int tick;

    public KeyframeAnimationPlayer(KeyframeAnimation data) { this.data = data; }
    @Override public boolean isActive() { return tick < data.endTick; }
    @Override public void tick() { if (isActive()) tick++; }
    /** The data has no keyframes, so every bone keeps its value. */
    @Override public Vec3f get3DTransform(String part, TransformType type, float delta, Vec3f value0) { return value0; }
    @Override public String toString() { return data.name + " tick " + tick + "/" + data.endTick; }
}
