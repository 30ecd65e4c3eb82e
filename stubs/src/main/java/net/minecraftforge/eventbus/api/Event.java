// Stand-in for Forge 47 (not the real loader): base class of all events.
package net.minecraftforge.eventbus.api;

/**
 * Empty here, while Forge's Event carries cancellation and result state.
 */
public class Event {}
