// Stand-in for Cursed Fate's StartDomainExpansionProcedure: spawns the caster's domain entity.
package cursedfate.procedures;

import cursedfate.CursedfateMod;
import cursedfate.entity.DomainExpansionEntityEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import stubs.host.Log;

public class StartDomainExpansionProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null || !(world instanceof Level level) || level.isClientSide()) return;
        DomainExpansionEntityEntity domain = new DomainExpansionEntityEntity(CursedfateMod.DOMAIN_EXPANSION.get(), level);
        domain.setPos(x, y, z);
        domain.getPersistentData().putString("CurrentDomainOwner", entity.getStringUUID());
        entity.getPersistentData().putBoolean("DomainOpening", true);
        level.m_7967_(domain);
        Log.add("domain " + domain.name() + " opening for " + entity.name());
    }
}
