package worldclient.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import worldclient.observer.WorldServerObserver;
import worldclient.util.Constants;

/**
 * WorldServerConnection.java
 * Estabelece a conexão com um servidor WorldServer em um endereço e porta.
 *
 */
public class WorldServerConnection {

    // Cliente para se conectar com o servidor do mundo
    private Socket socket;
    
    // Thread de recebimento de mensagens
    private ServerThread serverThread;
    
    // Saída de dados para o servidor
    private PrintWriter out;
    // Entrada de dados do servidor
    private BufferedReader in;
    
    /**
     * Captured when the connection object is created; it is always the application singleton.
     */
    private WorldClientApp app = WorldClientApp.getInstance();

    public boolean connect() {
        return connect(Constants.WORLD_SERVER_DEFAULT_IP_ADDRESS, Constants.WORLD_SERVER_DEFAULT_PORT);
    }

    public boolean connect(String addr, int port) {
        
        // Estabelecendo conexão; um socket de uma conexão anterior não conta
        socket = null;
        try {
            socket = new Socket(addr, port);
        }
        catch (UnknownHostException ex) {
            Logger.getLogger(WorldServerObserver.class.getName()).log(Level.SEVERE, "[WorldServer Connection] Host unknown: " + addr, ex);
        }
        catch (IOException ex) {
            Logger.getLogger(WorldServerObserver.class.getName()).log(Level.SEVERE, "[WorldServer Connection] Can't connect to WorldServer " + addr + ":" + port, ex);
        }
        /*
         * (socket == null) - A conexão falhou e nenhum socket foi criado.
         */
        boolean connected = (socket != null && socket.isConnected());
        // Requires the model to exist already, as startApplication ensures. The connected flag is
        // set whether or not the connect succeeded.
        WorldClientApp.getInstance().getModel().getWorld().setConnected(connected);
        if (connected) {
            testConnection();
        }
        
        return connected;
    }
    /**
     * Abre os fluxos de entrada e saída da conexão atual e inicia a thread de recebimento.
     */
    public void testConnection() {
        boolean ok = false;
        try {
            // Enviando dados para o servidor (Saída de dados)
            out = new PrintWriter(this.socket.getOutputStream(), true);

            // Recebendo dados do servidor (Entrada de dados)
            in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            ok = true;
        }
        catch (Throwable t) {
            System.out.println("Caught " + t + " - closing thread");
        }
        if (!ok) {
            app.showErrorMessage("Invalid Input/Output Streams.");
            app.getModel().getWorld().setStarted(false);
        }
        
        // interrupt only sets a flag. It does not wake a thread blocked in readLine on a socket.
        if (serverThread != null) serverThread.interrupt();
        // Inicia a thread de recebimento de mensagens
        serverThread = new ServerThread(this.socket);
    }
    
    /**
     * Envia mensagem para o servidor.
     * @param message 
     */
    public void sendMessage(String message) {
        System.out.println(">>> " + message);
        System.out.flush();
        // out is only set by testConnection, so sending needs a successful connect first. The
        // writer autoflushes on println.
        out.println(message);
        out.flush();
    }
    
    public Socket getSocket() {
        return socket;
    }
    
    /**
     * Reads lines until "quit" or "shutdown", or until the server closes the connection. Every
     * line, including those two, goes through processMessage first.
     */
    private class ServerThread extends Thread {

        private final Socket socket;
        private String name;

        public ServerThread(Socket s) {
            System.out.println("### WorldServer ###");
            
            socket = s;
            // The thread starts itself, so just constructing a ServerThread begins reading.
            start();
        }
        
        @Override
        public void run() {
            int cond = 0;
            try {
                // Enviando informações para o servidor
                sendMessage(WorldServerProtocol.VERSION_MESSAGE);
                // Loop de recebimento de dados
                while (cond == 0) {
                    // Recebendo as informações a partir do servidor
                    String inputLine = in.readLine();
                    // null: o servidor fechou a conexão
                    if (inputLine == null) {
                        break;
                    }
                    processMessage(inputLine);
                    if (inputLine.equals("shutdown")) {
                        // Ends the whole JVM, not just this thread, without closing the socket.
                        System.exit(0);
                    }
                    if (inputLine.equals("quit")) {
                        cond = 1;
                    }
                }
                // Reached after "quit" or when the server closed the connection; on any exception
                // the handler logs and closes the socket too.
                socket.close();
            }
            catch (Throwable t) {
                System.out.println("Caught " + t + " - closing thread");
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }
    }
    /**
     * Processa mensagens recebidas do servidor.
     * @param inputMessage
     */
    public synchronized String processMessage(String inputMessage) {
        System.out.println("<<< " + inputMessage);
        /*
         * Processa a mensagem recebida, com exceção de casos especificos esses dados serão usados 
         * para atualizar os observadores.
         */
        WorldServerProtocol.parseMessage(inputMessage);
        return inputMessage;
    }
}
