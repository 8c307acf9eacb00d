// Stand-in for Minecraft's Player: a named living entity with game modes.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String playerName;
    public boolean creative, spectator;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.playerName = name;
    }
    @Override public String name() { return playerName; }
    @Override public float eyeHeight() { return 1.62F; }
    public boolean m_7500_() { return creative; }
    @Override public boolean m_5833_() { return spectator; }
    @Override public boolean m_6673_(DamageSource source) { return super.m_6673_(source) || creative || spectator; }
    /**
     * Players sharing a team can never harm each other here; Minecraft allows it when the team
     * permits friendly fire.
     */
    public boolean m_7099_(Player other) { return team == null || !team.equals(other.team); }
    public void m_5661_(Component message, boolean actionBar) {}
}
