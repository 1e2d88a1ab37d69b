package org.dormelix.perfdb.recording.selectiontrees;

import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.algoselect.SelectionInformation;
import org.dormelix.core.experiments.tasks.ComputationTaskIDObject;
import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.plugintype.ProcessorFactory;

/**
 * Collects the factory choices of each computation. A computation runs on one thread: the choice
 * of a processor factory starts a new tree for the thread, later choices on the thread are added
 * under its root. A computation task claims its thread's tree on first request.
 */
public final class SelectionHookSingleton {

  private static final SelectionHookSingleton INSTANCE = new SelectionHookSingleton();

  /**
   * One tree per thread, so factorySelected needs no lock; only the shared map is synchronized.
   */
  private final ThreadLocal<SelectionTree> current = new ThreadLocal<>();

  private final Map<ComputationTaskIDObject, SelectionTree> trees = new HashMap<>();

  private SelectionHookSingleton() {
  }

  public static SelectionHookSingleton getInstance() {
    return INSTANCE;
  }

  /** Records the choice of a factory on the calling thread. */
  public <F extends Factory<?>> void factorySelected(
      Class<? extends AbstractFactory<F>> abstractFactory, F factory, ParameterBlock params) {
    // The parameters are copied so later changes to the block do not alter the record.
    SelectionInformation<F> info = new SelectionInformation<>(abstractFactory, factory,
        params == null ? null : params.getCopy());
    SelectionTree tree = current.get();
    // A processor choice starts over, so the thread's earlier tree is lost unless a task has
    // already claimed it.
    if (factory instanceof ProcessorFactory || tree == null) {
      current.set(new SelectionTree(info));
    } else {
      // Every later choice hangs directly under the root, so trees built here are never deeper
      // than two levels.
      tree.addChild(tree.getTreeRoot(), info);
    }
  }

  /**
   * @return the choices of the task: those made so far on the calling thread if the task has
   *         none yet; null if there are none
   */
  public synchronized SelectionTree getSelectionTree(ComputationTaskIDObject taskID) {
    SelectionTree tree = trees.get(taskID);
    // The claimed tree is the same object as the thread's, so choices added afterwards still show
    // in it until a processor choice replaces the thread's tree.
    if (tree == null && current.get() != null) {
      tree = current.get();
      trees.put(taskID, tree);
    }
    return tree;
  }

  /** Forgets the task's choices and those of the calling thread. */
  public synchronized void clearTask(ComputationTaskIDObject taskID) {
    // Both are cleared so the next computation on this thread cannot inherit this one's tree.
    trees.remove(taskID);
    current.remove();
  }
}
