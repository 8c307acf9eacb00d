// Stand-in for Forge's RenderHandEvent: posted before the first-person hand is drawn; cancelling hides it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {}
