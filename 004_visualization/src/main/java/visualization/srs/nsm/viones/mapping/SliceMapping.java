package visualization.srs.nsm.viones.mapping;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * 
 * Class for mapping techniques: 2d-Images.
 * 
 */
public class SliceMapping{
	/**
	 * Both references are held, not copied, so later changes to the subvolumes or the config show
	 * up in the next computeSlice or markSelectSubvolume call.
	 */
	private SubVolumes subVolumes;
	private ConfigData config;

	//image for texture 1 to be mapped on the 2D-map
	private byte[] sliceByteTex1;

	//image buffer for texture 1
	private ByteBuffer imgBuffer1;

	//setting of the pixel and cell spacing
	private int pixelSize = 2;
	/**
	 * Extra pixels inserted after every voxel column and row; widening it also widens the row
	 * stride used by setPixel.
	 */
	private int cellSpacing = 0;

	/**
	* constructor that sets the subvolumes and session data
	*
	* @param subVolumes The subvolumes that are to be rendered.
	* @param config The session configuration.
	*/
	public SliceMapping(SubVolumes subVolumes, ConfigData config)
	{
		this.subVolumes = subVolumes;
		this.config = config;
	}

	/**
	* Method to mark a selectet subvolume on the slice technique.
	*
	* @param selectX The voxel position of the subvolume in x-direction.
	* @param selectY The voxel position of the subvolume in y-direction.
	* @param sizeX The number of subvolumes in x- or y-direction.
	* @param sizeXpx The resolution in pixel in x- or y-direction.
	*/
	public void markSelectSubvolume(int selectX, int selectY, int sizeX, int sizeXpx)
	{
		// Row stride in pixels including the gaps; it must match the stride computeSlice used, or
		// the marks land on the wrong rows.
		int sizeAllXpx = sizeXpx+sizeX*cellSpacing;

		//calculating the selected position on the slice
		int realX = selectX*2*config.getSlicePixelSize() + selectX*cellSpacing;
		int realY = selectY*2*config.getSlicePixelSize() + selectY*cellSpacing;

		// Fills all four quadrants of the voxel cell with a flat grey at alpha 127, covering
		// whatever species colors were there.
		for(int i=0; i<config.getSlicePixelSize(); i++)
		{
			for(int j=0; j<config.getSlicePixelSize(); j++)
			{
				//marks the area of the selected subvolume
				setPixel(i+realX,j+realY,sizeAllXpx, (byte)127,(byte)127,(byte)127,(byte)127);
				setPixel(i+realX+config.getSlicePixelSize(),j+realY,sizeAllXpx, (byte)127,(byte)127,(byte)127,(byte)127);
				setPixel(i+realX,j+realY+config.getSlicePixelSize(),sizeAllXpx, (byte)127,(byte)127,(byte)127,(byte)127);
				setPixel(i+realX+config.getSlicePixelSize(),j+realY+config.getSlicePixelSize(),sizeAllXpx, (byte)127,(byte)127,(byte)127,(byte)127);
			}
		}

		//build texture1 from byte array
		imgBuffer1 = ByteBuffer.allocateDirect(sliceByteTex1.length);
		imgBuffer1.order(ByteOrder.nativeOrder());
		for (int i = 0; i < sliceByteTex1.length; i++) {
			imgBuffer1.put(sliceByteTex1[i]);
		}
		// Flip sets the limit to the bytes written and the position back to zero, so a consumer
		// reads the whole image from the start.
		imgBuffer1.flip();
	}


