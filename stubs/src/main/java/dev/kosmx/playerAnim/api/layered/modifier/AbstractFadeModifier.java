// Stand-in for playerAnimator's AbstractFadeModifier: a cross-fade of a length in ticks and its weight curve.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.core.util.Ease;

public abstract class AbstractFadeModifier {
    public final int length;

    protected AbstractFadeModifier(int length) { this.length = length; }
    /** Weight of the new animation at progress 0..1 of the fade. */
    public abstract float getAlpha(float progress);

    public static AbstractFadeModifier standardFadeIn(int length, Ease ease) {
        return new AbstractFadeModifier(length) { @Override public float getAlpha(float progress) { return ease.invoke(progress); } };
    }
}
