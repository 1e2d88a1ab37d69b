package model.pi;

/**
 * An internal step on a channel of its own; it fires alone, at that channel's rate.
 */
public abstract class PiSilent extends PiAction {

  private static final long serialVersionUID = 8305453117917430047L;

  public PiSilent(IPiChannel[] parameters) {
    // No channel yet: until a subclass calls setChannel, getChannel returns null.
    super(parameters, null);
  }

  public void setChannel(IPiChannel channel) {
    setActionChannel(channel);
  }

  @Override
  public String toString() {
    return "~" + getChannel();
  }
}
