// Stand-in for Forge's InputEvent: InteractionKeyMappingTriggered is posted for the use/attack keys; cancelling stops the action.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        public boolean swingHand = true;

        public void setSwingHand(boolean value) { swingHand = value; }
    }
}
