/*
 * Forwards a click to the ImageCheckBox's listener, ticking its inner box first, but does nothing
 * while the box is disabled or has no listener.
 */
package com.brabelio.exam.view;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
    final ImageCheckBox checkBox;

    CheckBoxClickListener(ImageCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.clickListener == null || !checkBox.enabled) {
            return;
        }
        checkBox.checkBox.setChecked(true);
        // The listener receives the ImageCheckBox rather than the clicked view.
        checkBox.clickListener.onClick(checkBox);
    }
}
