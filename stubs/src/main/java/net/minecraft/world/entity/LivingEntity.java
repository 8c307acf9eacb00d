// Stand-in for Minecraft's LivingEntity: health, hurt (attack event, invulnerability window, death), knockback, effects, sight.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.ForgeRegistries;
import stubs.host.Log;

public abstract class LivingEntity extends Entity {
    private float health = 20, lastHurt;
    private boolean dead;
    public float f_20883_;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public final Map<Attribute, Double> attributes = new HashMap<>();

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    @Override public boolean m_6084_() { return super.m_6084_() && !dead && health > 0; }
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_6673_(source) || !m_6084_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else f_19802_ = 20;
        lastHurt = amount;
        // The amount comes off health as is; Minecraft first reduces it by armor, enchantments and
        // absorption.
        health = Math.max(0, health - dealt);
        Log.add(String.format("%s took %.2f damage (%s) health %.2f", name(), dealt, source, health));
        if (health <= 0) die(source);
        return true;
    }
    /** The /kill path: death without the attack checks. */
    public void kill(DamageSource source) {
        health = 0;
        die(source);
    }
    protected void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // A cancelled death here lifts health back to at least 1; Minecraft's die leaves
            // health untouched when the death event is cancelled.
            health = Math.max(health, 1);
            return;
        }
        dead = true;
        Log.add(name() + " died");
    }
    public void m_147240_(double strength, double x, double z) {
        if (strength <= 0) return;
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength), old = getDeltaMovement();
        // The vertical push applies as if on the ground, with no knockback resistance or knockback
        // event, all of which Minecraft's knockback checks.
        m_20256_(new Vec3(old.f_82479_ / 2 - push.f_82479_, Math.min(0.4, old.f_82480_ / 2 + strength), old.f_82481_ / 2 - push.f_82481_));
        Log.add(String.format("%s knocked back %.2f", name(), strength));
    }
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
    public double m_21133_(Attribute attribute) { return attributes.getOrDefault(attribute, attribute.defaultValue()); }
    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_7292_(MobEffectInstance instance) {
        // A new instance replaces any existing one of the same effect; Minecraft merges it into
        // the existing one.
        if (effects.put(instance.effect(), instance) == null)
            Log.add("effect " + ForgeRegistries.MOB_EFFECTS.getKey(instance.effect()) + " on " + name() + " for " + instance.m_19557_());
        return true;
    }
    public boolean addEffect(MobEffectInstance instance) { return m_7292_(instance); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    @Override public void m_8119_() {
        if (f_19802_ > 0) f_19802_--;
        effects.values().removeIf(MobEffectInstance::tickDown);
    }
}
