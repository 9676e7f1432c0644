package com.obtaren.api.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the running requests by the tag (a screen, model or presenter) that made them, so that
 * cancel(tag) stops delivery to it.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    private final Map<Object, List<Disposable>> requests = new HashMap<>();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Object tag, Disposable disposable) {
        List<Disposable> list = requests.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(tag, list);
        }
        list.removeIf(Disposable::isDisposed);
        list.add(disposable);
    }

    public synchronized void cancel(Object tag) {
        List<Disposable> list = requests.remove(tag);
        if (list == null) {
            return;
        }
        for (Disposable d : list) {
            d.dispose();
        }
    }
}
