package model.pi;

/**
 * Input of values on a channel; a subclass binds the received names in perform.
 */
public abstract class PiReceive extends PiAction {

  private static final long serialVersionUID = 4391011219386669391L;

  /**
   * Only the count is kept here; subclasses hold the received names and bind them.
   */
  private final IPiChannel[] inputs;

  public PiReceive(IPiChannel[] parameters, IPiChannel channel, IPiChannel[] inputs) {
    super(parameters, channel);
    this.inputs = inputs;
  }

  /**
   * The number of names received.
   */
  public int getArity() {
    return inputs.length;
  }

  /**
   * Receives the sender's values, binds them and builds the successors.
   */
  public IPiChannel[] perform(IPiChannel[] values) {
    // The base class binds nothing. It builds the successors and returns an array of arity length
    // with no entries set.
    initSuccessors();
    return new IPiChannel[inputs.length];
  }

  @Override
  public String toString() {
    return "?" + getChannel() + (inputs.length > 0 ? "[" + inputs.length + "]" : "");
  }
}
