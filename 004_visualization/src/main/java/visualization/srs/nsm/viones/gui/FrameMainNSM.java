/*
 * Builds the whole window in a fixed order. The volume textures come first, then the three GL
 * canvases, each wrapped in a titled panel stored at its view id minus one. Then the legends and
 * dialogs, the toolbar, the split pane and the menu bar, and last the first layout. The mouse
 * listeners and toolbar controls never draw directly: they set flags and values in the shared
 * config, then call display on one canvas or on all three, and the GL listeners read those values
 * on that pass. The last press or drag position is one pair of fields shared by every canvas.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;

import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.mapping.VolumeMapping;
import visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization;
import visualization.srs.nsm.viones.visualization.ConfigData;
import visualization.srs.nsm.viones.visualization.GLScatterplotViewListener;
import visualization.srs.nsm.viones.visualization.GLSliceViewListener;
import visualization.srs.nsm.viones.visualization.GLVolumeViewListener;

/**
 * The viewer's main window: the volume, slice and event (scatterplot) views, laid out as
 * {@link ConfigData#getCurrentViews()} says (panel 0 large, panels 1 and 2 beside it; a double
 * click on a small view swaps it with the large one), the legend side panel, the slice and picking
 * tools, the event slider, and the menus opening the mapping dialogs. Dragging in the volume or
 * event view rotates both.
 */
public class FrameMainNSM extends JFrame {

  private static final long serialVersionUID = 1L;

  public PanelRunControl panelRunControl;

  private final ConfigData config;

  private final VolumeMapping volMapping;

  private final GLCanvas canvasVolume = new GLCanvas();

  private final GLCanvas canvasSlice = new GLCanvas();

  private final GLCanvas canvasScatterplot = new GLCanvas();

  /** Per view id - 1: the view's canvas with what belongs under it. */
  private final JPanel[] views = new JPanel[3];

  private final JPanel panelMain = new JPanel(new BorderLayout());

  private final JPanel panelSmall = new JPanel(new GridLayout(2, 1));

