/*
 * Base scope built around a resolver scope that turns a method's return type, value parameters and
 * type parameters directly into a function descriptor, records no lookups and reports no static
 * scope.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class AbstractSignatureScope extends ScopeBase {
    public AbstractSignatureScope(ResolverScope c) {
        super(c, null, 2, null);
        hd1.f(c, "c");
    }

    @Override
    public ScopeBase.FunctionDescriptor createFunctionDescriptor(MethodElement method, List methodTypeParameters, DataType returnType, List valueParameters) {
        hd1.f(method, "method");
        hd1.f(methodTypeParameters, "methodTypeParameters");
        hd1.f(returnType, "returnType");
        hd1.f(valueParameters, "valueParameters");
        // Only the type and the parameter lists reach the descriptor; the method element is
        // checked here but not stored.
        return new ScopeBase.FunctionDescriptor(returnType, null, valueParameters, methodTypeParameters, false, ListFactory.empty());
    }

    @Override
    public void recordLookup(SymbolName name, Collection result) {
        hd1.f(name, "name");
        hd1.f(result, "result");
    }

    @Override
    public FieldNode getStaticScope() {
        return null;
    }
}
