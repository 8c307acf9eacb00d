// Stand-in for Cursed Fate's CursedfateModVariables: per-player variables (a capability) and per-world settings.
package cursedfate.network;

import java.lang.reflect.Field;
import java.util.function.DoubleUnaryOperator;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class CursedfateModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>("cursedfate:player_variables");

    public static PlayerVariables of(Entity entity) {
        return entity == null ? null : entity.getCapability(PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    /** Attached to each player; it is its own capability provider. */
    public static class PlayerVariables implements ICapabilityProvider {
        public double AbilityNum1, AbilityNum2, AbilityNum3, AbilityNum4, AbilityNum5, AbilityNum6, AbilityNum7, AbilityNum8, AbilityNum9, AbilityNum10, AbilityNum11;
        public double AbilityNum12, AbilityNum13, AbilityNum14, AbilityNum15, AbilityNum16, AbilityNum17, AbilityNum18, AbilityNum19, AbilityNum20, AbilityNum21, AbilityNum22;
        public double AbilityChantFlow1, AbilityChantFlow2, AbilityChantFlow3, AbilityChantFlow4, AbilityChantFlow5, AbilityChantFlow6, AbilityChantFlow7, AbilityChantFlow8, AbilityChantFlow9, AbilityChantFlow10, AbilityChantFlow11;
        public double AbilityChantFlow12, AbilityChantFlow13, AbilityChantFlow14, AbilityChantFlow15, AbilityChantFlow16, AbilityChantFlow17, AbilityChantFlow18, AbilityChantFlow19, AbilityChantFlow20, AbilityChantFlow21, AbilityChantFlow22;
        public double abilitycooldown1, abilitycooldown2, abilitycooldown3, abilitycooldown4, abilitycooldown5, abilitycooldown6, abilitycooldown7, abilitycooldown8, abilitycooldown9, abilitycooldown10, abilitycooldown11;
        public double abilitycooldown12, abilitycooldown13, abilitycooldown14, abilitycooldown15, abilitycooldown16, abilitycooldown17, abilitycooldown18, abilitycooldown19, abilitycooldown20, abilitycooldown21, abilitycooldown22;
        public double MenuAbilitySlotId1, MenuAbilitySlotId2, MenuAbilitySlotId3, MenuAbilitySlotId4, MenuAbilitySlotId5, MenuAbilitySlotId6;
        public double GuiAbilityFlowChant1, GuiAbilityFlowChant2, GuiAbilityFlowChant3, GuiAbilityFlowChant4, GuiAbilityFlowChant5, GuiAbilityFlowChant6;
        public String AbilityMenuDescribsion1 = "", AbilityMenuDescribsion2 = "", AbilityMenuDescribsion3 = "", AbilityMenuDescribsion4 = "", AbilityMenuDescribsion5 = "", AbilityMenuDescribsion6 = "";
        public String Technique = "", Menu = "";
        public double InnateMastery, InnateMasteryXp, AbilityToCast, AbilityToBind, CursedEnegry, Output;
        public boolean InnateMenuOpened, PresetSwich, Flow, Chant;

        @SuppressWarnings("unchecked")
        @Override public <T> LazyOptional<T> getCapability(Capability<T> cap) {
            return cap.equals(PLAYER_VARIABLES_CAPABILITY) ? LazyOptional.of((T) this) : LazyOptional.empty();
        }

        /** Client and server share one process here, so there is nothing to send. */
        public void syncPlayerVariables(Entity entity) {}

        /** Sets the numbered double fields prefix1..prefixN. */
        public void fill(String prefix, int count, double value) { update(prefix, count, old -> value); }

        /** Replaces each numbered double field prefix1..prefixN by change applied to its value. */
        public void update(String prefix, int count, DoubleUnaryOperator change) {
            try {
                for (int i = 1; i <= count; i++) {
                    Field field = getClass().getField(prefix + i);
                    field.setDouble(this, change.applyAsDouble(field.getDouble(this)));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        public void copyFrom(PlayerVariables other) {
            try {
                for (Field f : PlayerVariables.class.getFields()) f.set(this, f.get(other));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class MapVariables {
        private static final MapVariables INSTANCE = new MapVariables();
        public boolean NoCooldown;
        public double DamageMultiplier = 1;

        /**
         * The level argument is ignored, so one static instance serves every world; Cursed Fate's
         * MapVariables keeps these values per save in the world's saved data.
         */
        public static MapVariables get(LevelAccessor world) { return INSTANCE; }
    }
}
