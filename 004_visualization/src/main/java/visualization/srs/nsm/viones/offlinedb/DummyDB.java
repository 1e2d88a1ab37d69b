/*
 * Generates random NSMDBEvent objects on a 63-cube grid, and each call advances an internal clock
 * by 0.0001. About half the events move one species to a neighbouring cell, with reaction ID -1.
 * The rest pick a row of nine deltas and apply it at a single cell. The constructor builds a
 * name-to-index map from one of two nine-name lists, chosen by the flag. Events themselves always
 * take names from the first list.
 */
package visualization.srs.nsm.viones.offlinedb;

import java.util.HashMap;
import java.util.Map;

public class DummyDB 
{
    private int eventAmount = 1000000000;
    
    private double time = 0;
    
    private final static String[] SPEZIES_NAMES1 = {"APC","BC","BC_APC","APCp_A_GSK","BC_APCp_Ap_GSK","BC_APCp_Ap_GSK","BCp","TCF","BC_TCF"};
    private final static String[] SPEZIES_NAMES2 = {"A","B","C","D","E","F","G","H","I"};
    /**
     * Each row holds nine comma-separated deltas, one per species in SPEZIES_NAMES1 order, and the
     * row index serves as the reaction ID.
     */
    private final static String[] STATE_CHANGE_REAKTION= {"-1,-1,1,0,0,0,0,0,0","1,1,-1,0,0,0,0,0,0","0,-1,0,-1,1,0,0,0,0","0,1,0,1,-1,0,0,0,0","0,0,0,0,-1,1,0,0,0","0,0,0,1,0,-1,1,0,0","0,0,0,0,0,0,-1,0,0","0,0,0,0,0,0,-1,-1,1"};
    private Map<String, Integer> speziesIDMap;
    
    private int speciesAmount = 9;
    private int reactionAmount = 8;
    private boolean dummyDBused;

    public DummyDB(boolean dummyDBused) 
    {
        this.dummyDBused = dummyDBused;
        speziesIDMap = new HashMap<String,Integer>();
        
        for(int i = 0; i< speciesAmount;i++){
            if(dummyDBused){
                speziesIDMap.put(SPEZIES_NAMES1[i],i);
            }else{
                speziesIDMap.put(SPEZIES_NAMES2[i],i);
            }
            
        }
        
        
    }
    
    
    
    public NSMDBEvent getNextEvent(){
        String reactionID = "";
        String pos0 = "";
        String species0 = "";
        String stateChange0 = "";
        String pos1 = "";
        String species1 = "";
        String stateChange1 = "";
        
        
        
        double randNr = Math.random();
        
        // Coordinates fall in 0..62, because the product stays below 63 and the cast truncates.
        int posU = (int)(Math.random() * 63);
        int posV = (int)(Math.random() * 63);
        int posW = (int)(Math.random() * 63);
        
        pos0 = String.valueOf(posU) + ",";
        pos0 += String.valueOf(posV) + ",";
        pos0 += String.valueOf(posW);
        
        int posP = posU;
        int posQ = posV;
        int posR = posW;
        
        if(randNr < 0.5){ //default reaction
            reactionID = "-1";
            
            // The x axis is chosen with probability about 0.67; otherwise a second draw picks y or
            // z. A coordinate at 0 is always incremented, so the neighbour never goes negative,
            // though it can reach 63.
            if(Math.random() > 0.33){
                if(Math.random() > 0.5 && posP!=0){
                    posP--;
                }else{
                    posP++;    
                }
            }else if(Math.random() > 0.66){
                if(Math.random() > 0.5 && posQ!=0){
                    posQ--;
                }else{
                    posQ++;    
                }
            }else{
                if(Math.random() > 0.5 && posR!=0){
                    posR--;
                }else{
                    posR++;    
                }
                
            }
            // The cast truncates toward zero, so values from -1 up to 8 give indices 0 to 7; for
            // example, -0.4 becomes 0.
            species0 = SPEZIES_NAMES1[(int)(Math.random() * speciesAmount - 1)];
            
            species1 = species0;
            stateChange0 = "1";
            
            stateChange1 = "-1";
            
        }else{
            // Truncation works as it does for species: the range -1..7 gives IDs 0..6, which index
            // STATE_CHANGE_REAKTION.
            int intReactionID = (int)(Math.random() * reactionAmount - 1);
            reactionID = String.valueOf(intReactionID);
            
            stateChange0 = STATE_CHANGE_REAKTION[intReactionID];
            
            // On this branch species0 still holds its initial empty string, so the first name is
            // always used, and both cells get the same species and deltas.
            if(species0 == ""){
                species0 += SPEZIES_NAMES1[0];
            }
            
            species1 = species0;
            stateChange1 = stateChange0;
            
        }

        
        pos1 = String.valueOf(posP) + ",";
        pos1 += String.valueOf(posQ) + ",";
        pos1 += String.valueOf(posR);
        
        

        time += 0.0001;
        return new NSMDBEvent(reactionID,pos0 , species0 ,stateChange0 ,pos1 ,species1 , stateChange1,time);
    }
    
    
    
    public int getEventAmount(){
        return this.eventAmount;
    }
    
    
}
