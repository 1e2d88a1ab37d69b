/*
 * Builds the main window of an ML-Rules model editor: four tabbed, scrollable grid panels
 * (parameters, entities, rules, initial state), a toolbar that adds new items, and menus for
 * loading, saving, importing and exporting models. Every toolbar action follows the same path:
 * create a data object, wrap it in its editing panel, register the object in the shared
 * DataRepository, place the panel in the next grid row with addComponent, then revalidate and
 * switch to the matching tab. File actions turn a model file into a SymbolicMLRulesModel that is
 * fed to the importer, or turn the repository back into a model file through the exporter. Nine
 * static flags, each mirrored by a static checkbox menu item, record which deletion or switch
 * confirmations stay enabled; other classes read and set them through the static accessors.
 */
package org.dormelix.gui.mlrules.editor.presentation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URISyntaxException;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

import org.dormelix.SimSystem;
import org.dormelix.core.util.misc.Files;
import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.datarepresentation.InitForLoop;
import org.dormelix.gui.mlrules.editor.datarepresentation.Parameter;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.gui.mlrules.editor.importExportFunctions.ExportSymbolicModelFunctions;
import org.dormelix.gui.mlrules.editor.importExportFunctions.ImportSymbolicModelFunctions;
import org.dormelix.gui.mlrules.editor.presentation.entityPanel.EntityDefinitionPanel;
import org.dormelix.gui.mlrules.editor.presentation.initPanel.EntitySelectionPanel;
import org.dormelix.gui.mlrules.editor.presentation.initPanel.ForLoopPanel;
import org.dormelix.gui.mlrules.editor.presentation.rulePanel.RulePanel;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;
import org.dormelix.model.mlrules.journal.reader.antlr.MLRulesModelReader;

/**
 * This class is the JFrame of the editor. All data inside the editor is
 * stored in an instance of DataRepository.
 *
 */
public class EditorFrame extends JFrame {

  private static final long serialVersionUID = 1L; //NOCHECK

  /**
   * Three button labels for a confirmation prompt: confirm this time only, confirm and stop
   * asking, or decline.
   */
  public final static Object[] CONFIRM_WARNINGS_OPTIONS = { "Yes, once",
                                                         "Yes, don't ask again",
                                                         "No" };

  /**
   * panels that contain the different information of the JFrame
   */
  private JPanel parameterPanel = new JPanel();
  /**
   * Each of the four content panels becomes one tab; the toolbar adds new editing panels to them
   * as grid rows.
   */
  private JPanel entityPanel = new JPanel();
  private JPanel rulePanel = new JPanel();
  private JPanel initPanel = new JPanel();
  /**
   * The same GridBagLayout instance is set as layout on all four panels; addComponent registers
   * each child's constraints on it, so any container passed to addComponent must use this layout.
   */
  private GridBagLayout gbl = new GridBagLayout();
  private JToolBar toolBar;
  /**
   * Holds every parameter, entity, rule and init item created in the editor; its counts supply the
   * grid row for each newly added panel.
   */
  private DataRepository dataRepository = new DataRepository();

  /**
   * The symbolic model imported into the editor
   */
  private SymbolicMLRulesModel symbolicModel;
  /**
   * object containing the function to import to this frame out of a SymbolicModel
   */
  private ImportSymbolicModelFunctions importFunctionsSymbolic = new ImportSymbolicModelFunctions(this);
  /**
   * object containing methods to export the information in this frame into a symbolic model
   */
  private ExportSymbolicModelFunctions exportSymbolicModelFunctions = new ExportSymbolicModelFunctions(dataRepository);
  /**
   * Assigned only after the toolbar is built, which works because the toolbar listeners read this
   * field when clicked, not when created.
   */
  private JTabbedPane tabbedPane;

  /**
   * boolean variables to achieve the deletion of warnings. If no more warnings should be
   * shown when deleting something, they will be set to false.
   */
  private static boolean deleteParameterWarnings = true;
  /**
   * All flags start true, meaning the corresponding warning is shown. Being static, they are
   * shared by every EditorFrame and readable without a frame reference.
   */
  private static boolean deleteEntityDefWarnings = true;
  private static boolean deleteAttributeInitWarnings = true;
  private static boolean deleteForLoopWarnings = true;
  private static boolean deleteRestSolutionWarnings = true;
  private static boolean switchEntityWarnings = true;
  private static boolean deleteRuleWarnings = true;
  private static boolean deleteEntityInitWarnings = true;
  private static boolean deleteAttributeDefWarnings = true;

