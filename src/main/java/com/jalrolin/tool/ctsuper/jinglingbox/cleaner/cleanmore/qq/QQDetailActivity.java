/*
 * Shows one QQ category picked by the intent's index and lets the user delete or export its files.
 * onCreate rescans through QQFileManager, builds the presenter for that index and picks the list
 * or grid adapter from the category's class; the delete and export buttons call into the
 * presenter, which answers through the QQDetailView methods. The methods that touch views hand
 * their work to runOnUiThread, and refreshList and hideLoading end in showState so the size line
 * and empty text follow the data.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.android.wifimaster.utils.ToastHelper;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.activity.QQDetailView;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.adapter.QQExpandableAdapter2;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.adapter.QQPicAdapter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQFileType;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQPicMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQReceiveMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.presenter.QQDetailPresenterImpl;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;

import export.ExportProgress;
import export.ExportResult;
import model.PicOperationData;
import model.PicOperationResult;

/**
 * One QQ file category (intent extra "index", see QQFileManager): pictures, videos and voice in a
 * grid, received files in a list, grouped by age. The presenter reports from its worker thread,
 * so every view call is moved to the UI thread.
 */
public class QQDetailActivity extends AppCompatActivity implements QQDetailView {

    public static final String EXTRA_INDEX = "index";

    private QQDetailPresenterImpl presenter;
    private BaseExpandableListAdapter adapter;
    private ExpandableListView listView;
    private TextView sizeText;
    private TextView emptyView;
    private TextView loadingView;
    private TextView deleteButton;
    /**
     * Set by onLoadError and not cleared in this class; from then on showState shows the error
     * text whatever the count.
     */
    private boolean loadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_detail);
        listView = findViewById(R.id.elv_files);
        sizeText = findViewById(R.id.tv_detail_size);
        emptyView = findViewById(R.id.tv_empty);
        loadingView = findViewById(R.id.tv_loading);
        deleteButton = findViewById(R.id.btn_delete);
        View exportButton = findViewById(R.id.btn_export);

        // Rescans on the main thread so the category lists are rebuilt from the folders each time
        // this screen opens.
        QQFileManager.getInstance().scan();
        // A missing extra gives index 0, the pictures category.
        presenter = new QQDetailPresenterImpl(this, getIntent().getIntExtra(EXTRA_INDEX, 0), null);
        QQFileType data = presenter.getData();
        // A received-files category gets the list adapter; any other category is cast to QQPicMode
        // for the grid adapter.
        if (data instanceof QQReceiveMode) {
            adapter = new QQExpandableAdapter2(this, presenter, (QQReceiveMode) data);
            // Received files keep their folder in path, which export cannot copy.
            exportButton.setVisibility(View.GONE);
        } else {
            adapter = new QQPicAdapter(this, presenter, (QQPicMode) data);
        }
        listView.setAdapter(adapter);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.remove();
            }
        });
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
        // Fills the size line and empty text before any presenter report arrives.
        showState();
    }

    /**
     * Returns when getItemCount is 0; otherwise the presenter's limit message wins over the space
     * check, and only when both pass does export start from position 0.
     */
    private void export() {
        if (presenter.getItemCount() == 0) {
            return;
        }
        String limit = presenter.getExportLimitMessage();
        if (limit != null) {
            showToast(limit);
        } else if (!presenter.hasEnoughStorage()) {
            showToast(getString(R.string.export_no_space));
        } else {
            presenter.exportSelected(0);
        }
    }

    /** The category's size on top; the empty text when nothing is left or the load failed. */
    private void showState() {
        QQFileType data = presenter.getData();
        // A null category counts as 0 bytes.
        sizeText.setText(FileSizeUtil.formatSize(data == null ? 0 : data.getCurrentSize()));
        if (loadError) {
            emptyView.setText(R.string.file_load_error);
        }
        // Visible on a load error or when getCount is 0, hidden otherwise.
        emptyView.setVisibility(loadError || presenter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDeleteButtonText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deleteButton.setText(text);
            }
        });
    }

    @Override
    public void showExportProgress(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set on every call because the same view also shows the delete text from
                // showLoading and the per-file text from onExportProgress.
                loadingView.setText(R.string.file_export);
                // Hiding it leaves the list's visibility alone, unlike hideLoading.
                loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onExportProgress(ExportProgress progress) {
        // The presenter reuses one progress object, so its text is made before posting.
        final String text = getString(R.string.exporting, progress.index, progress.fileName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setText(text);
            }
        });
    }

    @Override
    public void onExportFinished(ExportResult result) {
        // Reports the succeeded, already existing and failed counts, then redraws since exported
        // items may have changed.
        showToast(getString(R.string.export_result, result.successCount, result.existCount,
                result.failCount));
        refreshList();
    }

    @Override
    public void onLoadError() {
        // Only the flag is set; the error text appears at the next showState, for example after
        // refreshList or hideLoading.
        loadError = true;
    }

    @Override
    public void showPicList(PicOperationData pics) {
        refreshList();
    }

    @Override
    public void showDeleteResult(PicOperationResult result) {
        // Shows the bytes freed as reported in the result.
        showToast(getString(R.string.file_deleted, FileSizeUtil.formatSize(result.size)));
    }

    @Override
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.show(QQDetailActivity.this, msg);
            }
        });
    }

    @Override
    public void refresh() {
        refreshList();
    }

    @Override
    public void refreshList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // notifyDataSetChanged has to run on the UI thread, hence the post; showState
                // follows so the size and empty text match the redrawn list.
                adapter.notifyDataSetChanged();
                showState();
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses the loading view with the delete text for the time the presenter is
                // pruning.
                loadingView.setText(R.string.file_delete);
                loadingView.setVisibility(View.VISIBLE);
                // The presenter prunes the groups on its worker: the list is not laid out
                // until hideLoading has told the adapter.
                listView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                // Called once the list is back, so the size and empty text reflect what the delete
                // left.
                showState();
            }
        });
    }

    @Override
    public void setEditMode(final boolean editMode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Edit mode only shows or hides the delete button here.
                deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
            }
        });
    }
}
