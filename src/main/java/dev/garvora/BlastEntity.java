/*
 * Builds, spawns and ticks short-lived blasts whose kind, life, width, spawn time and ray are held
 * in synced entity data, and applies the damage tied to each ability. The static spawners fire,
 * charge, cinematicBeam, ring and spawnDomain all go through create, which caps the number of live
 * blasts per owner and fills the synced fields; each caller then adds the blast to the level. On
 * the server, each tick finds the owner by UUID and ends the blast once its age reaches its life
 * or the owner no longer qualifies. The same tick keeps CHARGE blasts on the owner and lets a
 * DOMAIN attacker strike its target once. Nothing is written to saved data, and loading ends the
 * blast.
 */
package dev.garvora;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Server-owned discharge projectiles and domain attackers. Kind, life, width
 * and ray are synced for the client renderer.
 */
public final class BlastEntity extends Entity {
    /**
     * Kind codes stored in KIND. fire maps slots onto BEAM, MAXIMUM, SCATTER and CANNONADE, while
     * the other spawners use MAXIMUM, CHARGE, RING and DOMAIN.
     */
    public static final int BEAM = 1;
    public static final int MAXIMUM = 2;
    public static final int DOMAIN = 3;
    public static final int RING = 4;
    public static final int SCATTER = 5;
    public static final int CANNONADE = 6;
    public static final int CHARGE = 7;
    /**
     * DX, DY and DZ hold the ray as float offsets from the blast's position. BORN holds the owner
     * level's m_46467_ value at creation, so age is computed rather than counted each tick.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> KIND =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> LIFE =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DX =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DY =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DZ =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> WIDTH =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Long> BORN =
            SynchedEntityData.m_135353_(BlastEntity.class, EntityDataSerializers.f_244073_);
    /**
     * These are server-side only and not synced. owner is set in create and target only for DOMAIN
     * attackers. struck limits a DOMAIN attacker to one hit.
     */
    private UUID owner;
    private UUID target;
    private boolean struck;

    public BlastEntity(EntityType<? extends BlastEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(OWNER_ID, -1);
        f_19804_.m_135372_(KIND, BEAM);
        f_19804_.m_135372_(LIFE, 12);
        f_19804_.m_135372_(DX, 0f);
        f_19804_.m_135372_(DY, 0f);
        f_19804_.m_135372_(DZ, 0f);
        f_19804_.m_135372_(WIDTH, 0.48f);
        f_19804_.m_135372_(BORN, 0L);
    }

    public int ownerEntityId() { return f_19804_.m_135370_(OWNER_ID); }
    public int kind() { return f_19804_.m_135370_(KIND); }
    public int life() { return f_19804_.m_135370_(LIFE); }
    public float width() { return f_19804_.m_135370_(WIDTH); }
    public UUID ownerId() { return owner; }
    public boolean isDomainAttacker() { return kind() == DOMAIN; }

    /**
     * Age is level time minus BORN plus partialTick. For example, BORN 100, time 110 and
     * partialTick 0.5 give 10.5. The tick passes 0, so a 12-tick blast born at 100 ends once time
     * reaches 112.
     */
    public float age(float partialTick) {
        return m_9236_().m_46467_() - f_19804_.m_135370_(BORN) + partialTick;
    }

    public Vec3 ray() {
        return new Vec3(f_19804_.m_135370_(DX), f_19804_.m_135370_(DY), f_19804_.m_135370_(DZ));
    }

    /**
     * Stores point as an offset from the current position, so the position must be set first.
     * create places the blast before calling this, and the CHARGE tick moves the blast before
     * re-aiming it.
     */
    private void endpoint(Vec3 point) {
        Vec3 ray = point.m_82546_(m_20182_());
        f_19804_.m_135381_(DX, (float) ray.f_82479_);
        f_19804_.m_135381_(DY, (float) ray.f_82480_);
        f_19804_.m_135381_(DZ, (float) ray.f_82481_);
    }

