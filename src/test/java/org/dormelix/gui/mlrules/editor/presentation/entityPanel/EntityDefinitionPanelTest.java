/*
 * Checks that deleting an entity that a rule uses asks first while EditorFrame's static
 * delete-entity warning flag is on, and then acts on the answer. Answer 2 keeps both the entity
 * and its panel; answer 1 deletes both and turns the flag off. With the flag off, a further delete
 * goes ahead without asking, even when an initial-state entry uses the entity. The dialog is
 * replaced by an overriding subclass that counts calls in asked and returns the answer field.
 */
package org.dormelix.gui.mlrules.editor.presentation.entityPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.junit.After;
import org.junit.Test;

public class EntityDefinitionPanelTest {

  /**
   * Counts showWarning calls over every panel built by the test; it is never reset.
   */
  private int asked;

  /**
   * The option index the overridden dialog returns, set by the test before each delete.
   */
  private int answer;

  /** The panel with the question answered by answer. */
  private EntityDefinitionPanel panel(Entity entity, DataRepository repo, JPanel parent) {
    // Overriding showWarning keeps the dialog from opening, and it also checks that the message
    // names entity A.
    EntityDefinitionPanel panel = new EntityDefinitionPanel(entity, repo, parent) {
      private static final long serialVersionUID = 1L;

      @Override
      protected int showWarning(String message, String title) {
        asked++;
        assertTrue(message, message.contains("Rules or the initial state use the entity A"));
        return answer;
      }
    };
    // The panel sits in parent, so its removal shows as parent's component count dropping to 0.
    parent.add(panel);
    return panel;
  }

  /**
   * The warning flag is static and shared by all editors, so it is switched back on for any later
   * tests.
   */
  @After
  public void warningsOn() {
    EditorFrame.setDeleteEntityDefWarnings(true);
  }

  @Test
  public void deletingAnEntityARuleUsesAsksFirstWhileWarningsAreOn() {
    DataRepository repo = new DataRepository();
    JPanel parent = new JPanel();
    Entity a = new Entity("A");
    repo.addEntity(a);
    Rule rule = new Rule();
    rule.addReagentLeft(new ReagentEntity(a));
    repo.addRule(rule);
    EntityDefinitionPanel panel = panel(a, repo, parent);
    // The flag is switched on before the first delete, whatever earlier tests left it at.
    EditorFrame.setDeleteEntityDefWarnings(true);

    answer = 2; // "No"
    panel.deleteEntity();
    assertEquals(1, asked);
    assertTrue(repo.getEntityList().contains(a));
    assertEquals(1, parent.getComponentCount());

    // Answer 1 both deletes the entity and turns the warnings off, as the check against
    // isDeleteEntityDefWarnings below shows.
    answer = 1; // "Yes, don't ask again"
    panel.deleteEntity();
    assertEquals(2, asked);
    assertFalse(repo.getEntityList().contains(a));
    assertEquals(0, parent.getComponentCount());
    assertFalse(EditorFrame.isDeleteEntityDefWarnings());

    // warnings off: deleted without a question
    repo.addEntity(a);
    // A is now also used by the initial state, yet with warnings off no question follows, and
    // asked stays at 2.
    repo.addInit(new QuantifiedEntity(a));
    // A fresh panel is needed because the earlier one was already removed from parent.
    panel(a, repo, parent).deleteEntity();
    assertEquals(2, asked);
    assertFalse(repo.getEntityList().contains(a));
  }
}
