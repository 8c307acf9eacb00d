// Stand-in for playerAnimator's PlayerAnimationFactory: factories that build each player's animation layers, by id and priority.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationFactory {
    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();
    record Entry(ResourceLocation id, int priority, Function<AbstractClientPlayer, IAnimation> factory) {}
    final List<Entry> factories = new ArrayList<>();

    public void registerFactory(ResourceLocation id, int priority, Function<AbstractClientPlayer, IAnimation> factory) {
        factories.add(new Entry(id, priority, factory));
        factories.sort(Comparator.comparingInt(Entry::priority));
    }
}
