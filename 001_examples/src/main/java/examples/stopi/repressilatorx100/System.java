/*
 * Builds a fixed ring of one hundred stochastic channels and one hundred Gene processes that run
 * in parallel, all configured from one parameter map. The constructor first creates each channel
 * xN_ as a StoPiChannel whose value comes from the key "System_xN", or 1.0 when that key gives
 * null, and records it in bound-object slot 100 minus N. It then builds one Gene for each adjacent
 * channel pair (xk, xk+1), plus the pair (x100, x1) that closes the ring, and registers each in
 * getProcesses with a count from "System_Gene(xa,xb)", or 1. The channels must exist before the
 * Gene step reads them, and getCopy rebuilds the whole structure by rerunning the constructor on
 * the same map.
 */
package examples.stopi.repressilatorx100;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

/**
 * Declaring a class named System hides java.lang.System for the simple name System inside this
 * compilation unit. Any call such as System.out here would therefore resolve to this class and
 * fail to compile unless it is written as java.lang.System.out. The class keeps no collection of
 * its own: it fills the process map and the bound-object array that it reaches through
 * getProcesses and getBoundObjects.
 */
public class System extends PiParallel {

	/**
	 * This fixed serialization version lets Java accept streams written by earlier builds. It
	 * should only be changed when the serialized form changes in an incompatible way.
	 */
	private static final long serialVersionUID = -4902806776814965564L;
	/**
	 * Holds the map exactly as passed in, by reference, so that getCopy can rebuild from it.
	 * Changes made to the map after construction do not alter the channels or counts this instance
	 * has already read. A copy made later does see those changes, because getCopy reads every
	 * value again.
	 */
	Map<String, Object> params;
	/**
	 * Each of the hundred channel fields, from x100_ down to x1_, is assigned once in the
	 * constructor and also stored at bound-object index 100 minus its number. Here x100_ goes to
	 * index 0. The fields are package-private, so other classes in this package can read them
	 * directly.
	 */
	IPiChannel x100_;
	IPiChannel x99_;
	IPiChannel x98_;
	IPiChannel x97_;
	IPiChannel x96_;
	IPiChannel x95_;
	IPiChannel x94_;
	IPiChannel x93_;
	IPiChannel x92_;
	IPiChannel x91_;
	IPiChannel x90_;
	IPiChannel x89_;
	IPiChannel x88_;
	IPiChannel x87_;
	IPiChannel x86_;
	IPiChannel x85_;
	IPiChannel x84_;
	IPiChannel x83_;
	IPiChannel x82_;
	IPiChannel x81_;
	IPiChannel x80_;
	IPiChannel x79_;
	IPiChannel x78_;
	IPiChannel x77_;
	IPiChannel x76_;
	IPiChannel x75_;
	IPiChannel x74_;
	IPiChannel x73_;
	IPiChannel x72_;
	IPiChannel x71_;
	IPiChannel x70_;
	IPiChannel x69_;
	IPiChannel x68_;
	IPiChannel x67_;
	IPiChannel x66_;
	IPiChannel x65_;
	IPiChannel x64_;
	IPiChannel x63_;
	IPiChannel x62_;
	IPiChannel x61_;
	IPiChannel x60_;
	IPiChannel x59_;
	IPiChannel x58_;
	IPiChannel x57_;
	IPiChannel x56_;
	IPiChannel x55_;
	IPiChannel x54_;
	IPiChannel x53_;
	IPiChannel x52_;
	IPiChannel x51_;
	/**
	 * x50_ sits at index 100 - 50 = 50, while its neighbour x51_ sits at index 49. Adjacent
	 * channel numbers therefore occupy adjacent slots in reverse order.
	 */
	IPiChannel x50_;
	IPiChannel x49_;
	IPiChannel x48_;
	IPiChannel x47_;
	IPiChannel x46_;
	IPiChannel x45_;
	IPiChannel x44_;
	IPiChannel x43_;
	IPiChannel x42_;
	IPiChannel x41_;
	IPiChannel x40_;
	IPiChannel x39_;
	IPiChannel x38_;
	IPiChannel x37_;
	IPiChannel x36_;
	IPiChannel x35_;
	IPiChannel x34_;
	IPiChannel x33_;
	IPiChannel x32_;
	IPiChannel x31_;
	IPiChannel x30_;
	IPiChannel x29_;
	IPiChannel x28_;
	IPiChannel x27_;
	IPiChannel x26_;
	IPiChannel x25_;
	IPiChannel x24_;
	IPiChannel x23_;
	IPiChannel x22_;
	IPiChannel x21_;
	IPiChannel x20_;
	IPiChannel x19_;
	IPiChannel x18_;
	IPiChannel x17_;
	IPiChannel x16_;
	IPiChannel x15_;
	IPiChannel x14_;
	IPiChannel x13_;
	IPiChannel x12_;
	IPiChannel x11_;
	IPiChannel x10_;
	IPiChannel x9_;
	IPiChannel x8_;
	IPiChannel x7_;
	IPiChannel x6_;
	IPiChannel x5_;
	IPiChannel x4_;
	IPiChannel x3_;
	IPiChannel x2_;
	/**
	 * x1_ fills the last slot, index 99. It is the second channel of the wrap-around Gene (x100,
	 * x1) and the first channel of Gene (x1, x2).
	 */
	IPiChannel x1_;

	
	/**
	 * Convenience constructor that takes the parent from the map entry "parent". The map must not
	 * be null, because get is called on it. An absent entry passes a null parent on, and an entry
	 * of any other type throws ClassCastException at the cast.
	 */
	public System(Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent"));
	}

