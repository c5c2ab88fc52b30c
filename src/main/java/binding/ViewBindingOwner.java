package binding;

import androidx.viewbinding.ViewBinding;

/** A screen part that makes its own view binding, then sets up its views and data. */
public interface ViewBindingOwner<T extends ViewBinding> {

    T createBinding();

    void initView();

    void initData();
}
