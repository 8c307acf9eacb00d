/*
 * Runs a server-side scene that locks a caster and one enemy in place, facing each other, until a
 * scripted beam hit lands or the scene is cancelled. acquire picks the nearest valid enemy along
 * the caster's gaze. begin records an Anchor for each side, stores the Scene in LOCKS under both
 * UUIDs, pins them and sends a scene packet. The server tick handler re-checks and re-pins every
 * live scene, plays beam pulses after release, and fires the guaranteed hit once at
 * Rules.cinematicHitTick(). cancel restores both anchors and sends an end tick of 0. The event
 * handlers block attacks, interactions, outside damage and queued ability casts for any locked
 * entity.
 */
package dev.garvora;

import cursedfate.network.CursedfateModVariables;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = GarvoRa.ID)
public final class Cinematic {
    /**
     * Looked up by name on every call, so this is null whenever the cursedfate effect is not
     * registered, and every caller then skips effect handling.
     */
    private static MobEffect disableEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", "ability_disable"));
    }

    /**
     * Copies the live instance, so the pin's own 3-tick reapplication cannot change what restore
     * later gives back.
     */
    private static MobEffectInstance previousDisable(LivingEntity entity) {
        MobEffect effect = disableEffect();
        MobEffectInstance instance = effect == null ? null : entity.m_21124_(effect);
        return instance == null ? null : new MobEffectInstance(instance);
    }

    /**
     * State taken before pinning: where the entity stood, its no-gravity flag, whether a mob's AI
     * was already off, any earlier disable effect and the game time.
     */
    private record Anchor(LivingEntity entity, Vec3 position, boolean gravity, boolean noAi,
                          MobEffectInstance priorDisable, long started) {
        Anchor(LivingEntity entity) {
            this(entity, entity.m_20182_(), entity.m_20068_(), entity instanceof Mob mob && mob.m_21525_(), previousDisable(entity),
                    entity.m_9236_().m_46467_());
        }

        /**
         * Called once from begin and again on every server tick, so a drift is corrected within
         * one tick and the short disable effect never runs out.
         */
        void pin(LivingEntity target) {
            entity.m_20256_(Vec3.f_82478_);
            entity.f_19789_ = 0;
            entity.m_20242_(true);
            Vec3 diff = target.m_146892_().m_82546_(entity.m_146892_());
            // Yaw and pitch point the eyes at the target's eyes. Example: diff (1, 0, 0) gives
            // atan2(-1, 0) = -90 degrees of yaw. A target above gives a negative pitch.
            float yaw = (float) Math.toDegrees(Math.atan2(-diff.f_82479_, diff.f_82481_));
            float pitch = (float) -Math.toDegrees(Math.atan2(diff.f_82480_, diff.m_165924_()));
            if (entity instanceof ServerPlayer player) {
                // Only resync the client when the player drifted from the anchor or its facing
                if (player.m_20182_().m_82557_(position) > 1.0E-4
                        || Math.abs(Mth.m_14177_(player.m_146908_() - yaw)) > 1
                        || Math.abs(player.m_146909_() - pitch) > 1) {
                    // The drift test compares squared distance with 1.0E-4, which is 0.01 blocks,
                    // and uses wrapped yaw, so 359 against 1 counts as a 2 degree gap.
                    player.f_8906_.m_9774_(position.f_82479_, position.f_82480_, position.f_82481_, yaw, pitch);
                }
                // Cleared on every pin, as well as in the player tick handler, so neither side can
                // queue a cursedfate ability during the scene.
                CursedfateModVariables.PlayerVariables vars = FateBridge.vars(player);
                if (vars != null) vars.AbilityToCast = 0;
            } else {
                entity.m_6021_(position.f_82479_, position.f_82480_, position.f_82481_);
                entity.m_146922_(yaw);
                entity.m_146926_(pitch);
                // Turning AI off and stopping navigation keeps a mob from walking off its anchor
                // between pins. restore puts back the recorded noAi flag.
                if (entity instanceof Mob mob) {
                    mob.m_21557_(true);
                    mob.m_21573_().m_26573_();
                }
            }
            // Body and head yaw are set as well as view yaw, so the whole model faces the other
            // side.
            entity.f_20883_ = yaw;
            entity.m_5616_(yaw);
            MobEffect disable = disableEffect();
            // Amplifier 0, 3 ticks, hidden. This is the exact shape restore looks for to tell the
            // pin's effect from any other.
            if (disable != null) entity.m_7292_(new MobEffectInstance(disable, 3, 0, false, false));
        }

        /**
         * Puts back what the anchor recorded. A disable effect that is not the pin's own
         * (amplifier 0, at most 3 ticks, not infinite) is left untouched.
         */
        void restore() {
            // Gravity and AI go back to their recorded values. Zeroing velocity and fall distance
            // stops a fall that built up while pinned.
            entity.m_20242_(gravity);
            entity.m_20256_(Vec3.f_82478_);
            entity.f_19789_ = 0;
            if (entity instanceof Mob mob) mob.m_21557_(noAi);
            MobEffect disable = disableEffect();
            MobEffectInstance current = disable == null ? null : entity.m_21124_(disable);
            // Drop the short pin effect and give back whatever remains of the earlier one
            if (current != null && current.m_19564_() == 0 && current.m_19557_() >= 0 && current.m_19557_() <= 3) {
                entity.m_21195_(disable);
                if (priorDisable != null) {
                    // What is left of the earlier effect is its recorded duration minus the ticks
                    // the scene ran. Example: 100 ticks recorded and 30 elapsed restores 70 ticks.
                    // If 120 elapsed, nothing comes back.
                    int duration = priorDisable.m_19557_() - (int) (entity.m_9236_().m_46467_() - started);
                    if (duration > 0) {
                        entity.m_7292_(new MobEffectInstance(disable, duration, priorDisable.m_19564_(),
                                priorDisable.m_19571_(), priorDisable.m_19572_(), priorDisable.m_19575_()));
                    }
                }
            }
        }
    }

    /**
     * One per caster-target pair. id identifies the scene in packets. released is set once by
     * release, struck once the hit fires, and releasing is true only during that hit call.
     */
    private static final class Scene {
        final UUID id = UUID.randomUUID();
        final ServerPlayer caster;
        final LivingEntity target;
        final Anchor casterAnchor;
        final Anchor targetAnchor;
        final long start;
        boolean releasing;
        boolean released;
        boolean struck;
        BlastEntity beam;

        Scene(ServerPlayer caster, LivingEntity target) {
            this.caster = caster;
            this.target = target;
            this.casterAnchor = new Anchor(caster);
            this.targetAnchor = new Anchor(target);
            this.start = caster.m_9236_().m_46467_();
        }
    }

    /**
     * Keyed by both the caster's and the target's UUID, so a lookup through either side finds the
     * same scene.
     */
    private static final PairedLocks<UUID, Scene> LOCKS = new PairedLocks<>();

    private Cinematic() {
    }

    /**
     * The client-side check makes client copies of entities always report unlocked.
     */
    public static boolean locked(Entity entity) {
        return !entity.m_9236_().f_46443_ && LOCKS.containsKey(entity.m_20148_());
    }

    /**
     * True only for the scene's caster, not for a player who is the target.
     */
    public static boolean active(ServerPlayer caster) {
        Scene scene = LOCKS.get(caster.m_20148_());
        return scene != null && scene.caster == caster;
    }

    /**
     * Gathers candidates in the segment's box grown by 2, ending 64 blocks along the look vector.
     * It keeps enemies that are unlocked, not riding or ridden, not immune to the caster's damage
     * source, in sight and within 4096 squared distance. Each kept box, grown by 0.8, must cross
     * the segment. The closest one wins, or null if none.
     */
    public static LivingEntity acquire(ServerPlayer caster) {
        Vec3 start = Abilities.origin(caster);
        Vec3 end = start.m_82549_(caster.m_20154_().m_82490_(64));
        List<LivingEntity> candidates = caster.m_284548_().m_6443_(LivingEntity.class, new AABB(start, end).m_82400_(2),
                entity -> entity != caster && FateBridge.enemy(caster, entity) && !locked(entity)
                        && !entity.m_20159_() && !entity.m_20160_() && !entity.m_6673_(FateBridge.innate(caster))
                        && caster.m_142582_(entity) && caster.m_20280_(entity) <= 64 * 64);
        return candidates.stream().filter(entity -> entity.m_20191_().m_82400_(0.8).m_82371_(start, end).isPresent())
                .min(Comparator.comparingDouble(caster::m_20280_)).orElse(null);
    }

    /**
     * The Scene constructor records both anchors before pin turns gravity and AI off. In the other
     * order, restore would only give back the pinned state. The lock is taken before pinning, so a
     * failed acquire leaves both entities untouched.
     */
    public static boolean begin(ServerPlayer caster, LivingEntity target) {
        if (locked(caster) || locked(target) || caster.m_20159_() || caster.m_20160_()) return false;
        if (target instanceof ServerPlayer player) Abilities.cancelCast(player);
        Scene scene = new Scene(caster, target);
        if (!LOCKS.acquire(caster.m_20148_(), target.m_20148_(), scene)) return false;
        scene.casterAnchor.pin(target);
        scene.targetAnchor.pin(caster);
        if (target instanceof ServerPlayer) Network.animate(target, "cinematic_target");
        // The client gets castEnd+1. The tick handler cancels only once more than castEnd+2 ticks
        // have passed.
        send(scene, Rules.castEnd(5, 3) + 1);
        return true;
    }

    /**
     * The same packet goes to the caster and, when the target is a player, to the target. An
     * endTick of 0 is what cancel sends.
     */
    private static void send(Scene scene, int endTick) {
        Network.Scene packet = new Network.Scene(scene.id, scene.caster.m_19879_(), scene.target.m_19879_(), endTick, Rules.windup(5, 3));
        Network.scene(scene.caster, packet);
        if (scene.target instanceof ServerPlayer player) Network.scene(player, packet);
    }

    /**
     * Works only for the scene's own caster, only once and only while the scene is valid. The hit
     * itself comes later, from tick.
     */
    public static boolean release(ServerPlayer caster, int variant) {
        Scene scene = LOCKS.get(caster.m_20148_());
        if (scene == null || scene.caster != caster || scene.released || !valid(scene)) return false;
        scene.released = true;
        scene.beam = BlastEntity.cinematicBeam(caster, scene.target, variant);
        return true;
    }

    /**
     * Pinning resets positions every tick, so a squared distance of 9 or more (3 blocks) from an
     * anchor means something else moved that side.
     */
    private static boolean valid(Scene scene) {
        return scene.caster.m_6084_() && scene.target.m_6084_() && !scene.target.m_213877_()
                && scene.caster.f_8906_.m_6198_() && scene.caster.m_9236_() == scene.target.m_9236_()
                && FateBridge.equipped(scene.caster) && FateBridge.enemy(scene.caster, scene.target)
                && !scene.caster.m_20159_() && !scene.target.m_20159_()
                && scene.caster.m_20182_().m_82557_(scene.casterAnchor.position) < 9
                && scene.target.m_20182_().m_82557_(scene.targetAnchor.position) < 9
                && (!(scene.target instanceof ServerPlayer player) || player.f_8906_.m_6198_());
    }

    /**
     * Takes either the caster or the target and returns at once when that entity has no scene. The
     * beam is removed before the anchors are restored.
     */
    public static void cancel(Entity entity) {
        Scene scene = LOCKS.remove(entity.m_20148_());
        if (scene == null) return;
        if (scene.beam != null) scene.beam.m_146870_();
        scene.casterAnchor.restore();
        scene.targetAnchor.restore();
        if (scene.target instanceof ServerPlayer) Network.animate(scene.target, "");
        send(scene, 0);
    }

    public static void clear() {
        // Iterates over a copy because cancel removes entries from LOCKS, and the set holds each
        // scene only once.
        for (Scene scene : new HashSet<>(LOCKS.values())) cancel(scene.caster);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        // END phase only, so each scene is handled once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        for (Scene scene : new HashSet<>(LOCKS.values())) {
            // Besides ending the scene, the caster's pending cast is cancelled too.
            if (!valid(scene) || scene.caster.m_9236_().m_46467_() - scene.start > Rules.castEnd(5, 3) + 2) {
                cancel(scene.caster);
                Abilities.cancelCast(scene.caster);
                continue;
            }
            scene.casterAnchor.pin(scene.target);
            scene.targetAnchor.pin(scene.caster);
            // The pulse index counts ticks since the windup, for every tick between release and
            // the hit.
            if (scene.released && !scene.struck) AbilitySounds.play(scene.caster.m_284548_(), scene.target.m_20191_().m_82399_(),
                    AbilitySounds.beamPulse((int) (scene.caster.m_9236_().m_46467_() - scene.start) - Rules.windup(5, 3)));
            // releasing is true only around the guaranteed call, so the damage handler lets
            // exactly that hit through. The finally block clears it even if the call throws.
            if (scene.released && !scene.struck && scene.caster.m_9236_().m_46467_() - scene.start >= Rules.cinematicHitTick()) {
                scene.struck = true;
                scene.releasing = true;
                try {
                    BlastEntity.guaranteed(scene.caster, scene.target, 3);
                } finally {
                    scene.releasing = false;
                }
            }
        }
    }

    // While a scene runs, only the caster's scripted hit on the target gets through
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void damage(LivingAttackEvent event) {
        // The lookup is by the entity being hurt, so the caster is shielded too. HIGHEST priority
        // cancels before other listeners see the event.
        Scene scene = LOCKS.get(event.getEntity().m_20148_());
        if (scene != null && (!scene.releasing || event.getEntity() != scene.target || event.getSource().m_7639_() != scene.caster))
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void attack(AttackEntityEvent event) {
        if (locked(event.getEntity())) event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void use(PlayerInteractEvent event) {
        // Some PlayerInteractEvent subclasses are not cancelable, and Forge throws if setCanceled
        // is called on one of them.
        if (locked(event.getEntity()) && event.isCancelable()) event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void player(TickEvent.PlayerTickEvent event) {
        // START phase clears a queued cast before the player's tick runs, in the same way pin
        // does.
        if (event.phase == TickEvent.Phase.START && locked(event.player)) {
            CursedfateModVariables.PlayerVariables vars = FateBridge.vars(event.player);
            if (vars != null) vars.AbilityToCast = 0;
        }
    }
}
