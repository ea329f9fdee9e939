package tp.ai.utils;

/**
 * Callback types of the ad and analytics libraries, grouped under {@link TpAction}.
 */
public class Callback {

    /**
     * Callbacks by number of arguments. d and e are the names the ad facade calls them by.
     */
    public interface TpAction {

        /**
         * No argument.
         */
        interface e {
            void Invoke();
        }

        /**
         * d fixes T to Object, so one d takes any argument and its callers cast it.
         */
        interface Action1<T> {
            void Invoke(T value);
        }

        /**
         * One argument of any type, e.g. a load result (Boolean) or an error text (String).
         */
        interface d extends Action1<Object> {
        }

        /**
         * The arguments are untyped; each caller must know the order in which they are passed.
         */
        interface Action2 {
            void Invoke(Object p1, Object p2);
        }

        interface Action3 {
            void Invoke(Object p1, Object p2, Object p3);
        }

        interface Action4 {
            void Invoke(Object p1, Object p2, Object p3, Object p4);
        }
    }
}
