package org.dormelix.gui.application.action;

import javax.swing.Action;

/**
 * An action a window offers; the window's frame shows it as a button.
 */
public interface IAction extends Action {
}