  /**
   * menu containing the checkboxes that dis-/enable the warnings
   */
  private static final JCheckBoxMenuItem deleteParameterWarning =
      new JCheckBoxMenuItem("delete Parameter warnings",
          deleteParameterWarnings);
  /**
   * Static items are initialized after the flags above, so each checkbox starts selected to match
   * its flag.
   */
  private static final JCheckBoxMenuItem deleteEntityDefWarning =
      new JCheckBoxMenuItem("delete Entity Definition warnings",
          deleteEntityDefWarnings);
  private static final JCheckBoxMenuItem deleteAttributeDefWarning =
      new JCheckBoxMenuItem("delete Attribute definition warnings",
          deleteAttributeDefWarnings);
  private static final JCheckBoxMenuItem deleteEntityInitWarning =
      new JCheckBoxMenuItem("delete rule/init Entity warnings",
          deleteEntityInitWarnings);
  private static final JCheckBoxMenuItem deleteRestSolutionWarning =
      new JCheckBoxMenuItem("delete Rest Solution warnings",
          deleteRestSolutionWarnings);
  private static final JCheckBoxMenuItem deleteForLoopWarning =
      new JCheckBoxMenuItem("delete For Loop warnings",
          deleteForLoopWarnings);
  private static final JCheckBoxMenuItem deleteAttributeInitWarning =
      new JCheckBoxMenuItem("delete rule/init Attribute warnings",
          deleteAttributeInitWarnings);
  private static final JCheckBoxMenuItem switchEntityWarning =
      new JCheckBoxMenuItem("switch Entity warnings",
          switchEntityWarnings);
  private static final JCheckBoxMenuItem deleteRuleWarning =
      new JCheckBoxMenuItem("delete Rule warnings",
          deleteRuleWarnings);


  /**
   * constructor that sets the JFrame that should be created.
   */
  public EditorFrame() {
    // Closing this window ends the whole application, not just the frame.
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    this.setSize(800, 600);
    this.setTitle("ML-Rules-Editor");
    // Panels get their layout and component names before createTabbedPane wraps them in scroll
    // panes.
    getEntityPanel().setLayout(getGbl());
    getEntityPanel().setName("entityPanel");

    getRulePanel().setLayout(getGbl());
    getInitPanel().setLayout(getGbl());
    getInitPanel().setName("rulePanel");
    getParameterPanel().setLayout(getGbl());
    getInitPanel().setLayout(getGbl());
    getInitPanel().setName("initPanel");

    getParameterPanel().setLayout(getGbl());
    getParameterPanel().setName("parameterPanel");

    // Menus and toolbar are added before the tabbed pane, and setVisible runs last, so the window
    // first appears with all content in place.
    JMenuBar menuBar = createMenuBar();
    this.setJMenuBar(menuBar);

    toolBar = createToolBar();
    toolBar.setName("toolBar");
    getContentPane().add(toolBar, BorderLayout.NORTH);

    tabbedPane = createTabbedPane();
    getContentPane().add(tabbedPane);
    setVisible(true);
  }

  /**
   *
   * @return the menubar of the editor
   */
  private JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();

    JMenu fileMenu = new JMenu("File");

