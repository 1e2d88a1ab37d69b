/*
 * Draws the grid of subvolumes of a spatial model, coloring each cell by the count of one species
 * chosen in a combo box below the drawing. init takes the model, reads the grid size and the
 * species-to-index mapping of the first subvolume, gives each species a hue and fills the combo
 * box. Choosing a species or calling updatePaintArea repaints the drawing, and each paint reads
 * the subvolumes' states again.
 */
package visualization.srs.nsm;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import model.sr.IState;
import model.srs.GridPoint;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

public class SimVisPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Private inner class that provides the panel onto which the
	 * visualization is drawn.
	 *
	 */
	private class VisPanel extends JPanel {
		private static final long serialVersionUID = 3986017508459757268L;
		private boolean isGridVisible = false;

		private final BasicStroke normal = new BasicStroke();

		public VisPanel() {
			super();
		}

		@Override
		public void paint(Graphics g) {
			// Until init (on the simulation's thread) has the first species selected, nothing of
			// the model is drawn.
			if (SimVisPanel.this.currentSpecies == null) {
				super.paint(g);
			} else {
				Graphics2D g2 = (Graphics2D) g;
				this.drawModel(g2);
			}
		}

		private void drawModel(Graphics2D g2) {
			g2.clearRect(0, 0, this.getWidth(), this.getHeight());

			// now the actual model
			int columns = SimVisPanel.this.gridDimension.getX();
			int rows = SimVisPanel.this.gridDimension.getY();

			int width = this.getWidth();
			int height = this.getHeight();
			// Integer division gives each cell a square with a whole-number side: a 600 by 600
			// panel with a 7 by 5 grid gives min(85, 120) = 85.
			double volumeSize = Math.min(width / columns, height / rows);

			for (ISubvolume sv : SimVisPanel.this.model.getSubvolumeModels()) {
				GridPoint p = sv.getPosition();
				IState state = sv.getState();

				g2.setStroke(this.normal);
				// draw empty volume
				g2.setPaint(Color.BLACK);
				Rectangle2D.Double rect = new Rectangle2D.Double(p.getX()
						* volumeSize, p.getY() * volumeSize, volumeSize,
						volumeSize);
				g2.draw(rect);

				// brightness scales with the species count relative to this value (full from it on)
				double totalNumber = 30d;

				// The index comes from the mapping of the first subvolume and is used for every
				// subvolume.
				long count = state.get(SimVisPanel.this.objectMapping
						.get(SimVisPanel.this.currentSpecies));
				System.out.println(SimVisPanel.this.currentSpecies + " : "
						+ count);
				// Brightness is the count divided by 30, capped at 1, so a count of 15 gives 0.5,
				// a count of 0 leaves the cell black and 45 gives full brightness.
				double color_mod = Math.min(1d, count / totalNumber);

				Color color = Color
						.getHSBColor(
								SimVisPanel.this.colorMap
										.get(SimVisPanel.this.currentSpecies)
										.floatValue(), 1f, (float) color_mod);
				g2.setPaint(color);

				Rectangle2D.Double spec = new Rectangle2D.Double(p.getX()
						* volumeSize, p.getY() * volumeSize, volumeSize,
						volumeSize);
				g2.fill(spec);
			}
		}

		public void toggleGrid() {
			this.isGridVisible = !this.isGridVisible;
		}

	}

	private VisPanel paintPanel = null;

	private final Map<Object, Double> colorMap = new HashMap<Object, Double>();

	private ISRSModel model = null;

	private Map<Object, Integer> objectMapping = null;

	private GridPoint gridDimension = null;

	private Object currentSpecies = null;

	private JComboBox speciesCB = null;

	public SimVisPanel() {
		this.setLayout(new BorderLayout());
		this.createContent();
	}

	private void createContent() {
		this.paintPanel = new VisPanel();

		this.speciesCB = new JComboBox();
		this.speciesCB.addActionListener(this);

		JSplitPane mainSplitPane = new JSplitPane(
				JSplitPane.VERTICAL_SPLIT, this.paintPanel, this.speciesCB);
		mainSplitPane.setResizeWeight(0.8);

		this.add(mainSplitPane, BorderLayout.CENTER);
	}

	public void init(ISRSModel nsmModel) {
		this.model = nsmModel;

		this.gridDimension = this.model.getGridDimension();

		// The species list comes from the first subvolume's mapping, so the model needs at least
		// one subvolume.
		ISubvolume subvolume = this.model.getSubvolumeModels().get(0);
		this.objectMapping = subvolume.getObjectMapping();

		// spread the species hues evenly over the color circle
		double offset = 1d / this.objectMapping.size();
		// With four species the offset is 0.25 and the hues are 0.25, 0.5, 0.75 and 1.0; an HSB
		// hue of 1.0 wraps to the same red as 0.
		double current = offset;

		for (Map.Entry<Object, Integer> e : this.objectMapping.entrySet()) {
			this.colorMap.put(e.getKey(), current);
			current += offset;

			// Adding the first item to the empty combo box selects it and fires actionPerformed,
			// which sets currentSpecies and so allows drawing to start.
			this.speciesCB.addItem(e.getKey());
		}

		this.repaint();
	}

	public void updatePaintArea() {
		this.paintPanel.repaint();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JComboBox box = (JComboBox) e.getSource();
		// Every species in the box has an entry in both colorMap and objectMapping, since init
		// fills both from the same mapping.
		this.currentSpecies = box.getSelectedItem();

		this.paintPanel.repaint();
	}
}
