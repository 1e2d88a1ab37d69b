/*
 * Builds the top-level parallel composition for the dining example. It creates five channels, five
 * to one, each with a rate from params or an infinite rate, and stores them as the five bound
 * objects. It then puts five Fork and five Phil processes into the process map, each with a
 * multiplicity. Each channel goes to exactly one Fork and two Phil processes, so neighbouring Phil
 * processes share one channel. For example, five goes to Fork(five), Phil(five,one) and
 * Phil(four,five).
 */
package examples.stopi.dining;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class Table extends PiParallel {
    private static final long serialVersionUID = -2912233064143726557L;
    Map<String, Object> params;
    IPiChannel five_;
    IPiChannel four_;
    IPiChannel three_;
    IPiChannel two_;
    IPiChannel one_;

    /**
     * The parent comes from the "parent" entry, so a map without one gives a null parent.
     */
    public Table(Map<String, Object> params) {
        this(params,
                (IBasicConstruct) params.get("parent"));
    }

    public Table(Map<String, Object> params, IBasicConstruct parent) {
        // No parameters and five bound-object slots. The slots are filled in the order five, four,
        // three, two, one at indices 0 to 4.
        super(new Object[0],  new Object[5]);
        setParent(parent);
        setName("Table");
        this.params = params;
        setIsUnique(true);
        // Rate keys are "Table_" plus the channel name. If "Table_five" is absent, channel five
        // gets Double.POSITIVE_INFINITY instead.
        Double fiveRate = (Double) params.get("Table_five");
        if (fiveRate != null) {
            five_ = new StoPiChannel("five", fiveRate);
        } else {
            five_ = new StoPiChannel("five", Double.POSITIVE_INFINITY);
        }
		getBoundObjects()[0] = five_;
        Double fourRate = (Double) params.get("Table_four");
        if (fourRate != null) {
            four_ = new StoPiChannel("four", fourRate);
        } else {
            four_ = new StoPiChannel("four", Double.POSITIVE_INFINITY);
        }
		getBoundObjects()[1] = four_;
        Double threeRate = (Double) params.get("Table_three");
        if (threeRate != null) {
            three_ = new StoPiChannel("three", threeRate);
        } else {
            three_ = new StoPiChannel("three", Double.POSITIVE_INFINITY);
        }
		getBoundObjects()[2] = three_;
        Double twoRate = (Double) params.get("Table_two");
        if (twoRate != null) {
            two_ = new StoPiChannel("two", twoRate);
        } else {
            two_ = new StoPiChannel("two", Double.POSITIVE_INFINITY);
        }
		getBoundObjects()[3] = two_;
        Double oneRate = (Double) params.get("Table_one");
        if (oneRate != null) {
            one_ = new StoPiChannel("one", oneRate);
        } else {
            one_ = new StoPiChannel("one", Double.POSITIVE_INFINITY);
        }
		getBoundObjects()[4] = one_;
        // Multiplicity keys spell out the process and its channels, as in "Table_Fork(two)". A
        // missing key counts as 1, and a stored 3 puts this Fork with the value 3. A value that is
        // not an Integer fails the cast.
        Integer Fork1Count = (Integer) params.get("Table_Fork(two)");
        if (Fork1Count == null)
            Fork1Count = 1;
        getProcesses().put(new Fork(params, this, two_), Fork1Count);
        Integer Fork2Count = (Integer) params.get("Table_Fork(five)");
        if (Fork2Count == null)
            Fork2Count = 1;
        getProcesses().put(new Fork(params, this, five_), Fork2Count);
        Integer Fork3Count = (Integer) params.get("Table_Fork(three)");
        if (Fork3Count == null)
            Fork3Count = 1;
        getProcesses().put(new Fork(params, this, three_), Fork3Count);
        Integer Fork4Count = (Integer) params.get("Table_Fork(one)");
        if (Fork4Count == null)
            Fork4Count = 1;
        getProcesses().put(new Fork(params, this, one_), Fork4Count);
        Integer Fork5Count = (Integer) params.get("Table_Fork(four)");
        if (Fork5Count == null)
            Fork5Count = 1;
        getProcesses().put(new Fork(params, this, four_), Fork5Count);
        // The pairs (one,two), (two,three), (three,four), (four,five) and (five,one) go round the
        // ring, so each Phil shares its second channel with the next Phil's first.
        Integer Phil1Count = (Integer) params.get("Table_Phil(three,four)");
        if (Phil1Count == null)
            Phil1Count = 1;
        getProcesses().put(new Phil(params, this, three_, four_), Phil1Count);
        Integer Phil2Count = (Integer) params.get("Table_Phil(two,three)");
        if (Phil2Count == null)
            Phil2Count = 1;
        getProcesses().put(new Phil(params, this, two_, three_), Phil2Count);
        Integer Phil3Count = (Integer) params.get("Table_Phil(five,one)");
        if (Phil3Count == null)
            Phil3Count = 1;
        getProcesses().put(new Phil(params, this, five_, one_), Phil3Count);
        Integer Phil4Count = (Integer) params.get("Table_Phil(four,five)");
        if (Phil4Count == null)
            Phil4Count = 1;
        getProcesses().put(new Phil(params, this, four_, five_), Phil4Count);
        Integer Phil5Count = (Integer) params.get("Table_Phil(one,two)");
        if (Phil5Count == null)
            Phil5Count = 1;
        getProcesses().put(new Phil(params, this, one_, two_), Phil5Count);
    }

    @Override
    public IPiProcess getCopy() {
        // The copy reruns the map-based construction. It gets new channels and new Fork and Phil
        // objects built from the same params, and no parent.
        return new Table(params, null);
    }


}
