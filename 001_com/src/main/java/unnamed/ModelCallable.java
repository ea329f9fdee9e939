/*
 * Adapts a Model to Callable: call runs target.execute() and always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ModelCallable implements Callable {
   public final Model target;

   public ModelCallable(Model def) {
      this.target = def;
   }

   @Override
   public final Object call() {
      this.target.execute();
      return null;
   }
}
