/*
 * Passes fragment lifecycle events up a chain of managers, then over this level's callback
 * entries. Each dispatch method reads the manager's ⳋ field. When it is set, the same event goes
 * to the dispatcher in that fragment's parent manager's ᵂ field with onlyRecursive true, and that
 * dispatcher repeats the step. The event therefore climbs until it reaches a manager with no ⳋ. A
 * level's entries are visited only after the upward call returns, so ancestor levels see the event
 * first.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards fragment lifecycle events to the parent fragment manager's dispatcher.
 */
public class FragmentLifecycleDispatcher {
    /**
     * Source of the ⳋ field that decides whether an event climbs further; set once in the
     * constructor.
     */
    @NonNull
    public final FragmentManager fragmentManager;
    /**
     * Copy-on-write list: each dispatch loop walks a snapshot. Entries added or removed while it
     * runs therefore neither disturb it nor raise ConcurrentModificationException.
     */
    @NonNull
    public final CopyOnWriteArrayList<CallbackEntry> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Entry in the callbacks list; its flag decides whether it is selected for events forwarded
     * from a lower manager.
     */
    public static final class CallbackEntry {

        /**
         * Starts false, so until it is set the entry is selected only on direct calls.
         */
        public boolean enabled;
    }

    public FragmentLifecycleDispatcher(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * A direct caller passes onlyRecursive false, and every entry at this level is selected.
     * Levels reached through the upward call receive true and select only enabled entries.
     * Example: with three levels, the top two see true and the bottom one sees the caller's value.
     */
    public void dispatchOnFragmentPreAttached(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentManager manager = fragmentManager;
        Context context = manager.ᶙ.䅔;
        FragmentState parent = manager.ⳋ;
        // At a manager with no ⳋ the climb stops; this check is what ends the recursion.
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentPreAttached(f, true);
        }
        // The condition !onlyRecursive || entry.enabled is the same in every dispatch method.
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Same upward-then-local order as the pre-attach dispatch; the nullable savedInstanceState is
     * passed up as received.
     */
    public void dispatchOnFragmentPreCreated(@NonNull FragmentState f, @Nullable Bundle savedInstanceState,
                                             boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentPreCreated(f, savedInstanceState, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Created event with the same bundle handling as the pre-created one: whatever
     * savedInstanceState the caller has, null included, reaches every level.
     */
    public void dispatchOnFragmentCreated(@NonNull FragmentState f, @Nullable Bundle savedInstanceState,
                                          boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentCreated(f, savedInstanceState, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Started event; it carries only the fragment, so ancestor levels receive exactly f and true.
     */
    public void dispatchOnFragmentStarted(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentStarted(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Activity-created event; savedInstanceState travels upward unchanged alongside f.
     */
    public void dispatchOnFragmentActivityCreated(@NonNull FragmentState f,
                                                  @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentActivityCreated(f, savedInstanceState, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Resumed event, forwarded upward before this level's entries are considered.
     */
    public void dispatchOnFragmentResumed(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentResumed(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Paused event; it consults the parent before the local list, so an ancestor's selected
     * entries come first.
     */
    public void dispatchOnFragmentPaused(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentPaused(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Stopped event, using the same selection rule for direct and forwarded calls.
     */
    public void dispatchOnFragmentStopped(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentStopped(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * View-created event; the non-null view v and the bundle are both passed up with the fragment.
     */
    public void dispatchOnFragmentViewCreated(@NonNull FragmentState f, @NonNull View v, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Attached event, with the same manager and ⳋ reads as the pre-attach dispatch.
     */
    public void dispatchOnFragmentAttached(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentManager manager = fragmentManager;
        Context context = manager.ᶙ.䅔;
        FragmentState parent = manager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentAttached(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * View-destroyed event, climbing the chain with onlyRecursive true at each higher level.
     */
    public void dispatchOnFragmentViewDestroyed(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentViewDestroyed(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Destroyed event; the upward recursion ends at the first manager whose ⳋ is null.
     */
    public void dispatchOnFragmentDestroyed(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentDestroyed(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Save-state event; every level receives the same outState Bundle instance.
     */
    public void dispatchOnFragmentSaveInstanceState(@NonNull FragmentState f, @NonNull Bundle outState, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentSaveInstanceState(f, outState, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }

    /**
     * Detached event, forwarded to ancestors before this level's entries are checked.
     */
    public void dispatchOnFragmentDetached(@NonNull FragmentState f, boolean onlyRecursive) {
        FragmentState parent = fragmentManager.ⳋ;
        if (parent != null) {
            parent.getParentFragmentManager().ᵂ
                    .dispatchOnFragmentDetached(f, true);
        }
        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.enabled) {
                throw null;
            }
        }
    }
}
