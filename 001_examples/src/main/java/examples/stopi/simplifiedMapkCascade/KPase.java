/*
 * Defines a summation process that offers two actions over one shared set of ten channels: a send
 * on a10 and a send on a8. The main constructor stores each channel in a field and in the matching
 * parameter slot. It then builds both actions with the same params map and with this object as
 * their parent. A second constructor creates fresh channels from params, and getCopy rebuilds the
 * process from the stored fields.
 */
package examples.stopi.simplifiedMapkCascade;

import examples.stopi.simplifiedMapkCascade.actions.Send_a10_20;
import examples.stopi.simplifiedMapkCascade.actions.Send_a8_19;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class KPase extends PiSummation {

    private Map<String,Object> params;
    IPiChannel a1_;
    IPiChannel a2_;
    IPiChannel a3_;
    IPiChannel a4_;
    IPiChannel a5_;
    IPiChannel a6_;
    IPiChannel a7_;
    IPiChannel a8_;
    IPiChannel a9_;
    IPiChannel a10_;

    /**
     * Parameter slots 0 to 9 hold a1 to a10 in ascending order. Each action takes its own send
     * channel first, then the other nine in ascending order. For example, Send_a8_19 receives a8,
     * then a1 to a7, then a9 and a10.
     */
    public KPase(Map<String,Object> params, IBasicConstruct parent,IPiChannel a1,IPiChannel a2,IPiChannel a3,IPiChannel a4,IPiChannel a5,IPiChannel a6,IPiChannel a7,IPiChannel a8,IPiChannel a9,IPiChannel a10) {
        super(new Object[10],new Object[] {});
        this.setParent(parent);
        this.setName("KPase");
        this.params=params;
        this.a1_=a1;
        this.setParameter(0,a1);
        this.a2_=a2;
        this.setParameter(1,a2);
        this.a3_=a3;
        this.setParameter(2,a3);
        this.a4_=a4;
        this.setParameter(3,a4);
        this.a5_=a5;
        this.setParameter(4,a5);
        this.a6_=a6;
        this.setParameter(5,a6);
        this.a7_=a7;
        this.setParameter(6,a7);
        this.a8_=a8;
        this.setParameter(7,a8);
        this.a9_=a9;
        this.setParameter(8,a9);
        this.a10_=a10;
        this.setParameter(9,a10);

        this.getActions().add(new Send_a10_20(params,this,a10,a1,a2,a3,a4,a5,a6,a7,a8,a9));
        this.getActions().add(new Send_a8_19(params,this,a8,a1,a2,a3,a4,a5,a6,a7,a9,a10));

    }

    public KPase(Map<String,Object> params) {
        // Reads the parent from params under the key "parent", and each channel's value from the
        // keys "a1" to "a10". A value that is not a Double throws ClassCastException at its cast.
        this(params,(IBasicConstruct)params.get("parent"),new StoPiChannel("a1", (Double)params.get("a1")),new StoPiChannel("a2", (Double)params.get("a2")),new StoPiChannel("a3", (Double)params.get("a3")),new StoPiChannel("a4", (Double)params.get("a4")),new StoPiChannel("a5", (Double)params.get("a5")),new StoPiChannel("a6", (Double)params.get("a6")),new StoPiChannel("a7", (Double)params.get("a7")),new StoPiChannel("a8", (Double)params.get("a8")),new StoPiChannel("a9", (Double)params.get("a9")),new StoPiChannel("a10", (Double)params.get("a10")));
    }

    @Override
	public IPiProcess getCopy() {
		return new KPase(params, null, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_);
	}

}
