/*
 * Plays the technique's sounds on the server only, in the PLAYERS category, at the origin entity's
 * position or a given point. Every cue except domainVoice passes through gate, which keeps a
 * next-allowed world time per cue name in the entity's persistent data, so repeats inside that
 * window are dropped. Pitch for cast and release falls 0.1 per slot.
 */
package dev.garvora;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundDesign {
	public static final String DOMAIN_VOICE = "cursedfate:gojosdomaintart";

	/**
	 * With no stored stamp the cue is due; otherwise it is due once world time reaches the stamp.
	 */
	public static boolean due(boolean hasStamp, long now, long stamp) {
		return !hasStamp || now >= stamp;
	}

	private static boolean gate(Entity entity, String name, int cooldown) {
		if (entity.m_9236_().f_46443_)
			return false;
		CompoundTag data = entity.getPersistentData();
		String key = "garvora_audio_" + name;
		long now = entity.m_9236_().m_46467_();
		if (!due(data.m_128441_(key), now, data.m_128454_(key)))
			return false;
		// The stamp is written only when the cue plays, so with cooldown 4 a cue at tick 100
		// blocks repeats until tick 104.
		data.m_128356_(key, now + cooldown);
		return true;
	}

	public static void play(Level level, Vec3 at, SoundEvent event, float volume, float pitch) {
		if (!level.f_46443_ && event != null)
			level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, event, SoundSource.PLAYERS, volume, pitch);
	}

	public static void cast(Entity origin, int slot) {
		if (gate(origin, "cast", 4))
			play(origin.m_9236_(), origin.m_20182_(), SoundEvents.f_11739_, .4F, 1.45F - slot * .1F);
	}

	public static void release(Entity origin, int slot) {
		if (gate(origin, "release", 4))
			play(origin.m_9236_(), origin.m_20182_(), SoundEvents.f_11874_, .55F, 1.55F - slot * .1F);
	}

	public static void flight(Entity stone, int age) {
		// Plays at most on every twelfth age tick, and the 12-tick gate keeps repeat calls within
		// that window silent.
		if (age > 0 && age % 12 == 0 && gate(stone, "flight", 12))
			play(stone.m_9236_(), stone.m_20182_(), SoundEvents.f_11822_, .18F, 1.15F);
	}

	public static void hit(Entity origin, Vec3 at, boolean heavy) {
		if (gate(origin, "hit", 4)) {
			play(origin.m_9236_(), at, SoundEvents.f_11928_, heavy ? .65F : .4F, heavy ? .7F : 1.2F);
			// The heavy extra sound shares the single gate entry with the first.
			if (heavy)
				play(origin.m_9236_(), at, SoundEvents.f_11913_, .35F, .7F);
		}
	}

	public static void block(Entity origin, Vec3 at) {
		if (gate(origin, "block", 4))
			play(origin.m_9236_(), at, SoundEvents.f_144242_, .45F, .85F);
	}

	public static void domainVoice(Entity caster) {
		// An unregistered sound id gives null, which play ignores.
		play(caster.m_9236_(), caster.m_20182_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(DOMAIN_VOICE)),
				1F, 1F);
	}

	public static void domainReady(Entity caster) {
		if (gate(caster, "domain_ready", 40))
			play(caster.m_9236_(), caster.m_20182_(), SoundEvents.f_11736_, .6F, .6F);
	}

	public static void domainClose(Entity caster) {
		if (gate(caster, "domain_close", 20))
			play(caster.m_9236_(), caster.m_20182_(), SoundEvents.f_11738_, .5F, .7F);
	}

	private SoundDesign() {
	}
}
