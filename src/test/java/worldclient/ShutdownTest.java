package worldclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.jvnet.substance.skin.SubstanceRavenGraphiteLookAndFeel;

import worldclient.app.WorldClientApp;

/**
 * The server's shutdown ends the client's process, so the client runs as a process of its own.
 */
public class ShutdownTest {

    @Test
    public void shutdownFromTheServerEndsTheClient() throws Exception {
        StandIn standIn = new StandIn(4011);
        Process client = null;
        try {
            // Joins the client's classes with the location of the Substance look and feel, each
            // found from where its class was loaded.
            String classpath = location(WorldClientApp.class) + File.pathSeparator
                    + location(SubstanceRavenGraphiteLookAndFeel.class);
            client = new ProcessBuilder(StandIn.java(), "-cp", classpath, "worldclient.Main")
                    .redirectErrorStream(true).redirectOutput(new File("target/shutdown-client.log")).start();
            standIn.awaitReceived("start 0", 1);
            standIn.type("shutdown");
            assertTrue("the client ends", client.waitFor(20, TimeUnit.SECONDS));
            assertEquals(0, client.exitValue());
        } finally {
            if (client != null) {
                client.destroy();
            }
            standIn.stop();
        }
    }

    private static String location(Class<?> type) throws Exception {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}
