package org.dormelix.core.data.model.read.plugintype;

/**
 * The type of a model's data (as a MIME type).
 */
public interface IMIMEType {
}
