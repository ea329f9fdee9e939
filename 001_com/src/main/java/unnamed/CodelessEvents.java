/*
 * Logs click events for views matched by an event binding, and wraps a view's existing click
 * handling so the logging runs alongside it. The wrappers keep the view's previous listener and
 * weak references to the clicked and root views. On each click they first forward to that
 * listener, then call logViewClick. logViewClick reads the event parameters via
 * CodelessParameterReader, adjusts them and hands the logging to an executor.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;

public abstract class CodelessEvents {

    public static void logViewClick(CodelessEventBinding eventBinding, View rootView, View clickedView){
        logEvent(eventBinding, rootView, clickedView);
    }

    public static ViewClickWrapper createViewWrapper(CodelessEventBinding eventBinding, View rootView, View clickedView) {
        return new CodelessEvents.ViewClickWrapper(eventBinding, rootView, clickedView);
    }
    public static AdapterItemClickWrapper createAdapterWrapper(CodelessEventBinding eventBinding, View rootView, AdapterView adapterView) {
        return new CodelessEvents.AdapterItemClickWrapper(eventBinding, rootView, adapterView);
    }

    /**
     * The parameter bundle is built on the calling thread, while the logging itself runs later
     * inside a Runnable on the executor returned by com.facebook.l.o(). That Runnable captures
     * eventName and the finished bundle.
     */
    public static void logEvent(CodelessEventBinding eventBinding, View rootView, View clickedView) {
        String eventName = eventBinding.getEventName();
        final Bundle codelessParams = CodelessParameterReader.getParameters(eventBinding, rootView, clickedView);

        // The value is read back as a string and overwritten under the same key with the double
        // from PriceUtils.normalizePrice. The key stays the same but its type changes from String
        // to double.
        if (codelessParams.containsKey("_valueToSum")) {
            codelessParams.putDouble("_valueToSum", PriceUtils.normalizePrice(codelessParams.getString("_valueToSum")));
        }

        codelessParams.putString("_is_fb_codeless", "1");
        com.facebook.l.o().execute(new Runnable() {
            @Override
            public void run() {
                com.facebook.appevents.g.i(com.facebook.l.f()).h(eventName, codelessParams);
            }
        });
    }


    /**
     * attached becomes true only when all three constructor arguments are non-null. When any is
     * null the constructor returns early, and every field keeps its default.
     */
    public static class ViewClickWrapper implements View.OnClickListener {
        public View.OnClickListener onClickListener;
        public WeakReference<View> viewRef, hostViewRef;
        public CodelessEventBinding eventBinding;
        public boolean attached = false;

        public ViewClickWrapper(CodelessEventBinding eventBinding, View rootView, View clickedView) {
            if (eventBinding == null || rootView == null || clickedView == null) {
                return;
            }
            this.onClickListener = ViewHierarchyUtils.getExistingOnClickListener(clickedView);
            this.eventBinding = eventBinding;
            // The views are held weakly, so the wrapper does not keep them alive. A click after
            // either view is gone still reaches the original listener but logs nothing.
            this.viewRef = new WeakReference<View>(clickedView);
            this.hostViewRef = new WeakReference<View>(rootView);
            this.attached = true;
        }

        public boolean isAttached() {
            return this.attached;
        }

        @Override
        public void onClick(View view) {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(view);
            }

            if (hostViewRef.get() != null && viewRef.get() != null) {
                CodelessEvents.logViewClick(this.eventBinding, this.hostViewRef.get(), this.viewRef.get());
            }
        }
    }

    /**
     * viewRef holds the root view and adapterViewRef the AdapterView, which is the reverse of how
     * ViewClickWrapper uses viewRef.
     */
    public static class AdapterItemClickWrapper implements AdapterView.OnItemClickListener {
        public AdapterView.OnItemClickListener onItemClickListener;
        public WeakReference<View> adapterViewRef, viewRef;
        public CodelessEventBinding eventBinding;
        public boolean attached = false;

        public AdapterItemClickWrapper(CodelessEventBinding eventBinding, View rootView, AdapterView clickedView) {
            if (eventBinding == null || rootView == null || clickedView == null) {
                return;
            }

            this.onItemClickListener = clickedView.getOnItemClickListener();
            this.eventBinding = eventBinding;
            this.adapterViewRef = new WeakReference<View>(clickedView);
            this.viewRef = new WeakReference<View>(rootView);
            this.attached = true;
        }

        public boolean isAttached() {
            return this.attached;
        }

        @Override
        public void onItemClick(AdapterView adapterView, View view, int position, long id) {
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onItemClick(adapterView, view, position, id);
            }

            // The AdapterView, not the clicked row, is passed as the clicked view. position and id
            // go only to the original listener.
            if (viewRef.get() != null && adapterViewRef.get() != null) {
                CodelessEvents.logViewClick(this.eventBinding, this.viewRef.get(), this.adapterViewRef.get());
            }
        }

    }

}
