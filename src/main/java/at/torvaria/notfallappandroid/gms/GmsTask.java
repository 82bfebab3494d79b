package at.torvaria.notfallappandroid.gms;

import at.torvaria.notfallappandroid.platform.location.transforms.TransformBase;
import at.torvaria.notfallappandroid.tasks.CompleteListener;
import at.torvaria.notfallappandroid.tasks.SuccessListener;
import at.torvaria.notfallappandroid.tasks.Task;
import at.torvaria.notfallappandroid.tasks.listeners.FailureListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Carries a Play services task into the app's Task. Results pass through the transform, so
 * callers never see Play services types.
 */
final class GmsTask<RawResult, Result> implements Task<Result> {

    @NotNull
    private final com.google.android.gms.tasks.Task<RawResult> task;

    @NotNull
    private final TransformBase<RawResult, Result> transform;

    GmsTask(@NotNull com.google.android.gms.tasks.Task<RawResult> task,
            @NotNull TransformBase<RawResult, Result> transform) {
        this.task = task;
        this.transform = transform;
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Nullable
    @Override
    public Result getResult() {
        // Play services throws here for a failed or unfinished task; that is passed on as is.
        return transform.transform(task.getResult());
    }

    @NotNull
    @Override
    public Task<Result> addOnSuccessListener(@NotNull final SuccessListener<? super Result> listener) {
        task.addOnSuccessListener(new OnSuccessListener<RawResult>() {
            @Override
            public void onSuccess(RawResult rawResult) {
                listener.onSuccess(transform.transform(rawResult));
            }
        });
        return this;
    }

    @NotNull
    @Override
    public Task<Result> addOnFailureListener(@NotNull final FailureListener listener) {
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NotNull Exception e) {
                // The exception is not wrapped: ExceptionAdapters looks for ApiException.
                listener.onFailure(e);
            }
        });
        return this;
    }

    @NotNull
    @Override
    public Task<Result> addOnCompleteListener(@NotNull final CompleteListener<Result> listener) {
        task.addOnCompleteListener(new OnCompleteListener<RawResult>() {
            @Override
            public void onComplete(@NotNull com.google.android.gms.tasks.Task<RawResult> completed) {
                // completed is the wrapped task, so this adapter already reflects its outcome.
                listener.onComplete(GmsTask.this);
            }
        });
        return this;
    }
}
