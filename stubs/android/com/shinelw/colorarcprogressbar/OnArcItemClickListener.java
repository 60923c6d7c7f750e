// Stand-in for com.shinelw.colorarcprogressbar.OnArcItemClickListener of the locally modified
// ColorArcProgressBar library, which is not served here.
package com.shinelw.colorarcprogressbar;

/**
 * Told when the tier text under the arc is tapped.
 */
public interface OnArcItemClickListener {
    void onClickTireText();
}
