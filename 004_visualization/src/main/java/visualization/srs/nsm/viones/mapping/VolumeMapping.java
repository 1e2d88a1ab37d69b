package visualization.srs.nsm.viones.mapping;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.media.opengl.GL;

import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * 
 * Class for mapping techniques: Volume Rendering.
 * 
 */
public class VolumeMapping {

	//main parameter classes
	ConfigData config;
	SubVolumes subVolumes;
        
        //hold the OpenGL Texture Number
        int TEXTURE_NR = 0;
        //texture number array
        int[] texNrArray;

	//byte array for the 3D texture
	byte[] texBytes3D;

	/**
	* Constructor to set subvolumes and config.
	*
	* @param config The session configuration.
	* @param subVolumes The subvolumes to be rendered.
	*/
	public VolumeMapping(ConfigData config, SubVolumes subVolumes)
	  {
	    this.config = config;
	    this.subVolumes = subVolumes;
	  }

	/**
	* Method to generate the 3D texture from the subvolumes.
	*
	* @param species1 The 1st species as red value.
	* @param species2 The 2nd species as green value.
	* @param species3 The 3rd species as blue value.
	* @param species4 The 4th species as alpha value.
	*/
	public void buildTextures(int species1, int species2, int species3, int species4)
	{
		//calculating byte array length
		int byteAmount = config.getSizeX()*config.getSizeY()*config.getSizeZ()*4;
		texBytes3D = new byte[byteAmount];

		//maximum amounts of the different species
		int maxSpecies1 = subVolumes.maxElements[species1];
		int maxSpecies2 = subVolumes.maxElements[species2];
		int maxSpecies3 = subVolumes.maxElements[species3];
		int maxSpecies4 = subVolumes.maxElements[species4];

		//catch division by zero
		if(maxSpecies1==0)
			maxSpecies1=1;
		if(maxSpecies2==0)
			maxSpecies2=1;
		if(maxSpecies3==0)
			maxSpecies3=1;
		if(maxSpecies4==0)
			maxSpecies4=1;

		//color allocation via iteration
		int byteCounter=0;
		// The x index runs fastest, and the subvolume array is read as [x][y][z]; this byte order
		// has to match the width, height and depth order passed to glTexImage3D.
		for (int zPos=0; zPos<config.getSizeZ(); zPos++){
			for (int yPos=0; yPos<config.getSizeY(); yPos++){
				for (int xPos=0; xPos<config.getSizeX(); xPos++){
					//fitting the color values between 64 and 127
					//species in red channel
					texBytes3D[byteCounter] =  (byte)(64+(float)(subVolumes.subvolumes[xPos][yPos][zPos].species[species1]*63)/maxSpecies1);
					//species in green channel
					texBytes3D[byteCounter+1]=  (byte)(64+(float)(subVolumes.subvolumes[xPos][yPos][zPos].species[species2]*63)/maxSpecies2);
					//species in blue channel
					texBytes3D[byteCounter+2]=  (byte)(64+(float)(subVolumes.subvolumes[xPos][yPos][zPos].species[species3]*63)/maxSpecies3);
					//species in alpha channel
					texBytes3D[byteCounter+3]=  (byte)(64+(float)(subVolumes.subvolumes[xPos][yPos][zPos].species[species4]*63)/maxSpecies4);

					byteCounter=byteCounter+4;
				}
			}
		}
	}