    /**
     * Returns null when the owner already has Rules.MAX_EFFECTS or more live blasts in its level,
     * or when the type builds nothing. Every caller checks for null. Blasts of all kinds count
     * against the same cap.
     */
    private static BlastEntity create(ServerPlayer owner, int kind, Vec3 start,
                                      Vec3 end, double width, int life) {
        int active = 0;
        for (Entity entity : owner.m_284548_().m_8583_()) {
            if (entity instanceof BlastEntity blast
                    && owner.m_20148_().equals(blast.owner)
                    && entity.m_6084_()) active++;
        }
        if (active >= Rules.MAX_EFFECTS) return null;

        BlastEntity blast = GarvoRa.BLAST.get().m_20615_(owner.m_9236_());
        if (blast == null) return null;
        blast.owner = owner.m_20148_();
        blast.f_19804_.m_135381_(OWNER_ID, owner.m_19879_());
        blast.m_146884_(start);
        blast.f_19804_.m_135381_(KIND, kind);
        blast.f_19804_.m_135381_(WIDTH, (float) width);
        blast.f_19804_.m_135381_(LIFE, life);
        blast.f_19804_.m_135381_(BORN, owner.m_9236_().m_46467_());
        blast.endpoint(end);
        return blast;
    }

    public static void fire(ServerPlayer player, int slot, int variant, Vec3 aim) {
        Vec3 start = Abilities.origin(player);
        // Aim is normalized, so only its direction counts. The reach is 64 blocks for slot 5 and
        // 48 otherwise.
        Vec3 end = start.m_82549_(aim.m_82541_()
                .m_82490_(slot == 5 ? 64.0 : 48.0));
        // The block clip stops at the first collider and ignores fluids. The beam, the damage box
        // and the burst all end at impact.
        HitResult block = player.m_9236_().m_45547_(new ClipContext(start, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        Vec3 impact = block.m_82450_();
        double width = Rules.beamWidth(slot, variant);
        // Slot 5 spawns a MAXIMUM entity, slot 2 a SCATTER, slot 4 a CANNONADE, and every other
        // slot a BEAM. Slot 5's blast lives 18 ticks and the rest live 12.
        BlastEntity blast = create(player, slot == 5 ? MAXIMUM
                : slot == 2 ? SCATTER : slot == 4 ? CANNONADE : BEAM,
                start, impact, width, slot == 5 ? 18 : 12);
        // At the effect cap, nothing else happens: no sound, damage, burst or impact sound.
        if (blast == null) return;
        player.m_9236_().m_7967_(blast);
        SoundDesign.release(player, slot);
        // This broad pass takes enemies per FateBridge.enemy inside the start-to-impact box grown
        // by width. The loop then keeps only targets whose own box, grown by width, contains start
        // or is crossed by the segment.
        List<LivingEntity> targets = player.m_284548_().m_6443_(
                LivingEntity.class, new AABB(start, impact).m_82400_(width),
                candidate -> FateBridge.enemy(player, candidate));
        for (LivingEntity target : targets) {
            AABB box = target.m_20191_().m_82400_(width);
            boolean inside = box.m_82390_(start)
                    || box.m_82371_(start, impact).isPresent();
            if (!inside) continue;
            // A second clip from start to the target's center must meet no block, so targets
            // behind cover inside the broad box are skipped.
            HitResult sight = player.m_9236_().m_45547_(new ClipContext(start,
                    target.m_20191_().m_82399_(), ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, player));
            if (sight.m_6662_() != HitResult.Type.MISS) continue;
            // Damage is Rules.damage(slot) times Rules.strength(variant), passed through
            // FateBridge.damage and then Rules.variantDamage. Knockback and the hit sound follow
            // only when this call returns true.
            if (target.m_6469_(FateBridge.innate(player),
                    Rules.variantDamage(slot, variant, FateBridge.damage(player,
                            (float) (Rules.damage(slot) * Rules.strength(variant)))))) {
                // Knockback uses the negated aim x and z. Slot 5 pushes with .65 and all others
                // with .2.
                target.m_147240_(slot == 5 ? .65 : .2,
                        -aim.f_82479_, -aim.f_82481_);
                SoundDesign.hit(player, target.m_20191_().m_82399_(),
                        slot == 5);
            }
        }
        // The burst plays at impact whether or not anything was hit.
        Abilities.burst(player.m_284548_(), impact);
        // Slot 2 plays no impact sound here.
        if (slot != 2) AbilitySounds.play(player.m_284548_(), impact,
                AbilitySounds.impact(slot));
    }

    /**
     * The initial ray is one unit along player.m_20154_(). Each tick re-anchors it, so it follows
     * the player until its life runs out or clearCharge ends it.
     */
    public static void charge(ServerPlayer player, int life) {
        BlastEntity blast = create(player, CHARGE, Abilities.origin(player),
                Abilities.origin(player).m_82549_(player.m_20154_()), 1.2, life);
        if (blast != null) player.m_9236_().m_7967_(blast);
    }

    /**
     * Matches are collected first and ended afterwards, so no blast is ended while the level's
     * entity list is being iterated.
     */
    public static void clearCharge(ServerPlayer player) {
        List<Entity> charges = new ArrayList<>();
        for (Entity entity : player.m_284548_().m_8583_()) {
            if (entity instanceof BlastEntity blast
                    && blast.kind() == CHARGE
                    && player.m_20148_().equals(blast.owner)) charges.add(entity);
        }
        charges.forEach(Entity::m_146870_);
    }

    /**
     * Uses MAXIMUM and slot 5's width, but takes its life from Rules.CINEMATIC_BEAM_TICKS. It
     * deals no damage itself and returns null at the cap.
     */
    public static BlastEntity cinematicBeam(ServerPlayer player,
                                            LivingEntity target,
                                            int variant) {
        BlastEntity beam = create(player, MAXIMUM, Abilities.origin(player),
                target.m_20191_().m_82399_(),
                Rules.beamWidth(5, variant), Rules.CINEMATIC_BEAM_TICKS);
        if (beam != null) player.m_9236_().m_7967_(beam);
        return beam;
    }

    /**
     * f_19802_ is zeroed so that this hit is not blocked. The finally block restores the larger of
     * the saved value and the new value, even if the damage call throws, so the value never ends
     * up lower than before.
     */
    public static void guaranteed(ServerPlayer player, LivingEntity target,
                                  int variant) {
        Vec3 center = target.m_20191_().m_82399_();
        int iframes = target.f_19802_;
        target.f_19802_ = 0;
        try {
            target.m_6469_(FateBridge.innate(player), FateBridge.damage(player, (float)
                    (Rules.damage(5) * Rules.strength(variant))));
        } finally {
            target.f_19802_ = Math.max(iframes, target.f_19802_);
        }
        Abilities.burst(player.m_284548_(), center);
        AbilitySounds.play(player.m_284548_(), center, AbilitySounds.impact(5));
    }

    /**
     * Start and end are the same point half a block above the player, so the ray is zero and the
     * width carries the radius. Life is 16 ticks.
     */
    public static void ring(ServerPlayer player, int variant, double radius) {
        BlastEntity blast = create(player, RING, player.m_20182_().m_82520_(0, .5, 0),
                player.m_20182_().m_82520_(0, .5, 0), radius, 16);
        if (blast != null) player.m_9236_().m_7967_(blast);
    }

    public static void spawnDomain(ServerPlayer player, LivingEntity target,
                                   Vec3 orbitCenter, int index) {
        // Nothing spawns when DischargeDomain forbids the attack or Rules.domainRoom reports no
        // room for the current number of live attackers.
        if (!DischargeDomain.attackAllowed(player, target)) return;
        if (Rules.domainRoom(DischargeDomain.liveAttackers(player).size()) == 0) return;
        // Each index sits 2.1 radians further round a 4-block circle, 4 blocks above the target.
        // For index 1, the x offset is 4·cos 2.1 ≈ -2.02 and the z offset is 4·sin 2.1 ≈ 3.45.
        double angle = index * 2.1;
        Vec3 point = target.m_20182_().m_82520_(Math.cos(angle) * 4,
                4.0, Math.sin(angle) * 4);
        Vec3 orbitOffset = point.m_82546_(orbitCenter);
        // Keeps the direction from orbitCenter but caps the distance at 24, so a point 30 blocks
        // out is pulled in to 24.
        if (orbitOffset.m_82553_() > 24.0) {
            point = orbitCenter.m_82549_(orbitOffset.m_82541_()
                    .m_82490_(24.0));
        }
        Vec3 targetCenter = target.m_20191_().m_82399_();
        HitResult obstruction = player.m_9236_().m_45547_(new ClipContext(targetCenter,
                point, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Pull the attacker slightly back toward the target so it doesn't sit inside the block.
        if (obstruction.m_6662_() != HitResult.Type.MISS) point = obstruction
                .m_82450_().m_82549_(targetCenter.m_82546_(point).m_82541_()
                        .m_82490_(.2));
        // The ray aims at the target's center. target is assigned after create, because create
        // does not take it.
        BlastEntity attacker = create(player, DOMAIN, point,
                target.m_20191_().m_82399_(), .65, 28);
        if (attacker != null) {
            attacker.target = target.m_20148_();
            player.m_9236_().m_7967_(attacker);
            AbilitySounds.play(player.m_284548_(), point, AbilitySounds.emitter());
        }
    }

    /**
     * Server only. Ends the blast unless the owner UUID resolves to a player who passes m_6084_,
     * shares this level and is equipped per FateBridge. It also ends the blast once age(0) reaches
     * life().
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        ServerPlayer player = owner == null ? null : ((ServerLevel) m_9236_())
                .m_7654_().m_6846_().m_11259_(owner);
        if (player == null || !player.m_6084_() || player.m_9236_() != m_9236_()
                || !FateBridge.equipped(player) || age(0) >= life()) { m_146870_(); return; }
        // The move must come before endpoint, because the ray is stored relative to the new
        // position.
        if (kind() == CHARGE) {
            m_146884_(Abilities.origin(player));
            endpoint(m_20182_().m_82549_(player.m_20154_()));
        }
        if (kind() != CHARGE) SoundDesign.flight(this, (int) age(0));
        // A DOMAIN attacker ends when its target UUID no longer resolves to a LivingEntity, or
        // when DischargeDomain stops allowing the attack.
        if (kind() == DOMAIN) {
            if (!(((ServerLevel) m_9236_())
                    .m_8791_(target) instanceof LivingEntity victim)
                    || !DischargeDomain.attackAllowed(player, victim)) {
                m_146870_(); return;
            }
            Vec3 victimCenter = victim.m_20191_().m_82399_();
            // If blocks lie between the victim and the attacker, the attacker moves to the hit
            // point, nudged 0.2 toward the victim as in spawnDomain. Only then is the ray re-aimed
            // at the victim.
            HitResult obstruction = m_9236_().m_45547_(new ClipContext(victimCenter,
                    m_20182_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE,
                    player));
            if (obstruction.m_6662_() != HitResult.Type.MISS) m_146884_(obstruction
                    .m_82450_().m_82549_(victimCenter.m_82546_(m_20182_())
                            .m_82541_().m_82490_(.2)));
            endpoint(victimCenter);
            // The attacker strikes once, on the first tick where age is at least 10, with 8 passed
            // through FateBridge.damage. It then stays until its 28-tick life ends.
            if (!struck && age(0) >= 10) {
                struck = true;
                victim.m_6469_(FateBridge.innate(player),
                        FateBridge.damage(player, 8));
                Abilities.burst((ServerLevel) m_9236_(),
                        victim.m_20191_().m_82399_());
                AbilitySounds.play((ServerLevel) m_9236_(),
                        victim.m_20191_().m_82399_(), AbilitySounds.impact(6));
            }
        }
    }

    @Override public boolean m_6783_(double distance) {
        // The distance is compared against 192 squared, which is 36864.
        return distance < 192D * 192D;
    }

    @Override public AABB m_6921_() {
        // The box spans the position and the ray end. It grows by width for RING, by four times
        // width for MAXIMUM and by width plus 1 otherwise. A RING's zero ray therefore yields a
        // cube 2·width wide around its point.
        return new AABB(m_20182_(), m_20182_().m_82549_(ray())).m_82400_(kind() == RING
                ? width() : kind() == MAXIMUM ? width() * 4 : width() + 1);
    }

    /** Discharge sources do not survive reload. */
    @Override protected void m_7378_(CompoundTag tag) {
        m_146870_();
    }

    /**
     * Writes nothing, which matches loading, where the blast is ended.
     */
    @Override protected void m_7380_(CompoundTag tag) {}

    @Override public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
