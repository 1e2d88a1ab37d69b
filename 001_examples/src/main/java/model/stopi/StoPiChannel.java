package model.stopi;

import model.pi.IPiChannel;

/**
 * A stochastic pi channel: a name with the rate of the exponential delay of the actions on it
 * (infinity: immediate, 0: never).
 */
public class StoPiChannel implements IPiChannel {

  private static final long serialVersionUID = -3563717802006283404L;

  private final String name;

  private final double rate;

  public StoPiChannel(String name, double rate) {
    this.name = name;
    this.rate = rate;
  }

  @Override
  public String getName() {
    return name;
  }

  public double getRate() {
    return rate;
  }

  @Override
  public String toString() {
    return name + "@" + rate;
  }
}
