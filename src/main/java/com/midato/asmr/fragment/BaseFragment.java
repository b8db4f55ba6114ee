package com.midato.asmr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the main screen's tabs: builds the view from setContentView(), runs initView() and
 * initData(), and keeps the fragment on EventBus while its view lives if it has @Subscribe methods.
 */
public abstract class BaseFragment extends Fragment {
    protected View view;

    protected abstract View setContentView();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and initData run before registration, so events posted during them are not
        // delivered here.
        view = setContentView();
        initView();
        initData();
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs even when subscribes() was false; EventBus tolerates unregistering a subscriber
        // that is not registered.
        EventBus.getDefault().unregister(this);
    }

    // EventBus refuses to register a class without any @Subscribe method.
    private boolean subscribes() {
        // getDeclaredMethods sees only the subclass's own methods, so @Subscribe methods inherited
        // from another base are not counted.
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void toast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }
}
