package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import util.DensityUtils;

/** {@link DensityUtils} under the name the cleaner adapters use. */
public class DpUtils extends DensityUtils {
}
