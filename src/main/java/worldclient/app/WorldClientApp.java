/*
 * Singleton that builds and holds the client's model, view, controller, state and server
 * connection, so other classes reach them through getInstance. launch creates the state, then on
 * the Swing event thread sets the look and feel and calls startApplication. That method builds the
 * model, shows the view, starts the controller's observers, posts a status line and queues the
 * server connection as a later event-thread task. The show methods write colored HTML into the
 * view's status label.
 */
package worldclient.app;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jvnet.substance.skin.SubstanceRavenGraphiteLookAndFeel;

import worldclient.controller.WorldClientController;
import worldclient.model.WorldClientModel;
import worldclient.model.WorldClientState;
import worldclient.view.WorldClientView;

/**
 * WorldClientApp.java
 * Classe principal da aplicação, cria os objetos referente ao Model, Controller e View.
 *
 */
public class WorldClientApp {

    // Imprime mensagem completa de erro?
    public static final boolean VERBOSE_LOG    = true;
    
    // Instância única da aplicação
    private static WorldClientApp instance;

    // Conexão com o servidor
    private WorldServerConnection worldServerConnection;

    // Classe intermediária entre as observadoras e a modelo
    private WorldClientController worldClientController;
    
    // Janela Swing
    private WorldClientView       worldClientView;
    
    // Objeto estado
    private WorldClientState      worldClientState;
    
    // Objeto modelo, contem os dados sobre o mundo, criatura(s), etc.
    private WorldClientModel      worldClientModel;

    /**
     * Creates the instance on the first call and returns the same object afterwards, so the app
     * fields that WorldServerConnection and WorldServerProtocol fill from getInstance share it.
     */
    public static WorldClientApp getInstance() {
        if (instance == null) {
            instance = new WorldClientApp();
        }
        return instance;
    }

    private WorldClientApp() {
    }

    public void launch() {
        worldClientState = new WorldClientState();

        // Fire up Swing
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the look and feel is unsupported, two lines go to stderr and
                    // startApplication still runs with the default look.
                    UIManager.setLookAndFeel(new SubstanceRavenGraphiteLookAndFeel());
                }
                catch (UnsupportedLookAndFeelException ex) {
                    System.err.println("Não foi possível carregar Substance Look and Feel.");
                    System.err.println("Carregando Look and Feel padrão...");
                }
                /*
                 * Cria a janela principal
                 */
                startApplication();
            }
        });

    }

    /**
     * Cria todos os objetos necessários para a aplicação
     */
    public void startApplication() {
        // The model must exist before the connection, because connect writes the connected flag
        // into the model's world.
        worldClientModel = new WorldClientModel();
        worldClientView = new WorldClientView();
        worldClientView.setVisible(true);
        worldClientController = new WorldClientController();
        worldClientController.startObservers();
        // Needs the view created above, since showStatus writes to its status label.
        showStatus("Connecting...");
        // Conecta com o servidor do mundo
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Queued as a separate task so the status text set above is applied before the
                // socket is opened on the event thread.
                worldServerConnection = new WorldServerConnection();
                worldServerConnection.connect();
            }
        });
    }
    
    public void showInfoMessage(String message) {
        // The label renders this as HTML, e.g. "Ready" becomes <html><font color="#80a0ff">Ready;
        // the tags are left unclosed.
        worldClientView.getLabelStatus().setText("<html><font color=\"#80a0ff\">" + message);
    }
    
    public void showErrorMessage(String message) {
        worldClientView.getLabelStatus().setText("<html><font color=\"#ffa080\">" + message);
    }
    
    public void showStatus(String message) {
        worldClientView.getLabelStatus().setText("<html><font color=\"white\">" + message);
    }

    public WorldClientController getWorldClientController() {
        return worldClientController;
    }

    public WorldClientView getWorldClientView() {
        return worldClientView;
    }

    public WorldClientState getState() {
        return worldClientState;
    }

    /**
     * Replaces the state object created in launch.
     */
    public void setState(WorldClientState worldClientState) {
        this.worldClientState = worldClientState;
    }

    public WorldServerConnection getWorldServerConnection() {
        return worldServerConnection;
    }

    public void setWorldServerConnection(WorldServerConnection worldServerConnection) {
        this.worldServerConnection = worldServerConnection;
    }

    public WorldClientModel getModel() {
        return worldClientModel;
    }

    public void setModel(WorldClientModel worldClientModel) {
        this.worldClientModel = worldClientModel;
    }
}
