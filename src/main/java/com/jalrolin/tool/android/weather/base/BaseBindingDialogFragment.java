/*
 * Base for dialog fragments whose view comes from a ViewBinding that the subclass creates.
 * onCreateView stores the binding and returns its root. onViewCreated then places and sizes the
 * dialog window before calling initView and initData, so subclasses can use binding in both. The
 * constructor fixes the gravity and the width and height as fractions of the screen.
 */
package com.jalrolin.tool.android.weather.base;

import binding.ViewBindingOwner;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingDialogFragment<T extends ViewBinding> extends DialogFragment implements ViewBindingOwner<T> {
    //Dialog默认居中显示
    protected int gravity = Gravity.CENTER;
    protected T binding;   //ViewBinding 对象，后面直接使用，不需要定义直接findviewbiew
    private float widthRatio = 0;    //dialog宽度占屏幕宽度的比例
    private float heightRatio = 0;


    public BaseBindingDialogFragment() {
        this(Gravity.CENTER);
    }

    public BaseBindingDialogFragment(int gravity) {
        this(gravity, 0f, 0f);
    }

    public BaseBindingDialogFragment(float widthRatio, float heightRatio) {
        this(Gravity.CENTER, widthRatio, heightRatio);
    }

    /**
     * A ratio above 1 is ignored and stays 0, which, like any ratio of 0 or below, means wrap
     * content.
     */
    public BaseBindingDialogFragment(int gravity, float widthRatio, float heightRatio) {
        this.gravity = gravity;
        if (widthRatio <= 1) {
            this.widthRatio = widthRatio;
        }
        if (heightRatio <= 1) {
            this.heightRatio = heightRatio;
        }
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        Display display = window.getWindowManager().getDefaultDisplay();
        // A transparent window background lets the layout's own shape show; gravity and size are
        // applied through the window attributes.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        Point point = new Point();
        display.getSize(point);
        if (widthRatio > 0) {
            // For example, a screen 1080 pixels wide with a ratio of 0.8 gives 864; the cast drops
            // any fraction.
            params.width = (int) (point.x * widthRatio);
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (heightRatio > 0) {
            params.height = (int) (point.y * heightRatio);
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        }

        window.setAttributes(params);
    }


    //ViewBinding 对象由子类实现 createBinding() 创建

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned here, before any view work, so the later init methods can rely on
        // it.
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the window is already set up when initView and initData
        // run.
        setupWindow();
        initView();
        initData();
    }

}
