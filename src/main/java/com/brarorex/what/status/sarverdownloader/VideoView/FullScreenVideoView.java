/*
 * A VideoView whose size always fills the whole space its parent offers, even when the video's
 * proportions would call for a smaller size.
 */
package com.brarorex.what.status.sarverdownloader.VideoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {


    // constructor
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The super call still runs first, because a view's onMeasure has to complete its own
        // pass. Its result is then replaced, so the picture may stretch to fit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Use the measure specs' sizes so the video fills its parent
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

}
