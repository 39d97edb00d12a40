/*
 * Checks, under Robolectric, that the generated R constants agree with the packaged manifest,
 * resource names, theme flags and ad view attributes. Every test resolves resources through the
 * one shared application context.
 */
package com.ZalreLin.CandyPusheenCrush;

import static android.R.attr.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    android.content.Context context = RuntimeEnvironment.getApplication();

    @Test
    public void manifest() throws Exception {
        var info = context.getPackageManager().getApplicationInfo(context.getPackageName(), GET_META_DATA);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(8487000, info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void lookup() throws Exception {
        // The styleable class is skipped because its fields are attribute arrays and indexes, not
        // resource IDs; each other field's resource name, minus its package prefix and with dots
        // made underscores, must equal type/field, as "pkg:style/Theme.IAPTheme" gives
        // "style/Theme_IAPTheme".
        for (var type : R.class.getClasses())
            if (type != R.styleable.class) for (var field : type.getFields())
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        context.getResources().getResourceName(field.getInt(null)).split(":")[1].replace('.', '_'));
        assertEquals("Program", context.getString(R.string.app_name));
    }

    /**
     * Applies the style to a fresh theme and reads the flags in the order noTitle, translucent,
     * fullscreen, so "truefalsetrue" means a fullscreen window with no title.
     */
    String window(int style) {
        var theme = context.getResources().newTheme();
        theme.applyStyle(style, true);
        var a = theme.obtainStyledAttributes(new int[] {windowNoTitle, windowIsTranslucent, windowFullscreen});
        // The leading empty string turns the concatenation into text; any flag the style leaves
        // unset reads as false.
        return "" + a.getBoolean(0, false) + a.getBoolean(1, false) + a.getBoolean(2, false);
    }

    @Test
    public void themes() {
        assertEquals("truetruefalse", window(R.style.Theme_IAPTheme));
        assertEquals("truefalsetrue", window(R.style.UnityThemeSelector));
        assertEquals("truetruetrue", window(R.style.UnityThemeSelector_Translucent));
    }

    @Test
    public void adsAttrs() {
        var a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        // Only adSize and adUnitId were added, so adSizes has no value and reads null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
