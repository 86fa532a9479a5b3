/*
 * Turns changes in the shared app state, the world model and the creature model into Swing view
 * updates and outgoing world server messages. Every notification enters through update, which
 * moves itself onto the event thread and then picks a handler by keyboard state, world property or
 * creature property. World properties drive a start-up chain. A connect enables the creature
 * controls, a start requests the environment, and running with no creatures counted asks for one
 * at the environment's center. A new creature id then sends camera and start messages, and the
 * camera property starts the creature's own observer. The remaining public methods build one
 * protocol message each and send it over the app's single connection.
 */
package worldclient.controller;

import java.awt.Point;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import worldclient.app.WorldClientApp;
import worldclient.app.WorldServerProtocol;
import worldclient.model.Creature;
import worldclient.model.WorldClientState;
import worldclient.model.WorldServer;
import worldclient.observer.WorldServerObserver;
import worldclient.util.Constants;
import worldclient.util.Resources;
import worldclient.view.WorldClientView;

/**
 * Registered as an Observer of four observables, so one instance receives keyboard, world and
 * creature notifications alike.
 */
public class WorldClientController implements Observer {

    private WorldClientApp app;
    private WorldClientView view;
    private WorldServer worldServerModel;
    /**
     * Set only by startObservers.
     */
    private WorldServerObserver worldServerObserver;

    /**
     * Needs the WorldClientApp singleton to already hold its view and model, since all four
     * observer registrations go through them.
     */
    public WorldClientController() {
        app = WorldClientApp.getInstance();
        view = app.getWorldClientView();
        worldServerModel = new WorldServer();
        app.getState().addObserver(this);
        app.getModel().addObserver(this);
        app.getModel().getWorld().addObserver(this);
        app.getModel().getCreature().addObserver(this);
    }

    /**
     * Each call builds a new WorldServerObserver, calls start on it and replaces the stored
     * reference.
     */
    public void startObservers() {
        worldServerObserver = new WorldServerObserver();
        worldServerObserver.start();
    }

