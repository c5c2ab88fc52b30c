package display;

/** {@link util.ScreenUtils} under the name the picture adapters use. */
public class ScreenUtils extends util.ScreenUtils {
}
