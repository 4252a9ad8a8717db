/*
 * Turns vertical swipes on the recommended list into banner changes, using three fragment fields:
 * lastTouchY, pullReady and atTop. A press records the start Y, and a move of more than 100 pixels
 * acts once while the list is at its top. Lifting the finger re-arms pullReady. The method always
 * returns false, so the list still scrolls normally.
 */
package com.privanex.ui.talent;

import android.view.MotionEvent;
import android.view.View;

class RecommendTouchListener implements View.OnTouchListener {
    final TalentListFragment fragment;

    RecommendTouchListener(TalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Re-arms the gesture, so each touch sequence changes the banner at most once.
                fragment.pullReady = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.pullReady) {
                    // A downward move from Y 200 to 350 (+150) expands the banner. A move from 350
                    // to 200 (−150) falls into the collapse branch instead.
                    if (event.getY() - fragment.lastTouchY > 100) {
                        if (fragment.atTop) {
                            fragment.pullReady = false;
                            if (null != fragment.pageController) {
                                fragment.pageController.expandBanner();
                            }
                        }

                    } else if (event.getY() - fragment.lastTouchY < -100) {
                        if (fragment.atTop) {
                            fragment.lastTouchY = event.getY();
                            if (null != fragment.pageController) {
                                fragment.pageController.collapseBanner();
                            }
                            fragment.pullReady = false;
                        }
                    }
                }
                break;
        }
        return false;
    }
}
