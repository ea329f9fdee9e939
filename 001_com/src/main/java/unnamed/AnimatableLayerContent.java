/*
 * Interface extending LayerContentBase with getters for inner shape, color and stroke.
 */
package unnamed;

public interface AnimatableLayerContent extends LayerContentBase {
    SimpleType getInnerShape();

    ClassReference getColor();

    SimpleType getStroke();
}
