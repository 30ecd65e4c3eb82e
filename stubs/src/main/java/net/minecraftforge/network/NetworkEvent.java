// Stand-in for Forge 47 (not the real loader): network event context type (no client connects to the stand-in).
package net.minecraftforge.network;

/**
 * Context is empty here; Forge's carries the sender and work queueing.
 */
public class NetworkEvent { public static class Context {} }
