/*
 * Describes a slot through its input and output names, each mapped to a value type.
 */
package org.dormelix.worms.core.model.template;

import java.util.Map;

public interface IFrameType {

  Map<String, Class<?>> getInput();

  Map<String, Class<?>> getOutput();

}