    JMenuItem openMenu  = new JMenuItem("open...");
    openMenu.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Like complete import, for a model file the user chooses (starting in the working folder).
        JFileChooser chooser = new JFileChooser(".");
        // Nothing happens if the dialog is cancelled or closed.
        if (chooser.showOpenDialog(EditorFrame.this) == JFileChooser.APPROVE_OPTION) {
          // The chosen file's URI is read into a model that replaces the frame's current
          // symbolicModel, then handed to the importer, which was built with this frame.
          symbolicModel = new MLRulesModelReader().read(chooser.getSelectedFile().toURI());
          importFunctionsSymbolic.importCompleteModel(symbolicModel);
        }
      }
    });
    JMenuItem saveMenu = new JMenuItem ("save as...");
    saveMenu.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Like export DataRepository, into a file the user chooses; that export keeps its file.
        JFileChooser chooser = new JFileChooser(".");
        if (chooser.showSaveDialog(EditorFrame.this) == JFileChooser.APPROVE_OPTION) {
          // A new exporter is made for this save, so the chosen file is set on it and not on the
          // frame's exportSymbolicModelFunctions.
          ExportSymbolicModelFunctions export = new ExportSymbolicModelFunctions(dataRepository);
          // Order matters: the file is set first, then the repository is converted into a model,
          // and only then is that model written out.
          export.setFile(chooser.getSelectedFile());
          export.exportCompleteDataRepositoryIntoModel();
          export.writeModelIntoFile();
        }
      }
    });
    fileMenu.add(openMenu);
    fileMenu.add(saveMenu);
    menuBar.add(fileMenu);

    JMenu importSymbolicMenu = new JMenu("import Symbolic");
    JMenuItem importSymbolicAll = new JMenuItem("complete import");
    importSymbolicAll.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        MLRulesModelReader reader = new MLRulesModelReader();
        try {
          // Reads a fixed file name relative to the working directory and casts the result to the
          // symbolic model type.
          symbolicModel = (SymbolicMLRulesModel) reader.read(Files.getURIFromFile(new File("./CellCycle.mlrj")));
          // A null model is only reported as a warning; the code below still runs.
          if (symbolicModel == null) {
            SimSystem.report(Level.WARNING, "imported Null Model");
          }
        } catch (URISyntaxException e1) {
          // On a URISyntaxException the error is reported and symbolicModel keeps its previous
          // value, which is then passed to the importer below.
          SimSystem.report(e1);
        }
        importFunctionsSymbolic.importCompleteModel(symbolicModel);
      }
    });
    importSymbolicMenu.add(importSymbolicAll);
    JMenuItem exportSymbolicModel = new JMenuItem("export DataRepository");
    exportSymbolicModel.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The repository must be converted into a model before writeModelIntoFile can write it.
        exportSymbolicModelFunctions.exportCompleteDataRepositoryIntoModel();
        exportSymbolicModelFunctions.writeModelIntoFile();
      }
    });
    JMenu exportSymbolicMenu = new JMenu("export Symbolic");
    exportSymbolicMenu.add(exportSymbolicModel);
    JMenu deleteWarningMenu = createDeleteWarningMenu();

    menuBar.add(importSymbolicMenu);
    menuBar.add(exportSymbolicMenu);
    menuBar.add(deleteWarningMenu);
    return menuBar;
  }

  /**
   *
   * @return a menu to dis-/enable the warnings
   */
  private JMenu createDeleteWarningMenu() {
    // Builds the menu of nine checkboxes; each listener copies its checkbox's selected state into
    // the matching static flag, so unchecking an item turns that warning off.
    JMenu deleteWarningMenu = new JMenu("delete Warnings");

    deleteParameterWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         // Checked means the warning stays on; unchecked sets the flag to false.
         if(deleteParameterWarning.isSelected()){
           deleteParameterWarnings = true;
         }
         else{
           deleteParameterWarnings = false;
         }
      }
    });

    deleteEntityDefWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         if(deleteEntityDefWarning.isSelected()){
           deleteEntityDefWarnings = true;
         }
         else{
           deleteEntityDefWarnings = false;
         }
      }
    });

    deleteAttributeInitWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         if(deleteAttributeInitWarning.isSelected()){
           deleteAttributeInitWarnings = true;
         }
         else{
           deleteAttributeInitWarnings = false;
         }
      }
    });

    deleteRuleWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         if(deleteRuleWarning.isSelected()){
           deleteRuleWarnings = true;
         }
         else{
           deleteRuleWarnings = false;
         }
      }
    });

    switchEntityWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         if(switchEntityWarning.isSelected()){
           switchEntityWarnings = true;
         }
         else{
           switchEntityWarnings = false;
         }
      }
    });

    deleteForLoopWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         if(deleteForLoopWarning.isSelected()){
           deleteForLoopWarnings = true;
         }
         else{
           deleteForLoopWarnings = false;
         }
      }
    });

    deleteRestSolutionWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         if(deleteRestSolutionWarning.isSelected()){
           deleteRestSolutionWarnings = true;
         }
         else{
           deleteRestSolutionWarnings = false;
         }
      }
    });

    deleteEntityInitWarning.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
         if(deleteEntityInitWarning.isSelected()){
           deleteEntityInitWarnings = true;
         }
         else{
           deleteEntityInitWarnings = false;
         }
      }
    });

    deleteAttributeDefWarning.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
         if(deleteAttributeDefWarning.isSelected()){
           deleteAttributeDefWarnings = true;
         }
         else{
           deleteAttributeDefWarnings = false;
         }
      }
    });

    // Separators group the items: parameters; entity and attribute definitions; rules and rest
    // solution; entity switching plus init entities and attributes; for loops.
    deleteWarningMenu.add(deleteParameterWarning);
    deleteWarningMenu.addSeparator();

    deleteWarningMenu.add(deleteEntityDefWarning);
    deleteWarningMenu.add(deleteAttributeDefWarning);
    deleteWarningMenu.addSeparator();

    deleteWarningMenu.add(deleteRuleWarning);
    deleteWarningMenu.add(deleteRestSolutionWarning);
    deleteWarningMenu.addSeparator();

    deleteWarningMenu.add(switchEntityWarning);
    deleteWarningMenu.add(deleteEntityInitWarning);
    deleteWarningMenu.add(deleteAttributeInitWarning);
    deleteWarningMenu.addSeparator();

    deleteWarningMenu.add(deleteForLoopWarning);
    return deleteWarningMenu;
  }

  /**
   *
   * @return a JToolbar containing buttons to add new parameters, entities, rules and initialization
   */
  private JToolBar createToolBar() {
    JToolBar toolBar = new JToolBar();
    JButton newEntityButton = new JButton("add new entity");
    newEntityButton.setName("addEntity");
    newEntityButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        // The name is numbered by the current entity count; with two entities already stored the
        // new one is called "new Entity2".
        Entity newEntity =
            new Entity("new Entity" + dataRepository.getEntityCount());
        EntityDefinitionPanel newEntityPanel =
            new EntityDefinitionPanel(newEntity, dataRepository,
                getEntityPanel());
        // The row is the list size before addEntity runs, so the first entity goes to row 0, the
        // second to row 1; weightx 1 lets this column take spare width.
        addComponent(getEntityPanel(), getGbl(), newEntityPanel, 0,
            dataRepository.getEntityList().size(), 1, 1, 1, 0);
        dataRepository.addEntity(newEntity);

        // A component added to an already visible container is not laid out until the hierarchy is
        // revalidated, so this invalidate, validate, repaint sequence makes the new panel appear.
        invalidate();
        validate();
        repaint();
        // Tab indices follow the order in createTabbedPane: 0 Parameters, 1 Entities, 2 Rules, 3
        // initial state.
        tabbedPane.setSelectedIndex(1);
      }
    });

    JButton addRuleButton = new JButton("add new rule");
    addRuleButton.setName("addRule");
    addRuleButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {

        Rule newRule = new Rule();
        RulePanel newRulePanel =
            new RulePanel(newRule, getRulePanel(), dataRepository);
        // As for entities, the row is taken from getRuleCount before addRule, so rules fill rows
        // 0, 1, 2 and so on.
        addComponent(getRulePanel(), getGbl(), newRulePanel, 0,
            dataRepository.getRuleCount(), 1, 1, 1, 0);
        dataRepository.addRule(newRule);
        invalidate();
        validate();
        repaint();
        tabbedPane.setSelectedIndex(2);

      }
    });

    JButton addInitButton = new JButton("add init");
    addInitButton.setName("addInit");
    addInitButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {

        // The new quantified entity is created with a null argument.
        QuantifiedEntity newInitEntity = new QuantifiedEntity(null);
        EntitySelectionPanel ep =
            new EntitySelectionPanel(newInitEntity, getInitPanel(),
                dataRepository);
        // Here the init is registered before the panel is placed, so the row is the count after
        // adding: the first init goes to row 1.
        dataRepository.addInit(newInitEntity);
        // Quantified entities and for loops both use getInitCount for their row, so their panels
        // interleave in the init panel in the order they were added.
        addComponent(getInitPanel(), getGbl(), ep, 0,
            dataRepository.getInitCount(), 1, 1, 0, 0);

        invalidate();
        validate();
        repaint();
        tabbedPane.setSelectedIndex(3);
      }
    });

    JButton addInitForLoop = new JButton("add init forLoop");
    addInitForLoop.setName("addInitForLoop");
    addInitForLoop.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent arg0) {

        // The loop is created with default name, start, condition and step texts that the user
        // edits in the ForLoopPanel.
        InitForLoop forLoop = new InitForLoop("name","i:0","(i<MAX)","i+1");
        ForLoopPanel flp =
            new ForLoopPanel(forLoop, getInitPanel(), dataRepository);

        // Registered before placement, as for single inits, so its row equals the new init count.
        dataRepository.addInit(forLoop);
        addComponent(getInitPanel(), getGbl(), flp, 0,
            dataRepository.getInitCount(), 1, 1, 0, 0);
        invalidate();
        validate();
        repaint();
        tabbedPane.setSelectedIndex(3);

      }
    });

    JButton addParameterButton = new JButton("add Parameter");
    addParameterButton.setName("addParameter");
    addParameterButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {

        Parameter p = new Parameter();
        ParameterPanel newParameterPanel =
            new ParameterPanel(p, getParameterPanel(), dataRepository);
        // The parameter is added before placement, so the first parameter panel lands in row 1;
        // weightx 0 gives the column no extra width.
        dataRepository.addParameter(p);
        addComponent(getParameterPanel(), getGbl(), newParameterPanel, 0,
            dataRepository.getParameterCount(), 1, 1, 0, 0);

        invalidate();
        validate();
        repaint();
        tabbedPane.setSelectedIndex(0);

      }
    });
    toolBar.add(addParameterButton);
    toolBar.add(newEntityButton);
    toolBar.add(addRuleButton);
    toolBar.add(addInitButton);
    toolBar.add(addInitForLoop);
    return toolBar;
  }

  /**
   * The order of addTab fixes the tab indices used by the toolbar's setSelectedIndex calls.
   */
  private JTabbedPane createTabbedPane() {
    JTabbedPane newTabbedPane = new JTabbedPane();
    newTabbedPane.addTab("Parameters", createScrollPane(getParameterPanel()));
    newTabbedPane.addTab("Entities", createScrollPane(getEntityPanel()));
    newTabbedPane.addTab("Rules", createScrollPane(getRulePanel()));
    newTabbedPane.addTab("initial state", createScrollPane(getInitPanel()));
    return newTabbedPane;
  }

  private JScrollPane createScrollPane(JPanel viewPort) {
    // The panel becomes the scroll pane's view, so a panel growing row by row can be scrolled
    // rather than clipped.
    JScrollPane scrollPane = new JScrollPane(viewPort);
    // Both scroll bars are always shown, even when the content fits.
    scrollPane
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    scrollPane
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    return scrollPane;
  }

  /**
   * Adds a component to a panel with special GridBagConstraints
   *
   * @param cont
   *          This is the Container that should contain the component c
   * @param gbl
   *          This is used to set the GridBagConstraints
   * @param c
   *          the component that should be added
   * @param x
   *          coordinate x of the GridBagLayout
   * @param y
   *          coordinate y of the GridBagLayout
   * @param width
   *          width of the component
   * @param height
   *          height of the component
   * @param weightx
   *          weight x of the component
   * @param weighty
   *          weight y of the component
   */
  public static void addComponent(Container cont, GridBagLayout gbl,
      Component c, int x, int y, int width, int height, double weightx,
      double weighty) {
    // A fresh constraints object per call keeps one component's settings from leaking into
    // another's.
    GridBagConstraints gbc = new GridBagConstraints();
    // Components stick to the top-left of their cell; fill stays at its default NONE, so they keep
    // their preferred size while weights only distribute spare space among columns and rows.
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = height;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    // Each component gets a 3-pixel margin on every side.
    gbc.insets = new Insets(3, 3, 3, 3);
    // The constraints are stored in gbl for component c and take effect when c is added to a
    // container using that same layout; for example, (x 0, y 2, weightx 1) places c in column 0,
    // row 2, in a column that absorbs extra width.
    gbl.setConstraints(c, gbc);
    cont.add(c);
  }

  /**
   * Exposes the shared repository that all editing panels and the exporter work on.
   */
  public DataRepository getDataRepository() {
    return dataRepository;
  }

  /**
   * Read by other classes to decide whether to show the parameter deletion warning.
   */
  public static boolean isDeleteParameterWarnings() {
    return deleteParameterWarnings;
  }

  /**
   * Updates both the flag and its checkbox, so a choice made in a confirmation prompt also shows
   * in the menu; each setter below does the same for its own flag.
   */
  public static void setDeleteParameterWarnings(boolean deleteParameterWarnings) {
    EditorFrame.deleteParameterWarnings = deleteParameterWarnings;
    deleteParameterWarning.setSelected(deleteParameterWarnings);
  }

  public static boolean isDeleteEntityDefWarnings() {
    return deleteEntityDefWarnings;
  }

  public static void setDeleteEntityDefWarnings(
      boolean deleteEntityDefWarnings) {
    EditorFrame.deleteEntityDefWarnings = deleteEntityDefWarnings;
    deleteEntityDefWarning.setSelected(deleteEntityDefWarnings);
  }

  public static boolean isDeleteAttributeInitWarnings() {
    return deleteAttributeInitWarnings;
  }

  public static void setDeleteAttributeInitWarnings(
      boolean deleteAttributeInitWarnings) {
    EditorFrame.deleteAttributeInitWarnings = deleteAttributeInitWarnings;
    deleteAttributeInitWarning.setSelected(deleteAttributeInitWarnings);
  }

  public static boolean isDeleteForLoopWarnings() {
    return deleteForLoopWarnings;
  }

  public static void setDeleteForLoopWarnings(boolean deleteForLoopWarnings) {
    EditorFrame.deleteForLoopWarnings = deleteForLoopWarnings;
    deleteForLoopWarning.setSelected(deleteForLoopWarnings);
  }

  public static boolean isDeleteRestSolutionWarnings() {
    return deleteRestSolutionWarnings;
  }

  public static void setDeleteRestSolutionWarnings(
      boolean deleteRestSolutionWarnings) {
    EditorFrame.deleteRestSolutionWarnings = deleteRestSolutionWarnings;
    deleteRestSolutionWarning.setSelected(deleteRestSolutionWarnings);
  }

  public static boolean isSwitchEntityWarnings() {
    return switchEntityWarnings;
  }

  public static void setSwitchEntityWarnings(boolean switchEntityWarnings) {
    EditorFrame.switchEntityWarnings = switchEntityWarnings;
    switchEntityWarning.setSelected(switchEntityWarnings);
  }

  public static boolean isDeleteRuleWarnings() {
    return deleteRuleWarnings;
  }

  public static void setDeleteRuleWarnings(boolean deleteRuleWarnings) {
    EditorFrame.deleteRuleWarnings = deleteRuleWarnings;
    deleteRuleWarning.setSelected(deleteRuleWarnings);
  }

  public static boolean isDeleteEntityInitWarnings() {
    return deleteEntityInitWarnings;
  }

  public static void setDeleteEntityInitWarnings(
      boolean deleteEntityInitWarnings) {
    EditorFrame.deleteEntityInitWarnings = deleteEntityInitWarnings;
    deleteEntityInitWarning.setSelected(deleteEntityInitWarnings);
  }

  public static boolean isDeleteAttributeDefWarnings() {
    return deleteAttributeDefWarnings;
  }

  public static void setDeleteAttributeDefWarnings(
      boolean deleteAttributeDefWarnings) {
    EditorFrame.deleteAttributeDefWarnings = deleteAttributeDefWarnings;
    deleteAttributeDefWarning.setSelected(deleteAttributeDefWarnings);
  }

  /**
   * The single layout shared by all four content panels; callers adding to those panels must pass
   * this instance to addComponent.
   */
  public GridBagLayout getGbl() {
    return gbl;
  }

  public JPanel getParameterPanel() {
    return parameterPanel;
  }

  public JPanel getEntityPanel() {
    return entityPanel;
  }

  public JPanel getRulePanel() {
    return rulePanel;
  }

  public JPanel getInitPanel() {
    return initPanel;
  }
}
