/*
 * Picks one frame from several candidates; TemplateActivity treats null as no choice.
 */
package org.dormelix.worms.core.model.template;

import java.util.Collection;

public interface IFrameSelector {

  IFrame selectFrame(Collection<IFrame> from);

}
