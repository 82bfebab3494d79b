package at.torvaria.notfallappandroid.tasks.listeners;

import org.jetbrains.annotations.NotNull;

public interface FailureListener {

    void onFailure(@NotNull Exception e);
}
