package at.torvaria.notfallappandroid.tasks;

import org.jetbrains.annotations.NotNull;

/**
 * A Java single-method interface, so Kotlin callers can pass a lambda that receives the finished
 * task.
 */
public interface CompleteListener<T> {

    void onComplete(@NotNull Task<T> task);
}
