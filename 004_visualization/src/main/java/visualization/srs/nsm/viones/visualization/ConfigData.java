package visualization.srs.nsm.viones.visualization;

import java.util.HashMap;

import visualization.srs.nsm.viones.datastructures.EventVisQueue;
import visualization.srs.nsm.viones.datastructures.Heatmap;
import visualization.srs.nsm.viones.gui.FrameMainNSM;
import visualization.srs.nsm.viones.linking.GlobalLinking;
import visualization.srs.nsm.viones.mapping.EventDisplayLists;
import visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization;

/**
 * Shared settings and UI state for the views, held mostly as plain fields with getters and
 * setters. A flag changed here only takes effect where a reader polls it; nothing here notifies
 * anyone, except changeViewPanel.
 */
public class ConfigData 
{
	/**
	 * Axis ids 1 to 3 are stored in sliceAxis. The constructor starts slicing along AXIS_X.
	 */
	public static final int AXIS_X = 1; 
	public static final int AXIS_Y = 2;
	public static final int AXIS_Z = 3;
	private float cubeSizeX = 40.0f;
	private float cubeSizeY = 40.0f;
	private float cubeSizeZ = 40.0f;			
	
	//Data From Sim-File
	private int sizeX;				// size of the volume
	private int sizeY;
	private int sizeZ;
	private int smax;				// maximum amount of species in a gridpoint added by offlinedb
	private int rmax;				// amount of reactions in the simulationfile added by offlinedb
	private String[] speciesNames;	// added by offlinedb
	private HashMap<String, Integer> speciesNameIDMap;
	
	
	
	
	
	private boolean slicing;		// are slices loaded
	private boolean pickingButtonEvent; // is the event button pressed
	private boolean pickingButtonSlice; // is the slice button pressed
	private boolean play;			// is the play button pressed or of the button play the slider is set to 100
	private boolean pickingEvent;	// is the event posed
	private boolean pickingSlice;	// are slice posed
	private int mousePickX;			// x and y pos by picking event
	private int mousePickY;
	
	
	private EventDisplayLists displayList;
	
	private int sliceAxis;			// axis by slices
	private int slicePosX;			// x pos of slice posed
	private int slicePosY;			// y pos of slice posed
	private int slicePosZ;			// z pos of slice posed
	
	private int shaderProgramR;		// asigned shader for R max one in the system
	private int shaderProgramG;		// asigned shader for G
	private int shaderProgramB;		// asigned shader for B
	private int shaderProgramA;		// asigned shader for A max one in the system
	private int shaderProgramSubtractionR;		// asigned shader for R by subtraction
	private int shaderProgramSubtractionG;		// asigned shader for G by subtraction
	private int shaderProgramSubtractionB;		// asigned shader for B by subtraction
	private int shaderProgramSubtractionA;		// asigned shader for A by subtraction
	private boolean subtractionModus = false;	// is subtraction of the rechard volumes toggled
	private boolean volumenViewlegend = true;	// is the volume color legend shown
	private int slicePixelSize = 2;				// how many pixel one cell have
	private int sliceCellspacing = 0;			// the space between each field
	private boolean sliceUpdate = true;			//are solts some changes and need to be updated with cellsize, ...
	private int volumeForEventView =0;			// background volume eventview is option the real chemical volume -> 0
	private boolean eventsAndVolume = false;	// is the event play and the chemical volume play
	private int nrSlices;						// amount of slice planes
	
	private int amountOfViews;					// how many views of the 3 mainviews shown by the GUI 1 or 3
	
	/**
	 * Panel positions here count from 0, while the view ids VOLUME_VIEW to SCATTERPLOT_VIEW count
	 * from 1. Do not mix the two numberings.
	 */
	private int mainwindow;	// mainwindow is the value where the mouse is -> 0 = voluemen view, 1 = slice view and 2 = scatterplotview
	
	private float alpha;						// rotation of the volume by mouse click
	private float beta;							// rotation of the volume by mouse click
	private boolean rotateDirectVol;			// should the volume rotate by moving the mouse
	private boolean rotateScatplot;				// should the scatterplot rotate by moving the mouse
	private EventVisQueue eventQue;				// the event que to read out the events
	private boolean textureStackGenerate;		// rebuild texturestack changes a shader program
	
