/*
 * Delivers an asynchronous outcome: onSuccess receives the value of type T, and onError receives
 * the failure.
 */
package unnamed;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(Throwable throwable);
}
