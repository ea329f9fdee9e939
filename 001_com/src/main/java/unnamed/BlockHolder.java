/*
 * Wrapper holding a three-argument Kotlin function in a final field, exposed through getBlock.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class BlockHolder {
   public final Function3 block;

   public final Function3 getBlock() {
      return this.block;
   }

   public BlockHolder(Function3 block) {
      this.block = block;
   }
}
