package ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import adlog.AdLog;
import ads.AdListener;
import ads.AdSize;

/**
 * Measures and centres only its first child; any other children are ignored.
 */
public final class AdView extends ViewGroup {

    @Override
    public void onMeasure(int i, int i2) {
        int paddingBottom;
        int paddingLeft;
        View childAt = getChildAt(0);
        // 8 is View.GONE. With no visible child, the size comes from the ad size instead.
        if (childAt == null || childAt.getVisibility() == 8) {
            AdSize adSize;
            // A NullPointerException here is logged and treated as no size, which gives 0x0 before
            // the minimums are applied.
            try {
                adSize = getAdSize();
            }
            catch (NullPointerException e) {
                AdLog.logError("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                int width = adSize.getWidthInPixels(context);
                // paddingBottom carries the width and paddingLeft the height, in both branches.
                paddingLeft = adSize.getHeightInPixels(context);
                paddingBottom = width;
            }
            else {
                paddingLeft = 0;
                paddingBottom = 0;
            }
        }
        else {
            measureChild(childAt, i, i2);
            paddingBottom = childAt.getMeasuredWidth();
            paddingLeft = childAt.getMeasuredHeight();
        }
        // The suggested minimums are applied before resolveSize fits the result to the parent's
        // measure specs.
        paddingBottom = Math.max(paddingBottom, getSuggestedMinimumWidth());
        int max = Math.max(paddingLeft, getSuggestedMinimumHeight());

        setMeasuredDimension( resolveSize(paddingBottom, i), resolveSize(max, i2));

    }
	
    public AdSize adSize;
    public AdListener adListener;
    public String adUnitId;

    @RecentlyNullable
    public AdSize getAdSize() {
        return adSize;
    }

    @RecentlyNonNull
    public AdListener getAdListener() {
        return adListener;
    }

    @RecentlyNonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(@RecentlyNonNull AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(@RecentlyNonNull AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(@RecentlyNonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

	  
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Centres the child. A child wider than the view gets a negative left offset; for
            // example, 400 in 360 gives -20.
            int i5 = ((r - l) - measuredWidth) / 2;
            int i6 = ((b - t) - measuredHeight) / 2;
            childAt.layout(i5, i6, measuredWidth + i5, measuredHeight + i6);
        }
    }

    public AdView(Context context) {
        super(context);
    }
    
}