	private int[][] arrayHeatmap;
	/**
	 * The index is the panel position 0 to 2 and the value is the view id shown there. The length
	 * must stay 3, because getViewPanel reads slots 0 and 1 and changeViewPanel writes up to slot
	 * 2.
	 */
	private int[] currentViews;
	
	public static final int VOLUME_VIEW = 1;
	public static final int SLICE_VIEW = 2;
	public static final int SCATTERPLOT_VIEW = 3;
	
	//Settings for DirectVolume
	private boolean rebuildTextureStackDirect = false;	// rebuild the direct volume texturestack what happend if a setting changed (color, axe, value)
	private boolean rebuildTextureStackScat = false;	// rebuild the scatterplot texturestack what happend if a setting changed (color, axe, value)
	private int rcEventPerRenderstep = 1;				// how many events shown per renderstep by directvolume rendering
	private boolean rcSpeedUp = false;					// does the viewrendering use the speedup 
	private boolean rcUpdateTextureDirect = false;		// event occurs with epitope needs to be updated
	private boolean rcUpdateWholeVolume = false;		// activated by change the normalization of the scatterplot
	private boolean rcTextureUpdateNow = false;			// has the directrendering now to be updated with an here existing epitope
	private boolean rcDontRender = false;				// is the render now not needed -> e.g. because no event handled
	private boolean rcReload3DTextur = false;			// reload flag for the 3D texture
	private boolean rcMouseDragged = false;				// in Directvolume is the user dragging the view to rotate
	private float scatterplotVolumeTransparenz = 1;		// how much is the transparenc of the direct volume rendering in the scatterplot
		
	//names of the defined reactions 
	private String[] reactionNames;
	
	private boolean diffusionSameColor = true;	// do diffusion has only one color or a color per species
	private boolean reactionSameColor =true;	// do reaction has only one color or a color per reaction
	
	private boolean[] reactionsShow;	// which reactions should be shown -> used by directvolume rendering
	private boolean[] diffusionsShow;	// which diffusions should be shown
	private boolean diffusionOn = true;	// are diffusions played
	private boolean reactionOn = true;	// are reactions played
	private long eventDBAmount = 0;		// amount of events in the offlinefile
	
	private double fps = 0.0;			// frames per seconds 
	
	private FrameMainNSM mainFrame;		// handle to the mainframe
	
	private VionesOfflineVisualization offLineVis; 
	
	private Heatmap heatmap;
	
	private GlobalLinking gLink;		// the GlobalLinking class are used generally over the whole framework and containes settings for the events
	
	private float objectSize = 0.5f;	// defines the size of each sphere rendered with the textures to e.g. see only one event nad not a set
	
	//scrool values
	private int thumbOnePositionX = 0;	// what are the values of the three thumb e.g. goto, the better startvalue and endvalue for a slice visualisation
	private int thumbTwoPositionX = 0;
	private int thumbSpacing = 0;
	
	private boolean subtractionIntervall = false;	// if <true> the reaction of the slice visualisation was shown
	
	private boolean setNewSubtractionVolume = false;	// values of the slices by setNewSubtractionVolume should be read
	
	/**
	 * sMax and rMax fix the lengths of diffusionsShow and reactionsShow and size the
	 * GlobalLinking. Every species and reaction starts visible. A negative count throws
	 * NegativeArraySizeException.
	 */
	public ConfigData(int sX, int sY, int sZ,int sMax, int rMax)
	{
		this.smax = sMax;
		this.rmax = rMax;
		// gLink must exist before the color default calls at the end of the constructor, because
		// both delegate to it.
		this.gLink = new GlobalLinking(sMax, rMax);
		
		// rmax was just assigned from rMax, so this array and the loop below use the same length.
		reactionsShow = new boolean[rmax];
		diffusionsShow = new boolean[sMax];
		for(int i=0; i < rMax; i++) 
		{
			reactionsShow[i] = true;
		}
		for(int i=0; i < sMax; i++) 
		{
			diffusionsShow[i] = true;
		}
		
		sizeX = sX;
		sizeY = sY;
		sizeZ = sZ;
		slicing = false;
		this.pickingButtonEvent = false;
		this.pickingButtonSlice = false;
		
		pickingEvent = false;
		pickingSlice = false;
		play = false;
		sliceUpdate = true;
		sliceAxis = AXIS_X;
		// Slices start in the middle of each axis using integer division. For example, sizeX 51
		// gives slicePosX 25.
		slicePosX = sizeX / 2;
		slicePosY =  sizeY / 2;
		slicePosZ =  sizeZ / 2;
		mainwindow = 0;
		amountOfViews = 3;
		textureStackGenerate = false;
		
		// The default layout puts volume, slice and scatterplot views in panels 0, 1 and 2.
		this.currentViews = new int[3];
		this.currentViews[0] = VOLUME_VIEW;
		this.currentViews[1] = SLICE_VIEW;
		this.currentViews[2] = SCATTERPLOT_VIEW;
		
        setSpeciesColorDefault();
        setEventColorDefault();	
	}
	
