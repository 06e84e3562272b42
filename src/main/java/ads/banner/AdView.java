/*
 * Hosts a single ad view as its first child, sizing itself to that child or, while no visible
 * child exists, to the pixel size of adSize, and centring the child inside its bounds. The ad
 * size, listener and unit id are plain fields that the setters write and the getters return
 * unchanged. Measurement reads adSize on every pass, so it should be set before layout if no child
 * has been added yet.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import adlog.AdLog;
import ads.AdListener;
import ads.AdSize;

public final class AdView extends ViewGroup {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // Only the child at index 0 is measured and laid out; any further children are ignored.
        View childAt = getChildAt(0);
        // With no visible child, the size comes from the ad size instead.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            }
            catch (NullPointerException e) {
                // A failure here is logged and falls through to a zero size rather than aborting
                // the measure pass.
                AdLog.logError("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
            else {
                height = 0;
                width = 0;
            }
        }
        else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // The suggested minimums act as floors before resolveSize applies the parent's spec; e.g.
        // a 320x50 child under an AT_MOST 400 width spec stays 320 wide, while an EXACTLY 400 spec
        // forces 400.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());

        setMeasuredDimension( resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));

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
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // l, t, r and b are in the parent's coordinates but the child is placed in this
            // view's, so only the extents matter; e.g. a 400-wide view with a 320-wide child gives
            // left = 40. A child larger than the view gets a negative offset and overflows both
            // sides equally.
            int left = ((r - l) - measuredWidth) / 2;
            int top = ((b - t) - measuredHeight) / 2;
            childAt.layout(left, top, measuredWidth + left, measuredHeight + top);
        }
    }

    public AdView(Context context) {
        super(context);
    }
    
}
