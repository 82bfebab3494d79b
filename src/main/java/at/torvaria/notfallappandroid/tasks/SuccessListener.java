package at.torvaria.notfallappandroid.tasks;

public interface SuccessListener<T> {

    void onSuccess(T result);
}
