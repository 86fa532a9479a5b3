/*
 * Holds a creature's id, camera, fuel level, working flag and location, and each setter for these
 * tells observers which Property changed. Angle and velocity change through bounded step methods
 * and send no notification. startObserver launches a background loop that asks the app's
 * controller to sync the creature's info and then its coordinates, pausing one second after each.
 */
package worldclient.model;

import java.awt.Point;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;

import worldclient.app.WorldClientApp;

public class Creature extends Observable {

    public enum Property {

        CREATURE_ID_PROPERTY,
        CREATURE_FUEL_PROPERTY,
        CREATURE_CAMERA_PROPERTY,
        CREATURE_WORKING_PROPERTY,
        CREATURE_LOCATION_PROPERTY
    }
    private static final double CREATURE_VELOCITY_STEP = 0.5;
    private static final double CREATURE_ANGLE_STEP = 10.0;
    private int id = -1;
    private int camera = -1;
    private int fuelLevel = 0;
    private double angle;
    private double velocity;
    private boolean working;
    /**
     * Starts at the origin, so observers see (0, 0) until setLocation is first called.
     */
    private Point location = new Point(0, 0);
    private CreatureThread creatureThread;

    public Creature() {
        angle = 0;
        velocity = CREATURE_VELOCITY_STEP;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        setChanged();
        notifyObservers(Property.CREATURE_ID_PROPERTY);
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
        setChanged();
        notifyObservers(Property.CREATURE_CAMERA_PROPERTY);
    }

    /**
     * Returns the stored Point itself, so any change made through it skips notification.
     */
    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
        setChanged();
        notifyObservers(Property.CREATURE_LOCATION_PROPERTY);
    }

    /**
     * Wraps past 360 to one step, not to zero: 350 goes to 360 and stays, then 360 goes to 370,
     * which becomes 10.
     */
    public void incAngle() {
        angle += CREATURE_ANGLE_STEP;
        if (angle > 360) {
            angle = CREATURE_ANGLE_STEP;
        }
    }

    /**
     * Going below zero wraps to 350: 0 minus 10 is -10, which becomes 350.
     */
    public void decAngle() {
        angle -= CREATURE_ANGLE_STEP;
        if (angle < 0) {
            angle = 360 - CREATURE_ANGLE_STEP;
        }
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public double getVelocity() {
        return velocity;
    }

    /**
     * The value is capped at 10, so from 9.5 or 10 the result is 10.
     */
    public void incVelocity() {
        velocity += CREATURE_VELOCITY_STEP;
        if (velocity > 10) {
            velocity = 10;
        }
    }

    /**
     * The value is floored at -10, and since steps are 0.5 it reaches -10 exactly.
     */
    public void decVelocity() {
        velocity -= CREATURE_VELOCITY_STEP;
        if (velocity <= -10) {
            velocity = -10;
        }
    }

    public int getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(int fuelLevel) {
        this.fuelLevel = fuelLevel;
        setChanged();
        notifyObservers(Property.CREATURE_FUEL_PROPERTY);
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
        setChanged();
        notifyObservers(Property.CREATURE_WORKING_PROPERTY);
    }

    public void startObserver() {
        creatureThread = new CreatureThread();
        creatureThread.start();
    }

    private class CreatureThread extends Thread {

        @Override
        public void run() {
            // An interrupt during a sleep is logged and the loop carries on, so the thread never
            // ends on its own.
            while (true) {
                try {
                    WorldClientApp.getInstance().getWorldClientController().syncCreatureInfo();
                    sleep(1000);
                    WorldClientApp.getInstance().getWorldClientController().syncCreatureCoords();
                    sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Creature.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
