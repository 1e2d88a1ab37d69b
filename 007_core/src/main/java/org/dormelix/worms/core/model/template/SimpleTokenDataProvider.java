package org.dormelix.worms.core.model.template;

import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowengine.AbstractDataProvider;

/**
 * A data provider only providing a single token in a single place.
 */
final class SimpleTokenDataProvider extends AbstractDataProvider {
  private final IPlace where;

  private final IToken token;

  private final IRole role;

  /**
   * Initializes a new simple token data provider for the given workflow.
   *
   * @param role
   *          the role the token is provided for
   * @param workflowID
   *          the workflow id
   * @param where
   *          the place the token is provided in
   * @param token
   *          the token to provide
   */
  public SimpleTokenDataProvider(IRole role, long workflowID, IPlace where,
      IToken token) {
    super(workflowID);
    this.token = token;
    this.where = where;
    this.role = role;
  }

  @Override
  protected void rolledback() {
    // nothing to do
  }

  @Override
  protected void closed() {
    // nothing to do
  }

  @Override
  protected void opened() {
    // Opening the provider immediately offers the single token and then finishes, so it supplies
    // exactly one token in one place.
    notifyListeners();
  }

  @Override
  protected void finished() {
    // nothing to do
  }

  private void notifyListeners() {
    // The token must be offered before finish() is called, or the engine would see a provider that
    // has already finished without any data.
    fireTokenAvailable(role, where, token);
    finish();
  }
}
