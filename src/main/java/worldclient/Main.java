package worldclient;

import worldclient.app.WorldClientApp;

/**
 * Main.java
 * Classe principal da aplicação, apenas chama a classe WorldClientApp.
 *
 */
public class Main {
    
    /**
     * Startup is handed to the single WorldClientApp instance; the command-line arguments are
     * never read.
     */
    public static void main(final String[] args) {
        WorldClientApp.getInstance().launch();
    }
}
