/*
 * Builds the main Swing window for a world-server client: a title bar, a server row with address,
 * port and Connect controls and a creature ID with a Create button, a creature panel showing
 * location and fuel with Recharge and Stop buttons, and a status line. The constructor builds and
 * lays out every component first, then registers a global key dispatcher, then disables the inputs
 * and buttons. Each button click goes to the controller reached through the application singleton.
 * The getters hand out the live components, so other code can read the inputs, update the labels
 * and re-enable the controls.
 */
package worldclient.view;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import worldclient.app.WorldClientApp;
import worldclient.helper.WorldClientKeyDispatcher;

public class WorldClientView extends javax.swing.JFrame {

    /**
     * Resolved once, in field initialisation, before the constructor body runs. The four click
     * handlers read the controller through this reference on every click, so the view keeps no
     * controller reference of its own.
     */
    private WorldClientApp app = WorldClientApp.getInstance();
    
    public WorldClientView() {
        // Must run first: every component field stays null until initComponents assigns it, so the
        // setEnabled calls below would throw a NullPointerException if they came earlier.
        initComponents();
        // EXIT_ON_CLOSE ends the whole JVM when this window closes, not just the frame.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        this.setTitle("WorldClient - Agent Controller - Marionette Stage @ Autor: Jane Doe (RA:000000)");
        
        
        // Adiciona uma lista para escutar o evento despachado do teclado
        java.awt.KeyboardFocusManager manager = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // A KeyEventDispatcher added to the current KeyboardFocusManager sees key events before
        // the focused component does, whichever component has focus. Each constructed view adds
        // one more dispatcher to that shared manager.
        manager.addKeyEventDispatcher(new WorldClientKeyDispatcher());
        
        // All address, port and creature inputs and all four buttons start disabled. The fields
        // are private, so the getters are the only way outside code can switch them back on.
        this.textAddr.setEnabled(false);
        this.textPort.setEnabled(false);
        this.buttonConnect.setEnabled(false);
        this.textCreatureId.setEnabled(false);
        this.buttonNewCreature.setEnabled(false);
        this.buttonRecharge.setEnabled(false);
        this.buttonStop.setEnabled(false);
    }
    
