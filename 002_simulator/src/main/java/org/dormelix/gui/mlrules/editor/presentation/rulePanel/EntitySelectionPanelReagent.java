/*
 * Specializes the generic entity selection panel for the left side of a rule. Nested entities get
 * this same panel type, bound to the same rule. Every edit makes the rule fire its rest-solution
 * notification. Before a delete, the panel checks whether a product copies this reagent's rest
 * solution, and asks for confirmation if so.
 */
package org.dormelix.gui.mlrules.editor.presentation.rulePanel;

import javax.swing.JPanel;

import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.gui.mlrules.editor.presentation.DeleteWarning;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.dormelix.gui.mlrules.editor.presentation.initPanel.EntitySelectionPanel;

/**
 * Reagent-side entity editor: keeps the rule's rest solutions up to date and asks before deleting
 * a reagent whose rest solution a product copies.
 */
public class EntitySelectionPanelReagent extends EntitySelectionPanel {

  private static final long serialVersionUID = 7517800153447950563L;

  private final Rule rule;

  private final ReagentEntity reagentEntity;

  public EntitySelectionPanelReagent(ReagentEntity e, JPanel parent,
      DataRepository dataRepository, Rule rule) {
    super(e, parent, dataRepository);
    this.rule = rule;
    this.reagentEntity = e;
  }

  @Override
  protected EntitySelectionPanel createSubEntityPanel(QuantifiedEntity sub) {
    // Sub-entities of a reagent are built as reagent panels with the same rule, so edits and
    // deletions anywhere in the nested reagent tree reach this rule.
    return new EntitySelectionPanelReagent((ReagentEntity) sub, this, dataRepository, rule);
  }

  @Override
  protected void entityChanged() {
    // Every edit of the reagent fires the rule's rest-solution notification, whatever field was
    // changed.
    rule.fireRestSolutionsChanged();
  }

  @Override
  protected boolean deleteEntity() {
    // The warning appears only when a product uses this reagent's rest solution, and it can be
    // switched off through EditorFrame's flag. If the user declines, nothing is removed and false
    // reports the cancel.
    if (rule.isRestSolutionUsed(reagentEntity.getRestSolution())
        && !DeleteWarning.confirm(this, EditorFrame.isDeleteRestSolutionWarnings(),
            EditorFrame::setDeleteRestSolutionWarnings,
            "Products of the rule copy the rest solution "
                + reagentEntity.getRestSolution().getName() + "? of this reagent.\n"
                + "Do you want to continue deleting the reagent?",
            "Confirm Rest Solution delete")) {
      return false;
    }
    // The reagent leaves the rule only after the base deletion succeeded, so a refused base delete
    // keeps the panel and the rule in step.
    if (!super.deleteEntity()) {
      return false;
    }
    rule.removeReagentLeft(reagentEntity);
    return true;
  }
}
