/*
 * Defines one Forge channel carrying two server-to-client messages: Motion asks clients to play a
 * named animation on an entity, and Scene starts a cinematic view. Client and server must both
 * report protocol version "2", since both predicates accept only that string. register must run
 * before animate or scene send anything; indices 0 and 1 tie each record to its encoder and
 * decoder, and handlers run on the client main thread.
 */
package dev.garvora;

import dev.garvora.client.CinematicView;
import dev.garvora.client.Client;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Network {
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(GarvoRa.id("network"),
			() -> "2",
			version -> "2".equals(version), version -> "2".equals(version));

	/**
	 * entity is the entity's network id; name is written and read with a 32-character limit on
	 * both sides.
	 */
	public record Motion(int entity, String name) {
		public Motion(FriendlyByteBuf b) {
			this(b.readInt(), b.m_130136_(32));
		}

		public void encode(FriendlyByteBuf b) {
			b.writeInt(entity);
			b.m_130072_(name, 32);
		}
	}

	/**
	 * encode must write in the same order the constructor reads: UUID first, then caster, target,
	 * ticks and release as ints.
	 */
	public record Scene(UUID id, int caster, int target, int ticks, int release) {
		public Scene(FriendlyByteBuf b) {
			this(b.m_130259_(), b.readInt(), b.readInt(), b.readInt(), b.readInt());
		}

		public void encode(FriendlyByteBuf b) {
			b.m_130077_(id);
			b.writeInt(caster);
			b.writeInt(target);
			b.writeInt(ticks);
			b.writeInt(release);
		}
	}

	public static void scene(ServerPlayer viewer, Scene scene) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), scene);
	}

	public static void register() {
		// DistExecutor keeps the client-only handler from running on a dedicated server.
		CHANNEL.messageBuilder(Motion.class, 0, NetworkDirection.PLAY_TO_CLIENT).encoder(Motion::encode)
				.decoder(Motion::new)
				.consumerMainThread((message, context) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Client.motion(message)))
				.add();
		CHANNEL.messageBuilder(Scene.class, 1, NetworkDirection.PLAY_TO_CLIENT).encoder(Scene::encode)
				.decoder(Scene::new)
				.consumerMainThread((message, context) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
						() -> () -> CinematicView.receive(message)))
				.add();
	}

	public static void animate(Entity entity, String animation) {
		// Sent to every player tracking the entity, plus the entity itself when it is a player.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new Motion(entity.m_19879_(), animation));
	}
}
