package visualization.srs.nsm.viones.linking;

import java.awt.Color;

import visualization.srs.nsm.viones.mathematic.MatrixOperations;

/** 
 * Config Class
 */

public class GlobalLinking {

	/**
	 * Default color palettes for species and events
	 */
	private Color[] mySpeciesColors;

	private Color[] myEventColors;

	/**
	 * Colors of species and events(reactions). First colors used, then cycled.
	 */
	private Color[] speciesColor;
	private Color[] reactionColor;
	private Color diffusionColorAll;
	private Color reactionColorAll;

	// Speciefy how much species are drawn
	private int nrOfDirectVolVis;

	/**
	 * distance to eye of the model
	 */
	private float distanceToEye;
	/**
	 * model view matrix (total rotation)
	 */
	private float[] modelViewMatrix;
	/**
	 * model view matrix (rotation caused be rotating)
	 */
	private float[] rotatedMatrix;

	/**
	 * Speciefy wich species to use for drawing
	 */
	private boolean[] showVolume;

	/**
	 * Channels of texture used for current species and value range
	 */
	private int[] speciesInTexture;

	//max number of species and reactions
	private int rmax, smax;

	/**
	 * smax and rmax size the per-species and per-reaction arrays; a negative value throws when the
	 * arrays are allocated.
	 */
	public GlobalLinking(int smax, int rmax) {

		//set max numbers
		this.smax = smax;
		this.rmax = rmax;

		// Eight fixed species colors; setSpeciesColorDefault cycles through them with i % 8.
		mySpeciesColors = new Color[8];
		mySpeciesColors[0] = new Color(0.553f, 0.827f, 0.780f);
		mySpeciesColors[1] = new Color(1.0f, 1.0f, 0.702f);
		mySpeciesColors[2] = new Color(0.745f, 0.729f, 0.855f);
		mySpeciesColors[3] = new Color(0.984f, 0.502f, 0.447f);
		mySpeciesColors[4] = new Color(0.502f, 0.694f, 0.827f);
		mySpeciesColors[5] = new Color(0.992f, 0.706f, 0.384f);
		mySpeciesColors[6] = new Color(0.702f, 0.871f, 0.412f);
		mySpeciesColors[7] = new Color(0.988f, 0.804f, 0.898f);

		// Ten event colors: indices 0..7 are cycled per reaction, and 8 and 9 are the shared
		// reaction and diffusion colors.
		myEventColors = new Color[10];
		myEventColors[0] = new Color(0.651f, 0.808f, 0.890f);
		myEventColors[1] = new Color(0.122f, 0.471f, 0.706f);
		myEventColors[2] = new Color(0.698f, 0.875f, 0.541f);
		myEventColors[3] = new Color(0.984f, 0.604f, 0.600f);
		myEventColors[4] = new Color(0.992f, 0.749f, 0.435f);
		myEventColors[5] = new Color(1.0f, 0.498f, 0.0f);
		myEventColors[6] = new Color(0.792f, 0.698f, 0.839f);
		myEventColors[7] = new Color(0.416f, 0.239f, 0.604f);
		myEventColors[8] = new Color(0.2f, 0.627f, 0.173f);
		myEventColors[9] = new Color(0.89f, 0.102f, 0.109f);


		speciesColor = new Color[smax];
		reactionColor = new Color[rmax];

		showVolume = new boolean[smax];
		// Fixed at four entries, one per RGBA channel, whatever smax is.
		speciesInTexture = new int[4]; // one texture channel for each species

		// Overwritten with 4 when the constructor calls setSpeciesColorDefault.
		setNrOfDirectVolVis(1);

		distanceToEye = 90.0f;
		modelViewMatrix = new float[16];
		rotatedMatrix = new float[16];
		// Replaces the zeroed arrays allocated just above; both matrices start as identity.
		modelViewMatrix = MatrixOperations.getUnitMatrix(); //init as unit matrix
		rotatedMatrix = MatrixOperations.getUnitMatrix();

		// Must run after the arrays are allocated, because it writes into them.
		setSpeciesColorDefault();
		setEventColorDefault();

	}

