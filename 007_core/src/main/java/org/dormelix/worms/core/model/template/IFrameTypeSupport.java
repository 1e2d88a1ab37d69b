/*
 * An empty marker interface that ties its implementer to a frame type FT.
 */
package org.dormelix.worms.core.model.template;

public interface IFrameTypeSupport<FT extends IFrameType> {

}
