package model.pi;

/**
 * Output of values on a channel.
 */
public abstract class PiSend extends PiAction {

  private static final long serialVersionUID = -6925524618484958009L;

  /**
   * Sent names in order; the receiver binds entry i to its input i.
   */
  private final IPiChannel[] value;

  public PiSend(IPiChannel[] parameters, IPiChannel channel, IPiChannel[] value) {
    super(parameters, channel);
    this.value = value;
  }

  /**
   * The names sent to the receiver.
   */
  public IPiChannel[] getValue() {
    return value;
  }

  @Override
  public String toString() {
    // Prints, for example, "!c[2]"; the count is left out when nothing is sent.
    return "!" + getChannel() + (value.length > 0 ? "[" + value.length + "]" : "");
  }
}
