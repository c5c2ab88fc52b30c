/*
 * Shows the junk-clean screen and removes the found items one at a time with a slide-out
 * animation, while a gauge counts the remaining size down. The host passes the item list and total
 * through setJunkItems before the view is created. onCreateView hands that same list to the
 * adapter and posts message 17 to ProgressHandler. Each message animates the first visible row.
 * The end of that animation removes the item, subtracts its size and schedules the next message.
 * The loop runs until no row is left, and then the host's CleanCallback is told that cleaning
 * ended.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview.SemicircleProgressView;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment.CleanBaseFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JunkCleanFragment extends CleanBaseFragment {

    private JunkChildAdapter adapter;
    /**
     * The same list object the adapter holds, so removing from it here and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<JunkItem> junkItems;
    /**
     * Bytes still to clean; starts at the value given to setJunkItems and drops by each item's
     * size.
     */
    private long totalSize;
    private TextView sizeText;
    private TextView unitText;
    private TextView scanProgressText;
    private SemicircleProgressView progressView;
    private ImageView pointerView;
    private CleanCallback callback;
    private String deletingText;
    private ListView listView;
    private FrameLayout headLayout;
    private int animationStartCount = 0;
    /**
     * Pause in milliseconds between one row's removal and the next animation.
     */
    private long itemDelayMs = 100;


    public static JunkCleanFragment newInstance() {
        return new JunkCleanFragment();
    }

    /**
     * 获取View
     */
    private void bindViews(View view) {
        progressView = view.findViewById(R.id.semicircleProgressView);
        pointerView = view.findViewById(R.id.pointer);
        progressView.setPointer(pointerView);
        headLayout = view.findViewById(R.id.fl_head);
        sizeText = view.findViewById(R.id.tv_size);
        unitText = view.findViewById(R.id.tv_unit);
        scanProgressText = view.findViewById(R.id.tv_scan_progress);
        // Shows the starting total as soon as the views are bound, so setJunkItems must have run
        // first.
        updateSizeText(totalSize);
        updateProgress(totalSize);
    }


    private void updateSizeText(long totalSize) {
        // splitSize yields the number and its unit as two strings; any other result leaves both
        // labels unchanged.
        String[] metaSize = FileSizeUtil.splitSize(totalSize);
        if (metaSize != null && metaSize.length == 2) {
            sizeText.setText(metaSize[0]);
            unitText.setText(metaSize[1]);
        }
    }

    /**
     * Runs one step of the loop: the first visible row slides out, and when the animation ends the
     * item at index 0 of junkItems is removed and reported.
     */
    private void animateNextItem() {
        View child0 = listView.getChildAt(0);
        Animation animation = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.push_left_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationStartCount++;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                JunkItem item = junkItems.get(0);
                onItemCleaned(item);
                junkItems.remove(0);
                adapter.notifyDataSetChanged();
                // Schedules the next step; the chain stops only when no row is left to animate.
                handler.sendEmptyMessageDelayed(17, itemDelayMs);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // An empty list has no child view, which ends the loop and reports completion to the host.
        if (child0 == null) {
            callback.onCleanEndCallBack();
            return;
        } else {
            child0.startAnimation(animation);
        }
    }

    private void onItemCleaned(JunkItem item) {
        if (item == null) {
            return;
        }
        // Subtracts the finished item's size before refreshing both the size label and the gauge,
        // then shows the deleting text followed by the item name.
        totalSize -= item.size;
        updateSizeText(totalSize);
        updateProgress(totalSize);
        scanProgressText.setText(deletingText + item.name);
    }

    private void updateProgress(long totalSize) {
        // Whole mebibytes, truncated. For example, 157286400 bytes gives 150, which is shown as
        // the title while the gauge is capped at 100 of 100; 5242880 bytes gives 5.
        int memory = (int) (totalSize / 1024 / 1024);
        progressView.setTitle("" + memory);
        if (memory > 100) {
            memory = 100;
        }
        progressView.setProgress(memory, 100);
    }

    /**
     * Must be called before the view is created, since onCreateView builds the adapter from this
     * list and bindViews shows this total.
     */
    public void setJunkItems(ArrayList<JunkItem> junkItems, long junkSize) {
        this.junkItems = junkItems;
        this.totalSize = junkSize;
    }

    public class JunkChildAdapter extends BaseAdapter {

        private List<JunkItem> items;

        public JunkChildAdapter(List<JunkItem> items) {
            this.items = items;
        }

        public List<JunkItem> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and caches its child views in
            // a ViewHolder tag so recycled rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.junk_item_child, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.junk_name);
                holder.labelView = convertView.findViewById(R.id.junk_label);
                holder.sizeView = convertView.findViewById(R.id.file_size);
                holder.checkView = convertView.findViewById(R.id.junk_child_check);
                holder.iconView = convertView.findViewById(R.id.junk_icon);
                holder.smallIconView = convertView.findViewById(R.id.junk_icon_small);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JunkItem item = items.get(position);
            holder.checkView.setImageResource(R.drawable.junk_scan_status_finish);
            holder.nameView.setText(item.name);
            holder.sizeView.setText(FileSizeUtil.formatSize(item.size));
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView labelView;
            TextView sizeView;
            ImageView checkView;
            ImageView iconView;
            ImageView smallIconView;
        }
    }

    /**
     * Ends cleaning at once: zeroes the display, slides the whole list out, empties the shared
     * list and notifies the host.
     */
    private void finishCleaning() {
        updateSizeText(0);
        updateProgress(0);
        listView.startAnimation(AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.push_left_out));
        junkItems.clear();
        adapter.notifyDataSetChanged();
        callback.onCleanEndCallBack();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement CleanCallback; otherwise attaching fails with a
            // ClassCastException.
            this.callback = (CleanCallback) activity;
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
        View view = inflater.inflate(R.layout.fragment_cleanning, container, false);
        deletingText = getResources().getString(R.string.deleting);
        bindViews(view);
        listView = view.findViewById(R.id.lv);
        adapter = new JunkChildAdapter(junkItems);
        listView.setAdapter(adapter);
        // Consuming every touch keeps the user from scrolling or tapping rows while items are
        // removed from the top.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Starts the removal loop after 200 ms.
        handler.sendEmptyMessageDelayed(17, 200);//清理开始
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding on to the activity.
        this.callback = null;
    }

    public interface CleanCallback {
        void onCleanEndCallBack();

        void onUpdateActivityTitleColor(long color);
    }

    /**
     * Holds the fragment through a WeakReference so that queued delayed messages do not keep a
     * destroyed fragment alive; once the fragment has been collected, a message does nothing.
     */
    static class ProgressHandler extends Handler {
        WeakReference<JunkCleanFragment> fragmentRef;

        public ProgressHandler(JunkCleanFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            JunkCleanFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            super.handleMessage(msg);
            // While the fragment is detached, hidden or without an activity, the step does not run
            // but is retried every 200 ms, pausing the loop until the screen is usable again.
            if (!fragment.isAdded() || fragment.isHidden() || fragment.getActivity() == null) {
                fragment.handler.sendEmptyMessageDelayed(17, 200L);
            } else if (msg.what == 17) {
                fragment.animateNextItem();
            }
        }
    }

    @Override
    public void onQueryChanged(String query) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onRefresh() {

    }
    /**
     * Field initializers run during construction, so the handler exists before onCreateView posts
     * to it even though it is declared last.
     */
    Handler handler = new ProgressHandler(this);
}
