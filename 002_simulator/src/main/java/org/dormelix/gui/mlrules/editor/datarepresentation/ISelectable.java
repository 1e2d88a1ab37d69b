package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * An item the entity combo boxes offer: an entity definition or a rest solution of a rule.
 * toString gives the text shown.
 */
public interface ISelectable {
}