    /**
     * Creates all components, styles them, and builds three nested GroupLayouts (title panel,
     * server panel, creature panel) plus one for the content pane, then packs the frame.
     * GroupLayout needs every component to appear in both the horizontal and the vertical group of
     * its container; a component left out of either makes layout fail with an
     * IllegalStateException.
     */
    private void initComponents() {

        panelTitle = new javax.swing.JPanel();
        labelAppTitle = new javax.swing.JLabel();
        labelStage = new javax.swing.JLabel();
        panelWorldServer = new javax.swing.JPanel();
        labelWorldServer3D = new javax.swing.JLabel();
        labelAddr = new javax.swing.JLabel();
        labelPort = new javax.swing.JLabel();
        textAddr = new javax.swing.JTextField();
        textPort = new javax.swing.JFormattedTextField();
        buttonConnect = new javax.swing.JButton();
        labelCreatures = new javax.swing.JLabel();
        buttonNewCreature = new javax.swing.JButton();
        labelCreatureId = new javax.swing.JLabel();
        textCreatureId = new javax.swing.JFormattedTextField();
        panelCreature = new javax.swing.JPanel();
        labelCurrentCreature = new javax.swing.JLabel();
        labelLocation = new javax.swing.JLabel();
        textLocation = new javax.swing.JLabel();
        buttonRecharge = new javax.swing.JButton();
        buttonStop = new javax.swing.JButton();
        labelRemoteControl = new javax.swing.JLabel();
        textFuel = new javax.swing.JLabel();
        labelFuel = new javax.swing.JLabel();
        labelStatus = new javax.swing.JLabel();

        // Same close behaviour the constructor sets again after this method returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        panelTitle.setBackground(new java.awt.Color(102, 102, 102));
        // Matte border insets are top, left, bottom, right, so only a one-pixel light-grey line is
        // drawn along the bottom edge of the title bar.
        panelTitle.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(200, 200, 200)));

        // The style argument is a Font constant, where 0 is PLAIN and 1 is BOLD; the same pattern
        // appears on every font below.
        labelAppTitle.setFont(new java.awt.Font("Tahoma", 0, 18));
        labelAppTitle.setForeground(new java.awt.Color(255, 255, 255));
        labelAppTitle.setText("World Client # Agent Controller");

        labelStage.setFont(new java.awt.Font("Tahoma", 0, 18));
        labelStage.setForeground(new java.awt.Color(255, 255, 153));
        // Right alignment only matters when the label is wider than its text, which the title
        // layout allows through its trailing flexible container gap.
        labelStage.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelStage.setText("# Marionette Stage");

        javax.swing.GroupLayout panelTitleLayout = new javax.swing.GroupLayout(panelTitle);
        panelTitle.setLayout(panelTitleLayout);
        // Title, then a related gap, then the stage label, all in one row. The last container gap
        // can grow to Short.MAX_VALUE, so extra window width collects to the right of both labels.
        panelTitleLayout.setHorizontalGroup(
            panelTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTitleLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelAppTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelStage)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both labels share a baseline so their text lines up, and each may stretch vertically
        // between the top and bottom container gaps.
        panelTitleLayout.setVerticalGroup(
            panelTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTitleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelAppTitle, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelStage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // These size hints have no effect inside the content-pane layout, which passes an explicit
        // 550 wide and 62 high for this panel with PREFERRED_SIZE as both minimum and maximum,
        // pinning it to those values.
        panelWorldServer.setMaximumSize(new java.awt.Dimension(32767, 25));
        panelWorldServer.setMinimumSize(new java.awt.Dimension(100, 25));
        panelWorldServer.setPreferredSize(new java.awt.Dimension(681, 30));

        labelWorldServer3D.setBackground(new java.awt.Color(102, 102, 102));
        labelWorldServer3D.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelWorldServer3D.setText("  World Server 3D  ");
        // A JLabel paints its background colour only when opaque, so without this the grey header
        // strip would not appear.
        labelWorldServer3D.setOpaque(true);
        labelWorldServer3D.setPreferredSize(new java.awt.Dimension(129, 25));

        labelAddr.setFont(new java.awt.Font("Tahoma", 0, 12));
        labelAddr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelAddr.setText("IP:");

        labelPort.setFont(new java.awt.Font("Tahoma", 0, 12));
        labelPort.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelPort.setText("Port:");

        textAddr.setFont(new java.awt.Font("Tahoma", 0, 12));
        // Initial server address text; the port field below starts at 4011.
        textAddr.setText("127.0.0.1");
        textAddr.setPreferredSize(new java.awt.Dimension(60, 25));

        // No formatter is installed on this JFormattedTextField, so the text is not validated as a
        // number here.
        textPort.setText("4011");
        textPort.setFont(new java.awt.Font("Tahoma", 0, 12));
        textPort.setPreferredSize(new java.awt.Dimension(34, 25));

        buttonConnect.setFont(new java.awt.Font("Tahoma", 1, 12));
        buttonConnect.setText("Connect!");
        buttonConnect.setPreferredSize(new java.awt.Dimension(100, 30));
        // Each button's listener only forwards to a private handler method, so the behaviour of a
        // click lives in the handler methods further down.
        buttonConnect.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonConnectActionPerformed(evt);
            }
        });

        labelCreatures.setBackground(new java.awt.Color(102, 102, 102));
        labelCreatures.setFont(new java.awt.Font("Tahoma", 1, 14));
        // The two leading spaces pad the text away from the left edge of the grey strip, as the
        // spaces around "World Server 3D" do.
        labelCreatures.setText("  Creatures");
        labelCreatures.setOpaque(true);
        labelCreatures.setPreferredSize(new java.awt.Dimension(129, 25));

        buttonNewCreature.setFont(new java.awt.Font("Tahoma", 1, 12));
        buttonNewCreature.setText("Create!");
        buttonNewCreature.setPreferredSize(new java.awt.Dimension(100, 30));
        buttonNewCreature.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonNewCreatureActionPerformed(evt);
            }
        });

        labelCreatureId.setFont(new java.awt.Font("Tahoma", 0, 12));
        labelCreatureId.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelCreatureId.setText("ID:");

        // Initial creature ID text; it matches the "#0" shown in the current-creature header.
        textCreatureId.setText("0");
        textCreatureId.setFont(new java.awt.Font("Tahoma", 0, 12));
        textCreatureId.setPreferredSize(new java.awt.Dimension(34, 25));

        javax.swing.GroupLayout panelWorldServerLayout = new javax.swing.GroupLayout(panelWorldServer);
        panelWorldServer.setLayout(panelWorldServerLayout);
        // Three columns follow the container gap. The first holds the header labels with their
        // short captions (IP: and ID:, each pinned to 29 wide). The second holds the inputs:
        // address pinned to 127 wide, Port: to 38 and the port field to 60 on the first row, and
        // the creature ID field at 60 on the second. The third holds both buttons pinned to 123
        // wide. Because Connect and Create share one column they line up vertically.
        panelWorldServerLayout.setHorizontalGroup(
            panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelWorldServerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelWorldServerLayout.createSequentialGroup()
                        .addComponent(labelWorldServer3D, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelAddr, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelWorldServerLayout.createSequentialGroup()
                        .addComponent(labelCreatures, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelCreatureId, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelWorldServerLayout.createSequentialGroup()
                        .addComponent(textAddr, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelPort, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textPort, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(textCreatureId, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(buttonConnect, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonNewCreature, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Two rows. The first is a non-resizable parallel group (false), so the header label is
        // stretched to the height of the baseline-aligned address row, where Connect is pinned to
        // 25 high. The second row aligns Create with the Creatures header, and the ID caption with
        // its field, on their baselines.
        panelWorldServerLayout.setVerticalGroup(
            panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelWorldServerLayout.createSequentialGroup()
                .addGroup(panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(labelAddr, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(textAddr, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labelPort, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(textPort, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonConnect, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(labelWorldServer3D, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(buttonNewCreature, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                        .addComponent(labelCreatures, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(panelWorldServerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(labelCreatureId, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(textCreatureId, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Black background for the whole creature panel, behind the info labels, the image and the
        // buttons.
        panelCreature.setBackground(new java.awt.Color(0, 0, 0));

        labelCurrentCreature.setBackground(new java.awt.Color(102, 102, 102));
        labelCurrentCreature.setFont(new java.awt.Font("Tahoma", 1, 14));
        // Initial texts for the header, location and fuel readouts; the getters let other code
        // replace them.
        labelCurrentCreature.setText("  Creature #0");
        labelCurrentCreature.setOpaque(true);
        labelCurrentCreature.setPreferredSize(new java.awt.Dimension(122, 25));

        labelLocation.setFont(new java.awt.Font("Tahoma", 0, 12));
        labelLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelLocation.setText("Location:");

        textLocation.setFont(new java.awt.Font("Tahoma", 1, 12));
        textLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        textLocation.setText("(0, 0)");

        buttonRecharge.setFont(new java.awt.Font("Tahoma", 1, 12));
        // The captions name the A and Z keys, but this class binds no keys itself; key events
        // reach the dispatcher registered in the constructor.
        buttonRecharge.setText("Recharge (A)");
        buttonRecharge.setPreferredSize(new java.awt.Dimension(100, 30));
        buttonRecharge.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonRechargeActionPerformed(evt);
            }
        });

        buttonStop.setFont(new java.awt.Font("Tahoma", 1, 12));
        buttonStop.setText("Stop (Z)");
        buttonStop.setPreferredSize(new java.awt.Dimension(100, 30));
        buttonStop.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonStopActionPerformed(evt);
            }
        });

        // The leading slash makes the lookup start at the classpath root. If RemoteControl.png is
        // not found there, getResource returns null and constructing the ImageIcon fails, so the
        // window cannot be built.
        labelRemoteControl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RemoteControl.png"))); // NOI18N

        textFuel.setFont(new java.awt.Font("Tahoma", 1, 12));
        textFuel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        textFuel.setText("800");

        labelFuel.setFont(new java.awt.Font("Tahoma", 0, 12));
        labelFuel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelFuel.setText("Fuel Level:");

        javax.swing.GroupLayout panelCreatureLayout = new javax.swing.GroupLayout(panelCreature);
        panelCreature.setLayout(panelCreatureLayout);
        // The info column is a non-resizable parallel group, so the header, location and fuel
        // labels all take the width of the widest one and their right-aligned texts share a right
        // edge. A fixed 38-pixel gap separates that column from the image, which is pinned to 240
        // wide. The buttons follow, pinned to 123 wide.
        panelCreatureLayout.setHorizontalGroup(
            panelCreatureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCreatureLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCreatureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(labelCurrentCreature, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelLocation, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(textLocation, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelFuel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(textFuel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(38, 38, 38)
                .addComponent(labelRemoteControl, javax.swing.GroupLayout.PREFERRED_SIZE, 240, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCreatureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(buttonRecharge, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonStop, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The image column ends in a gap from 0 to Short.MAX_VALUE, so the image keeps its natural
        // height and extra height goes below it. In the other column, the header, location block
        // and button pair sit side by side at the top, with the fuel caption and value stacked
        // underneath. A flexible bottom gap absorbs the remaining height there.
        panelCreatureLayout.setVerticalGroup(
            panelCreatureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCreatureLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCreatureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelCreatureLayout.createSequentialGroup()
                        .addComponent(labelRemoteControl)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(panelCreatureLayout.createSequentialGroup()
                        .addGroup(panelCreatureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelCreatureLayout.createSequentialGroup()
                                .addComponent(labelCurrentCreature, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelLocation)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(textLocation))
                            .addGroup(panelCreatureLayout.createSequentialGroup()
                                .addComponent(buttonRecharge, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(buttonStop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelFuel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFuel)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );

        labelStatus.setFont(new java.awt.Font("Tahoma", 1, 12));
        labelStatus.setText("Status");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The title spans the full width. The server panel is pinned to 550 wide and followed by a
        // gap that can grow, so widening the window never stretches it. The status label and
        // creature panel stretch between the container gaps, right-aligned as a group.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTitle, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelWorldServer, javax.swing.GroupLayout.PREFERRED_SIZE, 550, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(labelStatus, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelCreature, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: title at its preferred height, then the server panel pinned to 62 high,
        // then the creature panel, which is the only part that grows vertically, then the status
        // label.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelWorldServer, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelCreature, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelStatus)
                .addContainerGap())
        );
        
        
        // Sizes the frame from the preferred sizes the layouts just computed. It has to come after
        // all the layouts are installed, or the frame would be sized without them.
        pack();
    }

    private void buttonNewCreatureActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonNewCreatureActionPerformed
        // Asks the controller for a new creature; nothing in this view reads the ID field or
        // updates any label here, so any visible change comes through the getters.
        app.getWorldClientController().createNewCreature();
    }//GEN-LAST:event_buttonNewCreatureActionPerformed

    private void buttonConnectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonConnectActionPerformed
        // Starts the connection through the controller; the address and port fields are available
        // to it through getTextAddr and getTextPort rather than being passed in.
        app.getWorldClientController().connectToWorldServer();
    }//GEN-LAST:event_buttonConnectActionPerformed

    private void buttonRechargeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonRechargeActionPerformed
        // Recharges the fuel of whichever creature the controller treats as current.
        app.getWorldClientController().rechargeFuelOfCurrentCreature();
    }//GEN-LAST:event_buttonRechargeActionPerformed

    private void buttonStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonStopActionPerformed
        // Toggles the working state of the current creature through the controller, although the
        // button caption reads Stop.
        app.getWorldClientController().changeCurrentCreatureWorkingState();
    }//GEN-LAST:event_buttonStopActionPerformed

    
    
    // ----------------------------------------------------------------------
    //                  Funções GET e SET
    // ----------------------------------------------------------------------
    
    
    public JButton getButtonConnect() {
        // Every getter returns the component instance placed in the layout, so setting text or the
        // enabled state through it changes what is on screen at once.
        return buttonConnect;
    }

    public JButton getButtonNewCreature() {
        return buttonNewCreature;
    }

    public JButton getButtonRecharge() {
        return buttonRecharge;
    }

    public JButton getButtonStop() {
        return buttonStop;
    }

    public JLabel getLabelAddr() {
        return labelAddr;
    }

    public JLabel getLabelAppTitle() {
        return labelAppTitle;
    }

    public JLabel getLabelCreatureId() {
        return labelCreatureId;
    }

    public JLabel getLabelCreatures() {
        return labelCreatures;
    }

    public JLabel getLabelCurrentCreature() {
        return labelCurrentCreature;
    }

    public JLabel getLabelFuel() {
        return labelFuel;
    }

    public JLabel getLabelLocation() {
        return labelLocation;
    }

    public JLabel getLabelPort() {
        return labelPort;
    }

    public JLabel getLabelRemoteControl() {
        return labelRemoteControl;
    }

    public JLabel getLabelStage() {
        return labelStage;
    }

    public JLabel getLabelWorldServer3D() {
        return labelWorldServer3D;
    }

    /**
     * Same component type as the other panel getters, written here with its fully qualified name.
     */
    public javax.swing.JPanel getPanelCreature() {
        return panelCreature;
    }

    public JPanel getPanelTitle() {
        return panelTitle;
    }

    public JPanel getPanelWorldServer() {
        return panelWorldServer;
    }

    public JTextField getTextAddr() {
        return textAddr;
    }

    public JFormattedTextField getTextCreatureId() {
        return textCreatureId;
    }

    /**
     * Returns the label holding the fuel value, as distinct from getLabelFuel, which returns the
     * "Fuel Level:" caption.
     */
    public JLabel getTextFuel() {
        return textFuel;
    }

    /**
     * Returns the label holding the location value, such as "(0, 0)", as distinct from the
     * "Location:" caption returned by getLabelLocation.
     */
    public JLabel getTextLocation() {
        return textLocation;
    }

    public JFormattedTextField getTextPort() {
        return textPort;
    }

    public JLabel getLabelStatus() {
        return labelStatus;
    }

    public void setLabelStatus(JLabel labelStatus) {
        this.labelStatus = labelStatus;
    }

    // ----------------------------------------------------------------------
    //                  Componentes da interface
    // ----------------------------------------------------------------------
    
    private javax.swing.JButton buttonConnect;
    /**
     * All these component fields are null until initComponents assigns them. Anything that touches
     * them, including the getters, must run after the constructor has returned.
     */
    private javax.swing.JButton buttonNewCreature;
    private javax.swing.JButton buttonRecharge;
    private javax.swing.JButton buttonStop;
    private javax.swing.JLabel labelAddr;
    private javax.swing.JLabel labelAppTitle;
    private javax.swing.JLabel labelCreatureId;
    private javax.swing.JLabel labelCreatures;
    private javax.swing.JLabel labelCurrentCreature;
    private javax.swing.JLabel labelFuel;
    private javax.swing.JLabel labelLocation;
    private javax.swing.JLabel labelPort;
    private javax.swing.JLabel labelRemoteControl;
    private javax.swing.JLabel labelStage;
    private javax.swing.JLabel labelWorldServer3D;
    private javax.swing.JPanel panelCreature;
    private javax.swing.JPanel panelTitle;
    private javax.swing.JPanel panelWorldServer;
    private javax.swing.JTextField textAddr;
    private javax.swing.JFormattedTextField textCreatureId;
    private javax.swing.JLabel textFuel;
    private javax.swing.JLabel textLocation;
    private javax.swing.JFormattedTextField textPort;
    private JLabel labelStatus;
}
