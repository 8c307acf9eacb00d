// Stand-in for playerAnimator's PlayerAnimationAccess: each client player's layers, built by the factories on first access.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        // In playerAnimator the factories run once, when the client player is constructed; here
        // they run on the first lookup instead.
        return DATA.computeIfAbsent(player, p -> {
            PlayerAssociatedAnimationData data = new PlayerAssociatedAnimationData();
            for (PlayerAnimationFactory.Entry e : PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories) {
                IAnimation layer = e.factory().apply(p);
                if (layer != null) data.layers.put(e.id(), layer);
            }
            return data;
        });
    }

    public static final class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> layers = new LinkedHashMap<>();

        public IAnimation get(ResourceLocation id) { return layers.get(id); }
        /** Host side: one client tick of every layer. */
        public void tick() { layers.values().forEach(IAnimation::tick); }
    }
}
