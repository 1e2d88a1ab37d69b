/*
 * Loads a symbolic ML-Rules model into the editor: importIntoRepository rebuilds the data
 * repository from it, then importCompleteModel empties the frame's four panels and adds one editor
 * row per repository item. Species become entities first, and a name map built then lets the
 * initial state and the rules find their components. In each rule the reactants are converted
 * before the products, because rest-solution products look up what their reactant registered in a
 * per-rule map.
 */
package org.dormelix.gui.mlrules.editor.importExportFunctions;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.dormelix.core.math.parsetree.INode;

import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Parameter;
import org.dormelix.gui.mlrules.editor.datarepresentation.ProductEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.RestSolutionEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.dormelix.gui.mlrules.editor.presentation.ParameterPanel;
import org.dormelix.gui.mlrules.editor.presentation.entityPanel.EntityDefinitionPanel;
import org.dormelix.gui.mlrules.editor.presentation.initPanel.EntitySelectionPanel;
import org.dormelix.gui.mlrules.editor.presentation.rulePanel.RulePanel;
import org.dormelix.model.mlrules.Expression;
import org.dormelix.model.mlrules.Product;
import org.dormelix.model.mlrules.Reactant;
import org.dormelix.model.mlrules.Species;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;

/**
 * Puts a symbolic ML-Rules model into the editor: its parameters, entities, rules and initial
 * state replace the frame's, in the frame's repository and panels.
 */
public class ImportSymbolicModelFunctions {

  private final EditorFrame frame;

  public ImportSymbolicModelFunctions(EditorFrame frame) {
    this.frame = frame;
  }

  /** Fills the frame's repository from the model and shows it; does nothing for null. */
  public void importCompleteModel(SymbolicMLRulesModel model) {
    // A null model leaves repository and panels untouched, so the current editor content stays.
    if (model == null) {
      return;
    }
    DataRepository repository = frame.getDataRepository();
    // The repository is filled before the rows are built, since the rows read its lists and not
    // the model.
    importIntoRepository(model, repository);
    JPanel[] panels = { frame.getParameterPanel(), frame.getEntityPanel(), frame.getRulePanel(),
                        frame.getInitPanel() };
    // Old rows go first so that no row of the previous model remains beside the imported ones.
    for (JPanel panel : panels) {
      panel.removeAll();
    }
    // Rows as the frame's toolbar places them.
    int row = 0;
    for (Parameter p : repository.getParameterList()) {
      EditorFrame.addComponent(frame.getParameterPanel(), frame.getGbl(),
          new ParameterPanel(p, frame.getParameterPanel(), repository), 0, ++row, 1, 1, 0, 0);
    }
    row = 0;
    for (Entity e : repository.getEntityList()) {
      EditorFrame.addComponent(frame.getEntityPanel(), frame.getGbl(),
          new EntityDefinitionPanel(e, repository, frame.getEntityPanel()), 0, row++, 1, 1, 1, 0);
    }
    row = 0;
    for (Rule r : repository.getRuleList()) {
      EditorFrame.addComponent(frame.getRulePanel(), frame.getGbl(),
          new RulePanel(r, frame.getRulePanel(), repository), 0, row++, 1, 1, 1, 0);
    }
    row = 0;
    // Each init entry is cast to QuantifiedEntity, the type importIntoRepository puts there.
    for (Object o : repository.getInitList()) {
      EntitySelectionPanel panel =
          new EntitySelectionPanel((QuantifiedEntity) o, frame.getInitPanel(), repository);
      // Builds the nested panels for sub-entities, which the constructor alone does not show.
      panel.restoreSubEntities();
      EditorFrame.addComponent(frame.getInitPanel(), frame.getGbl(), panel, 0, ++row, 1, 1, 0, 0);
    }
    frame.validate();
    frame.repaint();
  }

