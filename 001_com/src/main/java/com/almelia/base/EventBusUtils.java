package com.almelia.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers a screen with the default EventBus only when its class declares @Subscribe methods,
 * since EventBus.register rejects a subscriber that has none.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        // EventBus throws when an object is registered twice, so a repeated call does nothing
        // instead.
        if (hasSubscribeMethods(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // This does nothing for an object never registered, such as a screen without @Subscribe
        // methods.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Looks at the class and its superclasses up to the framework ones, as EventBus does.
     */
    static boolean hasSubscribeMethods(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            // App subscribers never live in framework classes, so the walk stops at the first one.
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
