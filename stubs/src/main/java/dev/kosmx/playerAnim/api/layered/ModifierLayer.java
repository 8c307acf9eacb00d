// Stand-in for playerAnimator's ModifierLayer: holds one animation; replacing it cross-fades from the old one (null fades out).
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.util.Vec3f;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;
    private IAnimation previous;
    private AbstractFadeModifier fade;
    private int fadeTicks;

    public T getAnimation() { return animation; }
    public void replaceAnimationWithFade(AbstractFadeModifier fade, T next) {
        // Unlike playerAnimator, which adds the fade only when the current animation is active
        // (unless told to fade from nothing), this stub always starts a fade, blending from the
        // untouched value0 when nothing was playing.
        previous = animation != null && animation.isActive() ? animation : null;
        animation = next;
        this.fade = fade;
        fadeTicks = 0;
    }
    private boolean fading() { return fade != null && fadeTicks < fade.length; }
    private static Vec3f of(IAnimation a, String part, TransformType type, float delta, Vec3f value0) {
        return a != null && a.isActive() ? a.get3DTransform(part, type, delta, value0) : value0;
    }
    @Override public boolean isActive() { return animation != null && animation.isActive() || fading(); }
    @Override public void tick() {
        if (fading()) fadeTicks++;
        if (previous != null) previous.tick();
        if (animation != null) animation.tick();
    }
    @Override public Vec3f get3DTransform(String part, TransformType type, float delta, Vec3f value0) {
        Vec3f now = of(animation, part, type, delta, value0);
        if (!fading()) return now;
        Vec3f t = of(previous, part, type, delta, value0), w = now;
        float a = fade.getAlpha(Math.min(1, (fadeTicks + delta) / fade.length));
        return new Vec3f(t.x() + (w.x() - t.x()) * a, t.y() + (w.y() - t.y()) * a, t.z() + (w.z() - t.z()) * a);
    }
    @Override public String toString() {
        return (animation == null ? "none" : animation.toString()) + (fading() ? ", fading " + fadeTicks + "/" + fade.length : "");
    }
}
