package org.dormelix.core.data.model.read.plugintype;

import java.net.URI;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates model readers. A reader is chosen for the URI in the parameters ({@link #URI}), or for
 * the model there ({@link #MODEL}, executable or symbolic).
 */
public abstract class ModelReaderFactory extends Factory<IModelReader> implements
    IParameterFilterFactory {

  private static final long serialVersionUID = -2893401726853374719L;

  public static final String URI = "URI";

  public static final String MODEL = "model";

  @Override
  public abstract IModelReader create(ParameterBlock params);

  public abstract boolean supportsURI(URI uri);

  public abstract boolean supportsMIMEType(IMIMEType mime);

  public abstract boolean supportsModel(IModel model);

  public abstract boolean supportsModel(ISymbolicModel<?> model);

  /** @return 1 if the reader suits the URI or the model in the parameters, else 0 */
  @Override
  public int supportsParameters(ParameterBlock params) {
    // A missing or wrongly typed value fails the instanceof tests below.
    Object uri = params.getSubBlockValue(URI);
    Object model = params.getSubBlockValue(MODEL);
    // && binds before ||, so each pair is tested on its own, and the later supports methods are
    // not called once one test is true. An object that is both kinds of model is tried as IModel
    // first.
    boolean supports = uri instanceof URI && supportsURI((URI) uri)
        || model instanceof IModel && supportsModel((IModel) model)
        || model instanceof ISymbolicModel && supportsModel((ISymbolicModel<?>) model);
    // Only 0 or 1, so all suitable readers score the same.
    return supports ? 1 : 0;
  }
}
