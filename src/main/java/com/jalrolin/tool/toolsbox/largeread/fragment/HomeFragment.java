/*
 * Fragment whose only work is to inflate the fragment_tools_home layout; it keeps no state and
 * reads no arguments.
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

/** The toolbox's home page (first page of ToolsMainActivity). */
public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // container is passed only for layout params; the fragment manager does the attaching.
        return inflater.inflate(R.layout.fragment_tools_home, container, false);
    }
}
