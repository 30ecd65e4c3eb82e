// Stand-in for Forge 47 (not the real loader): client overlay registration event (never posted on the dedicated stand-in).
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    /**
     * Empty, while Forge registers the overlay.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) {}
}
