package org.dormelix.worms.core.security;

/**
 * A role a user or system acts in; transitions name the roles allowed to run them.
 */
public interface IRole {

}
