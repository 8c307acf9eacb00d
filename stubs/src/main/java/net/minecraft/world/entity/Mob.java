// Stand-in for Minecraft's Mob: a living entity with AI that can be switched off.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private boolean noAi;
    private final PathNavigation navigation = new PathNavigation();

    public Mob(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_21525_() { return noAi; }
    public void m_21557_(boolean value) { noAi = value; }
    public PathNavigation m_21573_() { return navigation; }
    @Override protected void die(net.minecraft.world.damagesource.DamageSource source) {
        super.die(source);
        if (!m_6084_()) m_146870_();
    }
}
