/*
 * Abstract error descriptor that stores a category, a description and an argument array as given
 * and returns them unchanged. Subclasses must supply the domain and may override the code.
 */
package unnamed;

/**
 * Base error carrying a category, a description and arguments.
 */
public abstract class ErrorWithCategory implements ErrorDescriptor {
    protected String _description;
    protected Object[] _errorArguments;
    private Enum _errorCategory;

    //region Constructors
    public ErrorWithCategory(Enum category, String description, Object ...arguments) {
        _errorCategory = category;
        _description = description;
        _errorArguments = arguments;
    }
    //endregion

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }

    public abstract String getDomain();

    /**
     * Returns -1 unless a subclass overrides it.
     */
    public int getCode() {
        return -1;
    }

    public String getDescription() {
        return _description;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }
}
