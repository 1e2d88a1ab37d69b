/*
 * Holds one simulation event as raw strings and parses them into numbers only when a getter is
 * called. Malformed text therefore fails when a getter reads it, not at construction. Positions
 * are "x,y,z" strings, state changes are comma-separated integer lists, and species are
 * comma-separated names. The setters replace the raw strings, and later getter calls parse the new
 * values.
 */
package visualization.srs.nsm.viones.offlinedb;

public class NSMDBEvent 
{
    private String reactionID;
    private String pos0;
    private String species0;
    private String stateChange0;
    private String pos1;
    private String species1;
    private String stateChange1;
    private double time;

    public NSMDBEvent(String reactionID, String pos0, String species0, String stateChange0,  String pos1, String species1, String stateChange1, double time) 
    {
        this.reactionID = reactionID;
        this.pos0 = pos0;
        this.species0 = species0;
        this.stateChange0 = stateChange0;
        this.pos1 = pos1;
        this.species1 = species1;
        this.stateChange1 = stateChange1;
        this.time = time;
    }

    @Override
    public String toString() 
    {
        // Puts each field on its own line in constructor order, after a separator line.
        String s = "=====================\n";
        
        s += this.reactionID + "\n";
        s += this.pos0 + "\n";
        s += this.species0 + "\n";
        s += this.stateChange0 + "\n";
        s += this.pos1 + "\n";
        s += this.species1 + "\n";
        s += this.stateChange1 + "\n";
        s += this.time + "\n";
        
        return s;
    }

    public int getReactionID() 
    {
        // Throws NumberFormatException if the ID is not an integer; the default reaction's "-1"
        // parses to -1.
        return Integer.parseInt( this.reactionID );
    }

    public double getTime() 
    {
        return this.time;
    }

    public int[] getPos0() 
    {   
        // Expects at least three comma-separated integers: "3,0,12" gives {3,0,12}. Fewer fields
        // throw ArrayIndexOutOfBoundsException, and extra fields are ignored.
        String posArray[] = pos0.split(",");
        int pos[] = new int[3];
        pos[0] = Integer.parseInt(posArray[0]);
        pos[1] = Integer.parseInt(posArray[1]);
        pos[2] = Integer.parseInt(posArray[2]);
        return pos;
    }

    public int[] getPos1() 
    {
        // Parses the second position by the same rules as getPos0.
        String posArray[] = pos1.split(",");
        int pos[] = new int[3];
        pos[0] = Integer.parseInt(posArray[0]);
        pos[1] = Integer.parseInt(posArray[1]);
        pos[2] = Integer.parseInt(posArray[2]);
        return pos;
    }

    public int[] getStateChange1() 
    {
        // The array length follows the field count, so "1" gives {1} and a nine-delta row gives
        // nine entries.
        String stateChangeArray[] = this.stateChange1.split(",");
        int stateChange[] = new int[stateChangeArray.length];
        for( int i = 0;i< stateChange.length;i++){
            stateChange[i] = Integer.parseInt(stateChangeArray[i]);
        }
        return stateChange;
        
    }

    public int[] getStateChange0() 
    {
        String stateChangeArray[] = this.stateChange0.split(",");
        int stateChange[] = new int[stateChangeArray.length];
        for( int i = 0;i< stateChange.length;i++){
            stateChange[i] = Integer.parseInt(stateChangeArray[i]);
        }
        return stateChange;
    }

    public String[] getSpecies1() 
    {
        // A name without commas yields a one-element array.
        return this.species1.split(",");
    }

    public String[] getSpecies0() 
    {
        return this.species0.split(",");
    }

    public void setPos1(String pos1) 
    {
        this.pos1 = pos1;
    }

    public void setPos0(String pos0) 
    {
        this.pos0 = pos0;
    }

    public void setSpecies0(String species0) 
    {
        this.species0 = species0;
    }

    public void setStateChange0(String stateChange0) {
        this.stateChange0 = stateChange0;
    }

    public void setSpecies1(String species1) {
        this.species1 = species1;
    }

    public void setStateChange1(String stateChange1) {
        this.stateChange1 = stateChange1;
    }

    public void setReactionID(String reactionID) {
        this.reactionID = reactionID;
    }
};
