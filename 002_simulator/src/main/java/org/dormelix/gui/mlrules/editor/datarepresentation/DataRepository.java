package org.dormelix.gui.mlrules.editor.datarepresentation;

import java.util.ArrayList;
import java.util.List;

/**
 * All data of the editor: parameters, entity definitions, rules and the initial state (entities
 * and for-loops), each in order. It tells the entity-list listeners when entities come, go or are
 * renamed.
 */
public class DataRepository {

  private final List<Parameter> parameterList = new ArrayList<>();

  private final List<Entity> entityList = new ArrayList<>();

  private final List<Rule> ruleList = new ArrayList<>();

  private final List<Object> initList = new ArrayList<>();

  private final List<ISelectableListListener> entityListListeners = new ArrayList<>();

  /** Empties the repository (its listeners too). */
  public void clear() {
    parameterList.clear();
    entityList.clear();
    ruleList.clear();
    initList.clear();
    // Listeners are dropped too, so anything listening before a clear must register again.
    entityListListeners.clear();
  }

  public List<Parameter> getParameterList() {
    return parameterList;
  }

  public int getParameterCount() {
    return parameterList.size();
  }

  public void addParameter(Parameter parameter) {
    parameterList.add(parameter);
  }

  public void removeParameter(Parameter parameter) {
    parameterList.remove(parameter);
  }

  public List<Entity> getEntityList() {
    return entityList;
  }

  public int getEntityCount() {
    return entityList.size();
  }

  public void addEntity(Entity entity) {
    entityList.add(entity);
    // Iterating a copy lets a listener add or remove listeners while it is being told, without a
    // ConcurrentModificationException.
    for (ISelectableListListener l : new ArrayList<>(entityListListeners)) {
      l.selectableAdded(entity);
    }
  }

  public void removeEntity(Entity entity) {
    entityList.remove(entity);
    for (ISelectableListListener l : new ArrayList<>(entityListListeners)) {
      l.selectableRemoved(entity);
    }
  }

  public void renameEntity(Entity entity, String name) {
    // The name is set before the listeners are told, so they already see the new name.
    entity.setName(name);
    for (ISelectableListListener l : new ArrayList<>(entityListListeners)) {
      l.selectableChanged(entity);
    }
  }

  /** @return whether a rule or the initial state uses the entity */
  public boolean isEntityUsed(Entity entity) {
    for (Rule r : ruleList) {
      if (uses(r.getReagents(), entity) || uses(r.getProducts(), entity)) {
        return true;
      }
    }
    // Rules are searched first, and a use in any rule returns true without looking at the initial
    // state.
    return uses(initList, entity);
  }

  private static boolean uses(List<?> elements, Entity entity) {
    for (Object o : elements) {
      // Entities match by identity, not by name. Sub-entities and loop contents are searched to
      // any depth. Any element that is not a loop must be a QuantifiedEntity, or the cast fails.
      if (o instanceof InitForLoop ? uses(((InitForLoop) o).getContent(), entity)
          : ((QuantifiedEntity) o).getEntity() == entity
              || uses(((QuantifiedEntity) o).getSubEntities(), entity)) {
        return true;
      }
    }
    return false;
  }

  public void addEntityListListener(ISelectableListListener l) {
    entityListListeners.add(l);
  }

  public void removeEntityListListener(ISelectableListListener l) {
    entityListListeners.remove(l);
  }

  public List<Rule> getRuleList() {
    return ruleList;
  }

  public int getRuleCount() {
    return ruleList.size();
  }

  public void addRule(Rule rule) {
    ruleList.add(rule);
  }

  public void removeRule(Rule rule) {
    ruleList.remove(rule);
  }

  /** @return the entities (QuantifiedEntity) and loops (InitForLoop) of the initial state */
  public List<Object> getInitList() {
    return initList;
  }

  public int getInitCount() {
    return initList.size();
  }

  public void addInit(QuantifiedEntity entity) {
    initList.add(entity);
  }

  public void addInit(InitForLoop loop) {
    initList.add(loop);
  }

  /** Removes an entity or loop from the initial state, also from inside a loop. */
  public void removeInit(Object element) {
    // The result is dropped, so removing an element that is not there does nothing.
    remove(initList, element);
  }

  private static boolean remove(List<Object> elements, Object element) {
    // Only the first equal element is removed. The top level is tried before any loop content, and
    // the search stops at the first removal.
    if (elements.remove(element)) {
      return true;
    }
    for (Object o : elements) {
      if (o instanceof InitForLoop && remove(((InitForLoop) o).getContent(), element)) {
        return true;
      }
    }
    return false;
  }
}
