package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stand-in for RxLife, which no registry here serves: ties a subscription to a lifecycle, so that
 * it is disposed when the owner is destroyed.
 */
public class RxLife {

    public static <T> ObservableConverter<T, Observable<T>> to(LifecycleOwner owner) {
        return upstream -> upstream.doOnSubscribe(disposable -> owner.getLifecycle().addObserver(
                (LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        disposable.dispose();
                    }
                }));
    }
}