	/**
	* Method to create a A_RGB-Images which sets all species at the same time.
	*
	* @param sizeX The number of subvolumes in x-direction.
	* @param sizeY The number of subvolumes in y-direction.
	* @param sizeXpx The resolution in pixel in x-direction.
	* @param sizeYpx The resolution in pixel in y-direction.
	*/
	public void computeSlice(int sizeX, int sizeY, int sizeXpx, int sizeYpx)
	{
		int posX=0;
		int posY=0;
		int posZ=0;

		// Four bytes per RGBA pixel; with sizeXpx 8, sizeX 4 and spacing 1 a row holds 12 pixels,
		// so an equal height gives 12*12*4 = 576 bytes. A new zeroed array each call means any
		// quadrant left unwritten stays fully transparent black.
		int byteSizeNew = (sizeXpx+sizeX*cellSpacing)*(sizeYpx+sizeY*cellSpacing)*4;//4 Byte
		sliceByteTex1 = new byte[byteSizeNew];

		//setting species color (dimmed by 50%)
		//species 1
		byte species1R = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]].getRed()/2);
		byte species1G = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]].getGreen()/2);
		byte species1B = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[0]].getBlue()/2);
		//species 2
		byte species2R = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]].getRed()/2);
		byte species2G = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]].getGreen()/2);
		byte species2B = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[1]].getBlue()/2);
		//species 3
		byte species3R = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[2]].getRed()/2);
		byte species3G = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[2]].getGreen()/2);
		byte species3B = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[2]].getBlue()/2);
		//species 4
		byte species4R = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[3]].getRed()/2);
		byte species4G = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[3]].getGreen()/2);
		byte species4B = (byte)(config.getgLink().getSpeciesColor()[config.getgLink().getSpeciesInTexture()[3]].getBlue()/2);

		int sizeAllXpx = sizeXpx+sizeX*cellSpacing;
		byte v1=0, v2=0, v3=0, v4=0;

		// Each voxel takes a 2x2 block of quadrants, each pixelSize wide, so x advances by
		// 2*pixelSize per voxel while x1 adds one cellSpacing gap per voxel already passed.
		for(int x=0, x1=0; x<sizeXpx; x=x+2*pixelSize, x1=x1+cellSpacing)
		{
			for(int y=0, y1=0; y<sizeYpx; y=y+2*pixelSize, y1=y1+cellSpacing)
			{
				//YZ-plane
				if(config.getSliceAxis()==1)
				{
					posX = config.getSlicePosX();
					// Pixel position divided by the voxel width gives the voxel index along the
					// in-plane axis; axis 1, 2 or 3 picks which world axis stays fixed at the
					// configured slice position. Any other axis value reuses the previous
					// coordinates, which start at zero.
					posY = x/(2*pixelSize);
					posZ = y/(2*pixelSize);
				}
				//XZ-Plane
				else if(config.getSliceAxis()==2)
				{
					posX = x/(2*pixelSize);
					posY = config.getSlicePosY();
					posZ = y/(2*pixelSize);
				}
				//XY-Plane
				else if(config.getSliceAxis()==3)
				{
					posX = x/(2*pixelSize);
					posY = y/(2*pixelSize);
					posZ = config.getSlicePosZ();
				}

				//getting species values
				v1 = getSpeciesValue(posX,posY,posZ,config.getgLink().getSpeciesInTexture()[0]);
				v2 = getSpeciesValue(posX,posY,posZ,config.getgLink().getSpeciesInTexture()[1]);
				v3 = getSpeciesValue(posX,posY,posZ,config.getgLink().getSpeciesInTexture()[2]);
				v4 = getSpeciesValue(posX,posY,posZ,config.getgLink().getSpeciesInTexture()[3]);

				//for drawing the slice image, each voxel must be drawn in multiple pixels
				//on screen or on picture
				//depending of the number of species the background is set
				if(config.getgLink().getNrOfDirectVolVis()==1){
					for(int i=0; i<pixelSize; i++)
					{
						for(int j=0; j<pixelSize; j++)
						{
							setPixel(x1+x+i,y1+y+j,sizeAllXpx, species1R,species1G,species1B,v1);
							setPixel(x1+x+pixelSize+i,y1+y+j,sizeAllXpx, species1R,species1G,species1B,v1);
							setPixel(x1+x+i,y1+y+pixelSize+j,sizeAllXpx, species1R,species1G,species1B,v1);
							setPixel(x1+x+pixelSize+i,y1+y+pixelSize+j,sizeAllXpx, species1R,species1G,species1B,v1);
						}
					}
				}

				if(config.getgLink().getNrOfDirectVolVis()==2){
					for(int i=0; i<pixelSize; i++)
					{
						for(int j=0; j<pixelSize; j++)
						{
							setPixel(x1+x+i,y1+y+j,sizeAllXpx, species2R,species2G,species2B,v2);
							setPixel(x1+x+pixelSize+i,y1+y+j,sizeAllXpx, species2R,species2G,species2B,v2);
							setPixel(x1+x+i,y1+y+pixelSize+j,sizeAllXpx, species1R,species1G,species1B,v1);
							setPixel(x1+x+pixelSize+i,y1+y+pixelSize+j,sizeAllXpx, species1R,species1G,species1B,v1);
						}
					}
				}

				if(config.getgLink().getNrOfDirectVolVis()==3){
					for(int i=0; i<pixelSize; i++)
					{
						for(int j=0; j<pixelSize; j++)
						{
							setPixel(x1+x+i,y1+y+j,sizeAllXpx, species2R,species2G,species2B,v2);
							setPixel(x1+x+i,y1+y+pixelSize+j,sizeAllXpx, species1R,species1G,species1B,v1);
							setPixel(x1+x+pixelSize+i,y1+y+pixelSize+j,sizeAllXpx, species3R,species3G,species3B,v3);
						}
					}
				}

				if(config.getgLink().getNrOfDirectVolVis()==4){
					for(int i=0; i<pixelSize; i++)
					{
						for(int j=0; j<pixelSize; j++)
						{
							setPixel(x1+x+i,y1+y+j,sizeAllXpx, species2R,species2G,species2B,v2);
							setPixel(x1+x+pixelSize+i,y1+y+j,sizeAllXpx, species4R,species4G,species4B,v4);
							setPixel(x1+x+i,y1+y+pixelSize+j,sizeAllXpx, species1R,species1G,species1B,v1);
							setPixel(x1+x+pixelSize+i,y1+y+pixelSize+j,sizeAllXpx, species3R,species3G,species3B,v3);
						}
					}
				}
			}
		}
		//build texture1 from byte array
		imgBuffer1 = ByteBuffer.allocateDirect(sliceByteTex1.length);
		imgBuffer1.order(ByteOrder.nativeOrder());
		for (int i = 0; i < sliceByteTex1.length; i++) {
			imgBuffer1.put(sliceByteTex1[i]);
		}
		imgBuffer1.flip();
	}

	/**
	* Method to get the species value of the subvolume at a given position.
	*
	* @param x The voxel position in x-direction.
	* @param y The voxel position in y-direction.
	* @param z The voxel position in z-direction.
	* @param speciesNr The species id number.
	* @return The species value.
	*/
	public byte getSpeciesValue(int x, int y, int z, int speciesNr){
		//getting species value
		int maxValue = subVolumes.maxElements[speciesNr];
		//catch division by zero
		if(maxValue == 0)
			maxValue = 1;

		// The position must lie inside the subvolume grid and speciesNr inside maxElements;
		// nothing here checks either.
		int speciesValue = subVolumes.subvolumes[x][y][z].species[speciesNr];

		//return value scaled to 0-127
		return (byte)(speciesValue * 127/maxValue);
	}

	/**
	* Method to set the color value of a certain pixel.
	*
	* @param x The pixel position in x-direction.
	* @param y The pixel position in y-direction.
	* @param sizeX The row width in pixels.
	* @param speciesR Color ID Red
	* @param speciesG Color ID Green
	* @param SpeciesB Color ID Blue
	* @param alpha Species value
	*/
	public void setPixel(int x, int y, int sizeX, byte speciesR, byte speciesG, byte SpeciesB, byte alpha){
		// Row-major RGBA layout: with a stride of 12, pixel (3, 2) starts at (12*2 + 3)*4 = 108.
		// Coordinates outside the array throw an exception rather than wrapping.
		sliceByteTex1[sizeX*y*4+x*4]=speciesR;
		sliceByteTex1[sizeX*y*4+x*4+1]=speciesG;  
		sliceByteTex1[sizeX*y*4+x*4+2]=SpeciesB;
		sliceByteTex1[sizeX*y*4+x*4+3]=alpha;
	}

	public int getPixelSize() {
		return pixelSize;
	}

	/**
	 * Takes effect only on the next computeSlice call, and markSelectSubvolume uses the config
	 * slice pixel size rather than this field.
	 */
	public void setPixelSize(int pixelSize) {
		this.pixelSize = pixelSize;
	}

	public int getCellSpacing() {
		return cellSpacing;
	}

	public void setCellSpacing(int cellSpacing) {
		this.cellSpacing = cellSpacing;
	}

	public ByteBuffer getImgBuffer1() {
		return imgBuffer1;
	}

	public void setImgBuffer1(ByteBuffer imgBuffer1) {
		this.imgBuffer1 = imgBuffer1;
	}


}
