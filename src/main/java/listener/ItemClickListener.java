package listener;

import android.view.View;

import java.util.HashMap;

/** Row clicks and check changes of the WeChat junk list. */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onCheckChanged(HashMap selected, int position);
}
