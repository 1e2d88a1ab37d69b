/*
 * Receives on channel a1 and then continues as a KKKst process over the same ten channels. a1
 * already comes first, so the constructor writes the parameters in plain order a1 to a10. It
 * writes them straight into the array from getParameters() rather than through setParameter.
 * perform discards the received values, calls initSuccessors to create the successor and returns
 * an empty array.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KKKst;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_a1_2 extends PiReceive {

	/**
	 * Java serialization uses this id to check that a serialized form matches the class.
	 */
	private static final long serialVersionUID = 2022028647591906680L;
	private Map<String,Object> params;
	private IPiChannel a1_channel;
    private IPiChannel a2_channel;
    private IPiChannel a3_channel;
    private IPiChannel a4_channel;
    private IPiChannel a5_channel;
    private IPiChannel a6_channel;
    private IPiChannel a7_channel;
    private IPiChannel a8_channel;
    private IPiChannel a9_channel;
    private IPiChannel a10_channel;

    public Receive_a1_2(Map<String,Object> params, IBasicConstruct parent,IPiChannel a1,IPiChannel a2,IPiChannel a3,IPiChannel a4,IPiChannel a5,IPiChannel a6,IPiChannel a7,IPiChannel a8,IPiChannel a9,IPiChannel a10) {
        // The writes below index getParameters() at positions 0 to 9, so they rely on an array of
        // at least ten slots, like the one passed here.
        super(new IPiChannel[10], a1, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Receive_a1_2");
        this.params=params;
        this.a1_channel=a1;
        this.getParameters()[0]=a1;
        this.a2_channel=a2;
        this.getParameters()[1]=a2;
        this.a3_channel=a3;
        this.getParameters()[2]=a3;
        this.a4_channel=a4;
        this.getParameters()[3]=a4;
        this.a5_channel=a5;
        this.getParameters()[4]=a5;
        this.a6_channel=a6;
        this.getParameters()[5]=a6;
        this.a7_channel=a7;
        this.getParameters()[6]=a7;
        this.a8_channel=a8;
        this.getParameters()[7]=a8;
        this.a9_channel=a9;
        this.getParameters()[8]=a9;
        this.a10_channel=a10;
        this.getParameters()[9]=a10;
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // The key "?a1_2.KKKst(a1,...,a10)" sets how many KKKst copies follow, and a missing key
        // means 1. A value that is not an Integer fails the cast.
        Integer KKKstCount=(Integer)params.get("?a1_2.KKKst(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (KKKstCount!=null)
            this.getSuccessors().put(new KKKst(params, this,a1_channel,a2_channel,a3_channel,a4_channel,a5_channel,a6_channel,a7_channel,a8_channel,a9_channel,a10_channel),KKKstCount);
        else
            this.getSuccessors().put(new KKKst(params, this,a1_channel,a2_channel,a3_channel,a4_channel,a5_channel,a6_channel,a7_channel,a8_channel,a9_channel,a10_channel),1);
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // initSuccessors runs again on every call, building a new KKKst each time.
        this.initSuccessors();
        return new IPiChannel[] {};
    }

}
