/*
 * Wires up the client side on the mod event bus. Setup registers a player animation layer factory,
 * renderer registration binds the blast entity to BlastRenderer, and motion applies animation
 * messages from the network. motion finds the player by entity id, looks up the layer that the
 * factory attached, and fades to the named keyframe animation.
 */
package dev.garvora.client;

import dev.garvora.GarvoRa;
import dev.garvora.Network;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = GarvoRa.ID, bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class Client {
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // Registration is queued to the main thread after parallel setup. Each player gets a
        // StablePlayerLayer stored under the animation id with layer priority 1170.
        event.enqueueWork(() -> PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
                GarvoRa.id("animation"), 1170, player -> new StablePlayerLayer()));
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // The raw cast lets the registered blast type be passed to registerEntityRenderer.
        event.registerEntityRenderer((EntityType) GarvoRa.BLAST.get(), BlastRenderer::new);
    }

    public static void motion(Network.Motion data) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;
        if (!(minecraft.f_91073_.m_6815_(data.entity()) instanceof AbstractClientPlayer player)) return;
        IAnimation animation = PlayerAnimationAccess.getPlayerAssociatedData(player)
                .get(GarvoRa.id("animation"));
        // An empty name means stop: null keyframes cause the layer to fade to no animation.
        KeyframeAnimation keyframes = data.name().isEmpty() ? null
                : PlayerAnimationRegistry.getAnimation(GarvoRa.id(data.name()));
        // The message is ignored unless the stored layer is a ModifierLayer. Changes fade in over
        // 4 ticks with in-out sine easing.
        if (animation instanceof ModifierLayer layer) {
            layer.replaceAnimationWithFade(
                    AbstractFadeModifier.standardFadeIn(4, Ease.INOUTSINE),
                    keyframes == null ? null : new KeyframeAnimationPlayer(keyframes));
        }
    }
}
