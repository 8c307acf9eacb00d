// Stand-in for Cursed Fate's DomainExpansionEntityEntity: opens, is laid out, drains its owner, closes.
package cursedfate.entity;

import cursedfate.network.CursedfateModVariables;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import stubs.host.Log;

public class DomainExpansionEntityEntity extends Mob {
    public static final int OPENING_TICKS = 40;
    private int age;

    public DomainExpansionEntityEntity(EntityType<?> type, Level level) { super(type, level); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!(level() instanceof ServerLevel level) || !isAlive()) return;
        CompoundTag data = getPersistentData();
        Entity owner = null;
        try {
            owner = level.getEntity(UUID.fromString(data.getString("CurrentDomainOwner")));
        } catch (IllegalArgumentException noOwner) {}
        if (data.getBoolean("forcestopdomain") || owner == null || !owner.isAlive()) {
            Log.add("domain " + name() + " closing");
            if (owner != null) {
                owner.getPersistentData().putBoolean("DomainLayedOut", false);
                owner.getPersistentData().putBoolean("DomainOpening", false);
            }
            discard();
        } else if (!data.getBoolean("DomainLayedOut")) {
            if (++age < OPENING_TICKS) return;
            data.putBoolean("DomainLayedOut", true);
            owner.getPersistentData().putBoolean("DomainLayedOut", true);
            owner.getPersistentData().putBoolean("DomainOpening", false);
            Log.add("domain " + name() + " laid out for " + owner.name());
        } else if (++age % 20 == 0) {
            CursedfateModVariables.PlayerVariables vars = CursedfateModVariables.of(owner);
            if (vars == null) return;
            vars.CursedEnegry = Math.max(0, vars.CursedEnegry - owner.getPersistentData().getDouble("DomainCECost"));
            vars.syncPlayerVariables(owner);
        }
    }
}
