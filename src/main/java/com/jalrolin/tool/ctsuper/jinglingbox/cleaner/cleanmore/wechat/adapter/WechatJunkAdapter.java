/*
 * Turns the junk items supplied by a JunkDataProvider into rows of a RecyclerViewPlus, with the
 * row count and view type both taken from the provider. Each row shows one of two states, chosen
 * on every bind by asking the WechatCleanPresenter whether the scan is complete: a scanning row
 * with name, icon and a progress or finished marker, or a main row with name, description, icon
 * and formatted size. Checkable rows flip a selected flag, record it by position in a shared map,
 * report the whole map through ItemClickListener.onCheckChanged and then rebind every row. Content
 * and grid rows forward clicks as onItemClick with the position last bound into the holder, and
 * the grid binding loads up to three file thumbnails through Glide.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.adapter;

import listener.ItemClickListener;

import junkdata.FileGroupItem;
import junkdata.JunkDataProvider;
import junkdata.JunkItem;

import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview.RecyclerViewPlus;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter.WechatCleanPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holders are inner classes so they can reach the adapter's provider, selection map and
 * notifyDataSetChanged; each holder keeps its own bound position, which its click handlers read.
 */
public class WechatJunkAdapter
        extends RecyclerViewPlus.PlusAdapter {
    private boolean isHome;
    private boolean showVideoFlag = true;
    private JunkDataProvider dataProvider;
    private WechatCleanPresenter presenter;
    private ItemClickListener itemClickListener;
    private Resources resources;
    /**
     * Raw map from Integer row position to Boolean checked state; the same instance is handed to
     * onCheckChanged on every toggle, so listeners see all recorded positions, not just the
     * changed one.
     */
    private HashMap selectedMap = new HashMap();
    int position = 0;

    /**
     * Resources are fetched once here from the application context and reused by the grid binding
     * for colours and strings.
     */
    public WechatJunkAdapter(WechatCleanPresenter wechatCleanPresenter, JunkDataProvider junkDataProvider, boolean isHome) {
        this.presenter = wechatCleanPresenter;
        this.dataProvider = junkDataProvider;
        this.isHome = isHome;
        this.resources = AppContextHolder.getContext().getResources();
        // Rows 0 and 1 start as checked, matching the selected state every CheckViewHolder gives
        // its check icon when it is created.
        this.selectedMap.put(0, true);
        this.selectedMap.put(1, true);
    }

    /**
     * Shows the play overlay only for paths ending in "mp4", so "clip.mp4" shows it and
     * "photo.jpg" hides it; a null or empty path or a null view leaves the overlay unchanged.
     */
    private void updateVideoIcon(String path, View playIcon) {
        if (path != null && !TextUtils.isEmpty(path) && playIcon != null) {
            if (path.endsWith("mp4")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only after the scan is complete: status 0 fills the size label from the item's size,
     * status 2 hides the whole main layout, and any other status leaves the recycled views as they
     * were.
     */
    private void bindContentHolder(ContentViewHolder contentViewHolder, JunkItem taskItem) {
        if (contentViewHolder != null && taskItem != null) {
            if (taskItem.getStatus() == 0) {
                contentViewHolder.sizeText.setVisibility(View.VISIBLE);
                contentViewHolder.sizeText.setText(FileSizeUtil.formatSize(taskItem.getSize()));
            } else if (taskItem.getStatus() == 2) {
                contentViewHolder.mainLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only status 0 changes anything; for other statuses the size label keeps whatever a previous
     * bind left in the recycled view.
     */
    private void bindCheckHolder(CheckViewHolder checkViewHolder, JunkItem taskItem) {
        if (checkViewHolder != null && taskItem != null && taskItem.getStatus() == 0) {
            checkViewHolder.sizeText.setVisibility(View.VISIBLE);
            checkViewHolder.sizeText.setText(FileSizeUtil.formatSize(taskItem.getSize()));
        }
    }

    /**
     * Status 0 shows the action button, size and preview thumbnails and hides the result layout;
     * status 2 swaps to the result layout. The button's look depends on whether this item's own
     * scan has finished, independently of the presenter's overall state.
     */
    private void bindGridHolder(GridViewHolder gridViewHolder, JunkItem taskItem) {
        List<WareFileInfo> collectFiles;
        if (gridViewHolder != null && taskItem != null) {
            if (taskItem.getStatus() == 0) {
                gridViewHolder.actionButton.setVisibility(View.VISIBLE);
                gridViewHolder.defaultLayout.setVisibility(View.VISIBLE);
                gridViewHolder.sizeText.setVisibility(View.VISIBLE);
                gridViewHolder.sizeText.setText(FileSizeUtil.formatSize(taskItem.getSize()));
                gridViewHolder.resultLayout.setVisibility(View.GONE);
                if (taskItem.isScanFinished()) {
                    gridViewHolder.actionButton.setBackgroundResource(R.drawable.btn_clean_bg);
                    gridViewHolder.actionButton.setTextColor(this.resources.getColor(R.color.white));
                    gridViewHolder.actionButton.setText(R.string.qq_go_clean);
                } else {
                    gridViewHolder.actionButton.setBackgroundResource(R.drawable.btn_scanning);
                    gridViewHolder.actionButton.setTextColor(resources.getColor(R.color.radio_text_color));
                    gridViewHolder.actionButton.setText(R.string.wechat_scanning);
                }
                // Only a FileGroupItem has grouped files to preview; any other item leaves
                // collectFiles null, which skips the thumbnail block entirely.
                if (taskItem instanceof FileGroupItem) {
                    collectFiles = collectFiles((FileGroupItem) taskItem);
                } else {
                    collectFiles = null;
                }
                if (collectFiles != null) {
                    if (collectFiles.size() > 2) {
                        com.bumptech.glide.Glide.with(AppContextHolder.getContext())
                                .load("file://" + collectFiles.get(0).path)
                                .placeholder(R.drawable.image_item_griw_default)
                                .error(R.drawable.image_item_griw_default)
                                .centerCrop()
                                .into(gridViewHolder.thumb0);
                        updateVideoIcon(collectFiles.get(0).path, gridViewHolder.playIcon0);
                        com.bumptech.glide.Glide.with(AppContextHolder.getContext())
                                .load("file://" + collectFiles.get(1).path)
                                .placeholder(R.drawable.image_item_griw_default)
                                .error(R.drawable.image_item_griw_default)
                                .centerCrop()
                                .into(gridViewHolder.thumb1);
                        updateVideoIcon(collectFiles.get(1).path, gridViewHolder.playIcon1);
                        com.bumptech.glide.Glide.with(AppContextHolder.getContext())
                                .load("file://" + collectFiles.get(2).path)
                                .placeholder(R.drawable.image_item_griw_default)
                                .error(R.drawable.image_item_griw_default)
                                .centerCrop()
                                .into(gridViewHolder.thumb2);
                        updateVideoIcon(collectFiles.get(2).path, gridViewHolder.playIcon2);
                    } else if (collectFiles.size() > 1) {
                        com.bumptech.glide.Glide.with(AppContextHolder.getContext())
                                .load("file://" + collectFiles.get(0).path)
                                .placeholder(R.drawable.image_item_griw_default)
                                .error(R.drawable.image_item_griw_default)
                                .centerCrop()
                                .into(gridViewHolder.thumb0);
                        updateVideoIcon(collectFiles.get(0).path, gridViewHolder.playIcon0);
                        com.bumptech.glide.Glide.with(AppContextHolder.getContext())
                                .load("file://" + collectFiles.get(1).path)
                                .placeholder(R.drawable.image_item_griw_default)
                                .error(R.drawable.image_item_griw_default)
                                .centerCrop()
                                .into(gridViewHolder.thumb1);
                        updateVideoIcon(collectFiles.get(1).path, gridViewHolder.playIcon1);
                        // With exactly two files the third cell is made INVISIBLE rather than
                        // GONE, so it still takes its space and the first two cells keep their
                        // positions.
                        gridViewHolder.frame2.setVisibility(View.INVISIBLE);
                    } else if (collectFiles.size() > 0) {
                        com.bumptech.glide.Glide.with(AppContextHolder.getContext())
                                .load("file://" + collectFiles.get(0).path)
                                .placeholder(R.drawable.image_item_griw_default)
                                .error(R.drawable.image_item_griw_default)
                                .centerCrop()
                                .into(gridViewHolder.thumb0);
                        updateVideoIcon(collectFiles.get(0).path, gridViewHolder.playIcon0);
                        // With one file, cells 1 and 2 are hidden; with an empty list none of the
                        // branches run and every cell keeps what it showed before.
                        gridViewHolder.frame1.setVisibility(View.INVISIBLE);
                        gridViewHolder.frame2.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (taskItem.getStatus() == 2) {
                // The result text below reuses whatever sizeText currently shows, so it expects an
                // earlier status-0 bind to have filled sizeText with the formatted size.
                gridViewHolder.actionButton.setVisibility(View.GONE);
                gridViewHolder.defaultLayout.setVisibility(View.GONE);
                gridViewHolder.sizeText.setVisibility(View.GONE);
                gridViewHolder.resultLayout.setVisibility(View.VISIBLE);
                // Html.fromHtml lets the string resource carry markup around the inserted size.
                gridViewHolder.sizeText2.setText(Html.fromHtml(resources.getString(R.string.wechat_free_spcae, gridViewHolder.sizeText.getText())));
                gridViewHolder.icon.setImageResource(taskItem.getIconRes());
            }
        }
    }

    // Gathers preview files from the newest age groups until at least three are found
    private List<WareFileInfo> collectFiles(FileGroupItem fileGroupItem) {
        // Always returns a list, never null; a null group gives an empty list.
        ArrayList files = new ArrayList();
        if (fileGroupItem != null) {
            // Groups are looked up by fixed string keys; a missing group returns null and is
            // skipped. Each later key is read only while fewer than three files have been
            // gathered, and a read adds that group's whole content. For example, 2 files in the
            // first group and 5 in the second give 7, so the last two groups are never read.
            ListDataMode mode = fileGroupItem.getDataMode("1\u4e2a\u6708\u5185");
            if (mode != null) {
                files.addAll(mode.getContent());
            }
            if (files.size() < 3) {
                ListDataMode mode2 = fileGroupItem.getDataMode("1\u4e2a\u6708\u524d");
                if (mode2 != null) {
                    files.addAll(mode2.getContent());
                }
            }
            if (files.size() < 3) {
                ListDataMode mode3 = fileGroupItem.getDataMode("3\u4e2a\u6708\u524d");
                if (mode3 != null) {
                    files.addAll(mode3.getContent());
                }
            }
            if (files.size() < 3) {
                ListDataMode mode4 = fileGroupItem.getDataMode("6\u4e2a\u6708\u524d");
                if (mode4 != null) {
                    files.addAll(mode4.getContent());
                }
            }
        }
        return files;
    }

    @Override
    public int getItemViewType(int position) {
        // The provider decides each row's type; onCreateViewHolder treats 0 as a checkable row and
        // every other value as a content row.
        return dataProvider.getType(position);
    }

    @Override
    public RecyclerViewPlus.PlusAdapter.PlusViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Layouts are inflated with the application context and attached to the parent only by the
        // RecyclerView itself, since attachToRoot is false.
        if (viewType == 0) {
            return new CheckViewHolder(LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.clean_over_item_defalut, viewGroup, false), itemClickListener);
        }
        return new ContentViewHolder(LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.clean_over_item, viewGroup, false), itemClickListener);
    }

    /**
     * Must be set before holders are created: each holder takes the listener in its constructor,
     * so a later change does not reach holders that already exist.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerViewPlus.PlusAdapter.PlusViewHolder viewHolder, int position) {
        // Holders that are not BaseViewHolder subclasses are skipped, and a null item from the
        // provider leaves the holder untouched, including its stored position.
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            JunkItem taskItem = dataProvider.getItem(position);
            if (taskItem != null) {
                // The position is stored before any other binding so that click handlers, which
                // read it, report the row this holder shows now.
                baseViewHolder.position = position;
                // The presenter's scan state is read on every bind, so rows switch from the
                // scanning layout to the main layout only when they are rebound after the scan
                // completes.
                if (presenter.isScanComplete()) {
                    baseViewHolder.scanningLayout.setVisibility(View.GONE);
                    baseViewHolder.mainLayout.setVisibility(View.VISIBLE);
                    baseViewHolder.infoText.setText(taskItem.getDescription());
                    baseViewHolder.nameText.setText(taskItem.getName());
                    baseViewHolder.itemView.setEnabled(true);
                    baseViewHolder.itemIcon.setImageResource(taskItem.getIconRes());

                    // Common fields are filled first, then the subtype adds its size or visibility
                    // rules.
                    if (baseViewHolder instanceof CheckViewHolder) {
                        ((CheckViewHolder) baseViewHolder).checkIcon.setSelected(!Boolean.FALSE.equals(selectedMap.get(position)));
                        bindCheckHolder((CheckViewHolder) baseViewHolder, taskItem);
                    } else if (baseViewHolder instanceof ContentViewHolder) {
                        bindContentHolder((ContentViewHolder) baseViewHolder, taskItem);
                    }
                } else {
                    baseViewHolder.scanningLayout.setVisibility(View.VISIBLE);
                    baseViewHolder.mainLayout.setVisibility(View.GONE);
                    baseViewHolder.itemView.setEnabled(false);
                    baseViewHolder.scanningName.setText(taskItem.getName());
                    baseViewHolder.scanningIcon.setImageResource(taskItem.getIconRes());
                    // Image and background are swapped together so that only one of the finished
                    // icon or the progress drawable is shown at a time.
                    if (taskItem.isScanFinished()) {
                        baseViewHolder.progressIcon.setBackgroundDrawable(null);
                        baseViewHolder.progressIcon.setImageResource(R.drawable.junk_scan_status_finish);
                    } else {
                        baseViewHolder.progressIcon.setImageDrawable(null);
                        baseViewHolder.progressIcon.setBackgroundResource(R.drawable.progress_white_anim);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the provider, so the provider and getItem must agree on the
        // range of positions.
        return dataProvider.getCount();
    }

    /**
     * Row with a toggleable check icon whose state feeds selectedMap.
     */
    private class CheckViewHolder extends BaseViewHolder {
        public ImageView checkIcon;

        public CheckViewHolder(View view, final ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // prepare() is called on the provider each time a check holder is created, before the
            // holder is bound.
            dataProvider.prepare();
            this.checkIcon = view.findViewById(R.id.iv_item_check);
            // New holders start checked, consistent with the true values the constructor puts into
            // selectedMap.
            this.checkIcon.setSelected(true);
            this.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckViewHolder.this.checkIcon.isSelected()) {
                        CheckViewHolder.this.checkIcon.setSelected(false);
                    } else {
                        CheckViewHolder.this.checkIcon.setSelected(true);
                    }
                    // position here is the holder's own inherited field, the row it was last bound
                    // to. A click on a holder that has never been bound records the toggle under
                    // -1.
                    WechatJunkAdapter.this.selectedMap.put(position, CheckViewHolder.this.checkIcon.isSelected());
                    if (itemClickListener != null) {
                        itemClickListener.onCheckChanged(WechatJunkAdapter.this.selectedMap, position);
                    }
                    // Every row is rebound after a toggle, which also refreshes each row's state
                    // from the provider and presenter.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private class ContentViewHolder extends BaseViewHolder {
        /**
         * Clicks go to the main layout only, and only when a listener was given at construction;
         * position -1 means the holder was never bound, so the click is dropped.
         */
        public ContentViewHolder(View view, final ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            if (itemClickListener != null) {
                this.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position != -1) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up the views shared by both layouts; a layout lacking one of these ids leaves that
     * field null. scanningIcon and scanningName are searched inside the scanning layout, so that
     * layout must exist.
     */
    abstract class BaseViewHolder extends RecyclerViewPlus.PlusAdapter.PlusViewHolder {

        public View scanningLayout;
        public View mainLayout;
        public ImageView scanningIcon;
        public TextView scanningName;
        public ImageView progressIcon;
        public TextView nameText;
        public TextView sizeText;
        public TextView infoText;
        public TextView actionButton;
        public ImageView itemIcon;
        /**
         * Starts at -1 so that click handlers can ignore clicks until onBindViewHolder has set a
         * real position.
         */
        public int position = -1;

        public BaseViewHolder(View view, final ItemClickListener itemClickListener) {
            super(view);
            this.scanningLayout = view.findViewById(R.id.ll_scanning);
            this.mainLayout = view.findViewById(R.id.ll_main_content);
            this.scanningIcon = scanningLayout.findViewById(R.id.iv_scanning_icon);
            this.scanningName = scanningLayout.findViewById(R.id.tv_scanning_name);
            this.progressIcon = view.findViewById(R.id.junk_sort_item_apk_progress);
            this.nameText = view.findViewById(R.id.tv_trust_name);
            this.sizeText = view.findViewById(R.id.tv_trust_size);
            this.infoText = view.findViewById(R.id.tv_trust_info);
            this.actionButton = view.findViewById(R.id.btn_scan_status);
            this.itemIcon = view.findViewById(R.id.iv_item_icon);
        }
    }

    /**
     * Adds a result view, a default view and three thumbnail cells, each with an image, a frame
     * and a play overlay, filled by bindGridHolder.
     */
    class GridViewHolder extends BaseViewHolder {
        public ImageView icon;
        public View defaultLayout;
        public View resultLayout;
        public TextView sizeText2;
        public ImageView thumb0;
        public ImageView thumb1;
        public ImageView thumb2;
        public View frame0;
        public View frame1;
        public View frame2;
        public View playIcon0;
        public View playIcon1;
        public View playIcon2;

        public GridViewHolder(View view, final ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            this.defaultLayout = view.findViewById(R.id.ll_show_default);
            this.resultLayout = view.findViewById(R.id.ll_result);
            this.icon = view.findViewById(R.id.iv_icon);
            this.sizeText2 = view.findViewById(R.id.tv_clean_size);
            // Both the whole row and the action button report onItemClick with the bound position,
            // so the listener has to tell them apart by the View argument.
            if (itemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position != -1) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                });
                this.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position != -1) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                });
            }
            // Thumbnail, frame and play-overlay views are found by their fixed ids, so cell 0 in
            // bindGridHolder always maps to sdv0, fl0 and iv_video_play0.
            this.thumb0 = view.findViewById(R.id.sdv0);
            this.thumb1 = view.findViewById(R.id.sdv1);
            this.thumb2 = view.findViewById(R.id.sdv2);
            this.frame0 = view.findViewById(R.id.fl0);
            this.frame1 = view.findViewById(R.id.fl1);
            this.frame2 = view.findViewById(R.id.fl2);
            this.playIcon0 = view.findViewById(R.id.iv_video_play0);
            this.playIcon1 = view.findViewById(R.id.iv_video_play1);
            this.playIcon2 = view.findViewById(R.id.iv_video_play2);
        }
    }
}
