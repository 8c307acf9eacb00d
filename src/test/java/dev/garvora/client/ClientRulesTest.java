/*
 * Unit checks of client-side helpers: the icon atlas clamp, description colouring, camera path
 * samples for the cinematic, and the player animation layer's pose while an animation plays.
 */
package dev.garvora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.garvora.DescriptionText;
import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ClientRulesTest {
    @Test
    void onlyDischargeIconOffsetsPassTheAtlasBound() {
        // 143794 is 10271 times 14, so with the flag it passes the 4200 bound unchanged. The last
        // pixel of 10276's column, 143877, also passes.
        assertEquals(143794, IconAtlas.clamp(143794, 0, 4200, true));
        assertEquals(143864 + 13, IconAtlas.clamp(143864 + 13, 0, 4200, true));
        // 143878 is the first pixel of 10277, outside the range, so it clamps to 4200, as 10271's
        // offset does without the flag.
        assertEquals(4200, IconAtlas.clamp(143878, 0, 4200, true));
        assertEquals(4200, IconAtlas.clamp(143794, 0, 4200, false));
        // A negative value stays at the low bound, while 98, the column of id 7, is already inside
        // the bounds.
        assertEquals(0, IconAtlas.clamp(-14, 0, 4200, true));
        assertEquals(98, IconAtlas.clamp(98, 0, 4200, true));
    }

    @Test
    void flowAndChantAreColouredAndTheRestStaysWhite() {
        // Flow gets §9 and Chant §d, each followed by §f to return to white, and the text starts
        // with §f.
        assertEquals("§f§9Flow§f + §dChant§f: both.", DescriptionText.format("Flow + Chant: both."));
        assertEquals("§fplain", DescriptionText.format("plain"));
    }

    @Test
    void theCameraStartsOverTheShoulderAndEndsBesideTheTarget() {
        Vec3 caster = new Vec3(0, 0, 0), target = new Vec3(0, 0, 20);
        CameraPath.Shot start = CameraPath.sample(caster, target, 0);
        // At 0 the camera sits at (-1.8, 0.35, 2.6) looking at the caster. At 2 it sits at (-3.5,
        // 0.8, 18), 2 short of the target at 20, and looks at the target.
        assertEquals(new Vec3(-1.8, 0.35, 2.6).m_82554_(start.position()), 0, 1e-9);
        assertEquals(caster, start.focus());
        CameraPath.Shot end = CameraPath.sample(caster, target, 2);
        assertEquals(0, new Vec3(-3.5, 0.8, 18).m_82554_(end.position()), 1e-9);
        assertEquals(0, target.m_82554_(end.focus()), 1e-9);
        // Even with caster and target at the same point, the camera is placed off the origin.
        assertTrue(CameraPath.sample(caster, caster, 0.5).position().m_82556_() > 0);
    }

    @Test
    void aPlayingAnimationStartsFromTheNeutralPoseAndFullScale() {
        StablePlayerLayer layer = new StablePlayerLayer();
        Vec3f pose = new Vec3f(3, 4, 5);
        // With no animation, the layer returns the given pose unchanged.
        assertEquals(pose, layer.get3DTransform("head", TransformType.SCALE, 0, pose));
        layer.replaceAnimationWithFade(null, new KeyframeAnimationPlayer(new KeyframeAnimation("cast_1", 20)));
        // Once an animation is set, at tick 0 the scale is 1, rotation is zero, and the right arm
        // sits at (-5, 2, 0) instead of the passed pose.
        assertEquals(new Vec3f(1, 1, 1), layer.get3DTransform("head", TransformType.SCALE, 0, pose));
        assertEquals(Vec3f.ZERO, layer.get3DTransform("head", TransformType.ROTATION, 0, pose));
        assertEquals(new Vec3f(-5, 2, 0), layer.get3DTransform("rightArm", TransformType.POSITION, 0, pose));
    }
}
