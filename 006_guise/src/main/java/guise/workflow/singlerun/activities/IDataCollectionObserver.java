/*
 * Observer whose getData value the data collection activity stores under its getDataIdentifier
 * key, so an observer sharing an identifier replaces an earlier one.
 */
package guise.workflow.singlerun.activities;

import java.io.Serializable;

import org.dormelix.core.base.IEntity;
import org.dormelix.core.observe.IObserver;

/**
 * Interface for data collection observer
 * 
 * 
 */
public interface IDataCollectionObserver extends IObserver<IEntity> {

	Serializable getData();

	String getDataIdentifier();
}
