/*
 * Builds a table of layout sizes for the default display, keyed by small integer ids, with each
 * size multiplied by one screen-size factor. The constructor reads the display's real metrics,
 * picks the factor from the shorter side in dp, stores it in scale, and only then runs
 * loadDefaults, which fills values through putScaledValue. Callers read entries back with
 * getScaledValue using the static id constants. The ids come from a shared static counter during
 * class initialization, so every table instance uses the same keys.
 */
package app.ui.scale;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;

public final class DimensionTable {
    /**
     * Static initializers run in textual order, so these calls see idCounter still at its default
     * 0 and hand out 0 through 47 in declaration order: cardMinHeight is 0 and navBarHeight is 47.
     */
    public static final int cardMinHeight       = nextId();
    public static final int strokeWidth    = nextId();
    public static final int paddingSmall   = nextId();
    public static final int maxLines      = nextId();
    public static final int bodyTextSize    = nextId();
    public static final int paddingMedium  = nextId();
    public static final int paddingTiny    = nextId();
    public static final int iconPadding    = nextId();
    public static final int dividerHeight  = nextId();
    public static final int buttonHeight    = nextId();
    public static final int marginSmall     = nextId();
    public static final int marginTiny      = nextId();
    public static final int captionSize    = nextId();
    public static final int titleSize      = nextId();
    public static final int headerHeight    = nextId();
    public static final int subtitleSize  = nextId();
    public static final int borderWidth    = nextId();
    public static final int marginMedium   = nextId();
    public static final int shadowRadius   = nextId();
    public static final int cornerRadius    = nextId();
    public static final int gutterWidth   = nextId();
    public static final int indicatorSize = nextId();
    public static final int lineSpacing   = nextId();
    public static final int chipSpacing  = nextId();
    public static final int outlineWidth  = nextId();
    public static final int tileRadius   = nextId();
    public static final int rowDivider    = nextId();
    public static final int gridDivider  = nextId();
    public static final int avatarSize      = nextId();
    public static final int iconMargin    = nextId();
    public static final int toolbarHeight   = nextId();
    public static final int tabIndicatorHeight = nextId();
    public static final int sheetRadius    = nextId();
    public static final int listItemTextSize  = nextId();
    public static final int chipRadius     = nextId();
    public static final int focusRingWidth = nextId();
    public static final int hintTextSize     = nextId();
    public static final int iconSmall     = nextId();
    public static final int badgeSize     = nextId();
    public static final int cardRadius    = nextId();
    public static final int dialogRadius    = nextId();
    public static final int minTouchSize    = nextId();
    public static final int fabSize       = nextId();
    public static final int maxCardWidth= nextId();
    public static final int maxDialogWidth        = nextId();
    public static final int tinyTextSize          = nextId();
    public static final int smallTextSize         = nextId();
    public static final int navBarHeight          = nextId();

    // Initialized after the ids above, so the counter starts again at 0 once they are assigned.
    public static int idCounter = 0;
    /**
     * Returns the current counter value and then increments it, so consecutive calls yield
     * consecutive ids.
     */
    public static int nextId() { return idCounter++; }

    /**
     * Maps each id constant to its stored value after scaling; loadDefaults gives every id
     * declared above an entry.
     */
    public final SparseIntArray values = new SparseIntArray();
    /**
     * Factor of 1.0, 1.2 or 2.0, fixed in the constructor and applied to every value put into the
     * table.
     */
    public final float scale;

    public DimensionTable(Context context) {
        DpConverter converter = new DpConverter(context);
        // Default factor, kept when the display service or the default display is unavailable and
        // the metrics stay at zero.
        float sw = 1.0f;
        DisplayMetrics dm = new DisplayMetrics();
        DisplayManager dmgr = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (dmgr != null) {
            Display d = dmgr.getDisplay(Display.DEFAULT_DISPLAY);
            if (d != null) {
                d.getRealMetrics(dm);
            }
        }
        // A fresh DisplayMetrics has zero sizes, so this check keeps the factor at 1.0 when
        // getRealMetrics never ran. For example, 1200 by 1920 pixels at density 2.0 gives 600 by
        // 960 dp, and the minimum of 600 selects 1.2.
        if (dm.heightPixels > 0 && dm.widthPixels > 0) {
            // Smallest screen side in dp decides the tablet scale factor
            float effectiveWidth  = Math.min((float) dm.widthPixels  / dm.density,
                                             (float) dm.heightPixels / dm.density);
            if (effectiveWidth >= 720.0f)      sw = 2.0f;
            else if (effectiveWidth >= 600.0f) sw = 1.2f;
        }
        // Must be assigned before loadDefaults runs, because putScaledValue multiplies by scale;
        // calling it first would read the field's default of 0 and store zeros.
        this.scale = sw;
        loadDefaults(converter);
    }

