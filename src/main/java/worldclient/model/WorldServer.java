/*
 * Holds the client's copy of the World Server's state and passes the changed field's Property as
 * the notifyObservers argument. Each notifying setter first calls setChanged, and observers are
 * told even when the new value equals the old. The Point starts at 0x0 until a dimension is set.
 */
package worldclient.model;

import java.awt.Point;
import java.util.Observable;

/**
 * Setters for connected, started, running and the environment notify observers with the matching
 * Property. The total of creatures changes silently.
 */
public class WorldServer extends Observable {

    /**
     * An observer's update receives one of these as its argument and can switch on it to learn
     * which field changed.
     */
    public enum Property {

        WORLD_SERVER_CONNECTED_PROPERTY,
        WORLD_SERVER_STARTED_PROPERTY,
        WORLD_SERVER_RUNNING_PROPERTY,
        WORLD_SERVER_ENVIRONMENT_PROPERTY
    }
    private boolean connected;
    private boolean started;
    private boolean running;
    // Largura em x, altura em y
    private Point environmentDimension = new Point(0, 0);
    private int totalOfCreatures;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        // Without setChanged, Observable.notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(Property.WORLD_SERVER_CONNECTED_PROPERTY);
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
        setChanged();
        notifyObservers(Property.WORLD_SERVER_STARTED_PROPERTY);
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
        setChanged();
        notifyObservers(Property.WORLD_SERVER_RUNNING_PROPERTY);
    }

    public Point getEnvironmentDimension() {
        return environmentDimension;
    }

    public void setEnvironmentDimension(Point environmentDimension) {
        // The Point is kept by reference, not copied. A caller that later mutates it changes the
        // stored dimension with no notification.
        this.environmentDimension = environmentDimension;
        setChanged();
        notifyObservers(Property.WORLD_SERVER_ENVIRONMENT_PROPERTY);
    }

    public int getTotalOfCreatures() {
        return totalOfCreatures;
    }

    public void setTotalOfCreatures(int totalOfCreatures) {
        this.totalOfCreatures = totalOfCreatures;
    }
}
