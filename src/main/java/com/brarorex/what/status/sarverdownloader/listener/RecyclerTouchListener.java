/*
 * Turns raw touches on a RecyclerView into per-item tap and long-press callbacks. A
 * GestureDetector built in the constructor watches events passed through onInterceptTouchEvent. A
 * long press is reported from inside the detector's own callback. A finished single tap makes the
 * detector return true, so the intercept method reports the click.
 */
package com.brarorex.what.status.sarverdownloader.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Only receives events that land on a child while a listener is set, because the check in
     * onInterceptTouchEvent short-circuits before calling it.
     */
    private GestureDetector detector;

    private OnItemClickListener listener;

    public interface OnItemClickListener{
        public void onClick(View v, int position);
        public void onLongClick(View v, int position);

    }


    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener){

        this.listener = listener;

        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public void onLongPress(MotionEvent event) {

                // The adapter position can be RecyclerView.NO_POSITION (-1) when the child is no
                // longer bound to an adapter item.
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if(child != null && listener != null){
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes detector.onTouchEvent return true on the finger-up of a
                // tap, which is what triggers onClick.
                return true;
            }
        });
    }

    // Reports single taps to the listener without consuming the touch event
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if(child != null && listener != null && detector.onTouchEvent(e)){
            listener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture with the RecyclerView, so onTouchEvent below is never
        // invoked for it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
