package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the cleaner's fragments: each one names its page, takes a changed query and reloads.
 */
public abstract class CleanBaseFragment extends Fragment {

    public abstract String getTitle();

    public abstract void onQueryChanged(String query);

    public abstract void onRefresh();
}
