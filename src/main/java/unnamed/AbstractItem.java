/*
 * Abstract subclass of BaseItem that adds no members of its own.
 */
package unnamed;

public abstract class AbstractItem extends BaseItem {

}