	/**
	 * Returns the panel that shows viewNumber. Any id not found in panels 0 or 1 yields 2, even
	 * one that panel 2 does not hold.
	 */
	public int getViewPanel(int viewNumber)
	{
		int pos = 2;
		if(currentViews[0] == viewNumber) return 0;
		else if(currentViews[1] == viewNumber) return 1;
		return pos;
	}
	
	/**
	 * Swaps the panels of two views. For example, layout [1,2,3] with changeViewPanel(1,3) gives
	 * panels 0 and 2, and the result is [3,2,1]. Passing the same id twice leaves the layout
	 * unchanged. mainFrame must be set first because it is repainted directly.
	 */
	public void changeViewPanel(int viewNr1, int viewNr2)
	{
		int viewPanelA = this.getViewPanel(viewNr1);
		int viewPanelB = this.getViewPanel(viewNr2);
		// Both panels are looked up before either write. Looking one up after the first write
		// would find the wrong slot.
		this.currentViews[viewPanelA] = viewNr2;
		this.currentViews[viewPanelB] = viewNr1;
		
		this.mainFrame.repaint();
		this.mainFrame.displayCanvasAll();
	}
	
	public void setSpeciesColorDefault()
	{
        this.gLink.setSpeciesColorDefault();
	}
	
	public void setEventColorDefault()
	{
        this.gLink.setEventColorDefault();
	}
	
	public boolean isRotateDirectVol() {
		return rotateDirectVol;
	}

	public void setRotateDirectVol(boolean rotateDirectVol) {
		this.rotateDirectVol = rotateDirectVol;
	}

	public GlobalLinking getgLink() {
		return gLink;
	}

	public void setgLink(GlobalLinking gLink) {
		this.gLink = gLink;
	}

	public float getCubeSizeX() {
		return cubeSizeX;
	}

	public void setCubeSizeX(float cubeSizeX) {
		this.cubeSizeX = cubeSizeX;
	}

	public float getCubeSizeY() {
		return cubeSizeY;
	}

	public void setCubeSizeY(float cubeSizeY) {
		this.cubeSizeY = cubeSizeY;
	}

	public float getCubeSizeZ() {
		return cubeSizeZ;
	}