	/**
	* Method to generate 3D openGL texture from subvolumes.
	*
	* @param gl Instance of the gl interface.
	*/
	public void gen3DTexture(GL gl)
	{
		// buffer to build image out of the byte array for the 3D texture
		ByteBuffer imgBuffer = ByteBuffer.allocateDirect(texBytes3D.length);
		imgBuffer.order(ByteOrder.nativeOrder());

		for (int i = 0; i < texBytes3D.length; i++) {
			imgBuffer.put(texBytes3D[i]);
		}
		imgBuffer.flip();
		//activate 3D textures
		gl.glEnable( GL.GL_TEXTURE_3D );

		//generate textures
		gl.glGenTextures(TEXTURE_NR, texNrArray, 0);
		//bind the texture number
		gl.glBindTexture(GL.GL_TEXTURE_3D, TEXTURE_NR);

		//set texture parameters
		gl.glTexParameteri(GL.GL_TEXTURE_3D, GL.GL_TEXTURE_WRAP_S, GL.GL_REPEAT);
		gl.glTexParameteri(GL.GL_TEXTURE_3D, GL.GL_TEXTURE_WRAP_T, GL.GL_REPEAT);
		gl.glTexParameteri(GL.GL_TEXTURE_3D, GL.GL_TEXTURE_WRAP_R, GL.GL_REPEAT);
		gl.glTexParameteri(GL.GL_TEXTURE_3D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_NEAREST);
		gl.glTexParameteri(GL.GL_TEXTURE_3D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_NEAREST);

		//texture image to be set based on the input stream
		gl.glTexImage3D(GL.GL_TEXTURE_3D,0,GL.GL_RGBA,config.getSizeX(),config.getSizeY(),config.getSizeZ(),0,GL.GL_RGBA,GL.GL_BYTE, imgBuffer);
	}

	/**
	* Performs incrementel Update on the 3D texture.
	*
	* @param x The voxel position in x-direction to be updated.
	* @param y The voxel position in y-direction to be updated.
	* @param z The voxel position in z-direction to be updated.
	* @param gl Instance of the gl interface.
	*/
	public void updateData(int x, int y, int z, GL gl)
	{

		//maximum amounts of the different species
		int maxSpecies1 = subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[0]];
		int maxSpecies2 = subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[1]];
		int maxSpecies3 = subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[2]];
		int maxSpecies4 = subVolumes.maxElements[config.getgLink().getSpeciesInTexture()[3]];
		//catch int division by 0
		if(maxSpecies1==0)
			maxSpecies1=1;
		if(maxSpecies2==0)
			maxSpecies2=1;
		if(maxSpecies3==0)
			maxSpecies3=1;
		if(maxSpecies4==0)
			maxSpecies4=1;

		byte[] updateTexel = new byte[4];
		//fitting the color values between 64 and 127
		updateTexel[0] =  (byte)(64 + subVolumes.subvolumes[x][y][z].species[config.getgLink().getSpeciesInTexture()[0]]*63 / maxSpecies1);
		updateTexel[1] =  (byte)(64 + subVolumes.subvolumes[x][y][z].species[config.getgLink().getSpeciesInTexture()[1]]*63 / maxSpecies2);
		updateTexel[2] =  (byte)(64 + subVolumes.subvolumes[x][y][z].species[config.getgLink().getSpeciesInTexture()[2]]*63 / maxSpecies3);
		updateTexel[3] =  (byte)(64 + subVolumes.subvolumes[x][y][z].species[config.getgLink().getSpeciesInTexture()[3]]*63 / maxSpecies4);

		//build image buffer out of the texel bytes
		ByteBuffer imgBuffer = ByteBuffer.allocateDirect(4);
		imgBuffer.order(ByteOrder.nativeOrder());
		for (int i = 0; i < 4; i++) {
			imgBuffer.put(updateTexel[i]);
		}
		imgBuffer.flip();

		//update the image with a sub-image
		gl.glBindTexture(GL.GL_TEXTURE_3D, TEXTURE_NR);
		// Replaces only the one texel at (x, y, z) in the bound texture, leaving the rest
		// unchanged.
		gl.glTexSubImage3D( GL.GL_TEXTURE_3D, 0, x, y, z, 1, 1, 1, GL.GL_RGBA, GL.GL_BYTE, imgBuffer );
	}

	/**
	* Change the subvolumes.
	*
	* @param subvulmes The data for the new time step.
	*/
	public void changeSubvolumes(SubVolumes subvulmes){
		// Only the reference changes; the texture keeps the old data until it is rebuilt or
		// updated.
		this.subVolumes = subvulmes;
	}
}
