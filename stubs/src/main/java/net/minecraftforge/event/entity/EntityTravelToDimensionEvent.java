// Stand-in for Forge's EntityTravelToDimensionEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityTravelToDimensionEvent extends EntityEvent {
    /**
     * A String here, not a level key as in Forge.
     */
    public final String dimension;

    public EntityTravelToDimensionEvent(Entity entity, String dimension) { super(entity); this.dimension = dimension; }
}
