/*
 * Holds the client's one Creature and one WorldServer, both created up front; the setters swap
 * them without notifying observers.
 */
package worldclient.model;

import java.util.Observable;

public class WorldClientModel extends Observable {

    private Creature creature = new Creature();
    private WorldServer world = new WorldServer();

    public Creature getCreature() {
        return creature;
    }

    public void setCreature(Creature creature) {
        this.creature = creature;
    }

    public WorldServer getWorld() {
        return world;
    }

    public void setWorld(WorldServer world) {
        this.world = world;
    }
}
