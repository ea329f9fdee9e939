package tp.ad.kwai.api;

/**
 * Callback types of the Kwai ad library.
 */
public class Callback {

    public interface TpAction {

        /**
         * Being nested in an interface, it is implicitly public and static.
         */
        interface Action<T> {
            void Invoke(T value);
        }
    }
}