    /**
     * SparseIntArray.get returns 0 for an id that has no entry.
     */
    public final int getScaledValue(int id) {
        return values.get(id);
    }

    public final void putScaledValue(int id, int dp) {
        // The int cast truncates the product toward zero: 18 at scale 1.2 gives 21.6, which is
        // stored as 21, and at 2.0 it gives 36. A later put with the same id replaces the earlier
        // value.
        values.put(id, (int)(dp * scale));
    }

    /**
     * Some entries pass a converter result and others a plain number, and both go through the same
     * scale multiplication, so each number passed here is the value at factor 1.0. The put order
     * does not follow the declaration order, which is harmless because entries are keyed by id.
     * Calling this again rewrites every entry with the current scale.
     */
    public final void loadDefaults(DpConverter converter) {
        putScaledValue(cardMinHeight, converter.toPx(200));
        putScaledValue(strokeWidth,  converter.toPx(1));
        putScaledValue(paddingSmall,  converter.toPx(4f));
        putScaledValue(maxLines,     1);
        putScaledValue(bodyTextSize,   18);
        putScaledValue(paddingMedium, converter.toPx(16f));
        putScaledValue(paddingTiny,   converter.toPx(8f));
        putScaledValue(iconPadding,   converter.toPx(6f));
        putScaledValue(dividerHeight, converter.toPx(2f));
        putScaledValue(buttonHeight,  converter.toPx(48));
        putScaledValue(marginSmall,  converter.toPx(6f));
        putScaledValue(marginTiny,   converter.toPx(6f));
        putScaledValue(captionSize,  converter.toPx(14));
        putScaledValue(titleSize,     converter.toPx(20));
        putScaledValue(headerHeight,    converter.toPx(27));
        putScaledValue(subtitleSize,  22);
        putScaledValue(borderWidth,   2);
        putScaledValue(marginMedium,  16);
        putScaledValue(shadowRadius,  3);
        putScaledValue(cornerRadius,  16);
        putScaledValue(gutterWidth,  converter.toPx(6f));
        putScaledValue(indicatorSize,converter.toPx(2f));
        putScaledValue(lineSpacing,  1);
        putScaledValue(chipSpacing, converter.toPx(3));
        putScaledValue(tileRadius,   16);
        putScaledValue(smallTextSize,14);
        putScaledValue(outlineWidth, 1);
        putScaledValue(rowDivider,   2);
        putScaledValue(gridDivider, 2);
        putScaledValue(avatarSize,     converter.toPx(32f));
        putScaledValue(iconMargin,   converter.toPx(16f));
        putScaledValue(tabIndicatorHeight, converter.toPx(2f));
        putScaledValue(sheetRadius,   16);
        putScaledValue(chipRadius,    16);
        putScaledValue(focusRingWidth,2);
        putScaledValue(hintTextSize,    14);
        putScaledValue(listItemTextSize, 22);
        putScaledValue(cardRadius,   16);
        putScaledValue(dialogRadius,   16);
        putScaledValue(iconSmall,    converter.toPx(4f));
        putScaledValue(badgeSize,    converter.toPx(8f));
        putScaledValue(minTouchSize, converter.toPx(100));
        putScaledValue(fabSize,      converter.toPx(32f));
        putScaledValue(maxCardWidth,converter.toPx(136));
        putScaledValue(maxDialogWidth,       converter.toPx(156));
        putScaledValue(toolbarHeight,         converter.toPx(24));
        putScaledValue(tinyTextSize,          converter.toPx(10));
        putScaledValue(navBarHeight,         converter.toPx(40));
    }
}
