/*
 * Presents scan results: a semicircle gauge header showing the total junk size above an expandable
 * list of junk groups. The host sets junkGroups and totalSize before the view is built.
 * onCreateView then inflates the header, fills the size text and gauge, and attaches adapters only
 * when there is at least one group. A weakly referenced ScanFinishHandler, which is also handed to
 * JunkAdapter, processes MSG_REFRESH and MSG_CALLBACK. It forwards callbacks to the host activity,
 * and onAttach requires that activity to implement ScanFinishListener. The pinned group header
 * fades as it scrolls.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview.SemicircleProgressView;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment.CleanBaseFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.adapter.JunkAdapter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkGroup;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.widget.FloatingGroupExpandableListView;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.widget.JunkExpandableAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScanFinishFragment extends CleanBaseFragment {

    private String TAG = "ScanFinishFragment";

    /**
     * Triggers refreshProgress through the handler. The handler also reschedules this message
     * while the fragment is not visible.
     */
    public static final int MSG_REFRESH = 0x00000011;
    /**
     * Asks the listener to handle the finished scan via callback().
     */
    public static final int MSG_CALLBACK = 0x00000101;
    private View headerView;
    private List<JunkGroup> junkGroups;
    private FloatingGroupExpandableListView listView;
    private SemicircleProgressView progressView;
    private JunkAdapter adapter;
    private Resources resources;
    private int themeColor;
    private ImageView pointerView;
    private TextView proposalText;
    /**
     * Set in onAttach and cleared in onDetach, so the handler checks it for null before calling
     * back.
     */
    private ScanFinishListener listener;
    /**
     * Must be set through setTotalSize before onCreateView, because bindViews reads it only there.
     */
    private long totalSize;
    /**
     * Set to true by each onCreateView and cleared by the first onResume after it, so the delayed
     * post runs once per view creation.
     */
    boolean needRefresh;

    FloatingGroupExpandableListView.FloatingGroupScrollListener scrollListener = new FloatingGroupExpandableListView.FloatingGroupScrollListener() {
        @Override
        public void onScrollFloatingGroup(View groupView, int offsetY) {
            // With offsetY 0 the alpha is 255. For a 100 px group at offsetY -50, alpha =
            // (int)(255 - 127.5) = 127, a half-transparent grey tint; at offsetY -100 it reaches
            // 0.
            int alpha = (int) (255 - (float) (-offsetY) / (float) groupView.getHeight() * 255);
            int color = Color.argb(alpha, alpha, alpha, alpha);
            // mutate() gives this view its own drawable state, so the colour filter does not tint
            // other views that share the same background resource.
            Drawable background = groupView.findViewById(R.id.rl_group).getBackground().mutate();
            if (background != null) {
                background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    };
    Handler handler = new ScanFinishHandler(this);

    /**
     * The gauge shows whole mebibytes using integer division. For example, 52,428,800 bytes gives
     * title "50" and progress 50 of 100, while 150 MiB shows "150" with progress capped at 100.
     */
    private void updateProgress(View view, long totalSize) {
        themeColor = resources.getColor(R.color.main_blue_new1);
        int sizeM = (int) (totalSize / 1024 / 1024);
        progressView.setTitle(sizeM + "");
        int percent = sizeM > 100 ? 100 : sizeM;
        progressView.setProgress(percent, 100);
    }

    private void bindViews(View view) {
        TextView scanProgressDes = view.findViewById(R.id.tv_scan_progress);
        proposalText = view.findViewById(R.id.tv_proposal_clean);
        TextView sizeView = view.findViewById(R.id.tv_size);
        TextView unitView = view.findViewById(R.id.tv_unit);
        scanProgressDes.setGravity(Gravity.CENTER_HORIZONTAL);
        scanProgressDes.setText(getString(R.string.scan_progress_end));
        // Only a two-element result (number, then unit) is written; any other result leaves the
        // layout's default text.
        String[] size = FileSizeUtil.splitSize(totalSize);
        if (null != size && size.length == 2) {
            sizeView.setText(size[0]);
            unitView.setText(size[1]);
        }
        updateProgress(view, totalSize);
    }

    public static ScanFinishFragment newInstance() {
        return new ScanFinishFragment();
    }

    public void setJunkGroups(List<JunkGroup> junkGroups) {
        this.junkGroups = junkGroups;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public ScanFinishFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when the host activity does not implement ScanFinishListener, rethrowing with
        // the activity's description.
        try {
            listener = (ScanFinishListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        needRefresh = true;
        // Inflate the layout for this fragment
        resources = getResources();
        View rootView = inflater.inflate(R.layout.fragment_scan_finish, container, false);
        headerView = inflater.inflate(R.layout.expandlistview_head, listView, false);
        progressView = headerView.findViewById(R.id.semicircleProgressView);
        pointerView = headerView.findViewById(R.id.pointer);
        progressView.setPointer(pointerView);
        // progressView must already be set, because updateProgress inside bindViews draws into it.
        bindViews(headerView);

        listView = rootView.findViewById(R.id.elv_scan_result);
        // With null or empty junkGroups, the header, adapter and group-click handling are never
        // attached, leaving an empty list that still gets the scroll listener.
        if (null != junkGroups && junkGroups.size() > 0) {
            listView.addHeaderView(headerView);
            // JunkAdapter is given this fragment's handler, and JunkExpandableAdapter wraps it for
            // the floating-group list.
            adapter = new JunkAdapter(getActivity(), junkGroups, handler);
            JunkExpandableAdapter expandableAdapter = new JunkExpandableAdapter(adapter);
            listView.setAdapter(expandableAdapter);
            listView.setOnGroupClickListener(groupClickListener);
            int position = 0;
            String cacheTitle = resources.getString(R.string.header_cache);
            // Finds the group whose title equals the cache header string. If none matches,
            // position stays 0 and the first group is expanded.
            for (int i = 0; i < junkGroups.size(); i++) {
                if (cacheTitle.equals(junkGroups.get(i).getTitle())) {
                    position = i;
                    break;
                }
            }
            listView.expandGroup(position);//将缓存列表展开
        }
        listView.setOnScrollFloatingGroupListener(scrollListener);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void refreshProgress() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // Waits 100 ms after resume, then refreshes and makes the proposal text visible.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshProgress();
                    if (proposalText != null) {
                        proposalText.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onQueryChanged(String query) {

    }

    /**
     * Holds the fragment weakly so queued messages do not keep a destroyed fragment alive. Once
     * the reference is cleared, messages are dropped.
     */
    private static class ScanFinishHandler extends Handler {
        WeakReference<ScanFinishFragment> fragmentRef;

        public ScanFinishHandler(ScanFinishFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ScanFinishFragment fragment = fragmentRef.get();
            if (fragment != null) {
                super.handleMessage(msg);
                // Messages act only while the fragment is added, shown and attached. Otherwise
                // every message, MSG_CALLBACK included, is replaced by a MSG_REFRESH retry 100 ms
                // later.
                if (fragment.isAdded() && !fragment.isHidden() && fragment.isVisible() && fragment.getActivity() != null) {
                    switch (msg.what) {
                        case MSG_REFRESH: {
                            fragment.refreshProgress();
                        }
                        break;
                        case MSG_CALLBACK: {
                            if (fragment.listener != null) {
                                fragment.listener.callback();
                            }
                        }
                        break;
                    }
                } else {
                    // Retry the refresh until the fragment is shown, at most 10 times
                    if (fragment.retryCount < 10) {
                        fragment.retryCount++;
                        fragment.handler.sendEmptyMessageDelayed(MSG_REFRESH, 100);
                    }
                }
            }
        }
    }

    /**
     * Counts the delayed MSG_REFRESH retries made while the fragment was not visible.
     */
    private int retryCount = 0;

    /**
     * Implemented by the host activity; callback() is invoked when MSG_CALLBACK is handled while
     * the fragment is visible.
     */
    public interface ScanFinishListener {
        void updateTitleColor(int color);

        void callback();
    }

    /**
     * Returning true consumes the click, so the list's default toggle does not also run. Passing
     * false to expandGroup skips the animation.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (parent.isGroupExpanded(groupPosition)) {//group展开就收起来
                parent.collapseGroup(groupPosition);
            } else {//group没展开就展开
                parent.expandGroup(groupPosition, false);
            }
            return true;
        }
    };
}
