package model.pi;

import java.util.LinkedHashMap;
import java.util.Map;

import model.construct.IBasicConstruct;

/**
 * An action prefix of a summation. Firing it builds its successors: a multiset of processes
 * (process → count); an empty multiset ends the thread.
 */
public abstract class PiAction implements IBasicConstruct {

  private static final long serialVersionUID = -5316707546040532962L;

  /**
   * The array is stored as passed, not copied; setParameter writes into it.
   */
  private final IPiChannel[] parameters;

  private IPiChannel channel;

  /**
   * Insertion order keeps the order in which successors are added to a state stable.
   */
  private final Map<IPiProcess, Integer> successors = new LinkedHashMap<>();

  private IBasicConstruct parent;

  private String name;

  protected PiAction(IPiChannel[] parameters, IPiChannel channel) {
    this.parameters = parameters;
    this.channel = channel;
  }

  public IPiChannel[] getParameters() {
    return parameters;
  }

  public void setParameter(int index, IPiChannel value) {
    parameters[index] = value;
  }

  /**
   * The channel the action fires on.
   */
  public IPiChannel getChannel() {
    return channel;
  }

  /**
   * Only subclasses may retarget the action; PiSilent exposes this as setChannel.
   */
  protected void setActionChannel(IPiChannel channel) {
    this.channel = channel;
  }

  public Map<IPiProcess, Integer> getSuccessors() {
    return successors;
  }

  /**
   * Builds the successors anew; subclasses call this first and then add theirs.
   */
  protected void initSuccessors() {
    // Clearing first keeps a repeated firing from adding to the counts of earlier ones.
    successors.clear();
  }

  @Override
  public IBasicConstruct getParent() {
    return parent;
  }

  public void setParent(IBasicConstruct parent) {
    this.parent = parent;
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
