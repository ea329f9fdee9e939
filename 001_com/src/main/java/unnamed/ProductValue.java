package unnamed;

/** Value holding a product type. */
public final class ProductValue {

  public final String productType;

  public ProductValue(Builder builder) {
    // build() rejects a null type before calling this. A direct call keeps whatever the builder
    // holds.
    productType = Builder.productTypeOf(builder);
  }

  /** Creates a new builder. */
  public static ProductValue.Builder builder() {
    return new Builder();
  }

  public final String getProductType() {
    return productType;
  }

  /** Builder for {@link ProductValue}. */
  public static class Builder {

    public String productType;

    public Builder() {}

    public static String productTypeOf(Builder builder) {
      return builder.productType;
    }

    /** Builds a new ProductValue object; fails if no product type was set. */
    public ProductValue build() {
      if (productType == null) {
        throw new IllegalArgumentException("Product type must be set");
      }
      return new ProductValue(this);
    }

    /** Required. */
    public Builder setProductType(String type) {
      // Nothing is checked here. A null or never-set type is rejected only when build() runs, and
      // an empty string passes.
      this.productType = type;
      return this;
    }
  }
}
