/*
 * Finds classes named in a metadata bundle whose value equals the startup_marker string, and
 * creates each one that implements Component after first creating the classes it lists as
 * dependencies. Results are cached per class in createdComponents, so a shared dependency is
 * created once. cycleSet holds the classes on the current creation path and is used to detect
 * cycles. Each creation runs inside a trace section named after the class.
 */
package app.startup;

import app.R;
import app.errors.InitializationException;
import app.tracing.Tracing;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/** Discovers startup components listed in a metadata bundle and initializes them in dependency order, inside trace sections. */
public final class StartupManager {
    /**
     * getInstance uses double-checked locking on lock. volatile makes the constructed instance
     * visible to other threads.
     */
    public static volatile StartupManager instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashMap createdComponents;
    public final HashSet pendingClasses;

    public StartupManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.pendingClasses = new HashSet();
        this.createdComponents = new HashMap();
    }

    public static StartupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        String startupProvider = this.appContext.getString(R.string.startup_marker);
        // A null bundle does nothing. Only keys whose value equals the marker are loaded. A loaded
        // class that is not a Component is ignored, but a name that cannot be loaded aborts
        // discovery with InitializationException.
        if (metadata != null) {
            try {
                HashSet discovered = new HashSet();
                Iterator it = metadata.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (startupProvider.equals(metadata.getString(key, null))) {
                        Class discoveredClass = Class.forName(key);
                        if (Component.class.isAssignableFrom(discoveredClass)) {
                            this.pendingClasses.add(discoveredClass);
                        }
                    }
                }
                // All pending classes share one cycle set. A class already built as another's
                // dependency is returned from the cache instead of being created again.
                Iterator discoveredIter = this.pendingClasses.iterator();
                while (discoveredIter.hasNext()) {
                    Class clz = (Class) discoveredIter.next();
                    initializeComponent(clz, discovered);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final Object initializeComponent(Class clz, HashSet cycleSet) {
        try {
            if (Tracing.isEnabled()) {
                Trace.beginSection(clz.getSimpleName());
            }
            // A class already on the current creation path means a cycle, for example A needs B
            // and B needs A. The IllegalStateException is wrapped in InitializationException by
            // each enclosing level before it reaches outer callers.
            if (cycleSet.contains(clz)) {
                String message = "Cannot initialize " + clz.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            HashMap created = this.createdComponents;
            Object result;
            if (!created.containsKey(clz)) {
                cycleSet.add(clz);
                try {
                    // Any failure while creating a component or its dependencies is wrapped in InitializationException.
                    Object instance = clz.getDeclaredConstructor().newInstance();
                    Component component = (Component) instance;
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator depIter = dependencies.iterator();
                        while (depIter.hasNext()) {
                            Class dep = (Class) depIter.next();
                            // Dependencies are created before create runs on the dependent, so
                            // they are already cached by then. Their results are not passed to
                            // create.
                            if (!created.containsKey(dep)) {
                                initializeComponent(dep, cycleSet);
                            }
                        }
                    }
                    result = component.create(this.appContext);
                    // The class leaves the creation path before it is cached. Later requests for
                    // it then return the cached result instead of tripping the cycle check.
                    cycleSet.remove(clz);
                    created.put(clz, result);
                } catch (Throwable e) {
                    throw new InitializationException(e);
                }
            } else {
                result = created.get(clz);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
