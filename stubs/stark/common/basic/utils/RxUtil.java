// Small replacement written for this app, not the original framework: background work.
package stark.common.basic.utils;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs Callback.doBackground on an io thread and hands each value it emits to Callback.accept on
 * the main thread. A null value is handed over too (the callers test for it).
 */
public final class RxUtil {

    private RxUtil() {
    }

    public interface Callback<T> {
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    @SuppressWarnings("unchecked")
    public static <T> void create(Callback<T> callback) {
        Observable.<Object[]>create(emitter -> callback.doBackground(new BoxEmitter<>(emitter)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(box -> callback.accept((T) box[0]), e -> Log.e("RxUtil", "background work failed", e));
    }

    /**
     * Passes each value on wrapped in a one-element array, since RxJava refuses null values.
     */
    private static final class BoxEmitter<T> implements ObservableEmitter<T> {
        private final ObservableEmitter<Object[]> mInner;

        BoxEmitter(ObservableEmitter<Object[]> inner) {
            mInner = inner;
        }

        @Override
        public void onNext(T value) {
            mInner.onNext(new Object[]{value});
        }

        @Override
        public void onError(Throwable error) {
            mInner.onError(error);
        }

        @Override
        public void onComplete() {
            mInner.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            mInner.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            mInner.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return mInner.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return this;
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return mInner.tryOnError(t);
        }
    }
}
