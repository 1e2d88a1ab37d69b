/*
 * Receives on channel a4 and then continues as a KK process over the same ten channels. Parameter
 * slot 0 holds a4, followed by a1 to a3 and then a5 to a10. initSuccessors hands the channels to
 * KK in ascending order a1 to a10. perform ignores the received values, rebuilds the successors
 * and returns an empty array.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KK;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_a4_7 extends PiReceive {

    private Map<String,Object> params;
    IPiChannel a4_;
    IPiChannel a1_;
    IPiChannel a2_;
    IPiChannel a3_;
    IPiChannel a5_;
    IPiChannel a6_;
    IPiChannel a7_;
    IPiChannel a8_;
    IPiChannel a9_;
    IPiChannel a10_;

    /**
     * a4 comes first in both the argument list and the parameter slots, followed by a1 to a3 and
     * a5 to a10.
     */
    public Receive_a4_7(Map<String,Object> params, IBasicConstruct parent,IPiChannel a4,IPiChannel a1,IPiChannel a2,IPiChannel a3,IPiChannel a5,IPiChannel a6,IPiChannel a7,IPiChannel a8,IPiChannel a9,IPiChannel a10) {
        super(new IPiChannel[10],a4, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Receive_a4_7");
        this.params=params;
        this.a4_=a4;
        this.setParameter(0,a4);
        this.a1_=a1;
        this.setParameter(1,a1);
        this.a2_=a2;
        this.setParameter(2,a2);
        this.a3_=a3;
        this.setParameter(3,a3);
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
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // The number of KK copies is read from the key "?a4_7.KK(a1,...,a10)" and defaults to 1
        // when the key is absent.
        Integer KKCount=(Integer)params.get("?a4_7.KK(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (KKCount!=null)
            this.getSuccessors().put(new KK(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),KKCount);
        else
            this.getSuccessors().put(new KK(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),1);
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // Each call creates a new KK object whose parent is this action.
        this.initSuccessors();
        return new IPiChannel[] {};
    }

}
