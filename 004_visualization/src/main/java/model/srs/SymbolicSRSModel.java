package model.srs;

import org.dormelix.core.model.symbolic.ISymbolicModel;

/**
 * The editable form of an SRS model: it wraps the model's data structure.
 */
public class SymbolicSRSModel implements ISymbolicModel<ISRSModel> {

  private static final long serialVersionUID = 2606113519811245452L;

  private ISRSModel model;

  public void setFromDataStructure(ISRSModel model) {
    this.model = model;
  }

  /**
   * null until setFromDataStructure has been called.
   */
  public Object getAsDataStructure() {
    return model;
  }
}
