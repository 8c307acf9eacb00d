/*
 * A player animation layer that, while active, feeds its animation a fixed rest pose instead of
 * the model's current transform. neutralPosition supplies rest positions for each part, and
 * get3DTransform picks the rest value by transform type before handing it to ModifierLayer.
 */
package dev.garvora.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.util.Vec3f;

public final class StablePlayerLayer extends ModifierLayer<IAnimation> {

    /**
     * Unknown part names keep currentValue; for example "rightLeg" always yields (-1.9, 12, 0.1),
     * whatever value was passed in.
     */
    public static Vec3f neutralPosition(String partName, Vec3f currentValue) {
        return switch (partName) {
            case "head", "torso", "body" -> Vec3f.ZERO;
            case "rightArm" -> new Vec3f(-5.0F, 2.0F, 0.0F);
            case "leftArm" -> new Vec3f(5.0F, 2.0F, 0.0F);
            case "rightLeg" -> new Vec3f(-1.9F, 12.0F, 0.1F);
            case "leftLeg" -> new Vec3f(1.9F, 12.0F, 0.1F);
            default -> currentValue;
        };
    }

    @Override
    public Vec3f get3DTransform(
            String modelName,
            TransformType transformType,
            float tickDelta,
            Vec3f value
    ) {
        // An inactive layer passes value through untouched, so the model's own pose applies.
        if (!isActive()) {
            return value;
        }

        // Animations start from the neutral pose instead of the current one
        return super.get3DTransform(modelName, transformType, tickDelta,
                transformType == TransformType.POSITION
                        ? neutralPosition(modelName, value)
                        : transformType == TransformType.SCALE ? new Vec3f(1.0F, 1.0F, 1.0F)
                        : Vec3f.ZERO);
    }
}
