/*
 * Gives every ModelVisitor callback a fallback, so a subclass overrides only the node kinds it
 * handles. Values, function descriptors and returns go to visitExpression, which each concrete
 * subclass must implement; methods go to visitNode; all other kinds go to visitDefault. Because
 * each fallback passes the same node and context through, overriding visitNode or visitDefault
 * changes the result for every kind routed to it.
 */
package unnamed;

/**
 * Default visitor implementation.
 *
 * Subclasses need to overwrite only the methods for node types they are interested in. Each method
 * delegates to visitExpression(), visitNode() or visitDefault(); visitDefault() returns null.
 */
abstract public class BaseVisitor implements ModelVisitor {

    @Override
    public Object visitValue(ValueNode node, Object context) {
        return visitExpression(node, context);
    }

    @Override
    public Object visitCall(CallNode node, Object context) {
        return visitDefault(node, context);
    }

    @Override
    public Object visitClass(ClassNode node, Object context) {
        return visitDefault(node, context);
    }

    @Override
    public Object visitMethod(MethodNode node, Object context) {
        // MethodNode is passed on as a ParamNode, so an override of visitNode also receives method
        // nodes.
        return visitNode(node, context);
    }

    @Override
    public Object visitField(FieldNode node, Object context) {
        return visitDefault(node, context);
    }

    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor node, Object context) {
        return visitExpression(node, context);
    }

    @Override
    public Object visitReturn(ReturnNode node, Object context) {
        return visitExpression(node, context);
    }

    @Override
    public Object visitArray(ArrayNode node, Object context) {
        return visitDefault(node, context);
    }

    @Override
    public Object visitImport(ImportNode node, Object context) {
        return visitDefault(node, context);
    }

    @Override
    public Object visitAnimatableLayerContent(AnimatableLayerContent node, Object context) {
        return visitDefault(node, context);
    }

    @Override
    public Object visitBranch(BranchNode node, Object context) {
        return visitDefault(node, context);
    }

    /**
     * Not an interface method; in this class only visitMethod calls it, and by default it falls
     * through to visitDefault.
     */
    public Object visitNode(ParamNode node, Object context) {
        return visitDefault(node, context);
    }

    /**
     * Re-declared abstract so that each concrete subclass must supply expression handling.
     */
    @Override
    public abstract Object visitExpression(ExpressionNode node, Object context);

    public Object visitDefault(GenericNode node, Object context) {
        return null;
    }
}
