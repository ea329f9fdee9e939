/*
 * Immutable description of a shape path: a name, an index, a ShapeValue type and a hidden flag.
 * toContent turns it into a ShapePathContent bound to the given drawable and layer; the
 * composition argument is not used.
 */
package unnamed;

public class ShapePath implements ShapeContentFactory {
    public final int index;

    public final ShapeValue type;
    public final String name;
    public final boolean hidden;

    public ShapePath(String name, int index, ShapeValue type, boolean hidden) {
        this.name = name;
        this.index = index;
        this.type = type;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public ShapeValue getType() {
        return this.type;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public ContentItem toContent(AnimatedDrawable drawable, AnimationComposition composition, AnimationLayer layer) {
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        // The text includes only the name and the index; the type and the hidden flag are left
        // out.
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
