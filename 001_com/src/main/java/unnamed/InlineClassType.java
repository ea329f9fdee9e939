/*
 * Records an inline class's underlying property name and type, and passes null to the base
 * constructor. a() returns the result of gw.e applied to one vs3.a entry that combines the name
 * and the type.
 */
package unnamed;

import java.util.List;

public final class InlineClassType extends j04 {
    public final y52 underlyingPropertyName;
    public final bf3 underlyingType;

    public InlineClassType(final y52 underlyingPropertyName, final bf3 underlyingType) {
        super(null);
        hd1.f(underlyingPropertyName, "underlyingPropertyName");
        hd1.f(underlyingType, "underlyingType");
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    public final y52 getUnderlyingPropertyName() {
        return this.underlyingPropertyName;
    }

    public final bf3 getUnderlyingTypeRef() {
        return this.underlyingType;
    }

    @Override
    public List a() {
        return gw.e(vs3.a(this.underlyingPropertyName, this.underlyingType));
    }
}
