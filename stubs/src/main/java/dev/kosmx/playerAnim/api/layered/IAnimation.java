// Stand-in for playerAnimator's IAnimation: an animation layer ticked each client tick and asked for bone transforms.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

public interface IAnimation {
    boolean isActive();
    default void tick() {}
    Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0);
}
