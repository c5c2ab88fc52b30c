package utils;

import com.jalrolin.tool.android.wifimaster.utils.ToastHelper;

/** {@link ToastHelper} under the name the uninstall screen uses. */
public class ToastUtil extends ToastHelper {
}
