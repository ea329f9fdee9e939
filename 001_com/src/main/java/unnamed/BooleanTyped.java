/*
 * Parameter node that exposes an enabled flag along with its type.
 */
package unnamed;

/**
 * 布尔节点
 */
public interface BooleanTyped extends ParamNode {

    boolean isEnabled();

    @Override
    DataType getType();

}
