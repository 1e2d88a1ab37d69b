/*
 * Receives on channel a10 and then continues as a KP process over the same ten channels. The
 * constructor puts a10 in parameter slot 0, followed by a1 to a9. initSuccessors puts the channels
 * back into ascending order a1 to a10 when it builds KP. perform ignores the received values,
 * rebuilds the successors and returns an empty array.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KP;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_a10_15 extends PiReceive {

    private Map<String,Object> params;
    IPiChannel a10_;
    IPiChannel a1_;
    IPiChannel a2_;
    IPiChannel a3_;
    IPiChannel a4_;
    IPiChannel a5_;
    IPiChannel a6_;
    IPiChannel a7_;
    IPiChannel a8_;
    IPiChannel a9_;

    /**
     * a10 serves twice: as the channel given to the superclass and as parameter 0. The parameters
     * therefore read a10, a1, a2 and so on up to a9.
     */
    public Receive_a10_15(Map<String,Object> params, IBasicConstruct parent,IPiChannel a10,IPiChannel a1,IPiChannel a2,IPiChannel a3,IPiChannel a4,IPiChannel a5,IPiChannel a6,IPiChannel a7,IPiChannel a8,IPiChannel a9) {
        super(new IPiChannel[10],a10, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Receive_a10_15");
        this.params=params;
        this.a10_=a10;
        this.setParameter(0,a10);
        this.a1_=a1;
        this.setParameter(1,a1);
        this.a2_=a2;
        this.setParameter(2,a2);
        this.a3_=a3;
        this.setParameter(3,a3);
        this.a4_=a4;
        this.setParameter(4,a4);
        this.a5_=a5;
        this.setParameter(5,a5);
        this.a6_=a6;
        this.setParameter(6,a6);
        this.a7_=a7;
        this.setParameter(7,a7);
        this.a8_=a8;
        this.setParameter(8,a8);
        this.a9_=a9;
        this.setParameter(9,a9);
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // The number of KP copies comes from the key "?a10_15.KP(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)"
        // and defaults to 1 when the key is missing.
        Integer KPCount=(Integer)params.get("?a10_15.KP(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (KPCount!=null)
            this.getSuccessors().put(new KP(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),KPCount);
        else
            this.getSuccessors().put(new KP(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),1);
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // Every call creates a new KP object whose parent is this action.
        this.initSuccessors();
        return new IPiChannel[] {};
    }

}
