/*
 * Builds a scrollable legend panel from the shared ConfigData. It holds species, reaction and
 * diffusion sections, followed by heatmap, event-view and volume-view settings panels, stacked top
 * to bottom. The constructor only keeps the config reference, so nothing appears until
 * updateColorSetting runs. Each call discards all children and rebuilds them from the config's
 * current values, so the method has to run again after colours or flags change.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import visualization.srs.nsm.viones.visualization.ConfigData;

public class LegendeMain extends JPanel{

	private static final long serialVersionUID = 1192755025511082216L;
	ConfigData config;
	

	
	public LegendeMain(ConfigData config){
		this.config = config;
	}

	
	public void updateColorSetting(){
		// Clearing first means a repeated call replaces the previous legend instead of adding a
		// second scroll pane next to it.
		removeAll();
		setLayout(new BorderLayout());
		
		// SPECIES
		JPanel legendeLeft = new JPanel();
		// Both columns use the same row count, so each coloured name lines up with its marker in
		// the same row.
		legendeLeft.setLayout(new GridLayout(config.getSmax(),1) );
		JPanel legendeRight = new JPanel();
		legendeRight.setLayout(new GridLayout(config.getSmax(),1) );
		for (int i=0;i<config.getSmax();++i) {
			// The species letter comes from the index. For i = 2, 'A' + 2 = 'C', so the right
			// label reads "(C)", with "*" appended when that species' getShowVolume flag is set.
			char chr = 'A';
			chr += i;
			String str = "";
			if (config.getgLink().getShowVolume()[i]) {
				str = "*";
			}
			JLabel speciesLabelLeft = new JLabel(config.getSpeciesNames()[i], SwingConstants.CENTER);
			JLabel speciesLabelRight = new JLabel("("+ String.valueOf(chr) +")"+str);
			speciesLabelLeft.setOpaque(true);
			speciesLabelLeft.setBackground(config.getgLink().getSpeciesColor()[i]);
			legendeLeft.add(speciesLabelLeft);
			legendeRight.add(speciesLabelRight);
		}
		  Border speciesBorder = BorderFactory.createTitledBorder("species");
		  JPanel mainPanel1 = new JPanel();
		  mainPanel1.setLayout(new BorderLayout());
		  mainPanel1.add("Center",legendeLeft);
		  mainPanel1.add("East",legendeRight);
		  mainPanel1.setBorder(speciesBorder);
		  
		  
		// REACTIONS
		  String str;
		  if (config.isReactionOn()) {
			  str = "reaction(on)";
		  }else{
			  str = "reaction(off)";
		  }
		  Border reactionBorder = BorderFactory.createTitledBorder(str);
		  JPanel legendeLeft2 = new JPanel();
		  // One row more than getRmax() leaves room for the "all reactions" entry added after the
		  // loop. For example, getRmax() = 3 gives a 4-row grid.
		  legendeLeft2.setLayout(new GridLayout(config.getRmax()+1,1) );
		  JPanel legendeRight2 = new JPanel();
		  legendeRight2.setLayout(new GridLayout(config.getRmax()+1,1) );
		  for (int i=0;i<config.getRmax();++i) {
			  JLabel reactionLabelLeft = new JLabel(config.getReactionNames()[i], SwingConstants.CENTER);
			  reactionLabelLeft.setOpaque(true);
			  reactionLabelLeft.setBackground(config.getgLink().getReactionColor()[i]);
			  
			  // Names, colours and show flags are all read at the same index i, so each of these
			  // arrays needs at least getRmax() entries.
			  if (config.getReactionsShow()[i]) {
				  str = "(y)";
			  }else{
				  str = "(n)";
			  }
			  JLabel reactionLabelRight = new JLabel(str);
			  legendeLeft2.add(reactionLabelLeft);
			  legendeRight2.add(reactionLabelRight);
		  }
		  if (config.isReactionSameColor()) {
			  str = "(y)";
		  }else{
			  str = "(n)";
		  }
		  JLabel reactionAll = new JLabel("all reactions", SwingConstants.CENTER);
		  reactionAll.setOpaque(true);
		  reactionAll.setBackground(config.getgLink().getReactionColorAll());		  
		  legendeLeft2.add(reactionAll);
		  legendeRight2.add(new JLabel(str));
		  
		  JPanel mainPanel2 = new JPanel();
		  mainPanel2.setLayout(new BorderLayout());
		  mainPanel2.add("Center",legendeLeft2);
		  mainPanel2.add("East",legendeRight2);
		  mainPanel2.setBorder(reactionBorder);
		  
		  
		  
		// DIFFUSION
		  if (config.isDiffusionOn()) {
			  str = "diffusion(on)";
		  }else{
			  str = "diffusion(off)";
		  }
		  Border diffusionBorder = BorderFactory.createTitledBorder(str);
		  JPanel legendeLeft3 = new JPanel();
		  legendeLeft3.setLayout(new GridLayout(1,1) );
		  if (config.isDiffusionSameColor()) {
			  str = "(y)";
		  }else{
			  str = "(n)";
		  }
		  		  
		  legendeLeft3.add(new JLabel(str));
		  
		  JLabel labelDiffusion = new JLabel("all species", SwingConstants.CENTER);
		  labelDiffusion.setOpaque(true);
		  labelDiffusion.setBackground(config.getgLink().getDiffusionColorAll());
		  JPanel legendeRight3 = new JPanel();
		  legendeRight3.setLayout(new GridLayout(1,1) );
		  legendeRight3.add(labelDiffusion);
		  JPanel mainPanel3 = new JPanel();
		  mainPanel3.setLayout(new BorderLayout());
		  // Unlike the other two sections, the (y)/(n) marker sits East here and the coloured "all
		  // species" label fills Center, whatever the Left/Right variable names suggest.
		  mainPanel3.add("East",legendeLeft3);
		  mainPanel3.add("Center",legendeRight3);
		  mainPanel3.setBorder(diffusionBorder);
		  

			JPanel heatmapUI = SliderHeatmapUI.getPropertiesPanel(config);
			JPanel eventView = new PreferencesPanelEventView(config);
			JPanel volumenView = new PreferencesPanelVolumenView(config);
			JPanel freeSpace = new JPanel();
			freeSpace.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			
			JPanel mainPanel0 = new JPanel();
			mainPanel0.setLayout(new BoxLayout(mainPanel0, BoxLayout.Y_AXIS));
			
			// BoxLayout positions children by their alignmentX. Giving every child LEFT_ALIGNMENT
			// keeps their left edges flush instead of mixing centred and left-placed panels.
			mainPanel1.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			mainPanel2.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			mainPanel3.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			heatmapUI.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			eventView.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			volumenView.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			freeSpace.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			
			mainPanel0.add(mainPanel1);
			mainPanel0.add(mainPanel2);
			mainPanel0.add(mainPanel3);
			
			mainPanel0.add(heatmapUI);
			mainPanel0.add(eventView);
			mainPanel0.add(volumenView);

		  JPanel mainPanel = new JPanel();
		  mainPanel.setLayout(new BorderLayout());
		  // Placing the stack at North keeps it at its preferred height at the top, rather than
		  // stretching the sections to fill a tall viewport.
		  mainPanel.add("North",mainPanel0);
		  
		  JScrollPane scrollPane = new JScrollPane(mainPanel);
		  // A small preferred size lets the surrounding layout shrink the legend, and the scroll
		  // pane then shows scroll bars when the sections do not fit.
		  scrollPane.setPreferredSize(new Dimension(200,200));
		  scrollPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		  
		  add("Center",scrollPane);
		  
		// Components were swapped after removeAll, so this repaint shows the new content. The
		// revalidate call lays out the new children first.
		this.revalidate();
		this.repaint();
	}

	
	
}
