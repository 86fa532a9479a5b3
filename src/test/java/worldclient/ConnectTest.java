package worldclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import worldclient.view.WorldClientView;

/**
 * Connecting to a typed address, the server's quit, Create! and the server closing the connection,
 * launched as Main launches it with nothing on the default port 4011 and the stand-in on 4012. The
 * tests run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectTest {

    private static StandIn standIn;
    private static WorldClientView view;

    @BeforeClass
    public static void launch() throws Exception {
        standIn = new StandIn(4012);
        view = StandIn.launch();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void test1NothingOnTheDefaultPortLetsTheUserConnect() throws Exception {
        // The launch's own connection to 4011 must fail and still leave the address editable.
        StandIn.awaitText(view.getLabelStatus(), "Connection Error (WorldServer: 127.0.0.1:4011)");
        assertAddressEnabled(true);
    }

    @Test
    public void test2MistypedAddressOrPortDoesNotConnect() throws Exception {
        type(view.getTextAddr(), "300.1.1.1");
        StandIn.click(view.getButtonConnect());
        StandIn.awaitText(view.getLabelStatus(), "Invalid IP address.");
        type(view.getTextAddr(), "127.0.0.1");
        // The port has the letter o where a zero belongs, so it cannot parse as a number.
        type(view.getTextPort(), "4o12");
        StandIn.click(view.getButtonConnect());
        StandIn.awaitText(view.getLabelStatus(), "Invalid port number.");
        // The unparsable port is replaced in the field by the default 4011.
        assertEquals("4011", view.getTextPort().getText());
        assertAddressEnabled(true);
        assertEquals(0, standIn.received("version"));
    }

    @Test
    public void test3ConnectReachesTheTypedPort() throws Exception {
        type(view.getTextPort(), "4012");
        StandIn.click(view.getButtonConnect());
        StandIn.awaitText(view.getLabelStatus(),
            "RUNNING! (WorldServer: 127.0.0.1:4012, Enviroment: 800x600, Creature: 0)");
        // start 0 ends the handshake, and new 400 300 0 asks for creature 0 at half of the 800x600
        // environment.
        standIn.awaitReceived("start 0", 1);
        assertEquals(1, standIn.received("new 400 300 0"));
        assertAddressEnabled(false);
    }

    @Test
    public void test4QuitFromTheServerLetsTheUserConnectAgain() throws Exception {
        standIn.type("quit");
        StandIn.awaitText(view.getLabelStatus(), "Connection Error (WorldServer: 127.0.0.1:4012)");
        assertAddressEnabled(true);
        assertFalse(view.getButtonNewCreature().isEnabled());

        // A failed connect is not taken for the closed connection before it
        type(view.getTextPort(), "4013");
        StandIn.click(view.getButtonConnect());
        // The status is read on the event thread right after the click. endsWith lets text precede
        // the error, but the message must name 4013, not the earlier 4012.
        String status = StandIn.onEdt(new Callable<String>() {
            @Override
            public String call() {
                return view.getLabelStatus().getText();
            }
        });
        assertTrue(status, status.endsWith("Connection Error (WorldServer: 127.0.0.1:4013)"));
        assertAddressEnabled(true);
        type(view.getTextPort(), "4012");
    }

    @Test
    public void test5CreateMakesTheNextCreature() throws Exception {
        StandIn.click(view.getButtonConnect());
        // Two versions in all: one from test3's connection and one from this reconnect.
        standIn.awaitReceived("version", 2);
        StandIn.await("Create! enabled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getButtonNewCreature().isEnabled();
            }
        });
        StandIn.click(view.getButtonNewCreature());
        standIn.awaitReceived("new 400 300 0", 2);
        standIn.awaitReceived("camera 1", 1);
        standIn.awaitReceived("start 1", 1);
        StandIn.awaitText(view.getLabelStatus(), "Creature: 1)");
        assertTrue(view.getButtonRecharge().isEnabled() && view.getButtonStop().isEnabled());
        assertFalse(view.getButtonNewCreature().isEnabled());
    }

    @Test
    public void test6ServerClosingTheConnectionLetsTheUserConnectAgain() throws Exception {
        standIn.stop();
        StandIn.awaitText(view.getLabelStatus(), "Connection Error (WorldServer: 127.0.0.1:4012)");
        assertAddressEnabled(true);
    }

    private static void assertAddressEnabled(boolean enabled) {
        assertEquals(enabled, view.getTextAddr().isEnabled());
        assertEquals(enabled, view.getTextPort().isEnabled());
        assertEquals(enabled, view.getButtonConnect().isEnabled());
    }

    private static void type(final JTextComponent field, final String text) throws Exception {
        // The text is set on the event thread so it does not race the window's own event handling.
        StandIn.onEdt(new Callable<Void>() {
            @Override
            public Void call() {
                field.setText(text);
                return null;
            }
        });
    }
}