    @Override
    public void update(Observable observable, Object object) {
        // Model changes also arrive on the connection's reader thread; Swing is only touched on
        // the event thread, so the same call is handed to it.
        if (!SwingUtilities.isEventDispatchThread()) {
            // The same two arguments are replayed on the event thread, and the return below stops
            // this thread from handling them as well.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    update(observable, object);
                }
            });
            return;
        }
        // The object is tested before the observable, so a keyboard state from any observable goes
        // to the remote control handler.
        if (object instanceof WorldClientState.KeyboardState) {
           updateRemoteControlView();
        }
        else if (observable instanceof WorldServer) {
           // The object is cast without a check, so a WorldServer notification whose object is not
           // a WorldServer.Property throws ClassCastException here.
           updateWorldServerInfo((WorldServer.Property) object);
        }
        else if (observable instanceof Creature) {
           updateCreatureInfo((Creature.Property) object);
        }
    }

    public void updateCreatureInfo(Creature.Property property) {
        switch (property) {
        // Camera set-up is sent first, then the start message one second later; an interrupted
        // sleep is ignored and the start message is still sent.
        case CREATURE_ID_PROPERTY:
            {
               String message;
               app.showStatus("Creating a new Creature...");
               message = WorldServerProtocol.createCameraMessage(app.getModel().getCreature().getId());
               app.getWorldServerConnection().sendMessage(message);
               try {
                   Thread.sleep(1000);
               } catch(Exception e) {
               }
               message = WorldServerProtocol.createStartCreatureMessage(app.getModel().getCreature().getId());
               app.getWorldServerConnection().sendMessage(message);
               // Stop stays disabled until the camera property arrives and enables it.
               view.getTextCreatureId().setEnabled(false);
               view.getButtonNewCreature().setEnabled(false);
               view.getButtonRecharge().setEnabled(true);
               view.getButtonStop().setEnabled(false);
            }
            break;
        case CREATURE_CAMERA_PROPERTY:
            {
               int w = app.getModel().getWorld().getEnvironmentDimension().x;
               int h = app.getModel().getWorld().getEnvironmentDimension().y;
               app.showInfoMessage("RUNNING! (WorldServer: " + 
                   view.getTextAddr().getText().trim() + ":" +
                   view.getTextPort().getText().trim() + ", Enviroment: " + 
                   w + "x" + h + ", Creature: " + 
                   app.getModel().getCreature().getId() + ")");
               view.getButtonRecharge().setEnabled(true);
               view.getButtonStop().setEnabled(true);
               app.getModel().getCreature().startObserver();
            }
            break;
        case CREATURE_WORKING_PROPERTY:
            {
               boolean working = app.getModel().getCreature().isWorking();
               // The button shows the action that changeCurrentCreatureWorkingState will send
               // next.
               view.getButtonStop().setText(working ? "Stop" : "Start");
            }
            break;
        case CREATURE_FUEL_PROPERTY:
            {
               int fuelLevel = app.getModel().getCreature().getFuelLevel();
               // Thresholds are checked from low to high, so the first bound that holds wins: for
               // example, 150 fails the 100 test and passes the 200 test, giving "#ff7f00". Zero
               // or less is grey, and above 800 is "#00ff7f".
               String color = "#ffffff";
               if (fuelLevel <= 0) {
                   color = "#888888";
               }
               else if (fuelLevel <= 100) {
                   color = "#ff0000";
               }
               else if (fuelLevel <= 200) {
                   color = "#ff7f00";
               }
               else if (fuelLevel <= 400) {
                   color = "#ffff00";
               }
               else if (fuelLevel <= 600) {
                   color = "#7fff00";
               }
               else if (fuelLevel <= 800) {
                   color = "#00ff00";
               }
               else {
                   color = "#00ff7f";
               }
               view.getTextFuel().setText("<html><b><font color=\"" + color + "\">" + fuelLevel);
                 
               // Only a level of exactly zero triggers a refuel request; a negative level is shown
               // grey but sends nothing.
               if (fuelLevel == 0) {
                   rechargeFuelOfCurrentCreature();
               }
            }
            break;
        case CREATURE_LOCATION_PROPERTY:
            {
                Point coords = app.getModel().getCreature().getLocation();
                String sCoords = "(x, y)";
                // The digits of a coordinate contain no x or y, so the second replace only touches
                // the placeholder: (12, 34) comes from x=12 and y=34.
                sCoords = sCoords.replace("x", String.valueOf(coords.x));
                sCoords = sCoords.replace("y", String.valueOf(coords.y));
                view.getTextLocation().setText("<html><b><font color=\"#ffffff\">" + sCoords);
            }
            break;
        }
    }

    public void updateWorldServerInfo(WorldServer.Property property) {
        // All three flags are read once before the switch, so every case sees the same snapshot.
        WorldServer world = app.getModel().getWorld();
        boolean worldConnected = world.isConnected();
        boolean worldStarted = world.isStarted();
        boolean worldRunning = world.isRunning();
        switch (property) {
        case WORLD_SERVER_CONNECTED_PROPERTY:
            // A disconnect shows an error, a connect before start shows it is connected. Either
            // way the address, port and connect controls are on only while disconnected, and the
            // creature controls only while connected.
            if (!worldConnected) {
                app.showErrorMessage("Connection Error (WorldServer: " +
                    view.getTextAddr().getText().trim() + ":" +
                    view.getTextPort().getText().trim() + ")");
            } else if (!worldStarted) {
                app.showInfoMessage("CONNECTED! (WorldServer: " +
                    view.getTextAddr().getText().trim() + ":" +
                    view.getTextPort().getText().trim() + ")");
            }
            view.getTextAddr().setEnabled(!worldConnected);
            view.getTextPort().setEnabled(!worldConnected);
            view.getButtonConnect().setEnabled(!worldConnected);
            view.getTextCreatureId().setEnabled(worldConnected);
            view.getButtonNewCreature().setEnabled(worldConnected);
            break;
        // A failed start shows an error. A start while not yet running asks the server for its
        // environment, whose reply is shown by the environment case.
        case WORLD_SERVER_STARTED_PROPERTY:
            if (!worldStarted) {
                app.showErrorMessage("World Start Error (WorldServer: " +
                    view.getTextAddr().getText().trim() + ":" + 
                    view.getTextPort().getText().trim() + ")");
            } else if (!worldRunning) {
                app.showInfoMessage("STARTED! (WorldServer: " +
                    view.getTextAddr().getText().trim() + ":" + 
                    view.getTextPort().getText().trim() + ")");
                app.getWorldServerConnection().sendMessage(WorldServerProtocol.GET_ENVIRONMENT_MESSAGE);
            }
            break;
        case WORLD_SERVER_RUNNING_PROPERTY:
            // The count is raised to one before the creature request is sent, so a later running
            // notification does not ask for a second creature.
            if (app.getModel().getWorld().getTotalOfCreatures() <= 0) {
                app.getModel().getWorld().setTotalOfCreatures(app.getModel().getWorld().getTotalOfCreatures() + 1);
                createNewCreature();
            }
            break;
        case WORLD_SERVER_ENVIRONMENT_PROPERTY:
            {
               int w = app.getModel().getWorld().getEnvironmentDimension().x;
               int h = app.getModel().getWorld().getEnvironmentDimension().y;
               app.showInfoMessage("RUNNING! (WorldServer: " + 
                   view.getTextAddr().getText().trim() + ":" +
                   view.getTextPort().getText().trim() + ", Enviroment: " + 
                   w + "x" + h + ")");
            }
        }
    }

    /**
     * Does nothing, not even an icon change, while the world is not running.
     */
    public void updateRemoteControlView() {
        JLabel remoteControlView = view.getLabelRemoteControl();
        Icon remoteControlIcon = Resources.REMOTE_CONTROL_IMAGE;
        if (!app.getModel().getWorld().isRunning()) {
            return;
        }
        Creature creature = app.getModel().getCreature();
        // Only the four single-key states change velocity or angle; the combined states only
        // change the icon, and any state not listed keeps the default icon.
        switch (app.getState().getKeyboardState()) {
            case UP_KEY_PRESSED:
                creature.incVelocity();
                remoteControlIcon = Resources.REMOTE_CONTROL_UP_KEY_PRESSED_IMAGE;
                break;
            case UP_DOWN_KEY_PRESSED:
                remoteControlIcon = Resources.REMOTE_CONTROL_UP_DOWN_KEY_PRESSED_IMAGE;
                break;
            case DOWN_KEY_PRESSED:
                creature.decVelocity();
                remoteControlIcon = Resources.REMOTE_CONTROL_DOWN_KEY_PRESSED_IMAGE;
                break;
            case LEFT_KEY_PRESSED:
                creature.decAngle();
                remoteControlIcon = Resources.REMOTE_CONTROL_LEFT_KEY_PRESSED_IMAGE;
                break;
            case LEFT_UP_KEY_PRESSED:
                remoteControlIcon = Resources.REMOTE_CONTROL_LEFT_UP_KEY_PRESSED_IMAGE;
                break;
            case LEFT_DOWN_KEY_PRESSED:
                remoteControlIcon = Resources.REMOTE_CONTROL_LEFT_DOWN_KEY_PRESSED_IMAGE;
                break;
            case LEFT_RIGHT_KEY_PRESSED:
                remoteControlIcon = Resources.REMOTE_CONTROL_LEFT_RIGHT_KEY_PRESSED_IMAGE;
                break;
            case RIGHT_KEY_PRESSED:
                creature.incAngle();
                remoteControlIcon = Resources.REMOTE_CONTROL_RIGHT_KEY_PRESSED_IMAGE;
                break;
            case RIGHT_UP_KEY_PRESSED:
                remoteControlIcon = Resources.REMOTE_CONTROL_RIGHT_UP_KEY_PRESSED_IMAGE;
                break;
            case RIGHT_DOWN_KEY_PRESSED:
                remoteControlIcon = Resources.REMOTE_CONTROL_RIGHT_DOWN_KEY_PRESSED_IMAGE;
                break;
        }
        remoteControlView.setIcon(remoteControlIcon);
        double velocity = creature.getVelocity();
        // Degrees become radians for the protocol: an angle of 90 gives 90 × 2π / 360 ≈ 1.5708.
        double angle = creature.getAngle() * 2.0 * Math.PI / 360.0;
        // A stopped creature is started first, with a half-second pause before the angle message.
        if (!creature.isWorking()) {
            String message = WorldServerProtocol.createStartCreatureMessage(creature.getId());
            app.getWorldServerConnection().sendMessage(message);
            try {
                Thread.sleep(500);
            } catch(Exception e) {
            }
        }
        String message = WorldServerProtocol.createSetAngleMessage(creature.getId(), velocity, angle);
        app.getWorldServerConnection().sendMessage(message);
    }

    /**
     * Checks run in order: an empty address, then the address format, then the port, and each
     * failure shows its error, focuses the field and returns before anything is sent.
     */
    public void connectToWorldServer() {
        final String addrToConnect;
        final int portToConnect;
        int port = 0;
        String sAddr = view.getTextAddr().getText().trim();
        String sPort = view.getTextPort().getText().trim();
        // This default is kept only on the error paths; a valid address always replaces it with
        // the parsed port.
        port = Constants.WORLD_SERVER_DEFAULT_PORT;
        if ("".equals(sAddr)) {
            app.showErrorMessage("IP address is empty.");
            // Writes the trimmed, here empty, text back so stray spaces are removed before the
            // field is focused.
            view.getTextAddr().setText(sAddr);
            view.getTextAddr().selectAll();
            view.getTextAddr().requestFocus();
            return;
        }
        Pattern pattern = Pattern.compile("^(" +
            "[01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])" +
            "$");
        Matcher matcher = pattern.matcher(sAddr);
        if (matcher.matches()) {
            try {
                // Only whether the text parses as an int is checked here.
                port = Integer.parseInt(sPort);
            } catch(Exception e) {
                /* catches NumberFormatException and other unforeseen errors */
                app.showErrorMessage("Invalid port number.");
                // The port field is reset to the default so the user can edit a known-good value.
                view.getTextPort().setText(String.valueOf(Constants.WORLD_SERVER_DEFAULT_PORT));
                view.getTextPort().selectAll();
                view.getTextPort().requestFocus();
                return;
            }
        }
        else {
            app.showErrorMessage("Invalid IP address.");
            view.getTextAddr().selectAll();
            view.getTextAddr().requestFocus();
            return;
        }
        // Copied into final locals so the Runnable below can capture them.
        addrToConnect = sAddr;
        portToConnect = port;

        // Disabled so it cannot be clicked twice; the connected-property handler turns it back on
        // only when the connection is down.
        view.getButtonConnect().setEnabled(false);
        app.showStatus("Connecting...");
        // The connect call runs on a later turn of the event thread, after this method has
        // returned.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                app.getWorldServerConnection().connect(addrToConnect, portToConnect);
            }
        });
    }

    /**
     * Places the creature at the environment's center with integer division: an 801 × 600
     * environment gives (400, 300).
     */
    public void createNewCreature() {
        int x = app.getModel().getWorld().getEnvironmentDimension().x / 2;
        int y = app.getModel().getWorld().getEnvironmentDimension().y / 2;
        int p = 0;
        String message = WorldServerProtocol.createNewCreatureMessage(x, y, p);
        app.getWorldServerConnection().sendMessage(message);
    }

    public void syncCreatureInfo() {
        String message = WorldServerProtocol.createCreatureInfoMessage(app.getModel().getCreature().getId());
        app.getWorldServerConnection().sendMessage(message);
    }

    public void syncCreatureCoords() {
        String message = WorldServerProtocol.createCreatureCoordsMessage(app.getModel().getCreature().getId());
        app.getWorldServerConnection().sendMessage(message);
    }

    public void rechargeFuelOfCurrentCreature() {
        String message = WorldServerProtocol.createRefuelMessage(app.getModel().getCreature().getId());
        app.getWorldServerConnection().sendMessage(message);
    }

    /**
     * Sends stop for a working creature and start otherwise; the button label follows only when
     * the model reports a new working state.
     */
    public void changeCurrentCreatureWorkingState() {
        String message = WorldServerProtocol.createStopCreatureMessage(app.getModel().getCreature().getId());
        if (!app.getModel().getCreature().isWorking()) {
            message = WorldServerProtocol.createStartCreatureMessage(app.getModel().getCreature().getId());
        }
        app.getWorldServerConnection().sendMessage(message);
    }

    private void showStatus(String connecting) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
