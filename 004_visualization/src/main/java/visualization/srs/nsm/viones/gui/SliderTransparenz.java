/*
 * Shows a 0 to 10000 slider that, on mouse release, writes value divided by maximum as the
 * scatterplot volume transparency in config and redraws the main frame's scatterplot canvas.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * A Jpanel with a JSlider to change the transparency of the Volumeobjects in
 * the 3D Visualisation
 * 
 */
public class SliderTransparenz
	extends JPanel
{
	private static final long serialVersionUID = 3276981312195750228L;
	JSlider slider;
	ConfigData config;
	FrameMainNSM nsmFrame;

	public SliderTransparenz( ConfigData config, FrameMainNSM nsmFrame )
	{
		super();
		this.config = config;
		this.nsmFrame = nsmFrame;
		this.setLayout( new BorderLayout() );

		JPanel panelSlider = new JPanel();
		panelSlider.setLayout( new BorderLayout() );
		slider = new JSlider();
		slider.setMinimum( 0 );
		// 10000 steps give 0.0001 resolution; starting at the maximum gives 1.0.
		slider.setMaximum( 10000 );
		slider.setValue( slider.getMaximum() );

		slider.addChangeListener( new ChangeListener()
		{

			public void stateChanged( ChangeEvent e )
			{

			}

		} );
		slider.addMouseListener( new MouseListener()
		{

			public void mousePressed( MouseEvent e )
			{

			}

			public void mouseClicked( MouseEvent e )
			{

			}

			public void mouseExited( MouseEvent e )
			{

			}

			public void mouseReleased( MouseEvent e )
			{

				// Applied only on release, so dragging does not redraw the canvas.
				setTransparenz();
			}

			public void mouseEntered( MouseEvent e )
			{

			}
		} );
		// The labels mark the 0 and 1 ends of the written range.
		panelSlider.add( "East", new JLabel( "1" ) );
		panelSlider.add( "Center", slider );
		panelSlider.add( "West", new JLabel( "0" ) );
		add( "Center", panelSlider );
		// Hidden at creation; a caller must make it visible.
		this.setVisible( false );
	}

	public void setTransparenz()
	{
		config.setScatterplotVolumeTransparenz( ( (float) slider.getValue() )
			/ slider.getMaximum() );
		nsmFrame.getCanvasScatterplot().display();
	}

}
