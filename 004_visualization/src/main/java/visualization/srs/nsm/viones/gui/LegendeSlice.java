/*
 * Shows a compact legend for up to four species drawn together. It has a 2×2 grid of coloured
 * letter tiles between two columns of colour scales, and each scale is labelled from 0 to that
 * species' value in SubVolumes.maxElements. The constructor builds every component once, seeds it
 * with species 0 to 3, and leaves the panel hidden. update then rewrites tiles, scale colours and
 * maxima in place from config.getgLink(). Tile letters follow the getShowVolume flags, colours and
 * maxima follow the getSpeciesInTexture mapping, and getNrOfDirectVolVis decides how many of the
 * four slots show distinct species.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.visualization.ConfigData;

public class LegendeSlice extends JPanel{

	private static final long serialVersionUID = 512034956562882446L;
	JLabel  labelNameSpecies1,
			labelNameSpecies2,
			labelNameSpecies3,
			labelNameSpecies4;
	
	/**
	 * Letter tiles: slots 1 and 2 form the left column of the 2×2 grid and slots 3 and 4 the
	 * right, matching the left and right scale columns.
	 */
	JLabel labelColor1,
		   labelColor2,
	       labelColor3,
	       labelColor4;
	/**
	 * Lower ends of the scales. They read "0", except that update blanks slot 4's label when only
	 * three species are shown.
	 */
	JLabel labelMinValue1,
		   labelMinValue2,
		   labelMinValue3,
		   labelMinValue4;
	JLabel labelMaxValue1,
		   labelMaxValue2,
		   labelMaxValue3,
		   labelMaxValue4;

	LabelColorGradient labelGradientColor1;
	LabelColorGradient labelGradientColor2;
	LabelColorGradient labelGradientColor3;
	LabelColorGradient labelGradientColor4;
	
	/**
	 * Wrapper panels around the slot 3 and slot 4 scales. update swaps slot 4's grey backing for a
	 * null background when that slot is empty.
	 */
	JPanel panelGradientColor3;
	JPanel panelGradientColor4;
	
	ConfigData config;
	SubVolumes subVolumes;
	/**
	 * Reads getSpeciesColor() and maxElements directly at indices 0 to 3, so both arrays need at
	 * least four entries when the panel is created.
	 */
	public LegendeSlice(ConfigData config,SubVolumes subVolumes){
		this.config = config;
		this.subVolumes = subVolumes;
		labelNameSpecies1 =	new JLabel("A",SwingConstants.RIGHT);
		labelNameSpecies2 = new JLabel("B",SwingConstants.RIGHT);
		labelNameSpecies3 = new JLabel("C",SwingConstants.LEFT);
		labelNameSpecies4 = new JLabel("D",SwingConstants.LEFT);
		
		labelGradientColor1 = new LabelColorGradient("                 ", config.getgLink().getSpeciesColor()[0]);
		labelGradientColor2 = new LabelColorGradient("                 ", config.getgLink().getSpeciesColor()[1]);
		labelGradientColor3 = new LabelColorGradient("                 ", config.getgLink().getSpeciesColor()[2]);
		labelGradientColor4 = new LabelColorGradient("                 ", config.getgLink().getSpeciesColor()[3]);

		panelGradientColor4 = new JPanel();
		panelGradientColor4.setLayout(new GridLayout(1, 1));
		panelGradientColor3 = new JPanel();
		panelGradientColor3.setLayout(new GridLayout(1, 1));
		 
		labelMinValue1 = new JLabel("0");
		labelMinValue2 = new JLabel("0");
		labelMinValue3 = new JLabel("0");
		labelMinValue4 = new JLabel("0");

		labelMaxValue1 = new JLabel(String.valueOf(subVolumes.maxElements[0]));
		labelMaxValue2 = new JLabel(String.valueOf(subVolumes.maxElements[1]));
		labelMaxValue3 = new JLabel(String.valueOf(subVolumes.maxElements[2]));
		labelMaxValue4 = new JLabel(String.valueOf(subVolumes.maxElements[3]));
		
		// FlowLayout keeps the three blocks at their preferred sizes, centred, with 10-pixel gaps
		// between them and no vertical padding.
		FlowLayout flow = new FlowLayout(FlowLayout.CENTER);
		flow.setHgap(10);
		flow.setVgap(0);
		this.setLayout(flow);
		JPanel colorIconLegende = new JPanel();
		colorIconLegende.setLayout(new BorderLayout());
		
		JPanel colorIcon = new JPanel();
		colorIcon.setLayout(new GridLayout(2,2));
		labelColor1 = new JLabel("  A  ");
		labelColor2 = new JLabel("  B  ");
		labelColor3 = new JLabel("  C  ");
		labelColor4 = new JLabel("  D  ");
		
		labelColor1.setOpaque(true);
		labelColor2.setOpaque(true);
		labelColor3.setOpaque(true);
		labelColor4.setOpaque(true);
		
		labelColor1.setBackground(config.getgLink().getSpeciesColor()[0]);
		labelColor2.setBackground(config.getgLink().getSpeciesColor()[1]);
		labelColor3.setBackground(config.getgLink().getSpeciesColor()[2]);
		labelColor4.setBackground(config.getgLink().getSpeciesColor()[3]);
		 
		// GridLayout fills row by row, so adding tiles in the order 1, 3, 2, 4 puts A and C on the
		// top row and B and D below. The left column then matches the left scale pair and the
		// right column the right pair.
		colorIcon.add(labelColor1);
		colorIcon.add(labelColor3);
		colorIcon.add(labelColor2);
		colorIcon.add(labelColor4);
		 
		colorIconLegende.add("Center",colorIcon);
		
		
		JPanel panelMinValueLeft = new JPanel();
		panelMinValueLeft.setLayout(new GridLayout(2,1));
		panelMinValueLeft.add(labelMinValue1);
		panelMinValueLeft.add(labelMinValue2);
		
		JPanel panelGradientLeft = new JPanel();
		panelGradientLeft.setLayout(new GridLayout(2,1));
		 // Dark grey (77, 77, 77) sits behind the scales. update reapplies the same shade to slot
		 // 4 after the three-species case has cleared it.
		 panelGradientLeft.setBackground(new Color(77, 77, 77));
		panelGradientLeft.add(labelGradientColor1);
		panelGradientLeft.add(labelGradientColor2);
		
		JPanel panelMaxValueLeft = new JPanel();
		panelMaxValueLeft.setLayout(new GridLayout(2,1));
		panelMaxValueLeft.add(labelMaxValue1);
		panelMaxValueLeft.add(labelMaxValue2);
	
		JPanel colorGradientLegendeLeft = new JPanel();
		colorGradientLegendeLeft.setLayout(new BorderLayout());
		colorGradientLegendeLeft.add("West",panelMinValueLeft);
		colorGradientLegendeLeft.add("Center",panelGradientLeft);
		colorGradientLegendeLeft.add("East",panelMaxValueLeft);
		
		JPanel panelMinValueRight = new JPanel();
		panelMinValueRight.setLayout(new GridLayout(2,1));
		panelMinValueRight.add(labelMinValue3);
		panelMinValueRight.add(labelMinValue4);
		
		JPanel panelGradientRight = new JPanel();
		panelGradientRight.setLayout(new GridLayout(2,1));
		panelGradientColor3.add(labelGradientColor3);
		panelGradientColor3.setBackground(new Color(77, 77, 77));	
		panelGradientRight.add(panelGradientColor3);
		panelGradientColor4.add(labelGradientColor4);
		panelGradientColor4.setBackground(new Color(77, 77, 77));	
		panelGradientRight.add(panelGradientColor4);
		
		JPanel panelMaxValueRight = new JPanel();
		panelMaxValueRight.setLayout(new GridLayout(2,1));
		panelMaxValueRight.add(labelMaxValue3);
		panelMaxValueRight.add(labelMaxValue4);
	
		JPanel colorGradientLegendeRight = new JPanel();
		colorGradientLegendeRight.setLayout(new BorderLayout());
		 		
		colorGradientLegendeRight.add("West",panelMinValueRight);
		colorGradientLegendeRight.add("Center",panelGradientRight);
		colorGradientLegendeRight.add("East",panelMaxValueRight);
		
		 
		JPanel colorGradientLegende = new JPanel();
		colorGradientLegende.setLayout(new BorderLayout());
		colorGradientLegende.add("West",colorGradientLegendeLeft);
		colorGradientLegende.add("Center",colorIconLegende);
		 
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add("West",colorGradientLegende);
		mainPanel.add("Center",colorGradientLegendeRight);
		
		 // Adding a component to another container detaches it from its previous parent. These
		 // three blocks therefore end up as direct children of this panel, laid out left to right
		 // by the FlowLayout.
		 add(colorGradientLegendeLeft);
		 add(colorIconLegende);
		 add(colorGradientLegendeRight);
		 
		 
		 // The panel starts hidden, and update never changes its visibility.
		 setVisible(false);
	}
	
	/**
	 * Refreshes the existing components in place in three steps: tile letters in visibility order,
	 * a reset of slot 4, then one branch on getNrOfDirectVolVis that sets colours and maxima. When
	 * the count is 0 or less, no branch runs and the previous colours and maxima stay.
	 */
	public void update(){
		
		// Opacity is restored because the three-species branch makes tile 4 transparent. Without
		// this step, a later four-species update would leave tile 4 with no painted colour.
		labelColor1.setOpaque(true);
		labelColor2.setOpaque(true);
		labelColor3.setOpaque(true);
		labelColor4.setOpaque(true);
		char chr = 'A';
		
		//update color icons
		char visibleVol1 = ' ';
		char visibleVol2 = ' ';
		int counter = 0;
		// Letters fill the tiles in visibility order, while chr advances for every species,
		// visible or not. For flags [false, true, false, true], tile 1 gets B and tile 2 gets D,
		// and visibleVol1/visibleVol2 keep 'B' and 'D' for the one- and two-species branches.
		// Visible species after the fourth are ignored, and tiles with no matching species keep
		// their old text.
		for (int i=0;i<config.getSmax();++i) {
			if (config.getgLink().getShowVolume()[i]) {
				
				if (counter == 0) {
					labelColor1.setText("  "+ String.valueOf(chr) +"  ");
					visibleVol1 = chr;
				}else if(counter == 1){
					labelColor2.setText("  "+ String.valueOf(chr) +"  ");
					visibleVol2 = chr;
				}else if(counter == 2){
					labelColor3.setText("  "+ String.valueOf(chr) +"  ");
				}else if(counter == 3){
					labelColor4.setText("  "+ String.valueOf(chr) +"  ");
				}
				counter++;
			}
			chr++;
		}
		
		// Slot 4 is put back to its normal state so that a previous three-species update does not
		// leave it blank.
		labelMinValue4.setText("0");
		labelGradientColor4.setNoColor(false);
		panelGradientColor4.setBackground(new Color(77, 77, 77));
		
		// With four or more, each slot k takes the colour and maximum of species
		// getSpeciesInTexture()[k]. For example, getSpeciesInTexture()[0] = 2 gives slot 1 the
		// colour and maxElements value of species 2.
		if (config.getgLink().getNrOfDirectVolVis() > 3) {
			labelColor1.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor2.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			labelColor3.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[2]]);
			labelColor4.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[3]]);
			
			labelGradientColor1.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelGradientColor2.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			labelGradientColor3.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[2]]);
			labelGradientColor4.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[3]]);
			
			labelGradientColor1.repaint();
			labelGradientColor2.repaint();
			labelGradientColor3.repaint();
			labelGradientColor4.repaint();
			labelMaxValue1.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			labelMaxValue2.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[1]]));
			labelMaxValue3.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[2]]));
			labelMaxValue4.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[3]]));
		}else if(config.getgLink().getNrOfDirectVolVis() > 2){
			labelColor1.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor2.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			labelColor3.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[2]]);

			labelColor4.setOpaque(false);
			labelColor4.setText("     ");
			
			labelGradientColor1.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelGradientColor2.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			labelGradientColor3.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[2]]);
			labelGradientColor4.setNoColor(true);
			panelGradientColor4.setBackground(null);	
			labelMaxValue1.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			labelMaxValue2.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[1]]));
			labelMaxValue3.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[2]]));
			labelMinValue4.setText("");
			labelMaxValue4.setText("");
			
			panelGradientColor4.repaint();
		}else if(config.getgLink().getNrOfDirectVolVis() > 1){
			labelColor1.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor2.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			labelColor3.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor3.setText("  "+ String.valueOf(visibleVol1) +"  ");
			labelColor4.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			labelColor4.setText("  "+ String.valueOf(visibleVol2) +"  ");
			
			labelGradientColor1.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelGradientColor2.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			labelGradientColor3.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelGradientColor4.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]]);
			
			labelMaxValue1.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			labelMaxValue2.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[1]]));
			labelMaxValue3.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			labelMaxValue4.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[1]]));
			
		}else if (config.getgLink().getNrOfDirectVolVis() > 0) {
			labelColor1.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor2.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor2.setText("  "+ String.valueOf(visibleVol1) +"  ");
			labelColor3.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor3.setText("  "+ String.valueOf(visibleVol1) +"  ");
			labelColor4.setBackground(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelColor4.setText("  "+ String.valueOf(visibleVol1) +"  ");
			
			labelGradientColor1.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelGradientColor2.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelGradientColor3.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			labelGradientColor4.setSpeciesColor(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]]);
			
			labelMaxValue1.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			labelMaxValue2.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			labelMaxValue3.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			labelMaxValue4.setText(String.valueOf(subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]]));
			
		}
		// All four scales are repainted so that the colour or no-colour changes from whichever
		// branch ran get drawn.
		labelGradientColor1.repaint();
		labelGradientColor2.repaint();
		labelGradientColor3.repaint();
		labelGradientColor4.repaint();
	}
}