	public void setSpeciesColorDefault() {

		/* 
		 *  Default species colors, cycled through the palette
		 */
		for (int i = 0; i < smax; i++) {
			// Example: with smax = 10, species 8 and 9 reuse colors 0 and 1.
			speciesColor[i] = mySpeciesColors[i % 8];
		}

		/* 
		 * Default for showing direct volume rendering (treshold): Spezies 1
		 * into RED, Spezies 2 into GREEN, Spezies 3 into BLUE, Spezies 4 into
		 * ALPHA.
		 */
		for (int i = 0; i < smax; i++) {
			// Only the first four species are shown, matching the four texture channels; with smax
			// below 4, fewer flags exist.
			if (i < 4)
				showVolume[i] = true;
			else
				showVolume[i] = false;
		}

		speciesInTexture[0] = 0; // red
		speciesInTexture[1] = 1; // green
		speciesInTexture[2] = 2; // blue
		speciesInTexture[3] = 3; // alpha

		// Stays 4 even when smax is below 4.
		setNrOfDirectVolVis(4);

	}

	public void setEventColorDefault() {

		for (int i = 0; i < rmax; i++) {
			// Uses % 8 rather than the palette length, so entries 8 and 9 never appear as
			// per-reaction colors.
			reactionColor[i] = myEventColors[i % 8];
		}
		
		// Common colors for all reactions and all diffusions
		reactionColorAll = myEventColors[8];
		diffusionColorAll = myEventColors[9];
	}

	/**
	 * Returns the live array, not a copy; callers that change it change the shared configuration.
	 */
	public Color[] getSpeciesColor() {
		return speciesColor;
	}

	/**
	 * Stores the reference as given; its length should cover every species index used for lookup.
	 */
	public void setSpeciesColor(Color[] speciesColor) {
		this.speciesColor = speciesColor;
	}

	public Color[] getMyEventColors() {
		return myEventColors;
	}

	public void setMyEventColors(Color[] myEventColors) {
		this.myEventColors = myEventColors;
	}

	public Color[] getReactionColor() {
		return reactionColor;
	}

	public void setReactionColor(Color[] reactionColor) {
		this.reactionColor = reactionColor;
	}

	public Color getReactionColorAll() {
		return reactionColorAll;
	}

	public void setReactionColorAll(Color reactionColorAll) {
		this.reactionColorAll = reactionColorAll;
	}

	public Color getDiffusionColorAll() {
		return diffusionColorAll;
	}

	public void setDiffusionColorAll(Color diffusionColorAll) {
		this.diffusionColorAll = diffusionColorAll;
	}

	public int getNrOfDirectVolVis() {
		return nrOfDirectVolVis;
	}

	public void setNrOfDirectVolVis(int nrOfDirectVolVis) {
		this.nrOfDirectVolVis = nrOfDirectVolVis;
	}

	public Color[] getMySpeciesColors() {
		return mySpeciesColors;
	}

	public void setMySpeciesColors(Color[] mySpeciesColors) {
		this.mySpeciesColors = mySpeciesColors;
	}

	public boolean[] getShowVolume() {
		return showVolume;
	}

	public void setShowVolume(boolean[] showVolume) {
		this.showVolume = showVolume;
	}

	public int[] getSpeciesInTexture() {
		return speciesInTexture;
	}

	public void setSpeciesInTexture(int[] speciesInTexture) {
		this.speciesInTexture = speciesInTexture;
	}

	public float getDistanceToEye() {
		return distanceToEye;
	}

	public void setDistanceToEye(float distanceToEye) {
		this.distanceToEye = distanceToEye;
	}

	public float[] getRotatedMatrix() {
		return rotatedMatrix;
	}

	public void setRotatedMatrix(float[] rotatedMatrix) {
		this.rotatedMatrix = rotatedMatrix;
	}

	public float[] getModelViewMatrix() {
		return modelViewMatrix;
	}

	public void setModelViewMatrix(float[] modelViewMatrix) {
		this.modelViewMatrix = modelViewMatrix;
	}

}
