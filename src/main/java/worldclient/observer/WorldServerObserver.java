package worldclient.observer;

import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

import worldclient.app.WorldClientApp;
import worldclient.app.WorldServerConnection;
import worldclient.model.WorldServer;

/**
 * WorldServerObserver.java
 * Observa a conexão com o WorldServer durante toda a execução: quando o modelo diz conectado mas o
 * socket falta ou foi fechado (como após um "quit" do servidor), marca o mundo como desconectado.
 */
public class WorldServerObserver extends Thread {

    @Override
    public void run() {
        WorldClientApp app = WorldClientApp.getInstance();
        // The check runs about once a second; a null connection or socket counts as not connected.
        while (true) {
            try {
                sleep(1000);
                WorldServerConnection connection = app.getWorldServerConnection();
                Socket socket = (connection == null) ? null : connection.getSocket();
                WorldServer world = app.getModel().getWorld();
                if (world.isConnected() && (socket == null || socket.isClosed())) {
                    world.setConnected(false);
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(WorldServerObserver.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