  /** Replaces the repository's content by the model's. */
  public static void importIntoRepository(SymbolicMLRulesModel model, DataRepository repository) {
    // Clearing first makes the import a replacement rather than a merge.
    repository.clear();
    for (Map.Entry<String, INode> e : model.getParameters().entrySet()) {
      Parameter p = new Parameter();
      p.setName(e.getKey());
      p.setValue(Expression.text(e.getValue()));
      repository.addParameter(p);
    }
    Map<String, Entity> entities = new HashMap<>();
    for (Species s : model.getSpecies().values()) {
      Entity entity = new Entity(s.getName());
      for (String a : s.getAttributeNames()) {
        // Each species attribute gets the default value "0"; no default is read from the species.
        entity.addAttribute(new AttributeDefault(a, "0"));
      }
      entities.put(s.getName(), entity);
      repository.addEntity(entity);
    }
    for (Product p : model.getInitialSolution()) {
      // Null rests marks initial-state entries, so product builds plain QuantifiedEntity objects
      // instead of ProductEntity.
      repository.addInit(product(p, entities, null));
    }
    for (org.dormelix.model.mlrules.Rule r : model.getRules()) {
      Rule rule = new Rule();
      // A fresh map per rule, so rest solutions are matched only within their own rule.
      Map<Reactant, RestSolutionEntity> rests = new HashMap<>();
      for (Reactant reactant : r.getReactants()) {
        rule.addReagentLeft(reagent(reactant, entities, rests));
      }
      for (int i = 0; i < r.getProductCount(); i++) {
        rule.addProductRight((ProductEntity) product(r.getProduct(i), entities, rests));
      }
      // The nu names follow the rate after " new ", comma-separated; e.g. rate text k*x with nus a
      // and b gives "k*x new a, b", and with no nus just "k*x".
      StringBuilder rate = new StringBuilder(Expression.text(r.getRate()));
      for (int i = 0; i < r.getNuCount(); i++) {
        rate.append(i == 0 ? " new " : ", ").append(r.getNu(i));
      }
      rule.setRate(rate.toString());
      repository.addRule(rule);
    }
  }

  private static ReagentEntity reagent(Reactant r, Map<String, Entity> entities,
      Map<Reactant, RestSolutionEntity> rests) {
    // The entity is looked up by the reactant component's name in the map built from the species.
    ReagentEntity reagent = new ReagentEntity(entities.get(r.getComponent().getName()));
    reagent.setCount(Expression.text(r.getAmount()));
    for (AttributeDefault a : reagent.getEntity().getAttributeList()) {
      // A variable binding takes precedence over a matching expression; attributes named in
      // neither stay without a value.
      if (r.getVariables().containsKey(a.getName())) {
        reagent.setValueForAttribute(a, r.getVariables().get(a.getName()));
      } else if (r.getMatching().containsKey(a.getName())) {
        reagent.setValueForAttribute(a, Expression.text(r.getMatching().get(a.getName())));
      }
    }
    for (Reactant sub : r.getSubReactants()) {
      // A rest-solution sub-reactant adds no sub-entity; its bound name names the reagent's own
      // rest solution, which is registered for the rule's products.
      if (sub.isRestSolution()) {
        reagent.getRestSolution().setName(sub.getBoundTo());
        rests.put(sub, reagent.getRestSolution());
      } else {
        reagent.addSubEntity(reagent(sub, entities, rests));
      }
    }
    return reagent;
  }

  /** A product of a rule (rests given) or an entity of the initial state (rests null). */
  private static QuantifiedEntity product(Product p, Map<String, Entity> entities,
      Map<Reactant, RestSolutionEntity> rests) {
    // Rule products are ProductEntity objects, initial-state entities plain QuantifiedEntity; the
    // entity is set below, or never for a rest-solution product.
    QuantifiedEntity q = rests == null ? new QuantifiedEntity(null) : new ProductEntity(null);
    q.setCount(Expression.text(p.getAmount()));
    // A product tied to a reactant is that reactant's rest solution on the right side: it takes
    // the RestSolutionEntity that reagent registered, with no entity or attributes.
    if (p.getReactant() != null) {
      ((ProductEntity) q).setRestSolution(rests.get(p.getReactant()));
      return q;
    }
    q.setEntity(entities.get(p.getComponent().getName()));
    for (AttributeDefault a : q.getEntity().getAttributeList()) {
      if (p.getAssignments().containsKey(a.getName())) {
        q.setValueForAttribute(a, Expression.text(p.getAssignments().get(a.getName())));
      }
    }
    // Sub-products reuse the same rests map so nested rest-solution references resolve too.
    for (Product sub : p.getSubProducts()) {
      q.addSubEntity(product(sub, entities, rests));
    }
    return q;
  }
}
