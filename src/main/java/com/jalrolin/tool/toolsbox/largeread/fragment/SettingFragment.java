/*
 * Fragment that inflates the fragment_tools_setting layout and nothing more; getInstance returns a
 * new instance on each call, not a shared one.
 */
package com.jalrolin.tool.toolsbox.largeread.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrolin.tool.toolsbox.largeread.R;

/** The toolbox's settings page (third page of ToolsMainActivity; MyActivity's page). */
public class SettingFragment extends Fragment {

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager, which adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_tools_setting, container, false);
    }
}
