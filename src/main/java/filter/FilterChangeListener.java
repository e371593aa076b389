/*
 * Empty interface: implementing it requires no methods and adds no behaviour.
 */
package filter;

public interface FilterChangeListener {
}
