/*
 * Delivers each value set to at most one observer call. setValue raises a shared pending flag, and
 * every wrapped observer forwards the value only if it can atomically clear that flag. With
 * several observers, only the first one notified receives the value.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只通知一次的LiveData：每次 setValue 后观察者只收到一次，避免页面重建时重复触发。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // A lifecycle re-delivery after the page is recreated finds the flag already
                // cleared, so it is skipped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * 无数据的通知
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
