/*
 * Stand-in for the SQLJ runtime's NamedIterator: an iterator whose columns are found by name.
 */
package sqlj.runtime;

public interface NamedIterator {
}
