/*
 * Marker interface that extends BaseContent and adds no members.
 */
package unnamed;

public interface RenderableContent extends BaseContent {
}
