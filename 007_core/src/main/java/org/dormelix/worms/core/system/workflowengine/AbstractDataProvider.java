package org.dormelix.worms.core.system.workflowengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Base of data providers: keeps the listeners and calls the hooks of subclasses.
 */
public abstract class AbstractDataProvider implements IDataProvider {

	/** The workflow this provider feeds. */
	protected final long workflowID;

	/**
	 * Copy-on-write lets listeners unregister during a notification.
	 */
	private final List<IDataProviderListener> listeners = new CopyOnWriteArrayList<>();

	public AbstractDataProvider(long workflowID) {
		this.workflowID = workflowID;
	}

	@Override
	public void open(long id) {
		// The id is ignored; subclasses see only the hook.
		opened();
	}

	@Override
	public void close(long id) {
		closed();
	}

	/** Takes back what was provided. */
	public void rollback() {
		rolledback();
	}

	/** Tells the listeners that no more tokens will come. */
	public void finish() {
		// The subclass hook runs before listeners are told that no more tokens will come.
		finished();
		for (IDataProviderListener l : listeners) {
			l.dataFinished();
		}
	}

	protected void fireTokenAvailable(IRole role, IPlace place, IToken token) {
		for (IDataProviderListener l : listeners) {
			l.tokenAvailable(role, place, token);
		}
	}

	@Override
	public void addDataProviderListener(IDataProviderListener l) {
		listeners.add(l);
	}

	@Override
	public void removeDataProviderListener(IDataProviderListener l) {
		listeners.remove(l);
	}

	protected abstract void opened();

	protected abstract void closed();

	protected abstract void finished();

	protected abstract void rolledback();

}
