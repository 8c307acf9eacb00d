/*
 * Maps ability slots and timing to lists of sound cues and plays them; callers choose when, and
 * play emits every cue at one position. Unknown slots yield empty lists, which make play do
 * nothing.
 */
package dev.garvora;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/** Ability sound cues, kept separate from damage resolution. */
public final class AbilitySounds {
  public record Cue(SoundEvent sound, float volume, float pitch) {}

  private static Cue cue(SoundEvent sound, float volume, float pitch) {
    return new Cue(sound, volume, pitch);
  }

  public static List<Cue> charge(int slot) {
    return switch (slot) {
      case 1 -> List.of(cue(SoundEvents.f_11739_, .45f, 1.65f));
      case 2 -> List.of(cue(SoundEvents.f_144243_, .50f, 1.70f), cue(SoundEvents.f_11843_, .35f, 1.50f));
      case 3 -> List.of(cue(SoundEvents.f_11736_, .45f, .85f));
      case 4 -> List.of(cue(SoundEvents.f_11841_, .50f, .80f), cue(SoundEvents.f_144243_, .40f, 1.15f));
      case 5 -> List.of(cue(SoundEvents.f_11736_, .80f, .65f), cue(SoundEvents.f_215762_, .65f, .80f));
      case 6 -> List.of(cue(SoundEvents.f_11736_, .80f, .55f), cue(SoundEvents.f_11859_, .70f, .70f));
      default -> List.of();
    };
  }

  public static List<Cue> release(int slot, int shot) {
    return switch (slot) {
      case 1 -> List.of(cue(SoundEvents.f_11874_, .65f, 1.45f), cue(SoundEvents.f_12520_, .55f, 1.20f));
      case 2 -> List.of(cue(SoundEvents.f_11847_, .80f, 1.35f), cue(SoundEvents.f_11933_, .55f, 1.60f));
      case 3 -> List.of(cue(SoundEvents.f_12317_, .80f, .60f), cue(SoundEvents.f_11913_, .70f, 1.25f));
      // Later slot 4 shots rise in pitch; shot 3 plays at 1.26 and 1.45.
      case 4 -> List.of(cue(SoundEvents.f_11874_, .65f, .90f + shot * .12f), cue(SoundEvents.f_11928_, .40f, 1.15f + shot * .10f));
      case 5 -> List.of(cue(SoundEvents.f_215771_, 1.15f, .70f), cue(SoundEvents.f_11913_, .75f, .65f));
      case 6 -> List.of(cue(SoundEvents.f_11739_, .70f, .60f), cue(SoundEvents.f_11913_, .70f, .75f));
      default -> List.of();
    };
  }

  public static List<Cue> chargePulse(int elapsed, int windup) {
    // Pulses every 12 ticks strictly inside the windup, pitch rising with progress; at windup 48
    // and elapsed 24 the pitches are 1.275 and 1.05.
    return elapsed > 0 && elapsed < windup && elapsed % 12 == 0
        ? List.of(
            cue(SoundEvents.f_144243_, .40f, .65f + 1.25f * elapsed / windup),
            cue(SoundEvents.f_215762_, .40f, .80f + .50f * elapsed / windup))
        : List.of();
  }

  public static List<Cue> beamPulse(int elapsed) {
    // Pulses every 10 ticks while the cinematic beam lasts.
    return elapsed > 0 && elapsed < Rules.CINEMATIC_BEAM_TICKS && elapsed % 10 == 0
        ? List.of(cue(SoundEvents.f_11874_, .55f, .65f), cue(SoundEvents.f_11823_, .45f, .85f))
        : List.of();
  }

  public static List<Cue> impact(int slot) {
    // Slot 5 gets a heavier pair, and any other slot one cue, quieter for 6 and higher for 2.
    return slot == 5
        ? List.of(
            cue(SoundEvents.f_11913_, .85f, .65f),
            cue(SoundEvents.f_11668_, .35f, .70f))
        : List.of(cue(SoundEvents.f_11928_, slot == 6 ? .25f : .35f, slot == 2 ? 1.65f : 1.20f));
  }

  public static List<Cue> emitter() {
    return List.of(cue(SoundEvents.f_11823_, .35f, 1.40f));
  }

  public static void play(ServerLevel level, Vec3 origin, List<Cue> cues) {
    for (Cue cue : cues) {
      // The null player makes the level send the sound to every nearby player, the caster
      // included.
      level.m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_, cue.sound(), SoundSource.PLAYERS, cue.volume(), cue.pitch());
    }
  }

  private AbilitySounds() {}
}