  private final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panelMain, panelSmall);

  /** Where the divider stood when the small views were hidden. */
  private int dividerLocation;

  private final LegendeMain legende;

  private final LegendeSlice legendeSlice;

  private final SliderTransparenz sliderTransparenz;

  private final JCheckBoxMenuItem itemLegend = new JCheckBoxMenuItem("legend");

  private final DialogSubvolumeInfo dialogSubvolumeInfo;

  private final DialogReactionInfo dialogReactionInfo;

  private final DialogDiffusionInfo dialogDiffusionInfo;

  private final DialogDynamicConfig dialogDynamicConfig;

  private int mouseX, mouseY;

  public FrameMainNSM(ConfigData config, VionesOfflineVisualization offlineVis) {
    // Only the model file's name, without its directories, goes into the title.
    super("viones: " + new File(offlineVis.getModelFile()).getName());
    this.config = config;
    // Registered before anything else is built, so panels that reach the frame through the config,
    // such as the event view preferences, find it.
    config.setMainFrame(this);
    SubVolumes voxels = offlineVis.getVoxels();

    // the volume texture must exist before the views initialise
    volMapping = new VolumeMapping(config, voxels);
    int[] tex = config.getgLink().getSpeciesInTexture();
    // The link names four species indices, which are passed one per argument to build the volume
    // textures.
    volMapping.buildTextures(tex[0], tex[1], tex[2], tex[3]);
    // Kept in a variable because the event view's listener is given this listener's direct volume
    // visualisation and draws with it.
    GLVolumeViewListener volumeListener = new GLVolumeViewListener(voxels, config);
    addView(canvasVolume, volumeListener, ConfigData.VOLUME_VIEW, "volume");
    addView(canvasSlice, new GLSliceViewListener(voxels, config), ConfigData.SLICE_VIEW, "slice");
    addView(canvasScatterplot, new GLScatterplotViewListener(voxels,
        volumeListener.getDirectVolVis(), config), ConfigData.SCATTERPLOT_VIEW, "events");

    legendeSlice = new LegendeSlice(config, voxels);
    legendeSlice.update();
    legendeSlice.setVisible(true);
    // The legend goes under the slice canvas and the transparency slider under the event canvas,
    // in the panels addView created.
    views[ConfigData.SLICE_VIEW - 1].add(legendeSlice, BorderLayout.SOUTH);
    sliderTransparenz = new SliderTransparenz(config, this);
    views[ConfigData.SCATTERPLOT_VIEW - 1].add(sliderTransparenz, BorderLayout.SOUTH);

    // Created empty here because the dialogs are given it before it is filled.
    JPanel content = new JPanel(new BorderLayout());
    dialogSubvolumeInfo = new DialogSubvolumeInfo(content, config);
    dialogReactionInfo = new DialogReactionInfo(content, config);
    dialogDiffusionInfo = new DialogDiffusionInfo(content, config);
    dialogDynamicConfig = new DialogDynamicConfig(config, content);

    panelRunControl = new PanelRunControl(config, offlineVis);
    legende = new LegendeMain(config);
    // On resizing, the large view panel takes 65% of the extra width and the small views the rest.
    split.setResizeWeight(0.65);
    content.add(toolBar(), BorderLayout.NORTH);
    content.add(split, BorderLayout.CENTER);
    content.add(legende, BorderLayout.EAST);
    content.add(panelRunControl, BorderLayout.SOUTH);
    setContentPane(content);
    setJMenuBar(menuBar());

    // Must follow all three addView calls, since it reads every entry of the view array.
    arrangeViews();
    showSpeciesColorPanel(true);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(1280, 860);
  }

  /**
   * One adapter handles press, drag and click for a canvas. Its behaviour depends on the view id
   * it captures.
   */
  private void addView(GLCanvas canvas, GLEventListener listener, int viewID, String title) {
    canvas.addGLEventListener(listener);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        mouseX = e.getX();
        mouseY = e.getY();
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        // The slice view is flat, so a drag there changes nothing.
        if (viewID == ConfigData.SLICE_VIEW) {
          return;
        }
        // The angles are the pixel movement since the last press or drag event. For example,
        // dragging from x 100 to x 110 gives alpha 10. The stored position then moves on, so the
        // next event adds only its own step.
        config.setAlpha(e.getX() - mouseX);
        config.setBeta(e.getY() - mouseY);
        mouseX = e.getX();
        mouseY = e.getY();
        if (viewID == ConfigData.VOLUME_VIEW) {
          // Marks which of the two 3D views the drag rotated. All canvases are then redrawn so
          // both show it.
          config.setRotateDirectVol(true);
        } else {
          config.setRotateScatplot(true);
        }
        config.setRcMouseDragged(true);
        displayCanvasAll();
      }

      @Override
      public void mouseClicked(MouseEvent e) {
        // A double click on a view outside panel 0 swaps it with the view now in panel 0. With
        // current views {1, 2, 3}, double-clicking the slice view calls changeViewPanel(1, 2). The
        // new layout appears when repaint runs arrangeViews.
        if (e.getClickCount() == 2 && config.getViewPanel(viewID) != 0) {
          config.changeViewPanel(config.getCurrentViews()[0], viewID);
        } else if (viewID == ConfigData.SLICE_VIEW && config.isPickingButtonSlice()) {
          config.setMousePickX(e.getX());
          config.setMousePickY(e.getY());
          config.setPickingSlice(true);
          canvas.display();
        } else if (viewID == ConfigData.SCATTERPLOT_VIEW && config.isPickingButtonEvent()) {
          config.setMousePickX(e.getX());
          config.setMousePickY(e.getY());
          config.setPickingEvent(true);
          canvas.display();
          // The flag is cleared before the second pass, so that pass draws normally.
          config.setPickingEvent(false);
          // the picked event's dialog opens on the next pass
          canvas.display();
        }
      }
    };
    canvas.addMouseListener(mouse);
    canvas.addMouseMotionListener(mouse);
    // Stored at the view id minus one, the index that arrangeViews and the constructor use.
    views[viewID - 1] = new JPanel(new BorderLayout());
    views[viewID - 1].setBorder(BorderFactory.createTitledBorder(title));
    views[viewID - 1].add(canvas, BorderLayout.CENTER);
  }

  private JPanel toolBar() {
    JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JToggleButton pickEvent = new JToggleButton("pick event");
    pickEvent.addActionListener(e -> config.setPickingButtonEvent(pickEvent.isSelected()));
    JToggleButton pickSlice = new JToggleButton("pick subvolume");
    pickSlice.addActionListener(e -> config.setPickingButtonSlice(pickSlice.isSelected()));
    JComboBox<String> axis = new JComboBox<>(new String[] {"x", "y", "z"});
    // Starts on the x axis, matching the combo box's first item: value is the x slice position,
    // range 0 to the x size minus one.
    SpinnerNumberModel slicePos = new SpinnerNumberModel(config.getSlicePosX(), 0,
        config.getSizeX() - 1, 1);
    axis.addActionListener(e -> {
      // The combo index 0 to 2 becomes the axis code 1 to 3. The axis is set before the spinner
      // value changes. That change fires the spinner's listener, which then writes the value back
      // for the new axis rather than the old one.
      config.setSliceAxis(axis.getSelectedIndex() + 1);
      int[] pos = {config.getSlicePosX(), config.getSlicePosY(), config.getSlicePosZ()};
      int[] size = {config.getSizeX(), config.getSizeY(), config.getSizeZ()};
      slicePos.setValue(pos[axis.getSelectedIndex()]);
      // The spinner's top follows the chosen axis. On a 20 by 30 by 10 grid, choosing y allows 0
      // to 29.
      slicePos.setMaximum(size[axis.getSelectedIndex()] - 1);
      sliceChanged();
    });
    slicePos.addChangeListener(e -> {
      int p = (Integer) slicePos.getValue();
      // Any axis code other than the x and y constants is treated as z.
      if (config.getSliceAxis() == ConfigData.AXIS_X) {
        config.setSlicePosX(p);
      } else if (config.getSliceAxis() == ConfigData.AXIS_Y) {
        config.setSlicePosY(p);
      } else {
        config.setSlicePosZ(p);
      }
      sliceChanged();
    });
    JCheckBox sliceInVolume = new JCheckBox("slice in volume", config.isSlicing());
    sliceInVolume.addActionListener(e -> {
      config.setSlicing(sliceInVolume.isSelected());
      displayCanvasAll();
    });
    bar.add(pickEvent);
    bar.add(pickSlice);
    bar.add(new JLabel("   slice axis"));
    bar.add(axis);
    bar.add(new JLabel("position"));
    bar.add(new JSpinner(slicePos));
    bar.add(sliceInVolume);
    return bar;
  }

  private void sliceChanged() {
    // The flag tells the views the slice must be rebuilt on the next pass.
    config.setSliceUpdate(true);
    displayCanvasAll();
  }

  private JMenuBar menuBar() {
    JMenu settings = new JMenu("Settings");
    JMenuItem species = new JMenuItem("Species Mapping...");
    // Species and event mapping dialogs are built anew on each opening, while the dynamic
    // configuration dialog is one instance reused.
    species.addActionListener(e -> show(new DialogSpeciesConfig(config, this)));
    JMenuItem events = new JMenuItem("Event Mapping...");
    events.addActionListener(e -> show(new DialogEventConfig(config, this)));
    JMenuItem dynamic = new JMenuItem("Dynamic Configuration...");
    dynamic.addActionListener(e -> show(dialogDynamicConfig));
    settings.add(species);
    settings.add(events);
    settings.add(dynamic);

    JMenu view = new JMenu("View");
    itemLegend.addActionListener(e -> showSpeciesColorPanel(itemLegend.isSelected()));
    JCheckBoxMenuItem allViews = new JCheckBoxMenuItem("three views", true);
    allViews.addActionListener(e -> {
      if (!allViews.isSelected()) {
        // The divider position is saved before the small views are hidden, since hiding them moves
        // it.
        dividerLocation = split.getDividerLocation();
      }
      config.setAmountOfViews(allViews.isSelected() ? 3 : 1);
      // This repaint runs arrangeViews, which hides the small-view panel when the view count is 1.
      repaint();
      if (allViews.isSelected()) {
        // Restored after the repaint has shown the small views again.
        split.setDividerLocation(dividerLocation);
      }
    });
    view.add(itemLegend);
    view.add(allViews);

    JMenuBar bar = new JMenuBar();
    bar.add(settings);
    bar.add(view);
    return bar;
  }

  private void show(JDialog dialog) {
    dialog.pack();
    dialog.setVisible(true);
  }

  /** Puts the views into the panels {@link ConfigData#getCurrentViews()} names. */
  private void arrangeViews() {
    int[] current = config.getCurrentViews();
    // Both panels are emptied first, so their contents follow the current view order exactly.
    panelMain.removeAll();
    panelSmall.removeAll();
    // The first entry goes to the large panel, and the other two go to the top and bottom of the
    // small grid.
    panelMain.add(views[current[0] - 1]);
    panelSmall.add(views[current[1] - 1]);
    panelSmall.add(views[current[2] - 1]);
    panelSmall.setVisible(config.getAmountOfViews() > 1);
    panelMain.revalidate();
    panelSmall.revalidate();
  }

  /** Lays the views out anew (they may have been swapped) and repaints. */
  @Override
  public void repaint() {
    // Repaint can run before the constructor has added the third view. Until then there is nothing
    // to arrange.
    if (views[2] != null) {
      arrangeViews();
    }
    super.repaint();
  }

  public void displayCanvasAll() {
    canvasVolume.display();
    canvasSlice.display();
    canvasScatterplot.display();
  }

  /** Shows (with the current settings) or hides the legend side panel. */
  public void showSpeciesColorPanel(boolean show) {
    if (show) {
      // The legend is refreshed from the current colour settings only when it is about to be
      // shown.
      legende.updateColorSetting();
    }
    legende.setVisible(show);
    // Keeps the menu check in step when this is called other than from the menu, as the
    // constructor does.
    itemLegend.setSelected(show);
    getContentPane().validate();
  }

  /** Shows or hides the transparency slider of the volume in the event view. */
  public void showSliderTransparenz(boolean show) {
    sliderTransparenz.setVisible(show);
    // The event view's panel is re-laid out so the slider's space is taken or given back.
    views[ConfigData.SCATTERPLOT_VIEW - 1].revalidate();
  }

  public GLCanvas getCanvasScatterplot() {
    return canvasScatterplot;
  }

  public VolumeMapping getVolMapping() {
    return volMapping;
  }

  public LegendeMain getLegende() {
    return legende;
  }

  public LegendeSlice getLegendeSlice() {
    return legendeSlice;
  }

  public DialogSubvolumeInfo getDialogSubvolumeInfo() {
    return dialogSubvolumeInfo;
  }

  public DialogReactionInfo getDialogReactionInfo() {
    return dialogReactionInfo;
  }

  public DialogDiffusionInfo getDialogDiffusionInfo() {
    return dialogDiffusionInfo;
  }
}
