/*
 * JobHandle that wraps a fixed JobNode and always reports itself inactive; toString keeps Object's
 * default form.
 */
package unnamed;

public final class InactiveJobHandle implements JobHandle {
   public final JobNode job;

   @Override
   public JobNode getJob() {
      return this.job;
   }

   @Override
   public boolean isActive() {
      return false;
   }

   public InactiveJobHandle(JobNode job) {
      this.job = job;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
