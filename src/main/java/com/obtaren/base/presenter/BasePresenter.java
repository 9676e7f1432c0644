/*
 * Holds the view weakly and builds the model by reflection; detachView drops the view, then
 * cancels the model's requests, after which getView returns null.
 */
package com.obtaren.base.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

public class BasePresenter<V extends BaseView, M extends BaseModel> {

    //持有View的弱引用，防止内存泄漏
    private Reference<V> viewRef;
    //同样的，持有Model的操作类
    private M model;

    public BasePresenter(V view) {
        getModel();//初始化model
        viewRef = new WeakReference<>(view);
    }

    /**
     * 解除绑定
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (model == null) {
            return;
        }
        model.cancelRequests();
    }

    @SuppressWarnings("unchecked")
    protected M getModel() {
        if (model == null) {
            try {
                // Index 1 is M as declared by the direct subclass, which must give concrete type
                // arguments; a reflective failure is only printed, so model stays null and the
                // next call retries.
                model = (M) Class.forName(((Class<M>) ((ParameterizedType) getClass().getGenericSuperclass())
                        .getActualTypeArguments()[1]).getName()).newInstance();
            } catch (IllegalAccessException | ClassNotFoundException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