	/**
	 * Main constructor, with steps in a fixed order: parent, name and uniqueness are set first,
	 * then the hundred channels are created from the highest number down, then the hundred Gene
	 * processes are built from those channels. Every value read from params is cast directly, so a
	 * rate stored as an Integer or a count stored as a Double throws ClassCastException instead of
	 * being converted.
	 */
	public System(Map<String, Object> params, IBasicConstruct parent) {
		// The first array passed to the parent constructor is empty. The second has a length of
		// 100, which equals the number of channels this constructor writes through getBoundObjects
		// at indices 0 to 99.
		super(new Object[0], new Object[100]);
		// The parent may be null. getCopy always passes null here, and the one-argument
		// constructor passes null when the map has no "parent" entry.
		setParent(parent);
		setName("System");
		// The map is stored before any channel or Gene is built, so getCopy can always reach it
		// later, even if a later step throws.
		this.params = params;
		this.setIsUnique(true);
		// A key that is absent and a key mapped to null both yield null here, and both fall back
		// to 1.0 below. For example, {"System_x100": 0.5} gives x100 the value 0.5, while an empty
		// map gives every one of the hundred channels 1.0.
		Double x100Rate = (Double)params.get("System_x100");
		if (x100Rate != null) {
			// The Double is unboxed or passed as it is. No range check is made here, so zero or
			// negative values reach StoPiChannel unchanged.
			x100_ = new StoPiChannel("x100", x100Rate);
		} else {
			// The literal 1. is a double, so this default needs no boxing through the map.
			x100_ = new StoPiChannel("x100", 1.);
		}
		// Slot 0 belongs to x100, because every block writes to index 100 minus the channel
		// number: 100 - 100 = 0.
		this.getBoundObjects()[0] = x100_;
		Double x99Rate = (Double)params.get("System_x99");
		if (x99Rate != null) {
			x99_ = new StoPiChannel("x99", x99Rate);
		} else {
			x99_ = new StoPiChannel("x99", 1.);
		}
		// Slot 100 - 99 = 1 holds x99. The blocks run in descending channel order, so each block
		// fills the next slot.
		this.getBoundObjects()[1] = x99_;
		Double x98Rate = (Double)params.get("System_x98");
		if (x98Rate != null) {
			x98_ = new StoPiChannel("x98", x98Rate);
		} else {
			x98_ = new StoPiChannel("x98", 1.);
		}
		this.getBoundObjects()[2] = x98_;
		Double x97Rate = (Double)params.get("System_x97");
		if (x97Rate != null) {
			x97_ = new StoPiChannel("x97", x97Rate);
		} else {
			x97_ = new StoPiChannel("x97", 1.);
		}
		this.getBoundObjects()[3] = x97_;
		Double x96Rate = (Double)params.get("System_x96");
		if (x96Rate != null) {
			x96_ = new StoPiChannel("x96", x96Rate);
		} else {
			x96_ = new StoPiChannel("x96", 1.);
		}
		this.getBoundObjects()[4] = x96_;
		Double x95Rate = (Double)params.get("System_x95");
		if (x95Rate != null) {
			x95_ = new StoPiChannel("x95", x95Rate);
		} else {
			x95_ = new StoPiChannel("x95", 1.);
		}
		this.getBoundObjects()[5] = x95_;
		// Each block reads only its own key. A bad or absent value for one channel does not change
		// the rates of the others, but a failed cast stops the whole constructor before any Gene
		// is built.
		Double x94Rate = (Double)params.get("System_x94");
		if (x94Rate != null) {
			x94_ = new StoPiChannel("x94", x94Rate);
		} else {
			x94_ = new StoPiChannel("x94", 1.);
		}
		// x94 goes to slot 100 - 94 = 6.
		this.getBoundObjects()[6] = x94_;
		Double x93Rate = (Double)params.get("System_x93");
		if (x93Rate != null) {
			x93_ = new StoPiChannel("x93", x93Rate);
		} else {
			x93_ = new StoPiChannel("x93", 1.);
		}
		this.getBoundObjects()[7] = x93_;
		Double x92Rate = (Double)params.get("System_x92");
		if (x92Rate != null) {
			x92_ = new StoPiChannel("x92", x92Rate);
		} else {
			x92_ = new StoPiChannel("x92", 1.);
		}
		this.getBoundObjects()[8] = x92_;
		Double x91Rate = (Double)params.get("System_x91");
		if (x91Rate != null) {
			x91_ = new StoPiChannel("x91", x91Rate);
		} else {
			x91_ = new StoPiChannel("x91", 1.);
		}
		this.getBoundObjects()[9] = x91_;
		Double x90Rate = (Double)params.get("System_x90");
		if (x90Rate != null) {
			x90_ = new StoPiChannel("x90", x90Rate);
		} else {
			x90_ = new StoPiChannel("x90", 1.);
		}
		// x90 goes to slot 10. Keys are matched as whole strings, so "System_x90" and "System_x9"
		// are separate entries with no prefix overlap.
		this.getBoundObjects()[10] = x90_;
		Double x89Rate = (Double)params.get("System_x89");
		if (x89Rate != null) {
			x89_ = new StoPiChannel("x89", x89Rate);
		} else {
			x89_ = new StoPiChannel("x89", 1.);
		}
		this.getBoundObjects()[11] = x89_;
		Double x88Rate = (Double)params.get("System_x88");
		if (x88Rate != null) {
			x88_ = new StoPiChannel("x88", x88Rate);
		} else {
			x88_ = new StoPiChannel("x88", 1.);
		}
		this.getBoundObjects()[12] = x88_;
		Double x87Rate = (Double)params.get("System_x87");
		if (x87Rate != null) {
			x87_ = new StoPiChannel("x87", x87Rate);
		} else {
			x87_ = new StoPiChannel("x87", 1.);
		}
		this.getBoundObjects()[13] = x87_;
		Double x86Rate = (Double)params.get("System_x86");
		if (x86Rate != null) {
			x86_ = new StoPiChannel("x86", x86Rate);
		} else {
			x86_ = new StoPiChannel("x86", 1.);
		}
		this.getBoundObjects()[14] = x86_;
		Double x85Rate = (Double)params.get("System_x85");
		if (x85Rate != null) {
			x85_ = new StoPiChannel("x85", x85Rate);
		} else {
			x85_ = new StoPiChannel("x85", 1.);
		}
		this.getBoundObjects()[15] = x85_;
		Double x84Rate = (Double)params.get("System_x84");
		if (x84Rate != null) {
			x84_ = new StoPiChannel("x84", x84Rate);
		} else {
			x84_ = new StoPiChannel("x84", 1.);
		}
		this.getBoundObjects()[16] = x84_;
		Double x83Rate = (Double)params.get("System_x83");
		if (x83Rate != null) {
			x83_ = new StoPiChannel("x83", x83Rate);
		} else {
			x83_ = new StoPiChannel("x83", 1.);
		}
		this.getBoundObjects()[17] = x83_;
		Double x82Rate = (Double)params.get("System_x82");
		if (x82Rate != null) {
			x82_ = new StoPiChannel("x82", x82Rate);
		} else {
			x82_ = new StoPiChannel("x82", 1.);
		}
		this.getBoundObjects()[18] = x82_;
		Double x81Rate = (Double)params.get("System_x81");
		if (x81Rate != null) {
			x81_ = new StoPiChannel("x81", x81Rate);
		} else {
			x81_ = new StoPiChannel("x81", 1.);
		}
		this.getBoundObjects()[19] = x81_;
		Double x80Rate = (Double)params.get("System_x80");
		if (x80Rate != null) {
			x80_ = new StoPiChannel("x80", x80Rate);
		} else {
			x80_ = new StoPiChannel("x80", 1.);
		}
		// x80 goes to slot 20. It is shared by two Genes, (x79, x80) and (x80, x81), which both
		// receive this same x80_ object.
		this.getBoundObjects()[20] = x80_;
		Double x79Rate = (Double)params.get("System_x79");
		if (x79Rate != null) {
			x79_ = new StoPiChannel("x79", x79Rate);
		} else {
			x79_ = new StoPiChannel("x79", 1.);
		}
		this.getBoundObjects()[21] = x79_;
		Double x78Rate = (Double)params.get("System_x78");
		if (x78Rate != null) {
			x78_ = new StoPiChannel("x78", x78Rate);
		} else {
			x78_ = new StoPiChannel("x78", 1.);
		}
		this.getBoundObjects()[22] = x78_;
		Double x77Rate = (Double)params.get("System_x77");
		if (x77Rate != null) {
			x77_ = new StoPiChannel("x77", x77Rate);
		} else {
			x77_ = new StoPiChannel("x77", 1.);
		}
		this.getBoundObjects()[23] = x77_;
		Double x76Rate = (Double)params.get("System_x76");
		if (x76Rate != null) {
			x76_ = new StoPiChannel("x76", x76Rate);
		} else {
			x76_ = new StoPiChannel("x76", 1.);
		}
		this.getBoundObjects()[24] = x76_;
		Double x75Rate = (Double)params.get("System_x75");
		if (x75Rate != null) {
			x75_ = new StoPiChannel("x75", x75Rate);
		} else {
			x75_ = new StoPiChannel("x75", 1.);
		}
		this.getBoundObjects()[25] = x75_;
		Double x74Rate = (Double)params.get("System_x74");
		if (x74Rate != null) {
			x74_ = new StoPiChannel("x74", x74Rate);
		} else {
			x74_ = new StoPiChannel("x74", 1.);
		}
		this.getBoundObjects()[26] = x74_;
		Double x73Rate = (Double)params.get("System_x73");
		if (x73Rate != null) {
			x73_ = new StoPiChannel("x73", x73Rate);
		} else {
			x73_ = new StoPiChannel("x73", 1.);
		}
		this.getBoundObjects()[27] = x73_;
		Double x72Rate = (Double)params.get("System_x72");
		if (x72Rate != null) {
			x72_ = new StoPiChannel("x72", x72Rate);
		} else {
			x72_ = new StoPiChannel("x72", 1.);
		}
		this.getBoundObjects()[28] = x72_;
		Double x71Rate = (Double)params.get("System_x71");
		if (x71Rate != null) {
			x71_ = new StoPiChannel("x71", x71Rate);
		} else {
			x71_ = new StoPiChannel("x71", 1.);
		}
		this.getBoundObjects()[29] = x71_;
		Double x70Rate = (Double)params.get("System_x70");
		if (x70Rate != null) {
			x70_ = new StoPiChannel("x70", x70Rate);
		} else {
			x70_ = new StoPiChannel("x70", 1.);
		}
		// x70 goes to slot 30.
		this.getBoundObjects()[30] = x70_;
		Double x69Rate = (Double)params.get("System_x69");
		if (x69Rate != null) {
			x69_ = new StoPiChannel("x69", x69Rate);
		} else {
			x69_ = new StoPiChannel("x69", 1.);
		}
		this.getBoundObjects()[31] = x69_;
		Double x68Rate = (Double)params.get("System_x68");
		if (x68Rate != null) {
			x68_ = new StoPiChannel("x68", x68Rate);
		} else {
			x68_ = new StoPiChannel("x68", 1.);
		}
		this.getBoundObjects()[32] = x68_;
		Double x67Rate = (Double)params.get("System_x67");
		if (x67Rate != null) {
			x67_ = new StoPiChannel("x67", x67Rate);
		} else {
			x67_ = new StoPiChannel("x67", 1.);
		}
		this.getBoundObjects()[33] = x67_;
		Double x66Rate = (Double)params.get("System_x66");
		if (x66Rate != null) {
			x66_ = new StoPiChannel("x66", x66Rate);
		} else {
			x66_ = new StoPiChannel("x66", 1.);
		}
		this.getBoundObjects()[34] = x66_;
		Double x65Rate = (Double)params.get("System_x65");
		if (x65Rate != null) {
			x65_ = new StoPiChannel("x65", x65Rate);
		} else {
			x65_ = new StoPiChannel("x65", 1.);
		}
		this.getBoundObjects()[35] = x65_;
		Double x64Rate = (Double)params.get("System_x64");
		if (x64Rate != null) {
			x64_ = new StoPiChannel("x64", x64Rate);
		} else {
			x64_ = new StoPiChannel("x64", 1.);
		}
		this.getBoundObjects()[36] = x64_;
		Double x63Rate = (Double)params.get("System_x63");
		if (x63Rate != null) {
			x63_ = new StoPiChannel("x63", x63Rate);
		} else {
			x63_ = new StoPiChannel("x63", 1.);
		}
		this.getBoundObjects()[37] = x63_;
		Double x62Rate = (Double)params.get("System_x62");
		if (x62Rate != null) {
			x62_ = new StoPiChannel("x62", x62Rate);
		} else {
			x62_ = new StoPiChannel("x62", 1.);
		}
		this.getBoundObjects()[38] = x62_;
		Double x61Rate = (Double)params.get("System_x61");
		if (x61Rate != null) {
			x61_ = new StoPiChannel("x61", x61Rate);
		} else {
			x61_ = new StoPiChannel("x61", 1.);
		}
		this.getBoundObjects()[39] = x61_;
		Double x60Rate = (Double)params.get("System_x60");
		if (x60Rate != null) {
			x60_ = new StoPiChannel("x60", x60Rate);
		} else {
			x60_ = new StoPiChannel("x60", 1.);
		}
		// x60 goes to slot 40.
		this.getBoundObjects()[40] = x60_;
		Double x59Rate = (Double)params.get("System_x59");
		if (x59Rate != null) {
			x59_ = new StoPiChannel("x59", x59Rate);
		} else {
			x59_ = new StoPiChannel("x59", 1.);
		}
		this.getBoundObjects()[41] = x59_;
		Double x58Rate = (Double)params.get("System_x58");
		if (x58Rate != null) {
			x58_ = new StoPiChannel("x58", x58Rate);
		} else {
			x58_ = new StoPiChannel("x58", 1.);
		}
		this.getBoundObjects()[42] = x58_;
		Double x57Rate = (Double)params.get("System_x57");
		if (x57Rate != null) {
			x57_ = new StoPiChannel("x57", x57Rate);
		} else {
			x57_ = new StoPiChannel("x57", 1.);
		}
		this.getBoundObjects()[43] = x57_;
		Double x56Rate = (Double)params.get("System_x56");
		if (x56Rate != null) {
			x56_ = new StoPiChannel("x56", x56Rate);
		} else {
			x56_ = new StoPiChannel("x56", 1.);
		}
		this.getBoundObjects()[44] = x56_;
		Double x55Rate = (Double)params.get("System_x55");
		if (x55Rate != null) {
			x55_ = new StoPiChannel("x55", x55Rate);
		} else {
			x55_ = new StoPiChannel("x55", 1.);
		}
		this.getBoundObjects()[45] = x55_;
		Double x54Rate = (Double)params.get("System_x54");
		if (x54Rate != null) {
			x54_ = new StoPiChannel("x54", x54Rate);
		} else {
			x54_ = new StoPiChannel("x54", 1.);
		}
		this.getBoundObjects()[46] = x54_;
		Double x53Rate = (Double)params.get("System_x53");
		if (x53Rate != null) {
			x53_ = new StoPiChannel("x53", x53Rate);
		} else {
			x53_ = new StoPiChannel("x53", 1.);
		}
		this.getBoundObjects()[47] = x53_;
		Double x52Rate = (Double)params.get("System_x52");
		if (x52Rate != null) {
			x52_ = new StoPiChannel("x52", x52Rate);
		} else {
			x52_ = new StoPiChannel("x52", 1.);
		}
		this.getBoundObjects()[48] = x52_;
		Double x51Rate = (Double)params.get("System_x51");
		if (x51Rate != null) {
			x51_ = new StoPiChannel("x51", x51Rate);
		} else {
			x51_ = new StoPiChannel("x51", 1.);
		}
		this.getBoundObjects()[49] = x51_;
		Double x50Rate = (Double)params.get("System_x50");
		if (x50Rate != null) {
			x50_ = new StoPiChannel("x50", x50Rate);
		} else {
			x50_ = new StoPiChannel("x50", 1.);
		}
		// x50 goes to slot 50, the midpoint of the array. Index and channel number coincide only
		// here, because 100 - N = N only when N = 50.
		this.getBoundObjects()[50] = x50_;
		Double x49Rate = (Double)params.get("System_x49");
		if (x49Rate != null) {
			x49_ = new StoPiChannel("x49", x49Rate);
		} else {
			x49_ = new StoPiChannel("x49", 1.);
		}
		this.getBoundObjects()[51] = x49_;
		Double x48Rate = (Double)params.get("System_x48");
		if (x48Rate != null) {
			x48_ = new StoPiChannel("x48", x48Rate);
		} else {
			x48_ = new StoPiChannel("x48", 1.);
		}
		this.getBoundObjects()[52] = x48_;
		Double x47Rate = (Double)params.get("System_x47");
		if (x47Rate != null) {
			x47_ = new StoPiChannel("x47", x47Rate);
		} else {
			x47_ = new StoPiChannel("x47", 1.);
		}
		this.getBoundObjects()[53] = x47_;
		Double x46Rate = (Double)params.get("System_x46");
		if (x46Rate != null) {
			x46_ = new StoPiChannel("x46", x46Rate);
		} else {
			x46_ = new StoPiChannel("x46", 1.);
		}
		this.getBoundObjects()[54] = x46_;
		Double x45Rate = (Double)params.get("System_x45");
		if (x45Rate != null) {
			x45_ = new StoPiChannel("x45", x45Rate);
		} else {
			x45_ = new StoPiChannel("x45", 1.);
		}
		this.getBoundObjects()[55] = x45_;
		Double x44Rate = (Double)params.get("System_x44");
		if (x44Rate != null) {
			x44_ = new StoPiChannel("x44", x44Rate);
		} else {
			x44_ = new StoPiChannel("x44", 1.);
		}
		this.getBoundObjects()[56] = x44_;
		Double x43Rate = (Double)params.get("System_x43");
		if (x43Rate != null) {
			x43_ = new StoPiChannel("x43", x43Rate);
		} else {
			x43_ = new StoPiChannel("x43", 1.);
		}
		this.getBoundObjects()[57] = x43_;
		Double x42Rate = (Double)params.get("System_x42");
		if (x42Rate != null) {
			x42_ = new StoPiChannel("x42", x42Rate);
		} else {
			x42_ = new StoPiChannel("x42", 1.);
		}
		this.getBoundObjects()[58] = x42_;
		Double x41Rate = (Double)params.get("System_x41");
		if (x41Rate != null) {
			x41_ = new StoPiChannel("x41", x41Rate);
		} else {
			x41_ = new StoPiChannel("x41", 1.);
		}
		this.getBoundObjects()[59] = x41_;
		Double x40Rate = (Double)params.get("System_x40");
		if (x40Rate != null) {
			x40_ = new StoPiChannel("x40", x40Rate);
		} else {
			x40_ = new StoPiChannel("x40", 1.);
		}
		// x40 goes to slot 60.
		this.getBoundObjects()[60] = x40_;
		Double x39Rate = (Double)params.get("System_x39");
		if (x39Rate != null) {
			x39_ = new StoPiChannel("x39", x39Rate);
		} else {
			x39_ = new StoPiChannel("x39", 1.);
		}
		this.getBoundObjects()[61] = x39_;
		Double x38Rate = (Double)params.get("System_x38");
		if (x38Rate != null) {
			x38_ = new StoPiChannel("x38", x38Rate);
		} else {
			x38_ = new StoPiChannel("x38", 1.);
		}
		this.getBoundObjects()[62] = x38_;
		Double x37Rate = (Double)params.get("System_x37");
		if (x37Rate != null) {
			x37_ = new StoPiChannel("x37", x37Rate);
		} else {
			x37_ = new StoPiChannel("x37", 1.);
		}
		this.getBoundObjects()[63] = x37_;
		Double x36Rate = (Double)params.get("System_x36");
		if (x36Rate != null) {
			x36_ = new StoPiChannel("x36", x36Rate);
		} else {
			x36_ = new StoPiChannel("x36", 1.);
		}
		this.getBoundObjects()[64] = x36_;
		Double x35Rate = (Double)params.get("System_x35");
		if (x35Rate != null) {
			x35_ = new StoPiChannel("x35", x35Rate);
		} else {
			x35_ = new StoPiChannel("x35", 1.);
		}
		this.getBoundObjects()[65] = x35_;
		Double x34Rate = (Double)params.get("System_x34");
		if (x34Rate != null) {
			x34_ = new StoPiChannel("x34", x34Rate);
		} else {
			x34_ = new StoPiChannel("x34", 1.);
		}
		this.getBoundObjects()[66] = x34_;
		Double x33Rate = (Double)params.get("System_x33");
		if (x33Rate != null) {
			x33_ = new StoPiChannel("x33", x33Rate);
		} else {
			x33_ = new StoPiChannel("x33", 1.);
		}
		this.getBoundObjects()[67] = x33_;
		Double x32Rate = (Double)params.get("System_x32");
		if (x32Rate != null) {
			x32_ = new StoPiChannel("x32", x32Rate);
		} else {
			x32_ = new StoPiChannel("x32", 1.);
		}
		this.getBoundObjects()[68] = x32_;
		Double x31Rate = (Double)params.get("System_x31");
		if (x31Rate != null) {
			x31_ = new StoPiChannel("x31", x31Rate);
		} else {
			x31_ = new StoPiChannel("x31", 1.);
		}
		this.getBoundObjects()[69] = x31_;
		Double x30Rate = (Double)params.get("System_x30");
		if (x30Rate != null) {
			x30_ = new StoPiChannel("x30", x30Rate);
		} else {
			x30_ = new StoPiChannel("x30", 1.);
		}
		// x30 goes to slot 70.
		this.getBoundObjects()[70] = x30_;
		Double x29Rate = (Double)params.get("System_x29");
		if (x29Rate != null) {
			x29_ = new StoPiChannel("x29", x29Rate);
		} else {
			x29_ = new StoPiChannel("x29", 1.);
		}
		this.getBoundObjects()[71] = x29_;
		Double x28Rate = (Double)params.get("System_x28");
		if (x28Rate != null) {
			x28_ = new StoPiChannel("x28", x28Rate);
		} else {
			x28_ = new StoPiChannel("x28", 1.);
		}
		this.getBoundObjects()[72] = x28_;
		Double x27Rate = (Double)params.get("System_x27");
		if (x27Rate != null) {
			x27_ = new StoPiChannel("x27", x27Rate);
		} else {
			x27_ = new StoPiChannel("x27", 1.);
		}
		this.getBoundObjects()[73] = x27_;
		Double x26Rate = (Double)params.get("System_x26");
		if (x26Rate != null) {
			x26_ = new StoPiChannel("x26", x26Rate);
		} else {
			x26_ = new StoPiChannel("x26", 1.);
		}
		this.getBoundObjects()[74] = x26_;
		Double x25Rate = (Double)params.get("System_x25");
		if (x25Rate != null) {
			x25_ = new StoPiChannel("x25", x25Rate);
		} else {
			x25_ = new StoPiChannel("x25", 1.);
		}
		this.getBoundObjects()[75] = x25_;
		Double x24Rate = (Double)params.get("System_x24");
		if (x24Rate != null) {
			x24_ = new StoPiChannel("x24", x24Rate);
		} else {
			x24_ = new StoPiChannel("x24", 1.);
		}
		this.getBoundObjects()[76] = x24_;
		Double x23Rate = (Double)params.get("System_x23");
		if (x23Rate != null) {
			x23_ = new StoPiChannel("x23", x23Rate);
		} else {
			x23_ = new StoPiChannel("x23", 1.);
		}
		this.getBoundObjects()[77] = x23_;
		Double x22Rate = (Double)params.get("System_x22");
		if (x22Rate != null) {
			x22_ = new StoPiChannel("x22", x22Rate);
		} else {
			x22_ = new StoPiChannel("x22", 1.);
		}
		this.getBoundObjects()[78] = x22_;
		Double x21Rate = (Double)params.get("System_x21");
		if (x21Rate != null) {
			x21_ = new StoPiChannel("x21", x21Rate);
		} else {
			x21_ = new StoPiChannel("x21", 1.);
		}
		this.getBoundObjects()[79] = x21_;
		Double x20Rate = (Double)params.get("System_x20");
		if (x20Rate != null) {
			x20_ = new StoPiChannel("x20", x20Rate);
		} else {
			x20_ = new StoPiChannel("x20", 1.);
		}
		// x20 goes to slot 80.
		this.getBoundObjects()[80] = x20_;
		Double x19Rate = (Double)params.get("System_x19");
		if (x19Rate != null) {
			x19_ = new StoPiChannel("x19", x19Rate);
		} else {
			x19_ = new StoPiChannel("x19", 1.);
		}
		this.getBoundObjects()[81] = x19_;
		Double x18Rate = (Double)params.get("System_x18");
		if (x18Rate != null) {
			x18_ = new StoPiChannel("x18", x18Rate);
		} else {
			x18_ = new StoPiChannel("x18", 1.);
		}
		this.getBoundObjects()[82] = x18_;
		Double x17Rate = (Double)params.get("System_x17");
		if (x17Rate != null) {
			x17_ = new StoPiChannel("x17", x17Rate);
		} else {
			x17_ = new StoPiChannel("x17", 1.);
		}
		this.getBoundObjects()[83] = x17_;
		Double x16Rate = (Double)params.get("System_x16");
		if (x16Rate != null) {
			x16_ = new StoPiChannel("x16", x16Rate);
		} else {
			x16_ = new StoPiChannel("x16", 1.);
		}
		this.getBoundObjects()[84] = x16_;
		Double x15Rate = (Double)params.get("System_x15");
		if (x15Rate != null) {
			x15_ = new StoPiChannel("x15", x15Rate);
		} else {
			x15_ = new StoPiChannel("x15", 1.);
		}
		this.getBoundObjects()[85] = x15_;
		Double x14Rate = (Double)params.get("System_x14");
		if (x14Rate != null) {
			x14_ = new StoPiChannel("x14", x14Rate);
		} else {
			x14_ = new StoPiChannel("x14", 1.);
		}
		this.getBoundObjects()[86] = x14_;
		Double x13Rate = (Double)params.get("System_x13");
		if (x13Rate != null) {
			x13_ = new StoPiChannel("x13", x13Rate);
		} else {
			x13_ = new StoPiChannel("x13", 1.);
		}
		this.getBoundObjects()[87] = x13_;
		Double x12Rate = (Double)params.get("System_x12");
		if (x12Rate != null) {
			x12_ = new StoPiChannel("x12", x12Rate);
		} else {
			x12_ = new StoPiChannel("x12", 1.);
		}
		this.getBoundObjects()[88] = x12_;
		Double x11Rate = (Double)params.get("System_x11");
		if (x11Rate != null) {
			x11_ = new StoPiChannel("x11", x11Rate);
		} else {
			x11_ = new StoPiChannel("x11", 1.);
		}
		this.getBoundObjects()[89] = x11_;
		Double x10Rate = (Double)params.get("System_x10");
		if (x10Rate != null) {
			x10_ = new StoPiChannel("x10", x10Rate);
		} else {
			x10_ = new StoPiChannel("x10", 1.);
		}
		// x10 goes to slot 90. Only exact key strings match, so "System_x010" would not be read
		// for this channel.
		this.getBoundObjects()[90] = x10_;
		Double x9Rate = (Double)params.get("System_x9");
		if (x9Rate != null) {
			x9_ = new StoPiChannel("x9", x9Rate);
		} else {
			x9_ = new StoPiChannel("x9", 1.);
		}
		this.getBoundObjects()[91] = x9_;
		Double x8Rate = (Double)params.get("System_x8");
		if (x8Rate != null) {
			x8_ = new StoPiChannel("x8", x8Rate);
		} else {
			x8_ = new StoPiChannel("x8", 1.);
		}
		this.getBoundObjects()[92] = x8_;
		Double x7Rate = (Double)params.get("System_x7");
		if (x7Rate != null) {
			x7_ = new StoPiChannel("x7", x7Rate);
		} else {
			x7_ = new StoPiChannel("x7", 1.);
		}
		this.getBoundObjects()[93] = x7_;
		Double x6Rate = (Double)params.get("System_x6");
		if (x6Rate != null) {
			x6_ = new StoPiChannel("x6", x6Rate);
		} else {
			x6_ = new StoPiChannel("x6", 1.);
		}
		this.getBoundObjects()[94] = x6_;
		Double x5Rate = (Double)params.get("System_x5");
		if (x5Rate != null) {
			x5_ = new StoPiChannel("x5", x5Rate);
		} else {
			x5_ = new StoPiChannel("x5", 1.);
		}
		this.getBoundObjects()[95] = x5_;
		Double x4Rate = (Double)params.get("System_x4");
		if (x4Rate != null) {
			x4_ = new StoPiChannel("x4", x4Rate);
		} else {
			x4_ = new StoPiChannel("x4", 1.);
		}
		this.getBoundObjects()[96] = x4_;
		Double x3Rate = (Double)params.get("System_x3");
		if (x3Rate != null) {
			x3_ = new StoPiChannel("x3", x3Rate);
		} else {
			x3_ = new StoPiChannel("x3", 1.);
		}
		this.getBoundObjects()[97] = x3_;
		Double x2Rate = (Double)params.get("System_x2");
		if (x2Rate != null) {
			x2_ = new StoPiChannel("x2", x2Rate);
		} else {
			x2_ = new StoPiChannel("x2", 1.);
		}
		this.getBoundObjects()[98] = x2_;
		// The last rate lookup uses "System_x1". After this block every channel field is non-null,
		// which the Gene step below relies on.
		Double x1Rate = (Double)params.get("System_x1");
		if (x1Rate != null) {
			x1_ = new StoPiChannel("x1", x1Rate);
		} else {
			x1_ = new StoPiChannel("x1", 1.);
		}
		// Slot 99 is the final index of the 100-slot array, and all slots from 0 to 99 are now
		// filled.
		this.getBoundObjects()[99] = x1_;
		// Each gene process defaults to a single copy unless a count is given
		Integer Gene1Count = (Integer)params.get("System_Gene(x44,x45)");
		// Only null is replaced. A stored 0 or a negative number is passed to put unchanged.
		if (Gene1Count == null) Gene1Count = 1;
		// Each Gene receives the same params map, this System, and two channel objects created
		// above. Neighbouring Genes therefore hold the same instance: x45_ here is also the first
		// channel of Gene16, (x45, x46).
		this.getProcesses().put(new Gene(params, this, x44_, x45_), Gene1Count);
		Integer Gene2Count = (Integer)params.get("System_Gene(x38,x39)");
		if (Gene2Count == null) Gene2Count = 1;
		// The number in each GeneNCount local follows neither channel order nor ring order: Gene1
		// is (x44, x45), and Gene2 jumps to (x38, x39). Only the key string and the two channels
		// passed in tie a block to its place in the ring.
		this.getProcesses().put(new Gene(params, this, x38_, x39_), Gene2Count);
		Integer Gene3Count = (Integer)params.get("System_Gene(x53,x54)");
		if (Gene3Count == null) Gene3Count = 1;
		this.getProcesses().put(new Gene(params, this, x53_, x54_), Gene3Count);
		Integer Gene4Count = (Integer)params.get("System_Gene(x25,x26)");
		if (Gene4Count == null) Gene4Count = 1;
		this.getProcesses().put(new Gene(params, this, x25_, x26_), Gene4Count);
		Integer Gene5Count = (Integer)params.get("System_Gene(x98,x99)");
		if (Gene5Count == null) Gene5Count = 1;
		// (x98, x99) shares x98_ with Gene19, (x97, x98), and x99_ with Gene24, (x99, x100).
		this.getProcesses().put(new Gene(params, this, x98_, x99_), Gene5Count);
		Integer Gene6Count = (Integer)params.get("System_Gene(x12,x13)");
		if (Gene6Count == null) Gene6Count = 1;
		this.getProcesses().put(new Gene(params, this, x12_, x13_), Gene6Count);
		Integer Gene7Count = (Integer)params.get("System_Gene(x71,x72)");
		if (Gene7Count == null) Gene7Count = 1;
		this.getProcesses().put(new Gene(params, this, x71_, x72_), Gene7Count);
		Integer Gene8Count = (Integer)params.get("System_Gene(x80,x81)");
		if (Gene8Count == null) Gene8Count = 1;
		this.getProcesses().put(new Gene(params, this, x80_, x81_), Gene8Count);
		Integer Gene9Count = (Integer)params.get("System_Gene(x89,x90)");
		if (Gene9Count == null) Gene9Count = 1;
		this.getProcesses().put(new Gene(params, this, x89_, x90_), Gene9Count);
		Integer Gene10Count = (Integer)params.get("System_Gene(x30,x31)");
		if (Gene10Count == null) Gene10Count = 1;
		this.getProcesses().put(new Gene(params, this, x30_, x31_), Gene10Count);
		Integer Gene11Count = (Integer)params.get("System_Gene(x79,x80)");
		if (Gene11Count == null) Gene11Count = 1;
		// Gene11 (x79, x80) and Gene8 (x80, x81) are the two Genes that meet at x80_, as counted
		// at slot 20 above.
		this.getProcesses().put(new Gene(params, this, x79_, x80_), Gene11Count);
		Integer Gene12Count = (Integer)params.get("System_Gene(x2,x3)");
		if (Gene12Count == null) Gene12Count = 1;
		// (x2, x3) links to Gene90, (x1, x2), through x2_ and to Gene25, (x3, x4), through x3_.
		this.getProcesses().put(new Gene(params, this, x2_, x3_), Gene12Count);
		Integer Gene13Count = (Integer)params.get("System_Gene(x62,x63)");
		if (Gene13Count == null) Gene13Count = 1;
		this.getProcesses().put(new Gene(params, this, x62_, x63_), Gene13Count);
		Integer Gene14Count = (Integer)params.get("System_Gene(x37,x38)");
		if (Gene14Count == null) Gene14Count = 1;
		this.getProcesses().put(new Gene(params, this, x37_, x38_), Gene14Count);
		Integer Gene15Count = (Integer)params.get("System_Gene(x88,x89)");
		if (Gene15Count == null) Gene15Count = 1;
		this.getProcesses().put(new Gene(params, this, x88_, x89_), Gene15Count);
		Integer Gene16Count = (Integer)params.get("System_Gene(x45,x46)");
		if (Gene16Count == null) Gene16Count = 1;
		this.getProcesses().put(new Gene(params, this, x45_, x46_), Gene16Count);
		Integer Gene17Count = (Integer)params.get("System_Gene(x24,x25)");
		if (Gene17Count == null) Gene17Count = 1;
		this.getProcesses().put(new Gene(params, this, x24_, x25_), Gene17Count);
		Integer Gene18Count = (Integer)params.get("System_Gene(x19,x20)");
		if (Gene18Count == null) Gene18Count = 1;
		this.getProcesses().put(new Gene(params, this, x19_, x20_), Gene18Count);
		Integer Gene19Count = (Integer)params.get("System_Gene(x97,x98)");
		if (Gene19Count == null) Gene19Count = 1;
		this.getProcesses().put(new Gene(params, this, x97_, x98_), Gene19Count);
		Integer Gene20Count = (Integer)params.get("System_Gene(x54,x55)");
		if (Gene20Count == null) Gene20Count = 1;
		this.getProcesses().put(new Gene(params, this, x54_, x55_), Gene20Count);
		Integer Gene21Count = (Integer)params.get("System_Gene(x11,x12)");
		if (Gene21Count == null) Gene21Count = 1;
		this.getProcesses().put(new Gene(params, this, x11_, x12_), Gene21Count);
		Integer Gene22Count = (Integer)params.get("System_Gene(x81,x82)");
		if (Gene22Count == null) Gene22Count = 1;
		this.getProcesses().put(new Gene(params, this, x81_, x82_), Gene22Count);
		Integer Gene23Count = (Integer)params.get("System_Gene(x72,x73)");
		if (Gene23Count == null) Gene23Count = 1;
		this.getProcesses().put(new Gene(params, this, x72_, x73_), Gene23Count);
		Integer Gene24Count = (Integer)params.get("System_Gene(x99,x100)");
		if (Gene24Count == null) Gene24Count = 1;
		// (x99, x100) is the last Gene of the ascending pattern. Its second channel x100_ is the
		// one stored at bound-object slot 0.
		this.getProcesses().put(new Gene(params, this, x99_, x100_), Gene24Count);
		Integer Gene25Count = (Integer)params.get("System_Gene(x3,x4)");
		if (Gene25Count == null) Gene25Count = 1;
		this.getProcesses().put(new Gene(params, this, x3_, x4_), Gene25Count);
		Integer Gene26Count = (Integer)params.get("System_Gene(x90,x91)");
		if (Gene26Count == null) Gene26Count = 1;
		this.getProcesses().put(new Gene(params, this, x90_, x91_), Gene26Count);
		Integer Gene27Count = (Integer)params.get("System_Gene(x63,x64)");
		if (Gene27Count == null) Gene27Count = 1;
		this.getProcesses().put(new Gene(params, this, x63_, x64_), Gene27Count);
		Integer Gene28Count = (Integer)params.get("System_Gene(x42,x43)");
		if (Gene28Count == null) Gene28Count = 1;
		this.getProcesses().put(new Gene(params, this, x42_, x43_), Gene28Count);
		Integer Gene29Count = (Integer)params.get("System_Gene(x36,x37)");
		if (Gene29Count == null) Gene29Count = 1;
		this.getProcesses().put(new Gene(params, this, x36_, x37_), Gene29Count);
		Integer Gene30Count = (Integer)params.get("System_Gene(x87,x88)");
		if (Gene30Count == null) Gene30Count = 1;
		this.getProcesses().put(new Gene(params, this, x87_, x88_), Gene30Count);
		Integer Gene31Count = (Integer)params.get("System_Gene(x10,x11)");
		if (Gene31Count == null) Gene31Count = 1;
		this.getProcesses().put(new Gene(params, this, x10_, x11_), Gene31Count);
		Integer Gene32Count = (Integer)params.get("System_Gene(x68,x69)");
		if (Gene32Count == null) Gene32Count = 1;
		this.getProcesses().put(new Gene(params, this, x68_, x69_), Gene32Count);
		Integer Gene33Count = (Integer)params.get("System_Gene(x55,x56)");
		if (Gene33Count == null) Gene33Count = 1;
		this.getProcesses().put(new Gene(params, this, x55_, x56_), Gene33Count);
		Integer Gene34Count = (Integer)params.get("System_Gene(x27,x28)");
		if (Gene34Count == null) Gene34Count = 1;
		this.getProcesses().put(new Gene(params, this, x27_, x28_), Gene34Count);
		// This is the only pair that does not run from xk to xk+1. It wraps from x100 back to x1
		// and closes the chain into a ring. Without it, x100 would be the first channel of no Gene
		// and x1 the second channel of none.
		Integer Gene35Count = (Integer)params.get("System_Gene(x100,x1)");
		if (Gene35Count == null) Gene35Count = 1;
		// x100_ and x1_ are both initialised above, so the wrap-around Gene is built in the same
		// way as the others, even though its channels lie at opposite ends of the bound-object
		// array (slots 0 and 99).
		this.getProcesses().put(new Gene(params, this, x100_, x1_), Gene35Count);
		Integer Gene36Count = (Integer)params.get("System_Gene(x73,x74)");
		if (Gene36Count == null) Gene36Count = 1;
		this.getProcesses().put(new Gene(params, this, x73_, x74_), Gene36Count);
		Integer Gene37Count = (Integer)params.get("System_Gene(x60,x61)");
		if (Gene37Count == null) Gene37Count = 1;
		this.getProcesses().put(new Gene(params, this, x60_, x61_), Gene37Count);
		Integer Gene38Count = (Integer)params.get("System_Gene(x18,x19)");
		if (Gene38Count == null) Gene38Count = 1;
		this.getProcesses().put(new Gene(params, this, x18_, x19_), Gene38Count);
		Integer Gene39Count = (Integer)params.get("System_Gene(x91,x92)");
		if (Gene39Count == null) Gene39Count = 1;
		this.getProcesses().put(new Gene(params, this, x91_, x92_), Gene39Count);
		Integer Gene40Count = (Integer)params.get("System_Gene(x4,x5)");
		if (Gene40Count == null) Gene40Count = 1;
		this.getProcesses().put(new Gene(params, this, x4_, x5_), Gene40Count);
		Integer Gene41Count = (Integer)params.get("System_Gene(x35,x36)");
		if (Gene41Count == null) Gene41Count = 1;
		this.getProcesses().put(new Gene(params, this, x35_, x36_), Gene41Count);
		Integer Gene42Count = (Integer)params.get("System_Gene(x86,x87)");
		if (Gene42Count == null) Gene42Count = 1;
		this.getProcesses().put(new Gene(params, this, x86_, x87_), Gene42Count);
		Integer Gene43Count = (Integer)params.get("System_Gene(x43,x44)");
		if (Gene43Count == null) Gene43Count = 1;
		this.getProcesses().put(new Gene(params, this, x43_, x44_), Gene43Count);
		Integer Gene44Count = (Integer)params.get("System_Gene(x26,x27)");
		if (Gene44Count == null) Gene44Count = 1;
		this.getProcesses().put(new Gene(params, this, x26_, x27_), Gene44Count);
		Integer Gene45Count = (Integer)params.get("System_Gene(x56,x57)");
		if (Gene45Count == null) Gene45Count = 1;
		this.getProcesses().put(new Gene(params, this, x56_, x57_), Gene45Count);
		Integer Gene46Count = (Integer)params.get("System_Gene(x74,x75)");
		if (Gene46Count == null) Gene46Count = 1;
		this.getProcesses().put(new Gene(params, this, x74_, x75_), Gene46Count);
		Integer Gene47Count = (Integer)params.get("System_Gene(x17,x18)");
		if (Gene47Count == null) Gene47Count = 1;
		this.getProcesses().put(new Gene(params, this, x17_, x18_), Gene47Count);
		Integer Gene48Count = (Integer)params.get("System_Gene(x92,x93)");
		if (Gene48Count == null) Gene48Count = 1;
		this.getProcesses().put(new Gene(params, this, x92_, x93_), Gene48Count);
		Integer Gene49Count = (Integer)params.get("System_Gene(x61,x62)");
		if (Gene49Count == null) Gene49Count = 1;
		this.getProcesses().put(new Gene(params, this, x61_, x62_), Gene49Count);
		Integer Gene50Count = (Integer)params.get("System_Gene(x69,x70)");
		if (Gene50Count == null) Gene50Count = 1;
		// Across all hundred blocks, each channel appears exactly once as a first argument and
		// exactly once as a second argument. Adding, removing or editing a pair breaks that
		// balance for two channels.
		this.getProcesses().put(new Gene(params, this, x69_, x70_), Gene50Count);
		Integer Gene51Count = (Integer)params.get("System_Gene(x5,x6)");
		if (Gene51Count == null) Gene51Count = 1;
		this.getProcesses().put(new Gene(params, this, x5_, x6_), Gene51Count);
		Integer Gene52Count = (Integer)params.get("System_Gene(x94,x95)");
		if (Gene52Count == null) Gene52Count = 1;
		this.getProcesses().put(new Gene(params, this, x94_, x95_), Gene52Count);
		Integer Gene53Count = (Integer)params.get("System_Gene(x40,x41)");
		if (Gene53Count == null) Gene53Count = 1;
		this.getProcesses().put(new Gene(params, this, x40_, x41_), Gene53Count);
		Integer Gene54Count = (Integer)params.get("System_Gene(x85,x86)");
		if (Gene54Count == null) Gene54Count = 1;
		this.getProcesses().put(new Gene(params, this, x85_, x86_), Gene54Count);
		Integer Gene55Count = (Integer)params.get("System_Gene(x6,x7)");
		if (Gene55Count == null) Gene55Count = 1;
		this.getProcesses().put(new Gene(params, this, x6_, x7_), Gene55Count);
		Integer Gene56Count = (Integer)params.get("System_Gene(x21,x22)");
		if (Gene56Count == null) Gene56Count = 1;
		this.getProcesses().put(new Gene(params, this, x21_, x22_), Gene56Count);
		Integer Gene57Count = (Integer)params.get("System_Gene(x57,x58)");
		if (Gene57Count == null) Gene57Count = 1;
		this.getProcesses().put(new Gene(params, this, x57_, x58_), Gene57Count);
		Integer Gene58Count = (Integer)params.get("System_Gene(x66,x67)");
		if (Gene58Count == null) Gene58Count = 1;
		this.getProcesses().put(new Gene(params, this, x66_, x67_), Gene58Count);
		Integer Gene59Count = (Integer)params.get("System_Gene(x16,x17)");
		if (Gene59Count == null) Gene59Count = 1;
		this.getProcesses().put(new Gene(params, this, x16_, x17_), Gene59Count);
		Integer Gene60Count = (Integer)params.get("System_Gene(x29,x30)");
		if (Gene60Count == null) Gene60Count = 1;
		this.getProcesses().put(new Gene(params, this, x29_, x30_), Gene60Count);
		Integer Gene61Count = (Integer)params.get("System_Gene(x75,x76)");
		if (Gene61Count == null) Gene61Count = 1;
		this.getProcesses().put(new Gene(params, this, x75_, x76_), Gene61Count);
		Integer Gene62Count = (Integer)params.get("System_Gene(x34,x35)");
		if (Gene62Count == null) Gene62Count = 1;
		this.getProcesses().put(new Gene(params, this, x34_, x35_), Gene62Count);
		Integer Gene63Count = (Integer)params.get("System_Gene(x48,x49)");
		if (Gene63Count == null) Gene63Count = 1;
		this.getProcesses().put(new Gene(params, this, x48_, x49_), Gene63Count);
		Integer Gene64Count = (Integer)params.get("System_Gene(x93,x94)");
		if (Gene64Count == null) Gene64Count = 1;
		this.getProcesses().put(new Gene(params, this, x93_, x94_), Gene64Count);
		Integer Gene65Count = (Integer)params.get("System_Gene(x28,x29)");
		if (Gene65Count == null) Gene65Count = 1;
		this.getProcesses().put(new Gene(params, this, x28_, x29_), Gene65Count);
		Integer Gene66Count = (Integer)params.get("System_Gene(x50,x51)");
		if (Gene66Count == null) Gene66Count = 1;
		// (x50, x51) and Gene67, (x49, x50), are listed next to each other but in reverse ring
		// order. Order inside this list carries no ring meaning.
		this.getProcesses().put(new Gene(params, this, x50_, x51_), Gene66Count);
		Integer Gene67Count = (Integer)params.get("System_Gene(x49,x50)");
		if (Gene67Count == null) Gene67Count = 1;
		this.getProcesses().put(new Gene(params, this, x49_, x50_), Gene67Count);
		Integer Gene68Count = (Integer)params.get("System_Gene(x84,x85)");
		if (Gene68Count == null) Gene68Count = 1;
		this.getProcesses().put(new Gene(params, this, x84_, x85_), Gene68Count);
		Integer Gene69Count = (Integer)params.get("System_Gene(x41,x42)");
		if (Gene69Count == null) Gene69Count = 1;
		this.getProcesses().put(new Gene(params, this, x41_, x42_), Gene69Count);
		Integer Gene70Count = (Integer)params.get("System_Gene(x58,x59)");
		if (Gene70Count == null) Gene70Count = 1;
		this.getProcesses().put(new Gene(params, this, x58_, x59_), Gene70Count);
		Integer Gene71Count = (Integer)params.get("System_Gene(x7,x8)");
		if (Gene71Count == null) Gene71Count = 1;
		this.getProcesses().put(new Gene(params, this, x7_, x8_), Gene71Count);
		Integer Gene72Count = (Integer)params.get("System_Gene(x20,x21)");
		if (Gene72Count == null) Gene72Count = 1;
		this.getProcesses().put(new Gene(params, this, x20_, x21_), Gene72Count);
		Integer Gene73Count = (Integer)params.get("System_Gene(x15,x16)");
		if (Gene73Count == null) Gene73Count = 1;
		this.getProcesses().put(new Gene(params, this, x15_, x16_), Gene73Count);
		Integer Gene74Count = (Integer)params.get("System_Gene(x67,x68)");
		if (Gene74Count == null) Gene74Count = 1;
		this.getProcesses().put(new Gene(params, this, x67_, x68_), Gene74Count);
		Integer Gene75Count = (Integer)params.get("System_Gene(x76,x77)");
		if (Gene75Count == null) Gene75Count = 1;
		this.getProcesses().put(new Gene(params, this, x76_, x77_), Gene75Count);
		Integer Gene76Count = (Integer)params.get("System_Gene(x33,x34)");
		if (Gene76Count == null) Gene76Count = 1;
		this.getProcesses().put(new Gene(params, this, x33_, x34_), Gene76Count);
		Integer Gene77Count = (Integer)params.get("System_Gene(x59,x60)");
		if (Gene77Count == null) Gene77Count = 1;
		this.getProcesses().put(new Gene(params, this, x59_, x60_), Gene77Count);
		Integer Gene78Count = (Integer)params.get("System_Gene(x51,x52)");
		if (Gene78Count == null) Gene78Count = 1;
		this.getProcesses().put(new Gene(params, this, x51_, x52_), Gene78Count);
		Integer Gene79Count = (Integer)params.get("System_Gene(x96,x97)");
		if (Gene79Count == null) Gene79Count = 1;
		this.getProcesses().put(new Gene(params, this, x96_, x97_), Gene79Count);
		Integer Gene80Count = (Integer)params.get("System_Gene(x70,x71)");
		if (Gene80Count == null) Gene80Count = 1;
		// Changing the count for one Gene affects only that map entry. For example,
		// "System_Gene(x70,x71)" set to 3 gives this Gene a count of 3, while all other Genes keep
		// 1 unless they have their own keys.
		this.getProcesses().put(new Gene(params, this, x70_, x71_), Gene80Count);
		Integer Gene81Count = (Integer)params.get("System_Gene(x83,x84)");
		if (Gene81Count == null) Gene81Count = 1;
		this.getProcesses().put(new Gene(params, this, x83_, x84_), Gene81Count);
		Integer Gene82Count = (Integer)params.get("System_Gene(x64,x65)");
		if (Gene82Count == null) Gene82Count = 1;
		this.getProcesses().put(new Gene(params, this, x64_, x65_), Gene82Count);
		Integer Gene83Count = (Integer)params.get("System_Gene(x14,x15)");
		if (Gene83Count == null) Gene83Count = 1;
		this.getProcesses().put(new Gene(params, this, x14_, x15_), Gene83Count);
		Integer Gene84Count = (Integer)params.get("System_Gene(x8,x9)");
		if (Gene84Count == null) Gene84Count = 1;
		this.getProcesses().put(new Gene(params, this, x8_, x9_), Gene84Count);
		Integer Gene85Count = (Integer)params.get("System_Gene(x23,x24)");
		if (Gene85Count == null) Gene85Count = 1;
		this.getProcesses().put(new Gene(params, this, x23_, x24_), Gene85Count);
		Integer Gene86Count = (Integer)params.get("System_Gene(x32,x33)");
		if (Gene86Count == null) Gene86Count = 1;
		this.getProcesses().put(new Gene(params, this, x32_, x33_), Gene86Count);
		Integer Gene87Count = (Integer)params.get("System_Gene(x46,x47)");
		if (Gene87Count == null) Gene87Count = 1;
		this.getProcesses().put(new Gene(params, this, x46_, x47_), Gene87Count);
		Integer Gene88Count = (Integer)params.get("System_Gene(x77,x78)");
		if (Gene88Count == null) Gene88Count = 1;
		this.getProcesses().put(new Gene(params, this, x77_, x78_), Gene88Count);
		Integer Gene89Count = (Integer)params.get("System_Gene(x95,x96)");
		if (Gene89Count == null) Gene89Count = 1;
		this.getProcesses().put(new Gene(params, this, x95_, x96_), Gene89Count);
		Integer Gene90Count = (Integer)params.get("System_Gene(x1,x2)");
		if (Gene90Count == null) Gene90Count = 1;
		// (x1, x2) starts the ascending run. With Gene35 ending at x1, this places x1_ between two
		// Genes like every other channel.
		this.getProcesses().put(new Gene(params, this, x1_, x2_), Gene90Count);
		Integer Gene91Count = (Integer)params.get("System_Gene(x52,x53)");
		if (Gene91Count == null) Gene91Count = 1;
		this.getProcesses().put(new Gene(params, this, x52_, x53_), Gene91Count);
		Integer Gene92Count = (Integer)params.get("System_Gene(x82,x83)");
		if (Gene92Count == null) Gene92Count = 1;
		this.getProcesses().put(new Gene(params, this, x82_, x83_), Gene92Count);
		Integer Gene93Count = (Integer)params.get("System_Gene(x13,x14)");
		if (Gene93Count == null) Gene93Count = 1;
		this.getProcesses().put(new Gene(params, this, x13_, x14_), Gene93Count);
		Integer Gene94Count = (Integer)params.get("System_Gene(x65,x66)");
		if (Gene94Count == null) Gene94Count = 1;
		this.getProcesses().put(new Gene(params, this, x65_, x66_), Gene94Count);
		Integer Gene95Count = (Integer)params.get("System_Gene(x22,x23)");
		if (Gene95Count == null) Gene95Count = 1;
		// (x22, x23) is built from the same x22_ object as Gene56, (x21, x22), and the same x23_
		// as Gene85, (x23, x24).
		this.getProcesses().put(new Gene(params, this, x22_, x23_), Gene95Count);
		Integer Gene96Count = (Integer)params.get("System_Gene(x47,x48)");
		if (Gene96Count == null) Gene96Count = 1;
		this.getProcesses().put(new Gene(params, this, x47_, x48_), Gene96Count);
		Integer Gene97Count = (Integer)params.get("System_Gene(x31,x32)");
		if (Gene97Count == null) Gene97Count = 1;
		this.getProcesses().put(new Gene(params, this, x31_, x32_), Gene97Count);
		Integer Gene98Count = (Integer)params.get("System_Gene(x39,x40)");
		if (Gene98Count == null) Gene98Count = 1;
		this.getProcesses().put(new Gene(params, this, x39_, x40_), Gene98Count);
		Integer Gene99Count = (Integer)params.get("System_Gene(x9,x10)");
		if (Gene99Count == null) Gene99Count = 1;
		this.getProcesses().put(new Gene(params, this, x9_, x10_), Gene99Count);
		// The last Gene block. After it, every pair from (x1, x2) through (x99, x100), plus (x100,
		// x1), has been registered once, and the constructor returns.
		Integer Gene100Count = (Integer)params.get("System_Gene(x78,x79)");
		if (Gene100Count == null) Gene100Count = 1;
		this.getProcesses().put(new Gene(params, this, x78_, x79_), Gene100Count);
	}

	@Override
	public IPiProcess getCopy() {
		// Returns a fresh System built from the same params map with a null parent. The copy
		// therefore gets new channel and Gene objects, reads rates and counts again from the map
		// as it is when copied, and shares no channel with this instance. The two-argument
		// constructor is used, so any "parent" entry in the map is ignored and the copy has no
		// parent.
		return new System(params, null);
	}
}
