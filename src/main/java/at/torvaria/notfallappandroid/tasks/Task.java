package at.torvaria.notfallappandroid.tasks;

import at.torvaria.notfallappandroid.tasks.listeners.FailureListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Result of an asynchronous platform call. Listeners fire once the call has finished, also when
 * they are added after that.
 */
public interface Task<T> {

    boolean isSuccessful();

    /**
     * Only meaningful after a successful completion; on a failed or unfinished task the platform's
     * own exception is thrown. A successful result may still be null (e.g. no last location).
     */
    @Nullable
    T getResult();

    /** Each add method returns this task, so calls can be chained. */
    @NotNull
    Task<T> addOnSuccessListener(@NotNull SuccessListener<? super T> listener);

    @NotNull
    Task<T> addOnFailureListener(@NotNull FailureListener listener);

    @NotNull
    Task<T> addOnCompleteListener(@NotNull CompleteListener<T> listener);
}
