/*
 * Gives the two slots of a Pair of Longs the names production (first) and consumption (second).
 * Both are given at construction and can be replaced later.
 */
package simulator.mlrules.population.revised.processor.tau;

import org.dormelix.core.util.misc.Pair;

public class ProdAndCons extends Pair<Long, Long> {

  private static final long serialVersionUID = -6948285734857323378L;

  /**
   * The setters run after super(), so the pair holds exactly the given arguments, null included.
   */
  public ProdAndCons(Long production, Long consumption) {
    super();

    setFirstValue(production);
    setSecondValue(consumption);
  }

  public Long getProduction() {
    return getFirstValue();
  }

  public Long getConsumption() {
    return getSecondValue();
  }

  public void setProduction(Long production) {
    setFirstValue(production);
  }

  public void setConsumption(Long consumption) {
    setSecondValue(consumption);
  }

}
