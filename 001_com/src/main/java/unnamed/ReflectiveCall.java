/*
 * Abstract subtype of ReflectiveCallBase that passes its constructor arguments straight through.
 */
package unnamed;

public abstract class ReflectiveCall extends ReflectiveCallBase {

    public ReflectiveCall(Object obj, Class class1, String s, String s1, int i) {
        super(obj, class1, s, s1, i);
    }
}
