/*
 * Loads a textual SRS model from the file the viewer names and parses it. It turns the result into
 * a SubVolumes grid plus a ConfigData holding grid size, species and reaction counts, and names.
 * The first subvolume in the parsed model supplies the species and reaction lists, and then each
 * subvolume's state is copied into the grid cell at its position. createEmptyDummyModel builds the
 * same grid shape from a ConfigData alone, with every amount set to zero. Both methods are static
 * and share no state.
 */
package visualization.srs.nsm.viones.offlinedb;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.IState;
import model.srs.GridPoint;
import model.srs.ISRSModel;
import model.srs.ISubvolume;
import model.srs.reader.antlr.SRSModelReader;

import visualization.srs.nsm.viones.datastructures.SubVolume;
import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.visualization.ConfigData;

public final class NSMModellReader 
{

    /**
     * Reads and parses the viewer's model file and fills SubVolumes from it. A
     * failure after parsing is only printed, so the result may be null or only partly filled.
     */
    public static final SubVolumes readModell(VionesOfflineVisualization offlinevis) throws IOException
    {
        // TODO: lade File.txt-Model en String
        
        FileInputStream stream = new FileInputStream(offlinevis.getModelFile());
        
        String utf = null;
               
        try 
        {
            FileChannel fc = stream.getChannel();
            
            // Maps the whole file read-only into one buffer. Decoding uses the platform default
            // charset, so the text obtained from non-ASCII bytes depends on the machine.
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY,0,fc.size());
            
            utf = Charset.defaultCharset().decode(bb).toString();
           
        }
        finally 
        {
           // Closes the stream even if mapping or decoding throws; such an exception then leaves
           // this method before parsing.
           stream.close();
        }
        
        // TODO: parse File.txt-Model aus String

        ISRSModel nsmModel = SRSModelReader.parseString(utf,null,null);
        // subVolumes stays null if anything in the try block fails before the grid is allocated.
        SubVolume subVolume = null;
        SubVolumes subVolumes = null;
        try
        {
            // Timestamps are wall-clock milliseconds. This first start/end pair spans only reading
            // the grid dimension, because parsing has already happened.
            System.out.println("start - read Model from textfile:" + (new Date().getTime()) + " ms");
            System.out.println("parse");
            GridPoint gridPoint = nsmModel.getGridDimension();
            System.out.println("end - read Model from textfile:" + (new Date().getTime()) + " ms");
            
            
            System.out.println("start - build datastructure from textfile-model" + (new Date().getTime()) + " ms");
            
            // TODO: baue Model aus geparsten File.txt
        int sizeX = gridPoint.getX();
        int sizeY = gridPoint.getY();
        int sizeZ = gridPoint.getZ();
        
        List<ISubvolume> modelList = nsmModel.getSubvolumeModels(); 
        
        
        // The first subvolume serves as the template for species and reaction counts. An empty
        // model list throws here, the exception is caught below, and null is returned.
        ISubvolume simSubvolume = modelList.get(0);
        IState stateVector = simSubvolume.getState();
        List<ISRReaction> simReactions = simSubvolume.getReactions();
        
        int smax = stateVector.size();
        int rmax = simReactions.size();
        
        
        // An existing config is kept unchanged, so its smax and rmax, not the parsed model's
        // counts, size the name arrays and the grid.
        if(offlinevis.getConfig() == null)
        {
            ConfigData config = new ConfigData(sizeX, sizeY, sizeZ, smax, rmax);
            offlinevis.setConfig(config);
        }
        

        offlinevis.getConfig().setSpeciesNames(new String[offlinevis.getConfig().getSmax()]);
        Map<Object, Integer> objectMapping = simSubvolume.getObjectMapping();
        int ix = 0;
        // Names go into the array in the key set's iteration order, with ix counting from 0.
        for (Object o : objectMapping.keySet())
        {
            offlinevis.getConfig().getSpeciesNames()[ix] = o.toString();
            ix++;
        }       
        
        // get reactionNames
        offlinevis.getConfig().setReactionNames(new String[offlinevis.getConfig().getRmax()]);
        ix = 0;
        for (ISRReaction reaction : simReactions)
        {
            offlinevis.getConfig().getReactionNames()[ix] = reaction.getName();
            ix++;
        }
        
        // uses speciesNames
        
        offlinevis.getConfig().setSpeciesNameIDMap(new HashMap<String, Integer>());
                   
                // Inverts speciesNames into a name-to-index map; if two names were equal, the
                // later index would overwrite the earlier one.
                for(int i = 0; i< offlinevis.getConfig().getSmax();i++){
                        offlinevis.getConfig().getSpeciesNameIDMap().put(offlinevis.getConfig().getSpeciesNames()[i],i);
                    
                }
       
        subVolumes = new SubVolumes(offlinevis.getConfig().getSizeX(), offlinevis.getConfig().getSizeY(), offlinevis.getConfig().getSizeZ(), offlinevis.getConfig().getSmax());
        
            // Each subvolume's state goes into a fresh SubVolume, stored at that subvolume's own
            // grid position.
            for( int i = 0; i<modelList.size(); i++)
            {
                // get model 
                simSubvolume = modelList.get(i);
            
                // get position
                int posX = simSubvolume.getPosition().getX();
                int posY = simSubvolume.getPosition().getY();
                int posZ = simSubvolume.getPosition().getZ();
                
                //get state
                stateVector = simSubvolume.getState();
                
                // create subVolume
                subVolume = new SubVolume(offlinevis.getConfig().getSmax());
                for( int j = 0; j < offlinevis.getConfig().getSmax(); j++)
                {
                    // Only the first smax state entries are copied, each cast to int.
                    subVolume.setSpeciesAmount(j,(int) stateVector.get(j));
                }

                subVolumes.setSubVolume(posX, posY, posZ, subVolume);
            }
            System.out.println("end - build datastructure from textfile-model:" + (new Date().getTime()) + " ms");
        }
        catch(Exception e)
        {
            // Prints the exception and a fixed marker, then falls through to return whatever grid
            // exists at that point.
            System.out.println(e.toString());
            System.out.println("TestCatch");
        }
        
        return subVolumes;
    }

    /**
     * Allocates one SubVolume per grid cell, sizeX*sizeY*sizeZ in total, each with all smax
     * species at 0; for example, a 2x2x2 grid with 3 species gets 8 cells of three zeros.
     */
    public static final SubVolumes createEmptyDummyModel(ConfigData config) 
    {
        System.out.println("create empty dummy model");
        SubVolumes subVolumes = new SubVolumes(config.getSizeX(),config.getSizeY(),config.getSizeZ(),config.getSmax());
        SubVolume subVolume = null;
        
        for( int i = 0; i < config.getSizeX(); i++)
        {
            for( int j = 0; j < config.getSizeY(); j++)
            {
                for( int k = 0; k < config.getSizeZ(); k++)
                {
                    
                    subVolume = new SubVolume(config.getSmax());
                    for( int l = 0; l < config.getSmax(); l++)
                    {
                        subVolume.setSpeciesAmount(l,0);      
                    }
                    subVolumes.setSubVolume(i, j, k, subVolume);
                }
            }  
        }
        return subVolumes;
    }
}