	public void setCubeSizeZ(float cubeSizeZ) {
		this.cubeSizeZ = cubeSizeZ;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getBeta() {
		return beta;
	}

	public void setBeta(float beta) {
		this.beta = beta;
	}

	public int getSizeZ() {
		return sizeZ;
	}

	public void setSizeZ(int sizeZ) {
		this.sizeZ = sizeZ;
	}

	public int getSizeX() {
		return sizeX;
	}

	/**
	 * Changing a size does not move slicePosX, slicePosY or slicePosZ, so a slice position can
	 * fall outside a smaller volume.
	 */
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}

	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}

	public FrameMainNSM getMainFrame() {
		return mainFrame;
	}

	public void setMainFrame(FrameMainNSM mainFrame) {
		this.mainFrame = mainFrame;
	}

	public EventVisQueue getEventQue() {
		return eventQue;
	}

	public void setEventQue(EventVisQueue eventQue) {
		this.eventQue = eventQue;
	}

	public VionesOfflineVisualization getOffLineVis() {
		return offLineVis;
	}

	public void setOffLineVis(VionesOfflineVisualization offLineVis) {
		this.offLineVis = offLineVis;
	}

	public boolean isSlicing() {
		return slicing;
	}

	public void setSlicing(boolean slicing) {
		this.slicing = slicing;
	}

	public int getSliceAxis() {
		return sliceAxis;
	}

	public void setSliceAxis(int sliceAxis) {
		this.sliceAxis = sliceAxis;
	}
	
	public boolean isSubtractionModus() {
		return subtractionModus;
	}

	public void setSubtractionModus(boolean subtractionModus) {
		this.subtractionModus = subtractionModus;
	}

	public int getSmax() {
		return smax;
	}

	/**
	 * The show arrays and gLink keep the length given to the constructor. A larger smax is not
	 * reflected in diffusionsShow.
	 */
	public void setSmax(int smax) {
		this.smax = smax;
	}

	public boolean isVolumenViewlegend() {
		return volumenViewlegend;
	}

	public void setVolumenViewlegend(boolean volumenViewlegend) {
		this.volumenViewlegend = volumenViewlegend;
	}

	public String[] getSpeciesNames() {
		return speciesNames;
	}

	public void setSpeciesNames(String[] speciesNames) {
		this.speciesNames = speciesNames;
	}

	public int getShaderProgramR() {
		return shaderProgramR;
	}

	public void setShaderProgramR(int shaderProgram_R) {
		this.shaderProgramR = shaderProgram_R;
	}

	public int getShaderProgramG() {
		return shaderProgramG;
	}

	public void setShaderProgramG(int shaderProgram_G) {
		this.shaderProgramG = shaderProgram_G;
	}

	public int getShaderProgramB() {
		return shaderProgramB;
	}

	public void setShaderProgramB(int shaderProgram_B) {
		this.shaderProgramB = shaderProgram_B;
	}

	public int getShaderProgramA() {
		return shaderProgramA;
	}

	public void setShaderProgramA(int shaderProgram_A) {
		this.shaderProgramA = shaderProgram_A;
	}

	public EventDisplayLists getDisplayList() {
		return displayList;
	}

	public void setDisplayList(EventDisplayLists displayList) {
		this.displayList = displayList;
	}

	public boolean isRebuildTextureStackScat() {
		return rebuildTextureStackScat;
	}

	public void setRebuildTextureStackScat(boolean rebuildTextureStackScat) {
		this.rebuildTextureStackScat = rebuildTextureStackScat;
	}

	public float getObjectSize() {
		return objectSize;
	}

	public void setObjectSize(float objectSize) {
		this.objectSize = objectSize;
	}

	public int getShaderProgramSubtractionA() {
		return shaderProgramSubtractionA;
	}

	public void setShaderProgramSubtractionA(int shaderProgramSubtractionA) {
		this.shaderProgramSubtractionA = shaderProgramSubtractionA;
	}

	public int getShaderProgramSubtractionR() {
		return shaderProgramSubtractionR;
	}

	public void setShaderProgramSubtractionR(int shaderProgramSubtractionR) {
		this.shaderProgramSubtractionR = shaderProgramSubtractionR;
	}

	public int getShaderProgramSubtractionG() {
		return shaderProgramSubtractionG;
	}

	public void setShaderProgramSubtractionG(int shaderProgramSubtractionG) {
		this.shaderProgramSubtractionG = shaderProgramSubtractionG;
	}

	public int getShaderProgramSubtractionB() {
		return shaderProgramSubtractionB;
	}

	public void setShaderProgramSubtractionB(int shaderProgramSubtractionB) {
		this.shaderProgramSubtractionB = shaderProgramSubtractionB;
	}

	public boolean isRcReload3DTextur() {
		return rcReload3DTextur;
	}

	public void setRcReload3DTextur(boolean rcReload3DTextur) {
		this.rcReload3DTextur = rcReload3DTextur;
	}

	public boolean isRebuildTextureStackDirect() {
		return rebuildTextureStackDirect;
	}

	public void setRebuildTextureStackDirect(boolean rebuildTextureStackDirect) {
		this.rebuildTextureStackDirect = rebuildTextureStackDirect;
	}

	public boolean isRcTextureUpdateNow() {
		return rcTextureUpdateNow;
	}

	public void setRcTextureUpdateNow(boolean rcTextureUpdateNow) {
		this.rcTextureUpdateNow = rcTextureUpdateNow;
	}

	public boolean isSubtractionIntervall() {
		return subtractionIntervall;
	}

	public void setSubtractionIntervall(boolean subtractionIntervall) {
		this.subtractionIntervall = subtractionIntervall;
	}

	public boolean isRcMouseDragged() {
		return rcMouseDragged;
	}

	public void setRcMouseDragged(boolean rcMouseDragged) {
		this.rcMouseDragged = rcMouseDragged;
	}

	public boolean isRcDontRender() {
		return rcDontRender;
	}

	public void setRcDontRender(boolean rcDontRender) {
		this.rcDontRender = rcDontRender;
	}

	public int getMousePickX() {
		return mousePickX;
	}

	public void setMousePickX(int mousePickX) {
		this.mousePickX = mousePickX;
	}

	public int getMousePickY() {
		return mousePickY;
	}

	public void setMousePickY(int mousePickY) {
		this.mousePickY = mousePickY;
	}

	public boolean isPickingEvent() {
		return pickingEvent;
	}

	public void setPickingEvent(boolean pickingEvent) {
		this.pickingEvent = pickingEvent;
	}

	public boolean isRotateScatplot() {
		return rotateScatplot;
	}

	public void setRotateScatplot(boolean rotateScatplot) {
		this.rotateScatplot = rotateScatplot;
	}

	public int getVolumeForEventView() {
		return volumeForEventView;
	}

	public void setVolumeForEventView(int volumeForEventView) {
		this.volumeForEventView = volumeForEventView;
	}

	public boolean isEventsAndVolume() {
		return eventsAndVolume;
	}

	public void setEventsAndVolume(boolean eventsAndVolume) {
		this.eventsAndVolume = eventsAndVolume;
	}

	public int getSlicePixelSize() {
		return slicePixelSize;
	}

	public void setSlicePixelSize(int slicePixelSize) {
		this.slicePixelSize = slicePixelSize;
	}

	public int getSliceCellspacing() {
		return sliceCellspacing;
	}

	public void setSliceCellspacing(int sliceCellspacing) {
		this.sliceCellspacing = sliceCellspacing;
	}

	public boolean isSliceUpdate() {
		return sliceUpdate;
	}

	public void setSliceUpdate(boolean sliceUpdate) {
		this.sliceUpdate = sliceUpdate;
	}

	public boolean isPickingSlice() {
		return pickingSlice;
	}

	public void setPickingSlice(boolean pickingSlice) {
		this.pickingSlice = pickingSlice;
	}

	public int getSlicePosX() {
		return slicePosX;
	}

	public void setSlicePosX(int slicePosX) {
		this.slicePosX = slicePosX;
	}

	public int getSlicePosY() {
		return slicePosY;
	}

	public void setSlicePosY(int slicePosY) {
		this.slicePosY = slicePosY;
	}

	public int getSlicePosZ() {
		return slicePosZ;
	}

	public void setSlicePosZ(int slicePosZ) {
		this.slicePosZ = slicePosZ;
	}

	public float getScatterplotVolumeTransparenz() {
		return scatterplotVolumeTransparenz;
	}

	public void setScatterplotVolumeTransparenz(float scatterplotVolumeTransparenz) {
		this.scatterplotVolumeTransparenz = scatterplotVolumeTransparenz;
	}

	public String[] getReactionNames() {
		return reactionNames;
	}

	public void setReactionNames(String[] reactionNames) {
		this.reactionNames = reactionNames;
	}

	public HashMap<String, Integer> getSpeciesNameIDMap() {
		return speciesNameIDMap;
	}

	public void setSpeciesNameIDMap(HashMap<String, Integer> speciesNameIDMap) {
		this.speciesNameIDMap = speciesNameIDMap;
	}

	public int getRmax() {
		return rmax;
	}

	/**
	 * reactionsShow keeps its constructor length. Indexing it by a larger rmax throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setRmax(int rmax) {
		this.rmax = rmax;
	}

	public long getEventDBAmount() {
		return eventDBAmount;
	}

	public void setEventDBAmount(long eventDBAmount) {
		this.eventDBAmount = eventDBAmount;
	}

	public boolean isSetNewSubtractionVolume() {
		return setNewSubtractionVolume;
	}

	public void setSetNewSubtractionVolume(boolean setNewSubtractionVolume) {
		this.setNewSubtractionVolume = setNewSubtractionVolume;
	}

	public boolean isRcSpeedUp() {
		return rcSpeedUp;
	}

	public void setRcSpeedUp(boolean rcSpeedUp) {
		this.rcSpeedUp = rcSpeedUp;
	}

	public boolean isRcUpdateTextureDirect() {
		return rcUpdateTextureDirect;
	}

	public void setRcUpdateTextureDirect(boolean rcUpdateTextureDirect) {
		this.rcUpdateTextureDirect = rcUpdateTextureDirect;
	}

	public int getRcEventPerRenderstep() {
		return rcEventPerRenderstep;
	}

	public void setRcEventPerRenderstep(int rcEventPerRenderstep) {
		this.rcEventPerRenderstep = rcEventPerRenderstep;
	}

	public int getThumbTwoPositionX() {
		return thumbTwoPositionX;
	}

	public void setThumbTwoPositionX(int thumbTwoPositionX) {
		this.thumbTwoPositionX = thumbTwoPositionX;
	}

	public int getThumbOnePositionX() {
		return thumbOnePositionX;
	}

	public void setThumbOnePositionX(int thumbOnePositionX) {
		this.thumbOnePositionX = thumbOnePositionX;
	}

	public int getThumbSpacing() {
		return thumbSpacing;
	}

	public void setThumbSpacing(int thumbSpacing) {
		this.thumbSpacing = thumbSpacing;
	}

	public boolean isDiffusionOn() {
		return diffusionOn;
	}

	public void setDiffusionOn(boolean diffusionOn) {
		this.diffusionOn = diffusionOn;
	}

	public boolean isDiffusionSameColor() {
		return diffusionSameColor;
	}

	public void setDiffusionSameColor(boolean diffusionSameColor) {
		this.diffusionSameColor = diffusionSameColor;
	}

	/**
	 * Returns the stored array itself, so changes by the caller alter the shared visibility flags
	 * immediately.
	 */
	public boolean[] getDiffusionsShow() {
		return diffusionsShow;
	}

	/**
	 * The array is stored as given, not copied. Its length should match smax for code that loops
	 * over species.
	 */
	public void setDiffusionsShow(boolean[] diffusionsShow) {
		this.diffusionsShow = diffusionsShow;
	}

	public boolean isReactionOn() {
		return reactionOn;
	}

	public void setReactionOn(boolean reactionOn) {
		this.reactionOn = reactionOn;
	}

	public boolean isReactionSameColor() {
		return reactionSameColor;
	}

	public void setReactionSameColor(boolean reactionSameColor) {
		this.reactionSameColor = reactionSameColor;
	}

	/**
	 * Returns the stored array itself; writes by callers change which reactions are shown.
	 */
	public boolean[] getReactionsShow() {
		return reactionsShow;
	}

	public void setReactionsShow(boolean[] reactionsShow) {
		this.reactionsShow = reactionsShow;
	}

	public boolean isRcUpdateWholeVolume() {
		return rcUpdateWholeVolume;
	}

	public void setRcUpdateWholeVolume(boolean rcUpdateWholeVolume) {
		this.rcUpdateWholeVolume = rcUpdateWholeVolume;
	}

	public boolean isPickingButtonSlice() {
		return pickingButtonSlice;
	}

	public void setPickingButtonSlice(boolean pickingButtonSlice) {
		this.pickingButtonSlice = pickingButtonSlice;
	}

	public boolean isPickingButtonEvent() {
		return pickingButtonEvent;
	}

	public void setPickingButtonEvent(boolean pickingButtonEvent) {
		this.pickingButtonEvent = pickingButtonEvent;
	}

	/**
	 * Returns the live layout array. Changing it reorders panels without the repaint that
	 * changeViewPanel performs.
	 */
	public int[] getCurrentViews() {
		return currentViews;
	}

	/**
	 * The new array is stored as given and must have length 3 with ids from VOLUME_VIEW to
	 * SCATTERPLOT_VIEW.
	 */
	public void setCurrentViews(int[] currentViews) {
		this.currentViews = currentViews;
	}

	public int getAmountOfViews() {
		return amountOfViews;
	}

	public void setAmountOfViews(int amountOfViews) {
		this.amountOfViews = amountOfViews;
	}

	public Heatmap getHeatmap() {
		return heatmap;
	}

	public void setHeatmap(Heatmap heatmap) {
		this.heatmap = heatmap;
	}

}
