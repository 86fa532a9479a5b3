/*
 * Feeds protocol lines and builds messages through WorldServerProtocol's static methods, which act
 * on the model held by the WorldClientApp singleton. A fresh model goes in before every test so
 * that no state leaks between tests.
 */
package worldclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Point;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import worldclient.app.WorldClientApp;
import worldclient.app.WorldServerProtocol;
import worldclient.model.WorldClientModel;
import worldclient.model.WorldServer;

/**
 * The protocol's rules on a model of its own, with no window.
 */
public class WorldServerProtocolTest {

    private WorldClientModel model;

    @Before
    public void newModel() {
        model = new WorldClientModel();
        WorldClientApp.getInstance().setModel(model);
    }

    @Test
    public void setAngleFillsBothSpeedsWithOneDecimalAndADot() {
        Locale locale = Locale.getDefault();
        // The German locale uses a decimal comma by default, so this checks that the message still
        // uses a dot. 1.25 appears as 1.2 and pi/2 as 1.6.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("setAngle 3 1.2 1.2 1.6", WorldServerProtocol.createSetAngleMessage(3, 1.25, Math.PI / 2));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void fuelIsMatchedBeforeTheOtherCreatureMessages() {
        // The line contains both Creature run and fuel:. It must be read as a fuel report of 5
        // that leaves the creature not working.
        WorldServerProtocol.parseMessage("Creature run, fuel:5");
        assertEquals(5, model.getCreature().getFuelLevel());
        assertFalse(model.getCreature().isWorking());
    }

    @Test
    public void aBadNumberResetsTheWorldState() {
        // Each line breaks the number format the parser expects. Welcome and the environment run
        // before each one so the reset has state to undo.
        String[] badLines = {"Environment: 800  600", "Camera attached two", "Creature 0 fuel:12.5",
            "Creature coordinates: 10 20 0"};
        for (String badLine : badLines) {
            WorldServerProtocol.parseMessage("Welcome");
            WorldServerProtocol.parseMessage("Environment: 800 600");
            WorldServerProtocol.parseMessage(badLine);
            WorldServer world = model.getWorld();
            assertFalse(badLine, world.isStarted());
            assertFalse(badLine, world.isRunning());
            // A reset means not started, not running and a 0x0 environment.
            assertEquals(badLine, new Point(0, 0), world.getEnvironmentDimension());
        }
    }
}
