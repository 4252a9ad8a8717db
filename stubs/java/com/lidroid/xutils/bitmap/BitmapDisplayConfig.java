// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: the display settings handed
// through BitmapUtils.display to the callback (the callers pass null; BitmapUtils' own config* settings apply).
package com.lidroid.xutils.bitmap;

/**
 * Empty, unlike xUtils, which holds display settings.
 */
public class BitmapDisplayConfig {
}
